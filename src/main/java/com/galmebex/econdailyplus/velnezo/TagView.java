/*
 * Draws a tag chip: a rounded pill with the tag name, an optional count badge and a check icon,
 * both over the pill's top-right corner. Taps go to the owning list's host through onTagChanged.
 * setSelectionView redraws the chip from the owning TagList's mode. In mode 1, checked follows the
 * argument, the check icon shows and the badge hides. Otherwise checked is cleared and editing
 * follows the argument; a newly edited tag reports analytics, publishes its name on
 * VelneZoFragment and fades its badge out. Text and border turn to the Primary color for a
 * selected chip (editing, or checked in mode 1) and Gray otherwise.
 */
package com.galmebex.econdailyplus.velnezo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import java.util.HashMap;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceTagIndex;
import analytics2.RecommendCategory;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import feed.ArticleHandler;

public final class TagView extends RelativeLayout {
    public final ArticleHandler tagNameView;
    public final RelativeLayout tagBackground;
    public final RelativeLayout tagBox;
    /**
     * Eight values, an x and y radius for each corner, top-left, top-right, bottom-right,
     * bottom-left.
     */
    public final float[] cornerRadii;
    public final int strokeWidth;
    public final TagList owner;
    /**
     * Used only in mode 1; setSelectionView forces it false in other modes.
     */
    public boolean checked = false;
    /**
     * Used outside mode 1; mode 1 calls leave it unchanged.
     */
    public boolean editing = false;
    public TextView countView;
    public final ImageView checkView;
    public final TagItem tagItem;

    /**
     * layoutStyle 1 adds right and bottom margins to the inner container; the exception comes from
     * copying data.
     */
    public TagView(TagList owner, TagItem data, int articleCount, int layoutStyle) throws CloneNotSupportedException {
        // The host's activity is the context for every child view, so it must be non-null here.
        super(owner.host.getHostActivity());
        this.owner = owner;

        TagHost host = owner.host;
        host.getHostActivity().getResources().getColor(R.color.Primary);
        host.getHostActivity().getResources().getColor(R.color.Color5);
        GradientDrawable background = new GradientDrawable();
        // The smaller radius is used only for the count badge.
        float[] roundedCorners = {40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f};
        this.cornerRadii = new float[]{120.0f, 120.0f, 120.0f, 120.0f, 120.0f, 120.0f, 120.0f, 120.0f};
        this.strokeWidth = AnimationHelper.dpToPx(1, host.getHostActivity());

        int countTextSizeSmall = host.getHostActivity().getResources().getDimensionPixelSize(R.dimen.tag_count);
        int nameTextSizeSmall = host.getHostActivity().getResources().getDimensionPixelSize(R.dimen.tag_name);

        int countWidthSmall = AnimationHelper.dpToPx(26, host.getHostActivity());
        int countHeightSmall = AnimationHelper.dpToPx(21, host.getHostActivity());

        host.getHostActivity().getResources().getColor(R.color.Color5);
        host.getHostActivity().getResources().getColor(R.color.white);

        host.getHostActivity().getResources().getColor(R.color.Primary);

        AnimationHelper.dpToPx(10, host.getHostActivity());

        int iconSizeSmall = AnimationHelper.dpToPx(24, host.getHostActivity());
        int view1HeightSmall = AnimationHelper.dpToPx(30, host.getHostActivity());

        AnimationHelper.dpToPx(32, host.getHostActivity());
        int view2WidthSmall = AnimationHelper.dpToPx(36, host.getHostActivity());

        // The view keeps the result of data.copy(), and getVelneZo returns that, not data.
        TagItem tagItemData = data.copy();
        this.tagItem = tagItemData;
        setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout containerLayout = new RelativeLayout(host.getHostActivity());
        containerLayout.setId(View.generateViewId());
        containerLayout.setBackgroundColor(Color.TRANSPARENT);

        this.tagNameView = new ArticleHandler(host.getHostActivity());
        this.tagNameView.setGravity(Gravity.CENTER);
        this.tagNameView.setTextColor(host.getHostActivity().getResources().getColor(R.color.Gray1));
        this.tagNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) nameTextSizeSmall);
        this.tagNameView.setText(this.tagItem.tagName);

        this.tagBackground = new RelativeLayout(host.getHostActivity());
        this.tagBackground.setId(View.generateViewId());
        this.tagBackground.setBackgroundColor(host.getHostActivity().getResources().getColor(R.color.white));

        this.tagBox = new RelativeLayout(host.getHostActivity());
        this.tagBox.setId(View.generateViewId());
        this.tagBox.setBackgroundColor(host.getHostActivity().getResources().getColor(R.color.white));

        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
        // RelativeLayout rule 13 is CENTER_IN_PARENT and -1 is TRUE, centering the name inside the
        // pill with 11dp side margins.
        nameParams.addRule(13, -1);
        nameParams.setMargins(AnimationHelper.dpToPx(11, host.getHostActivity()), 0, AnimationHelper.dpToPx(11, host.getHostActivity()), 0);
        this.tagBox.addView(this.tagNameView, nameParams);

        background.setCornerRadii(this.cornerRadii);
        background.setColor(host.getHostActivity().getResources().getColor(R.color.white));
        background.setStroke(this.strokeWidth, host.getHostActivity().getResources().getColor(R.color.Gray3));
        this.tagBox.setBackgroundDrawable(background);

        // The badge exists only for a positive count; otherwise countView stays null and later
        // code checks for that.
        if (articleCount > 0) {
            background = new GradientDrawable();
            background.setCornerRadii(roundedCorners);
            background.setColor(host.getHostActivity().getResources().getColor(R.color.Gray5));
            background.setStroke(this.strokeWidth, host.getHostActivity().getResources().getColor(R.color.white));

            this.countView = new TextView(host.getHostActivity());
            this.countView.setBackgroundDrawable(background);
            this.countView.setGravity(Gravity.CENTER);
            this.countView.setTextColor(host.getHostActivity().getResources().getColor(R.color.Gray1));
            this.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) countTextSizeSmall);

            // Caps the badge at two digits, e.g. 150 shows "99".
            if (articleCount > 99) {
                articleCount = 99;
            }
            this.countView.setText(String.valueOf(articleCount));
            this.countView.setVisibility(View.VISIBLE);
        }

        this.checkView = new ImageView(host.getHostActivity());
        // Hidden until a mode 1 redraw shows it.
        this.checkView.setBackgroundResource(R.drawable.icon_editingcheck_disable);
        this.checkView.setVisibility(View.GONE);

        View spacerView1 = new View(host.getHostActivity());
        spacerView1.setId(View.generateViewId());
        spacerView1.setBackgroundColor(Color.TRANSPARENT);

        View spacerView2 = new View(host.getHostActivity());
        spacerView2.setId(View.generateViewId());
        spacerView2.setBackgroundColor(Color.TRANSPARENT);

        // Sizes are in pixels divided with integer division, e.g. 24dp at 3x density gives 72 / 3
        // = 24 px. Rule 10 (ALIGN_PARENT_TOP) puts this spacer at the top, and the pill goes below
        // it, which leaves headroom for the badge.
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(iconSizeSmall / 3, view1HeightSmall / 3);
        spacerParams.addRule(10, -1);
        containerLayout.addView(spacerView1, spacerParams);

        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-2, view1HeightSmall);
        boxParams.addRule(3, spacerView1.getId());
        containerLayout.addView(this.tagBox, boxParams);

        RelativeLayout.LayoutParams spacer2Params = new RelativeLayout.LayoutParams(view2WidthSmall / 3, iconSizeSmall / 3);
        // Rule 1 (RIGHT_OF) places this spacer past the pill's right edge.
        spacer2Params.addRule(1, this.tagBox.getId());
        containerLayout.addView(spacerView2, spacer2Params);

        if (this.countView != null) {
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(countWidthSmall, countHeightSmall);
            // Rules 6 (ALIGN_TOP) and 7 (ALIGN_RIGHT) pin the badge to the top spacer and the
            // right spacer's right edge, so it overlaps the pill's top-right corner.
            countParams.addRule(6, spacerView1.getId());
            countParams.addRule(7, spacerView2.getId());
            containerLayout.addView(this.countView, countParams);
        }

        RelativeLayout.LayoutParams checkDeleteParams = new RelativeLayout.LayoutParams(iconSizeSmall, iconSizeSmall);
        checkDeleteParams.addRule(6, spacerView1.getId());
        checkDeleteParams.addRule(7, spacerView2.getId());
        // The check icon takes the same anchors, so it sits where the badge is; the two are never
        // shown together, since mode 1 hides the badge.
        containerLayout.addView(this.checkView, checkDeleteParams);

        if (layoutStyle == 1) {
            ViewGroup.MarginLayoutParams marginParams = new RelativeLayout.LayoutParams(-2, -2);
            marginParams.setMargins(0, 0, AnimationHelper.dpToPx(13, host.getHostActivity()), AnimationHelper.dpToPx(9, host.getHostActivity()));
            // addView below uses these params because they are already set on the container.
            containerLayout.setLayoutParams(marginParams);
        }

        addView(containerLayout);

        setOnClickListener(v -> this.owner.host.onTagChanged(this));
    }

    public TagItem getVelneZo() {
        return this.tagItem;
    }

    public void setSelectionView(boolean isSelected) {
        // Outside check mode the tag cannot be checked; the argument only sets editing.
        if (this.owner.mode != 1) {
            this.checked = false;
            this.editing = isSelected;
            if (this.editing) {
                TagItem selectedTagData = this.tagItem;
                // Static, so the selected name is shared with VelneZoFragment.
                VelneZoFragment.selectedTagName = selectedTagData.tagName;
                try {
                    // The click event is only reported after the first selection
                    if (MainActivity.isBusy3) {
                        SpecialEventParameters specialParams = new SpecialEventParameters(null, VelneZoFragment.selectedTagName, null, null, null, null, null, null, null, null, null, null);
                        FragmentActivity activity = this.owner.host.getHostActivity();
                        EventCategory tagEvent = EventCategory.tag_event;
                        HashMap trackingParams = MainActivity.trackingParams;
                        String currentPage = (String) trackingParams.get("custom_page");
                        AppAnalytics.sendEvent(activity, "click_my_following", "tag_event", currentPage,
                                AppAnalytics.buildTrackingPath(EventSource.app_mine, RecommendCategory.INSTANCE), "app_myedn",
                                AppAnalytics.getSubTypeLabel(RecommendCategory.INSTANCE), null, null, specialParams, null, null);
                        // The old custom_page becomes the previous page only when it is non-empty;
                        // then custom_page turns into this tag's index screen, which is reported
                        // and stored as selectedTagPage.
                        if (trackingParams.get("custom_page") != null && !((String) trackingParams.get("custom_page")).equals("")) {
                            AppAnalytics.setPreviousPage((String) trackingParams.get("custom_page"));
                        }
                        trackingParams.put("custom_page", AppAnalytics.getScreenName(new FinanceTagIndex(VelneZoFragment.selectedTagName)));
                        AppAnalytics.sendScreenViewShort(this.owner.host.getHostActivity(), tagEvent, (String) trackingParams.get("custom_page"),
                                AppAnalytics.buildTrackingPath(EventSource.app_mine, RecommendCategory.INSTANCE), "app_myedn",
                                AppAnalytics.getSubTypeLabel(RecommendCategory.INSTANCE));
                        VelneZoFragment.selectedTagPage = AppAnalytics.getScreenName(new FinanceTagIndex(VelneZoFragment.selectedTagName));
                    }
                    // If the reporting throws, this line is skipped, so the next selection
                    // attempts the report again.
                    MainActivity.isBusy3 = true;
                } catch (Exception e) {
                    e.toString();
                }
            }
            this.checkView.setVisibility(View.GONE);
        } else {
            this.checked = isSelected;
            this.checkView.setVisibility(View.VISIBLE);
        }

        // Outside mode 1 an editing tag's badge fades out over the fade_out_1000 animation and
        // then runs TagCountRemoval, while a non-editing tag shows its badge; mode 1 hides it.
        View view = this.countView;
        if (view != null) {
            if (this.owner.mode != 1) {
                if (this.editing) {
                    TagCountRemoval runnableTask = new TagCountRemoval(this);
                    this.countView.startAnimation(AnimationHelper.loadAnimation(this.owner.host.getHostActivity(), R.anim.fade_out_1000, runnableTask));
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

        int newTextColor;
        if (this.owner.mode != 1) {
            if (this.editing) {
                newTextColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Primary);
            } else {
                newTextColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Gray1);
            }
        } else if (this.checked) {
            newTextColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Primary);
        } else {
            newTextColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Gray1);
        }
        this.tagNameView.setTextColor(newTextColor);

        // Every branch picks white, so tagBackground keeps the same color in all states.
        int newBackgroundColor;
        if (this.owner.mode != 1) {
            if (this.editing) {
                newBackgroundColor = this.owner.host.getHostActivity().getResources().getColor(R.color.white);
            } else {
                newBackgroundColor = this.owner.host.getHostActivity().getResources().getColor(R.color.white);
            }
        } else if (this.checked) {
            newBackgroundColor = this.owner.host.getHostActivity().getResources().getColor(R.color.white);
        } else {
            newBackgroundColor = this.owner.host.getHostActivity().getResources().getColor(R.color.white);
        }
        this.tagBackground.setBackgroundColor(newBackgroundColor);

        // A new drawable is built on every call, and only the stroke color differs by state.
        GradientDrawable drawable = new GradientDrawable();
        int newBorderColor;
        if (this.owner.mode != 1) {
            if (this.editing) {
                newBorderColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Primary);
            } else {
                newBorderColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Gray3);
            }
            drawable.setCornerRadii(this.cornerRadii);
            drawable.setColor(this.owner.host.getHostActivity().getResources().getColor(R.color.white));
            drawable.setStroke(this.strokeWidth, newBorderColor);
            this.tagBox.setBackgroundDrawable(drawable);
        } else {
            if (this.checked) {
                newBorderColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Primary);
            } else {
                newBorderColor = this.owner.host.getHostActivity().getResources().getColor(R.color.Gray3);
            }
            drawable.setCornerRadii(this.cornerRadii);
            drawable.setColor(this.owner.host.getHostActivity().getResources().getColor(R.color.white));
            drawable.setStroke(this.strokeWidth, newBorderColor);
            this.tagBox.setBackgroundDrawable(drawable);
        }
    }
}
