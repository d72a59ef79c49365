/*
 * Shows a member's saved articles as a list whose first row is a header and whose other rows each
 * map to one response, offset by that header. Data arrives through setItemData and later pages
 * through addMoreItemDatas, and both seed isFavoriteMap with true for each index. Item holders
 * read that map on bind and write it when the star is toggled, so the state survives view
 * recycling. Clicks go to the view model. The content-page caller hides the page container in
 * MainActivity and reloads favorites when the page closes.
 */
package com.galmebex.econdailyplus.favorite.view;

import app.binding.FavoriteHeaderBaseBinding;
import app.binding.FavoriteItemBaseBinding;
import app.binding.FavoriteItemBinding;
import app.binding.LoadingStateBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.ContentPageListener2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.HotCategory;
import analytics2.SpecialEventParameters;

class ArticleFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ArticleFavoriteAdapter";

    /**
     * Item rows are shifted by this count: adapter position 3 maps to response index 2.
     */
    private final int headerItemCount = 1;
    private final int footerItemCount = 0;
    private Context mContext;
    private Activity mActivity;
    private LifecycleOwner lifecycleOwner;
    private ArticleFavoriteFragment favoriteFragment;
    public static final int NOMAL_ITME_TYPE = 0;
    public static final int HEADER_ITEM_TYPE = 1;
    public static final int FOOTER_ITEM_TYPE = 2;
    /**
     * Last load status seen by a footer observer; footer bind reads it to decide whether the
     * loading layout shows.
     */
    private int footerStatus;

    private ArticleFavoriteViewModel viewModel;
    private ArticleFavoriteViewData itemData;
    /**
     * Keyed by response index, not adapter position; the value is that row's current favorite
     * toggle. It is created on the first setItemData call.
     */
    Map<Integer, Boolean> isFavoriteMap = null;

    /**
     * The fragment serves both as lifecycle owner for footer observers and as the context source
     * for reloads in onClose.
     */
    public ArticleFavoriteAdapter(Context context, FragmentActivity activity, ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel viewModel) {
        this.mContext = context;
        this.mActivity = activity;
        this.favoriteFragment = articleFavoriteFragment;
        this.lifecycleOwner = articleFavoriteFragment;
        this.viewModel = viewModel;
    }

    /**
     * This appends to the current list, so setItemData must have been called first, since itemData
     * is null before that. Each new row's favorite map entry is set to favorite.
     */
    public void addMoreItemDatas(List<ArticleFavoriteNewResponse> responseList) {
        // Only indices from the old size upward get new entries, so rows already toggled off keep
        // their state.
        int start = itemData.getResponses().size();
        itemData.getResponses().addAll(responseList);
        for (int i = start; i < itemData.getResponses().size(); i++) {
            isFavoriteMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so not even the header is drawn; 5 responses give
        // 5 + 1 + 0 = 6 rows.
        return itemData == null || itemData.getResponses().size() == 0 ? 0 : itemData.getResponses().size() + headerItemCount + footerItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a normal item.
        if (position == 0) {
            return HEADER_ITEM_TYPE;
        }
        return NOMAL_ITME_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleFavoriteItemViewHolder) {
            int itemPos = position - headerItemCount;
            ArticleFavoriteNewResponse itemData = this.itemData.getResponses().get(itemPos);
            ((ArticleFavoriteItemViewHolder) holder).bind(itemPos, itemData, viewModel);
        } else if (holder instanceof ArticleFavoriteHeaderViewHolder) {
            // The header shows the count reported by the view data, not the size of the loaded
            // list.
            int size = itemData.getCount();
            ((ArticleFavoriteHeaderViewHolder) holder).bind(size);
        } else if (holder instanceof ArticleFavoriteFooterViewHolder) {
            ((ArticleFavoriteFooterViewHolder) holder).bind(viewModel);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own binding with attachToParent false, because RecyclerView
        // attaches the row view itself.
        switch (viewType) {
            case NOMAL_ITME_TYPE:
                FavoriteItemBaseBinding itemBinding = FavoriteItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ArticleFavoriteItemViewHolder(itemBinding);
            case HEADER_ITEM_TYPE:
                FavoriteHeaderBaseBinding headerBinding = FavoriteHeaderBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ArticleFavoriteHeaderViewHolder(headerBinding, viewModel);
            case FOOTER_ITEM_TYPE:
                LoadingStateBinding footerBinding = LoadingStateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ArticleFavoriteFooterViewHolder(footerBinding);
            default:
                break;
        }
        return null;
    }

    public void setItemData(ArticleFavoriteViewData data) {
        this.itemData = data;

        // The map is kept across calls; entries inside the new list's range are reset to true, and
        // entries beyond it stay as they were.
        if (isFavoriteMap == null) {
            isFavoriteMap = new HashMap<>();
        }

        for (int i = 0; i < data.getResponses().size(); i++) {
            isFavoriteMap.put(i, true);
        }

        notifyDataSetChanged();
    }

    public class ArticleFavoriteItemViewHolder extends RecyclerView.ViewHolder
            implements ViewClickListener {
        FavoriteItemBaseBinding mBinding;
        /**
         * Holder-level copy of the toggle, overwritten from isFavoriteMap on every bind.
         */
        private boolean isFavorite = true;

        public ArticleFavoriteItemViewHolder(FavoriteItemBaseBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Flips the local state and redraws the icon to match.
         */
        private void changeBtnImg() {
            isFavorite = !isFavorite;
            initBtnImg();
        }


        /**
         * Picks one of two drawables depending on whether the row is currently a favorite.
         */
        private void initBtnImg() {
            if (isFavorite) {
                mBinding.imageView.setImageResource(2131231229);
            } else {
                mBinding.imageView.setImageResource(2131231231);
            }
        }

        private void initHeadline() {
            // The base headline size plus the user's seek-bar offset, e.g. 20 + 2 gives 22,
            // applied in sp by setTextSize(float).
            float textSize = MainActivity.h1mDp + MainActivity.seekBarOffset;
            mBinding.summaryText.setTextSize(textSize);
        }

        private void initItemPhoto() {
            // Reads the holder's current adapter position rather than bind's argument, minus the
            // header.
            int itemPos = getAdapterPosition() - headerItemCount;
            // Only the first photo is used; a null or empty photo list shows the default image
            // directly.
            if (itemData.getResponses().get(itemPos).getPhotoList() != null && !itemData.getResponses().get(itemPos).getPhotoList().isEmpty()) {
                String photoUrl = itemData.getResponses().get(itemPos).getPhotoList().get(0).getFileName();
                if (photoUrl != null && !photoUrl.equals("")) {
                    // The colour placeholder shows while loading, and the default image shows if
                    // the load fails.
                    Glide.with(mContext).load(photoUrl)
                            .placeholder(R.color.pic_bg)
                            .error(mContext.getResources().getDrawable(R.mipmap.img_default_l))
                            .into(mBinding.iconView);
                } else {
                    // Clearing any pending Glide request on this recycled view keeps an older load
                    // from replacing the default image later.
                    Glide.with(mContext).clear(mBinding.iconView);
                    mBinding.iconView.setImageResource(R.mipmap.img_default_l);
                }
            } else {
                mBinding.iconView.setImageResource(R.mipmap.img_default_l);
            }
        }

        private void itemClick() {
            int itemPos = getAdapterPosition() - headerItemCount;
            // The click is ignored unless the shown headline equals the response at the current
            // position, so a row whose views no longer match the data does nothing.
            if (!mBinding.summaryText.getText().toString().equals(itemData.getResponses().get(itemPos).getEntity().getHeadline()))
                return;

            // A new caller is passed so the opened content page can report its animation end and
            // close back to this adapter.
            viewModel.itemClick(mContext, mActivity, itemPos, itemData, MainActivity.defaultShareText,new PrvFavoriteContentPageCaller());
        }

        private void itemFavoriteBtnClick() {
            int itemPos = getAdapterPosition() - headerItemCount;
            if (!mBinding.summaryText.getText().toString().equals(itemData.getResponses().get(itemPos).getEntity().getHeadline()))
                return;

            // Both IDs are turned into strings before being handed to the view model.
            String articleid = String.valueOf(itemData.getResponses().get(itemPos).getInfo().getArticleId());
            String categoryid = String.valueOf(itemData.getResponses().get(itemPos).getInfo().getCategoryId());
            // The map and the view model get the new state: a row turned off is deleted when the page is left.
            changeBtnImg();
            isFavoriteMap.put(itemPos, isFavorite);
            viewModel.itemFavoriteBtnClick(mContext, categoryid, articleid, isFavorite,itemPos,itemData);
        }

        public void bind(int position, ArticleFavoriteNewResponse responses, ArticleFavoriteViewModel viewModel) {
            ((FavoriteItemBinding)mBinding).setButton(mBinding.getRoot());
            mBinding.setResponse(responses);
            // The holder is handed to the binding as the user object; onClick below dispatches
            // clicks by view id.
            mBinding.setUser(this);
            // Bound values are applied now rather than on the next frame, before initHeadline and
            // initItemPhoto change the same views.
            mBinding.executePendingBindings();
            initHeadline();
            initItemPhoto();
            // Unboxing needs an entry for this index; setItemData and addMoreItemDatas put one for
            // every response index they receive.
            isFavorite = isFavoriteMap.get(position);
            initBtnImg();
        }


        @Override
        public void onClick(View v) {
            // The card opens the article; the star button toggles the favorite. Other ids fall
            // through and do nothing.
            switch (v.getId()) {
                case R.id.favorite_item_cardview:
                    itemClick();
                    break;
                case R.id.favorite_item_btn_favorite:
                    itemFavoriteBtnClick();
                    break;
            }
        }
    }

    public class PrvFavoriteContentPageCaller implements ContentPageListener2
    {
        /**
         * The private constructor means only the enclosing adapter creates callers.
         */
        private PrvFavoriteContentPageCaller() {}

        @Override
        public void onContentPageAnimEnd() {

            // Hides the favorite content-page container in the main activity once the page
            // animation has finished.
            MainActivity.instance.findViewById(R.id.flFavoriteContentPage).setVisibility(View.GONE);

        }

        @Override
        public void onClose() {

            // The reload runs only when a non-empty member cookie exists; it is called with 100
            // and 1, refreshing the saved list after the article page closes.
            String memberID = MemberSession.getCookies(favoriteFragment.getContext());
            if (memberID != null && !memberID.equals(""))
                ArticleFavoriteRepository.getInstance(favoriteFragment.getContext())
                        .loadArticleFavoriteResponse(100, 1, memberID);

            // A Handler made with no Looper uses the calling thread's looper. After 550 ms it
            // hides the container again if it is still visible. Any exception in that check is
            // caught and not rethrown.
            new Handler().postDelayed(new Runnable ()
            {
                public void run()
                {
                    try
                    {
                        if ((MainActivity.instance.findViewById(R.id.flFavoriteContentPage) != null)&&(MainActivity.instance.findViewById(R.id.flFavoriteContentPage).getVisibility() == View.VISIBLE))
                        {


                            MainActivity.instance.findViewById(R.id.flFavoriteContentPage).setVisibility(View.GONE);


                        }
                    }
                    catch (Exception e)
                    {
                        String s = e.toString();
                    }

                }}, 550);

        }




    }
    public class ArticleFavoriteHeaderViewHolder extends RecyclerView.ViewHolder
            implements ViewClickListener {
        FavoriteHeaderBaseBinding mBinding;


        public ArticleFavoriteHeaderViewHolder(FavoriteHeaderBaseBinding binding, ArticleFavoriteViewModel viewModel) {
            super(binding.getRoot());
            mBinding = binding;
            // The header holder registers itself as the binding's listener, so delete-all clicks
            // reach onClick below.
            mBinding.setListener(this);

        }

        public void bind(int subtitle) {
            // Builds the saved-count line out of a limit of 100; e.g. 7 gives "已收藏 7/100 則".
            String number = "已收藏 " + subtitle + "/100 則";
            mBinding.subtitleText.setText(number);
            mBinding.publishTimeText.setText("新聞發表時間：1年內");

            // The header text is hidden when there is no data and shown otherwise.
            if (itemData == null || itemData.getResponses().size() == 0)
                mBinding.headerText.setVisibility(View.GONE);
            else
                mBinding.headerText.setVisibility(View.VISIBLE);
        }

        private void favoriteDeleteAll() {
            // The header text view is passed along so the view model can act on it during
            // delete-all.
            viewModel.favoriteDeleteAllBtn(mActivity, mContext, mBinding.headerText);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.favorite_delete_all:

                    // Analytics failures are caught and printed, so the delete-all still runs
                    // after a failed event.
                    try
                    {

                        // Only the second parameter is set, carrying the delete-all label; all
                        // others are null.
                        SpecialEventParameters particularInfo = new SpecialEventParameters(null,"刪除全部",null, null, null, null, null, null, null, null, null,null);

                        AppAnalytics.sendEvent(mContext, "click_item", "collect_event", MainActivity.defaultShareText,
                                AppAnalytics.buildTrackingPath(EventSource.app_mine, HotCategory.INSTANCE), "app_myedn",
                                AppAnalytics.getSubTypeLabel(HotCategory.INSTANCE), null, null, particularInfo, null, null);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    favoriteDeleteAll();
                    break;
            }
        }
    }

    public class ArticleFavoriteFooterViewHolder extends RecyclerView.ViewHolder {
        LoadingStateBinding mBinding;

        public ArticleFavoriteFooterViewHolder(LoadingStateBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(ArticleFavoriteViewModel viewModel) {

            // Each bind adds another observer tied to the fragment's lifecycle, and each observer
            // updates this holder's views.
            viewModel.getLoadStatus().observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer loadStatus) {
                    // Status 2 hides the progress bar; any other status shows it. The loading
                    // layout is always made visible and its text comes from the view model.
                    if (loadStatus == 2) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    } else {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    mBinding.loadingLayout.setVisibility(View.VISIBLE);
                    String statusMessage = viewModel.getLoadStatusMessage(loadStatus);
                    mBinding.loadingText.setText(statusMessage);
                    // Stored on the adapter so a later footer bind can read the most recent
                    // status.
                    footerStatus = loadStatus;
                }
            });

            // Sets the initial layout visibility from the last stored status; a later onChanged
            // call makes the layout visible regardless.
            if (footerStatus == 2) {
                mBinding.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.loadingLayout.setVisibility(View.GONE);
            }
        }
    }



}
