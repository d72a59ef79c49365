/*
 * Builds a new ScreenDetail on every get() call by pulling one value from each of seven injected
 * providers and adding two new TimerHolder instances as its short and long timers. The providers
 * are read in a fixed order, repository first and analytics logger last. Each result is cast to
 * the type the ScreenDetail constructor expects, so a provider that supplies another type fails
 * with ClassCastException.
 */
package app.home;

import messaging.CourseHomeScreen;

import android.app.Application;

import events.EventCache;
import events.EventType;
import events.EventTypeMap;
import events.StoryParams;

import inject.AppType;

import java.util.Map;

import supply.ValueProvider;

import timing.TimerHolder;

public final class AdLoaderFactory implements AppType {

  public final AppType repositoryProvider;

  public final ValueProvider mapProvider;

  public final AppType configProvider;

  public final ValueProvider httpClientProvider;

  public final ValueProvider appProvider;

  public final ValueProvider adCacheProvider;

  public final AppType analyticsProvider;

  /**
   * Only stores the providers; no value is fetched until get() runs.
   */
  public AdLoaderFactory(
      AppType repositoryProvider,
      ValueProvider mapProvider,
      AppType configProvider,
      ValueProvider httpClientProvider,
      ValueProvider appProvider,
      ValueProvider adCacheProvider,
      AppType analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapProvider = mapProvider;
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.appProvider = appProvider;
    this.adCacheProvider = adCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    CourseHomeScreen repository = (CourseHomeScreen) repositoryProvider.get();
    Map initialEvents = (Map) mapProvider.get();
    StoryParams config = (StoryParams) configProvider.get();
    // The timers are created here rather than injected, so no two ScreenDetail instances share a
    // timer holder.
    TimerHolder shortTimer = new TimerHolder();
    TimerHolder longTimer = new TimerHolder();
    EventTypeMap httpClient = (EventTypeMap) httpClientProvider.get();
    Application app = (Application) appProvider.get();
    EventCache adCache = (EventCache) adCacheProvider.get();
    EventType analyticsLogger = (EventType) analyticsProvider.get();
    return new ScreenDetail(
        repository,
        initialEvents,
        config,
        shortTimer,
        longTimer,
        httpClient,
        app,
        adCache,
        analyticsLogger);
  }
}
