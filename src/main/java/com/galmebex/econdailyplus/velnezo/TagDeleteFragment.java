/*
 * Shows the user's tags as chips that can be checked and deleted. onCreateView takes the
 * activity's shared view model, or a fragment-scoped one, and inflates the layout. It turns each
 * TagItem in tagData into a TagView holding its recent-article count and clears tagData. It adds
 * the views to the flexbox one per posted step, then wires back and delete to ActionClickListener
 * codes 0 and 1. Finally it switches the tag list to check mode (mode 1) and reports a screen
 * view. tagData must be set before the view is created: if it is null nothing is built, and if its
 * list is null the empty-state layout is shown instead. pageName links this page's analytics: the
 * delete click reports it and onDestroyView records it as the previous page.
 */
package com.galmebex.econdailyplus.velnezo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.HomeScreen;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import java.util.AbstractCollection;
import java.util.Iterator;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceHome;
import analytics2.ProfileHome;
import analytics2.RecommendCategory;
import news.db.NewsDao;
import app.news.feed.AnimationHelper;
import app.news.feed.Logger;
import host.FragmentTagHost;
import velnezo.VelneZoViewModel;

public class TagDeleteFragment extends Fragment {
    public FlexboxLayout flexboxLayout;
    public ImageView deleteIcon;
    /**
     * Input consumed once by onCreateView and then set to null.
     */
    public TagSelection tagData;
    public String pageName;
    /**
     * Outlives the view because it is a field, so a recreated view still finds the tags built
     * earlier.
     */
    public final TagList tagList;
    public VelneZoViewModel viewModel;
    public View rootView = null;
    public MainActivity selectedTagHolder = null;
    public final String type;

    public TagDeleteFragment() {
        this.type = "tag";
        this.pageName = "";
        this.tagList = new TagList(new FragmentTagHost(this));
    }

    public final void refreshIndicators(boolean animate) {
        if (this.type.equals("tag")) {
            View view = this.rootView;
            if (view != null) {
                LinearLayout indicator1 = (LinearLayout) view.findViewById(R.id.llTagIndicator1_tagdelete);
                LinearLayout indicator2 = (LinearLayout) this.rootView.findViewById(R.id.llTagIndicator2_tagdelete);

                View root = this.rootView;
                ((LinearLayout) root.findViewById(R.id.llTagIndicator1_tagdelete)).removeAllViews();
                ((LinearLayout) root.findViewById(R.id.llTagIndicator2_tagdelete)).removeAllViews();

                // The animated path adds tags one per posted step; the plain path below adds them
                // all in one pass, in list order.
                if (animate) {
                    scheduleTagAnimation(this.rootView, 0, indicator1, indicator2);
                    return;
                }
                int index = 0;
                for (Iterator<TagView> it = tagList.iterator(); it.hasNext(); ) {
                    TagView tag = it.next();
                    if (indicator1.getChildCount() <= indicator2.getChildCount()) {
                        addTagView(tag, index);
                    } else {
                        addTagView(tag, index);
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // Sharing the activity's view model keeps tag state in step with the rest of the activity;
        // the fallback is scoped to this fragment only.
        if (((MainActivity) requireActivity()).tagViewModel != null) {
            this.viewModel = ((MainActivity) requireActivity()).tagViewModel;
        } else {
            this.viewModel = new ViewModelProvider(this).get(VelneZoViewModel.class);
        }

        if (this.type.equals("tag")) {
            View inflatedView = layoutInflater.inflate(R.layout.fragment_tag_delete, parent, false);
            this.rootView = inflatedView;
            this.flexboxLayout = (FlexboxLayout) inflatedView.findViewById(R.id.tag_delete_flexboxLayout);

            // The page takes the taps that would reach the page under it (ReaderClickListener's kind 9 does nothing).
            ((RelativeLayout) inflatedView.findViewById(R.id.fragment_tag_delete_mainLayout)).setOnClickListener(v -> { });

            if (this.tagData != null) {
                AbstractCollection tags = this.tagData.tagList;
                // A null list shows the empty-state layout; an empty but non-null list builds
                // nothing and leaves that layout hidden.
                if (tags == null) {
                    showEmptyView(inflatedView);
                } else {
                    for (Iterator<TagItem> it = tags.iterator(); it.hasNext(); ) {
                        TagItem item = it.next();
                        try {
                            TagList tagContainer = this.tagList;
                            // Skips ids already in tagList, so duplicate items or a second
                            // onCreateView never yield two views for one tag.
                            if (tagContainer.indexOfTag(item.tagId) < 0) {
                                item.reviewDate.equals("");
                                // Articles for this tag since its review date; TagView shows it as
                                // a badge capped at 99, and none when 0.
                                int articleCount = NewsDao.getInstance(MainActivity.instance).countRecentTagArticles(item.tagId, item.reviewDate);
                                tagContainer.add(new TagView(tagContainer, item, articleCount, 1));
                            }
                        } catch (CloneNotSupportedException e) {
                            e.toString();
                            Logger logger = AnimationHelper.logger;
                        }
                    }
                }
            }

            View root = this.rootView;
            // Cleared so a later onCreateView does not rebuild from stale input; it only redraws
            // tagList.
            this.tagData = null;
            refreshIndicators(true);

            ImageView backButton = (ImageView) root.findViewById(R.id.ivBack);
            backButton.setOnClickListener(new ActionClickListener(this, 0));
            backButton.setOnTouchListener(new HomeScreen(14));

            this.deleteIcon = (ImageView) root.findViewById(R.id.ivTagDelete);
            ((RelativeLayout) root.findViewById(R.id.ivTagDeleteLayout)).setOnClickListener(new ActionClickListener(this, 1));
            this.deleteIcon.setOnTouchListener(new HomeScreen(14));

            // Runs after the views exist, so every tag starts unchecked with its check icon shown
            // and its count badge hidden.
            this.tagList.setMode(1);

            try {
                this.pageName = AppAnalytics.getScreenName(ProfileHome.INSTANCE);
                AppAnalytics.sendScreenViewShort(requireContext(), EventCategory.tag_event, this.pageName,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, RecommendCategory.INSTANCE),
                        "app_myedn", AppAnalytics.getSubTypeLabel(RecommendCategory.INSTANCE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        String previousPage = this.pageName;
        // pageName is still empty if the screen-name lookup in onCreateView failed.
        AppAnalytics.setPreviousPage((String) previousPage);
    }

    /**
     * Adds the tag at index, then posts the next index to the UI queue through that tag, so the
     * tags appear one after another. With 3 tags, steps 0, 1 and 2 each add a view, and step 3
     * stops at the size check. The check reads the current size, so a list shortened between steps
     * ends early.
     */
    public final void scheduleTagAnimation(View view, int index, LinearLayout indicator_1, LinearLayout indicator_2) {
        if (index >= this.tagList.size()) {
            return;
        }
        TagView tag = (TagView) this.tagList.get(index);
        if (indicator_1.getChildCount() <= indicator_2.getChildCount()) {
            addTagView(tag, index);
        } else {
            addTagView(tag, index);
        }

        // index is effectively final in the lambda, so index + 1 is computed when the step runs.
        tag.post(() -> scheduleTagAnimation(view, index + 1, indicator_1, indicator_2));
    }

    public final void addTagView(TagView tag, int index) {
        int margin = AnimationHelper.dpToPx(2, getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = 16;
        params.setMargins(margin, 0, 0, 0);

        // A view can have only one parent, so it is detached before re-adding; the parent is
        // assumed to be a FlexboxLayout.
        FlexboxLayout parentLayout = (FlexboxLayout) tag.getParent();
        if (parentLayout != null) {
            parentLayout.removeView(tag);
        }
        // The child id is the tag's numeric id; a non-numeric tagId throws NumberFormatException
        // here.
        tag.setId(Integer.parseInt(((TagView) this.tagList.get(index)).getVelneZo().tagId));
        // index must not exceed the flexbox's child count; adding in order 0, 1, 2, … keeps that
        // true.
        this.flexboxLayout.addView(tag, index);

        ViewGroup.LayoutParams layoutParams = tag.getLayoutParams();
        // Margins are set only when the flexbox gave the view FlexboxLayout params.
        // Otherwise the params are left as they are.
        if (layoutParams instanceof FlexboxLayout.LayoutParams) {
            FlexboxLayout.LayoutParams flexParams = (FlexboxLayout.LayoutParams) layoutParams;
            flexParams.bottomMargin = AnimationHelper.dpToPx(10, getContext());
            flexParams.setMargins(0, 0, AnimationHelper.dpToPx(14, getContext()), AnimationHelper.dpToPx(10, getContext()));
        }
    }

    public final void showEmptyView(View root) {
        // Marks the empty page for analytics under the finance home screen name, both as the
        // current custom_page and as the previous page.
        String analyticsLabel = AppAnalytics.getScreenName(FinanceHome.INSTANCE);
        MainActivity.trackingParams.put("custom_page", analyticsLabel);
        AppAnalytics.setPreviousPage(analyticsLabel);

        View noTagLayout = root.findViewById(R.id.fragment_tag_delete_no_tag_layout);
        if (AppUtils.isTablet(getContext())) {
            Context context = getContext();
            Logger logger = AnimationHelper.logger;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bitmap's size is decoded, with no pixels, to size the placeholder.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_tagnone, options);
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;

            double scale = 1.5;
            View ivTagNone = root.findViewById(R.id.ivTagNone);
            ViewGroup.LayoutParams layoutParams = ivTagNone.getLayoutParams();
            // On tablets the placeholder is 1.5 times the bitmap size, e.g. 200×160 becomes
            // 300×240; the cast truncates fractions.
            layoutParams.width = (int)(originalWidth * scale);
            layoutParams.height = (int)(originalHeight * scale);
            ivTagNone.setLayoutParams(layoutParams);
        }
        noTagLayout.setVisibility(View.VISIBLE);
    }
}
