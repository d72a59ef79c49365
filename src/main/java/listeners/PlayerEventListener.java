package listeners;

import app.audio.player.LifecycleActions;

/**
 * The player's step listener that a channel list (kind 5) hands the player when it builds its
 * listening queue; the list redraws its rows itself, so each step is left as it is.
 */
public final class PlayerEventListener implements LifecycleActions {
    public final int kind;

    public PlayerEventListener(int kind) {
        this.kind = kind;
    }

    public void onStepD() {
    }

    public void onStepG() {
    }

    public void onStepK() {
    }

    public void onStepO() {
    }

    public void onStepP() {
    }

    public void onStepR() {
    }
}
