package iab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;

import java.util.List;

import app.search.SearchFragment;
import holders.FragmentHolder;

/**
 * The search page's history list: one row per keyword (items); a tap puts the keyword into the
 * search field and searches for it again on the page that fragment holds.
 */
public final class SubsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public FragmentHolder fragment;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String keyword = items.get(position).toString();
        TextView text = holder.itemView.findViewById(R.id.search_history_text);
        text.setText(keyword);
        holder.itemView.setOnClickListener(v -> {
            SearchFragment searchFragment = (SearchFragment) fragment.fragment;
            searchFragment.searchEditText.setText(keyword);
            searchFragment.dataProvider.add(keyword);
            searchFragment.startSearch(keyword);
        });
    }
}
