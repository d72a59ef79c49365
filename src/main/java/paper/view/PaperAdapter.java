/*
 * Shows a list of NewsPaperData pages as thumbnail rows in a RecyclerView. Lists are handed to
 * differ, which compares them with DIFF_CALLBACK off the main thread and reports row changes back
 * to this adapter, so the item count and every bind read its current list. Each bound row gets its
 * data binding, a Glide-loaded image, a stroke shown only on the row at currentPage, and a click
 * handler that passes the row position to clickListener.
 */
package paper.view;

import app.binding.NewsPaperItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaperAdapter extends RecyclerView.Adapter {
    /** The same page has the same id; its contents count as changed unless it is the same object. */
    public static final DiffUtil.ItemCallback<NewsPaperData> DIFF_CALLBACK = new DiffUtil.ItemCallback<NewsPaperData>() {
        @Override
        public boolean areItemsTheSame(NewsPaperData oldItem, NewsPaperData newItem) {
            return Objects.equals(oldItem.get_id(), newItem.get_id());
        }

        @Override
        public boolean areContentsTheSame(NewsPaperData oldItem, NewsPaperData newItem) {
            return oldItem == newItem;
        }
    };
    public final AsyncListDiffer<NewsPaperData> differ;

    /**
     * Fixed at construction, so the highlighted row cannot move while this adapter is in use.
     */
    public final int currentPage;
    public final Function1<Integer, Unit> clickListener;
    public final Context context;

    public PaperAdapter(Context context, final int currentPage, Function1<Integer, Unit> clickListener) {
        // The config's builder makes the shared pool of two diff threads at first use.
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(DIFF_CALLBACK).build());

        this.currentPage = currentPage;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only view type 0 exists, and onCreateViewHolder throws for any other.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                NewsPaperItemBinding binding = NewsPaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                PaperViewHolder viewHolder = new PaperViewHolder(binding.getRoot());
                // The holder's constructor takes only the root view, so the binding is attached
                // here before the holder is returned, and onBindViewHolder relies on it.
                viewHolder.binding = binding;
                return viewHolder;
            default:
                throw new ClassCastException("Unknown viewType " + viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PaperViewHolder) {
            PaperViewHolder viewHolder = (PaperViewHolder) holder;
            NewsPaperData newsPaperData = differ.getCurrentList().get(position);
            NewsPaperData newsPaperData2 = newsPaperData;
            Context mContext = context;
            NewsPaperItemBinding binding = viewHolder.binding;
            binding.setNewsPaper(newsPaperData2);
            binding.executePendingBindings();
            // Decodes at 720 by 1200 pixels and shows the same default image while loading and on
            // failure.
            Glide.with(mContext).load(newsPaperData2.getImage_path()).override(720, 1200)
                    .placeholder(R.mipmap.img_default_s).error(R.mipmap.img_default_s).into(binding.thumbnailImage);

            View view = holder.itemView.findViewById(R.id.v_stroke);
            // The listener reports the position this row had when it was bound, not one looked up
            // at click time.
            holder.itemView.setOnClickListener(v -> clickListener.invoke(position));

            // Both branches are needed because views are recycled; without the GONE case a reused
            // row could keep the stroke.
            if (position == currentPage) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
