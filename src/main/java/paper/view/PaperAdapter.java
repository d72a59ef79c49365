package paper.view;

import app.binding.NewsPaperItemBinding;
import app.author.ItemDiffCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.n2_2;
import androidx.recyclerview.widget.u0_2;
import androidx.room.a0_2;

import com.bumptech.glide.n_2;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

import iab.ItemClickListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import text.HtmlWrapper;

import mp.m_2;

/**
 * Shows the page list through an async differ and marks the row at currentPage.
 */
public final class PaperAdapter extends RecyclerView.Adapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);
    public final g_2 differ;

    public final int currentPage;
    public final a0_2 clickListener;
    public final Context context;

    public PaperAdapter(Context context, final int currentPage, a0_2 clickListener) {
        u0_2 listListener = new u0_2(this);
        androidx.recyclerview.widget.b_2 updateCallback = new androidx.recyclerview.widget.b_2(this);
        // 首次使用時建立共用的背景比對執行緒池
        synchronized (androidx.recyclerview.widget.c_2.a) {
            // The shared field is checked and set under the lock, so concurrent constructors
            // create only one pool of two threads. Later adapters reuse that pool.
            if (androidx.recyclerview.widget.c_2.b == null) {
                androidx.recyclerview.widget.c_2.b = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService diffExecutor = androidx.recyclerview.widget.c_2.b;
        differ = new g_2(updateCallback, new n2_2(diffExecutor, DIFF_CALLBACK));

        differ.d.add(listListener);

        this.currentPage = currentPage;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Count and binding both read the same differ list, so positions stay consistent between
        // them.
        return differ.f.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only type 0 exists. onCreateViewHolder throws for any other value.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        switch (viewType) {
            case 0:
                NewsPaperItemBinding binding = NewsPaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                m_2.e(binding, "inflate(...)");
                PaperViewHolder viewHolder = new PaperViewHolder(binding.getRoot());
                viewHolder.binding = binding;
                return viewHolder;
            default:
                throw new ClassCastException(HtmlWrapper.format(viewType, "Unknown viewType "));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        m_2.f(holder, "holder");
        if (holder instanceof PaperViewHolder) {
            PaperViewHolder viewHolder = (PaperViewHolder) holder;
            NewsPaperData newsPaperData = (NewsPaperData) differ.f.get(position);
            m_2.e(newsPaperData, "getItem(...)");
            NewsPaperData newsPaperData2 = newsPaperData;
            Context mContext = context;
            m_2.f(mContext, "mContext");
            NewsPaperItemBinding binding = viewHolder.binding;
            binding.setNewsPaper(newsPaperData2);
            // Applies the new item at once, so a recycled row never draws the previous item's
            // data.
            binding.executePendingBindings();
            n_2 b2 = (n_2) ((n_2) ((n_2) com.bumptech.glide.c_2.b(mContext).c(mContext).n(newsPaperData2.getImage_path()).j(720, 1200)).k(R.mipmap.img_default_s)).e(R.mipmap.img_default_s);
            measurement.D(binding.thumbnailImage);

            View view = holder.itemView.findViewById(R.id.v_stroke);
            // The listener keeps the position value from bind time.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position,2));

            // Both branches are required because holders are recycled. Without GONE, a reused view
            // would keep the stroke of an earlier current page.
            if (position == currentPage) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
