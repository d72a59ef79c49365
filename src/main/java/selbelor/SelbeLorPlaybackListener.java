/*
 * Maps player events onto the morning record list held by the target fragment. Each handler
 * rereads the fragment's cacheKey, records, recordItems and selectedIndex, updates flags on the
 * matching SelbeLorResult and refreshes that adapter row. For close, pause and resume, it also
 * stores the playback state in the fragment's prefs. The guard at the top of each handler returns
 * when the list is not "selbeLor" or a list is null or, in most handlers, empty, so events for
 * other lists leave this one untouched.
 */
package selbelor;

import app.audio.player.LifecycleActions;

import com.galmebex.econdailyplus.result.SelbeLorResult;

/**
 * The player's events for the morning record list: ResponseDispatcher's kind 20, moved here with
 * its lines unchanged, on the step names that SchoolPlaybackListener gives them (D close, G pause,
 * K and O next and previous, P complete, R resume).
 */
public final class SelbeLorPlaybackListener implements LifecycleActions {

    /**
     * Typed Object although the constructor takes only a SelbeLorFragment, so every handler casts
     * it back.
     */
    public final Object target;

    public SelbeLorPlaybackListener(SelbeLorFragment target) {
        this.target = target;
    }

    /**
     * Acts only for the "selbeLor" list with both lists non-empty; otherwise nothing changes.
     * selectedIndex must be a valid index into records.
     */
    @Override
    public final void onStepD() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setChangeMusic(false);
        // Redraws the selected row so its change-music flag shows the cleared state.
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        // Loops over the size of recordItems but reads records, so records must be at least as
        // long as recordItems. An empty currentId skips every row. Example: with selectedIndex 2
        // and currentId matching the record at index 5, rows 2 and 5 are both cleared and
        // refreshed.
        for (int i2 = 0; i2 < selbeLorFragment.recordItems.size(); i2++) {
            if (!selbeLorFragment.currentId.equals("") && ((SelbeLorResult) selbeLorFragment.records.get(i2)).getId().equals(selbeLorFragment.currentId)) {
                ((SelbeLorResult) selbeLorFragment.records.get(i2)).setChangeMusic(false);
                selbeLorFragment.adapter.notifyItemChanged(i2);
                // Only the first record with the matching id is cleared.
                break;
            }
        }
        // Marks the player closed and not paused, and clears the stored article id, so later
        // readers of these prefs see no track in progress.
        selbeLorFragment.prefs.edit().putBoolean("CLOSE", true).putBoolean("PAUSE", false).putString("ARTICLE_ID", "").apply();
    }

    /**
     * Pause marks the selected record paused, redraws its row, updates the fragment's pause state
     * and stores PAUSE true.
     */
    @Override
    public final void onStepG() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setPause(true);
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        SelbeLorFragment.updatePauseState(selbeLorFragment, true);
        selbeLorFragment.prefs.edit().putBoolean("PAUSE", true).apply();
    }

    /**
     * Next and previous (K and O) both call syncPlayingItem and nothing else; no direction is passed.
     */
    @Override
    public final void onStepK() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        // The fragment itself works out which row is now playing.
        SelbeLorFragment.syncPlayingItem(selbeLorFragment);
    }

    @Override
    public final void onStepO() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        SelbeLorFragment.syncPlayingItem(selbeLorFragment);
    }

    /**
     * Unlike the other guards, this one does not return when recordItems is empty.
     */
    @Override
    public final void onStepP() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0) {
            return;
        }
        selbeLorFragment.recordItems.size();
    }

    /**
     * Resume mirrors pause: it clears the selected record's pause flag, redraws its row and stores
     * PAUSE false.
     */
    @Override
    public final void onStepR() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setPause(false);
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        SelbeLorFragment.updatePauseState(selbeLorFragment, false);
        selbeLorFragment.prefs.edit().putBoolean("PAUSE", false).apply();
    }
}
