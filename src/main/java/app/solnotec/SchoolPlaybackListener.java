/*
 * Player lifecycle callbacks that keep the content fragment's article rows, script play button and
 * stored flags in step with playback. Each handler first needs the fragment's category, arts and
 * artItems to be set. It then acts only for the "school" category with non-empty lists, and
 * otherwise returns without change. State is shared through the fragment's public fields and its
 * shared preferences, where PAUSE, CLOSE and ARTICLE_ID are written.
 */
package app.solnotec;

import android.view.View;

import app.audio.player.LifecycleActions;

/*
 * Player callbacks of the tax school content page
 */
public final class SchoolPlaybackListener implements LifecycleActions {

    public final SolnoTecContentFragment school;

    public SchoolPlaybackListener(SolnoTecContentFragment school) {
        this.school = school;
    }

    @Override
    public final void onStepD() {

        // While category is null nothing is updated, so player events that arrive before a
        // category is known are ignored.
        String playlistId = school.category;
        if (playlistId == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (playlistId.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            // selectedIndex must be a valid position in arts. The selected row, and then the
            // playing row found by art id, both lose their playing mark.
            school.arts.get(school.selectedIndex).setChangeMusic(false);
            school.artAdapter.notifyItemChanged(school.selectedIndex);
            school.scriptPlayAnimation.setVisibility(View.GONE);
            school.scriptPlay.setVisibility(View.VISIBLE);
            for (int i = 0; i < school.artItems.size(); i++) {
                // The loop is bounded by artItems' size but indexes arts, so arts must be at least
                // as long. A playingArtId of 0 means no article and matches no row.
                if (school.playingArtId != 0 && school.arts.get(i).getArt_id() == school.playingArtId) {
                    school.arts.get(i).setChangeMusic(false);
                    school.artAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // The stored flags describe a closed player: CLOSE true, PAUSE false and ARTICLE_ID
            // reset to 0, the same 0 treated above as no article.
            school.preferences.edit().putBoolean("CLOSE", true).putBoolean("PAUSE", false).putInt("ARTICLE_ID", 0).apply();
        }

    }

    @Override
    public final void onStepG() {

        String id = school.category;
        if (id == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (id.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            // Works on selectedIndex rather than the row matching playingArtId, so the selected
            // row is taken to be the one playing.
            school.arts.get(school.selectedIndex).setPause(true);
            school.artAdapter.notifyItemChanged(school.selectedIndex);
            school.scriptPlayAnimation.pauseAnimation();
            SolnoTecContentFragment.updatePauseState(school, true);
            school.preferences.edit().putBoolean("PAUSE", true).apply();
        }

    }

    @Override
    public final void onStepK() {

        String id = school.category;
        if (id == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (id.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            // onStepK and onStepO share this refresh, and locating and marking the current article
            // is left to the fragment.
            SolnoTecContentFragment.onPlayingArtChanged(school);
        }

    }

    @Override
    public final void onStepO() {

        String id = school.category;
        if (id == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (id.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            SolnoTecContentFragment.onPlayingArtChanged(school);
        }

    }

    @Override
    public final void onStepP() {
        String id = school.category;
        if (id == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (id.equals("school") && school.arts.size() != 0) {
            school.artItems.size();
        }
    }

    @Override
    public final void onStepR() {

        String id = school.category;
        if (id == null ||
                school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (id.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            // Reverse of onStepG: the selected row is unpaused, the animation resumes and PAUSE is
            // stored as false.
            school.arts.get(school.selectedIndex).setPause(false);
            school.artAdapter.notifyItemChanged(school.selectedIndex);
            school.scriptPlayAnimation.playAnimation();
            SolnoTecContentFragment.updatePauseState(school, false);
            school.preferences.edit().putBoolean("PAUSE", false).apply();
        }

    }

}
