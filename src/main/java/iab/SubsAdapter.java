/*
 * Feeds a RecyclerView in one of two modes, fixed by whether subsFragment is null. Without it,
 * every row is type 0, uses the search-history layout and shows an item's text, and a tap drives
 * the SearchFragment held by fragment. With it, each IndexHolder's index picks the row kind, and
 * rows read their data from subsFragment at bind time.
 */
package iab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;

import java.util.List;

import app.binding.IabSubItemBindingBase;
import app.binding.SubscriptionNoteBinding;
import app.binding.SubscriptionStatusBinding;
import app.search.SearchFragment;
import callbacks.PurchaseCallback;
import holders.FragmentHolder;

/**
 * The search page's history list: one row per keyword (items); a tap puts the keyword into the
 * search field and searches for it again on the page that fragment holds.
 * Built by IabSubsFragment, it is the subscription list instead: its items' index gives a row's kind,
 * 0 the header (IabBannerViewHolder), 1 a product (SubsProductViewHolder), 2 the sales-info footer.
 */
public final class SubsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds search keywords in history mode and IndexHolder entries in subscription mode; null
     * counts as an empty list.
     */
    public List items;
    /**
     * Read only when a history row is tapped, where its fragment is cast to SearchFragment, so it
     * must be assigned by then.
     */
    public FragmentHolder fragment;
    public IabSubsFragment subsFragment;
    public Fragment parent;
    public Context context;

    /**
     * Leaves every field null, which means history mode and zero rows until items is set.
     */
    public SubsAdapter() {
    }

    public SubsAdapter(IabSubsFragment subsFragment, Fragment parent, List<IndexHolder> items, Context context) {
        this.subsFragment = subsFragment;
        this.parent = parent;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // In history mode every row is type 0; in subscription mode items must hold IndexHolder
        // values or the cast throws.
        return subsFragment == null ? 0 : ((IndexHolder) items.get(position)).index;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (subsFragment != null && viewType == 0) {
            SubscriptionStatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.iab_subs_header, parent, false);
            // The binding is kept on the holder because onBindViewHolder later sets the promo
            // config through it.
            IabBannerViewHolder holder = new IabBannerViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        } else if (subsFragment != null && viewType == 1) {
            IabSubItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.adapter_iab_subs, parent, false);
            return new SubsProductViewHolder(binding, new PurchaseCallback(subsFragment));
        } else if (subsFragment != null) {
            SubscriptionNoteBinding binding = DataBindingUtil.inflate(inflater, R.layout.iab_subs_footer, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch. History rows are plain anonymous holders, so with
        // subsFragment null they fall through to the keyword code at the end. Product rows index
        // the product list by position minus countHeaderItems(): with one header row, position 1
        // binds product 0.
        if (holder instanceof IabBannerViewHolder) {
            IabBannerViewHolder banner = (IabBannerViewHolder) holder;
            banner.fragment = parent;
            banner.context = context;
            banner.productList = subsFragment.getProductList();
            banner.vipAuthority = subsFragment.getVipAuthorityResult();
            banner.webEnabledFlag = subsFragment.getTimerStatus();
            banner.webUrl = subsFragment.getTime1_url();
            banner.binding.setPromoteConfig(subsFragment.getPromoteConfig());
            // setupWebView runs only after all the banner fields above are set, and subsFragment
            // receives this banner before updateSubscriptionPromo is called.
            banner.setupWebView();
            subsFragment.setPromoLayoutBinding(banner);
            subsFragment.updateSubscriptionPromo();
            return;
        } else if (holder instanceof SubsProductViewHolder) {
            ((SubsProductViewHolder) holder).bind(subsFragment.getProductList().get(position - subsFragment.countHeaderItems()));
            return;
        } else if (subsFragment != null) {
            SubscriptionNoteBinding note = DataBindingUtil.getBinding(holder.itemView);
            List<?> info = subsFragment.getSubsSalesInfoArrayList();
            // The footer shows only the first sales-info entry; with no binding or an empty list,
            // its web view is left unloaded.
            if (note != null && !info.isEmpty()) {
                String html = ((com.galmebex.econdailyplus.api.model.ServerIABDataResult.SalesInfo) info.get(0)).getInfo();
                note.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
            return;
        }
        // The keyword is captured per row: a tap fills the search field, adds the keyword to
        // dataProvider again and runs the search.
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
