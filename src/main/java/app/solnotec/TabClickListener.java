/*
 * Row click handler for the article list. It hides the main activity's title, shows the fragment's
 * tracker, starts playback at the clicked position and moves the playing and selected marks to it,
 * then records a course item click. All state lives in the content fragment reached through the
 * SchoolTabHolder.
 */
package app.solnotec;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.MainActivity;

/*
 * Plays the clicked article of the list
 */
public final class TabClickListener implements View.OnClickListener {

    public final SchoolTabHolder holder;
    public final int index;

    public TabClickListener(SchoolTabHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View tab) {

        SolnoTecContentFragment school;
        SchoolTabHolder holder = this.holder;
        Fragment fragment = holder.school;
        school = holder.school;
        // The title is hidden only when the fragment is attached to a MainActivity host.
        if (fragment.getActivity() != null && school.getActivity() instanceof MainActivity) {
            ((MainActivity) school.getActivity()).setTitleVisible(false);
        }
        school.tracker.show();
        // A click on another row switches tracks and moves the selection. A click on the selected
        // row restarts it at the same index without touching other rows.
        if (index != school.selectedIndex) {
            if (school.arts != null && school.artItems != null && school.arts.size() != 0 && school.artItems.size() != 0) {
                MainActivity.initialized = true;
                school.tracker.playAtIndex(index, school.artItems);
                school.arts.get(index).setChangeMusic(true);
                school.arts.get(index).setPause(false);
                school.artAdapter.notifyItemChanged(index);
                // The old row is cleared before selectedIndex is overwritten. Example: with
                // selectedIndex 2, a click on row 5 marks 5 as playing, clears 2, then stores 5 in
                // both the fragment and the adapter.
                school.arts.get(school.selectedIndex).setChangeMusic(false);
                school.artAdapter.notifyItemChanged(school.selectedIndex);
                school.selectedIndex = index;
                school.artAdapter.selectedPosition = index;
                school.updatePlayButton(index);
            }
        } else {
            if (school.arts != null && school.artItems != null && school.arts.size() != 0 && school.artItems.size() != 0) {
                MainActivity.initialized = true;
                school.tracker.playAtIndex(school.selectedIndex, school.artItems);
                school.arts.get(school.selectedIndex).setChangeMusic(true);
                school.arts.get(school.selectedIndex).setPause(false);
                school.artAdapter.notifyItemChanged(school.selectedIndex);
                school.updatePlayButton(school.selectedIndex);
            }
        }
        // Recorded on every click, including when the lists are empty and nothing plays.
        school.tracker.trackCourseItemClick();

    }

}
