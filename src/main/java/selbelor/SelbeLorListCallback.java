/*
 * Turns the morning record list's answer into the fragment's state: the body is copied into
 * records, one TtsItem per record goes into recordItems, and a new SelbeLorAdapter over records is
 * attached to the morning_record_list view.
 */
package selbelor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.TtsItem;
import com.galmebex.econdailyplus.TaggedValue;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SelbeLorResult;

/**
 * The morning record list's answer (the missing DelegatingHandler kind 28 behind SwitchDispatcher
 * kind 3): fills the fragment's records, the player's tracks (recordItems, type "selbeLor") and the
 * list's adapter, whose row tap plays through clickHandler's target.
 */
public final class SelbeLorListCallback implements Callback<List<SelbeLorResult>> {

    public final SelbeLorFragment fragment;

    public SelbeLorListCallback(SelbeLorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<SelbeLorResult>> call, Response<List<SelbeLorResult>> response) {
        // A null body or a detached fragment leaves the earlier lists and adapter in place;
        // requireContext below would throw on a detached fragment.
        if (response.body() == null || !fragment.isAdded()) {
            return;
        }
        fragment.records = new ArrayList<>(response.body());
        ArrayList<TtsItem> items = new ArrayList<>();
        // Order is kept, so recordItems index i describes records index i, which the playback
        // listeners rely on.
        for (Object record : fragment.records) {
            TtsItem item = new TtsItem();
            item.audioUrl = ((SelbeLorResult) record).getArt_url();
            item.articleId = ((SelbeLorResult) record).getId();
            item.headline = ((SelbeLorResult) record).getTitle();
            item.subTitle = ((SelbeLorResult) record).getDate();
            // Matches the "selbeLor" check in the playback and track listeners.
            item.type = "selbeLor";
            items.add(item);
        }
        fragment.recordItems = items;
        SelbeLorAdapter adapter = fragment.adapter = new SelbeLorAdapter();
        // The adapter shares the fragment's list, so setPause or setChangeMusic on records shows
        // after notifyItemChanged.
        adapter.records = fragment.records;
        adapter.context = fragment.requireContext();
        adapter.clickHandler = new TaggedValue(28, fragment);
        RecyclerView list = fragment.rootView.findViewById(R.id.morning_record_list);
        list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onFailure(Call<List<SelbeLorResult>> call, Throwable t) {
        // On failure the list keeps whatever it showed before.
        t.printStackTrace();
    }
}
