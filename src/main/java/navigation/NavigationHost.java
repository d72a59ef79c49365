package navigation;

import app.audio.player.PairResultCallback;

/**
 * The player's track-change callback (article id, type) that a channel list (kind 5) or a home
 * headline row (kind 17) hands the player with its queue; neither keeps the ids.
 */
public final class NavigationHost implements PairResultCallback {
    public final int kind;

    public NavigationHost(int kind) {
        this.kind = kind;
    }

    public void onPairResult(String articleId, String type) {
    }
}
