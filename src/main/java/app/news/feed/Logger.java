package app.news.feed;

/** The feed screens' logger, read where an error is caught (AnimationHelper.logger). */
public final class Logger {
}
