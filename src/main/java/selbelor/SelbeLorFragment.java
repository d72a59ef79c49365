/*
 * Holds the state behind the morning record screen: the records list, its adapter, the selected
 * and current ids, and the shared audio player. The view model comes from MainActivity when it has
 * one, otherwise from a provider scoped to this fragment. Two static helpers keep row flags in
 * step with the player. syncPlayingItem moves the changeMusic flag to the playing record, and
 * updatePauseState sets pause on the record matching currentId. Each one redraws only the rows it
 * changes.
 */
package selbelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.api2.OpenLimitViewModel;
import app.api2.PermissionType;
import app.audio.player.AudioPlayerManager;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SelbeLorResult;

import java.util.ArrayList;
import java.util.List;


/**
 * Lists morning records next to an audio player. Most of the setup happens in
 * SelbeLorObserver once openLimits emits.
 */
public class SelbeLorFragment extends Fragment {

    public OpenLimitViewModel viewModel;
    public SharedPreferences prefs;
    public RelativeLayout maskLayout;
    public TextView subsButton;
    public RelativeLayout subsLayout;
    /**
     * The id whose pause state updatePauseState changes; an empty string matches nothing.
     */
    public String currentId = "1";
    public boolean isPaused = false;
    public boolean isFirstLoad;
    public View rootView;
    public String cacheKey = "selbeLor";
    public ArrayList recordItems;
    public Object settings;
    public SelbeLorAdapter adapter;
    /**
     * Index of the record currently flagged changeMusic; syncPlayingItem clears that record before
     * flagging the new one.
     */
    public int selectedIndex = 0;
    /**
     * Obtained lazily in onResume, or by SelbeLorObserver on each emission.
     */
    public AudioPlayerManager player;
    public List records;


    /**
     * Requires records, the adapter and a player with a current item. Each record id is compared
     * in its string form, and with no match nothing changes. Example: if index 2 was selected and
     * the player reports the id at index 5, row 2 loses the flag, row 5 gains it, both rows
     * redraw, and selectedIndex becomes 5.
     */
    public static void syncPlayingItem(final SelbeLorFragment selbeLorFragment) {
        for (int i = 0; i < selbeLorFragment.records.size(); ++i) {
            final String playingId = selbeLorFragment.player.getCurrentItem().articleId;
            if (playingId.equals(String.valueOf(((SelbeLorResult) selbeLorFragment.records.get(i)).getId()))) {
                ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setChangeMusic(false);
                ((SelbeLorResult) selbeLorFragment.records.get(i)).setChangeMusic(true);
                ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).getTitle();
                ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).getId();
                ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).getDate();
                selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
                selbeLorFragment.adapter.notifyItemChanged(i);
                selbeLorFragment.selectedIndex = i;
                selbeLorFragment.adapter.selectedPosition = i;
                break;
            }
        }
    }

    /**
     * The mask and the subscribe prompt appear together. This happens only when the view model
     * does not report MORNING_RECORD as restricted and the user is not a member.
     */
    public final void updateMaskVisibility() {
        if (!viewModel.isRestricted(PermissionType.MORNING_RECORD) && !MainActivity.isMember) {
            maskLayout.setVisibility(View.VISIBLE);
            subsLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
            subsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Sets pause on the first record whose id equals currentId and redraws that row. With an empty
     * currentId, the loop runs through without changing anything.
     */
    public static void updatePauseState(final SelbeLorFragment selbeLorFragment, final boolean pause) {
        int i = 0;
        while (true) {
            final int size = selbeLorFragment.recordItems.size();
            if (i >= size) {
                break;
            }
            final boolean equals = selbeLorFragment.currentId.equals("");
            if (!equals && ((SelbeLorResult) selbeLorFragment.records.get(i)).getId().equals(selbeLorFragment.currentId)) {
                ((SelbeLorResult) selbeLorFragment.records.get(i)).setPause(pause);
                selbeLorFragment.adapter.notifyItemChanged(i);
                break;
            }
            ++i;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_morning_record, container, false);
        this.rootView = v;
        this.prefs = requireContext().getSharedPreferences("selbeLorMediaSP", Context.MODE_PRIVATE);

        if (((MainActivity) this.requireActivity()).dataViewModel != null) {
            this.viewModel = ((MainActivity) requireActivity()).dataViewModel;
        } else {
            this.viewModel = new ViewModelProvider(this).get(OpenLimitViewModel.class);
        }

        // Bound to the view's lifecycle owner rather than the fragment, so observation ends with
        // the view.
        this.viewModel.openLimits.observe(this.getViewLifecycleOwner(), new SelbeLorObserver(this));


        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The player is reused across resumes. The listeners are replaced every time, so they
        // point at this fragment.
        if (this.player == null) {
            this.player = AudioPlayerManager.getInstance(this.requireContext());
        }

        AudioPlayerManager player = this.player;
        player.eventListener = new SelbeLorPlaybackListener(this);
        player.stateListener = new SelbeLorTrackListener(this);
    }
}
