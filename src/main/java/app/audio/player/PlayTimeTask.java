package app.audio.player;

import java.util.TimerTask;

/** TimerCallbackTask's kind 6, moved out of the merged task: counts the seconds played. */
public final class PlayTimeTask extends TimerTask {
    public final AudioPlayerManager target;

    public PlayTimeTask(AudioPlayerManager host) {
        this.target = host;
    }

    @Override
    public void run() {
        AudioPlayerManager host = this.target;
        // Each tick adds 1.0, and playPosition is that sum rounded. After three ticks from
        // 0.0, playPosition is 3.
        host.elapsedSeconds = host.elapsedSeconds + 1.0;

        host.playPosition = (int) Math.round(host.elapsedSeconds);
    }
}
