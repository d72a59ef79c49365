/*
 * Feeds a RecyclerView of search results held as maps, with one footer row after them. Item rows
 * take headline, summary, categoryName and publishTime from map keys, and member-only rows switch
 * to a member tag layout. The footer shows a loading or end message chosen through setState, and
 * an empty list yields no rows at all. Card and share clicks go to ShareClickListener with the
 * bound position. A header type for a login hint can also be created and bound.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.helper.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchAdapter extends RecyclerView.Adapter {
    public Context con;
    public androidx.fragment.app.o0_2 fragmentManager;
    public List items;
    /**
     * Footer state: 0 and 1 show loading texts, while 2 shows the end text and hides the progress
     * bar. Other values leave the text as it was.
     */
    public int loadMoreState;
    public int offset;
    /**
     * Position of the last animated row. A larger next position slides up from the bottom, and a
     * smaller one slides down from the top.
     */
    public int hisLocation;
    public String keyword;
    /**
     * Maps each memberTag view to whether its margin was already adjusted. Keys are view
     * instances, so a recycled row is aligned only once.
     */
    public HashMap verifyMap;

    /**
     * Every state change rebinds all rows through notifyDataSetChanged, not just the footer.
     */
    public final void setState(int i) {
        this.loadMoreState = i;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A non-empty list gets one extra position for the footer; for example, 10 results give 11
        // rows. A null or empty list gives 0 rows, so not even the footer shows.
        if (list != null && list.size() != 0) {
            return list.size() + 1;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        String.valueOf(i);
        // Only the last position is the footer type 1. With 10 results, position 10 is the footer
        // and positions 0 to 9 are type 0.
        if (i + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Context context = this.con;
        List list = this.items;
        if (NewsListAdapter.animateItems) {
            Animation loadAnimation = AnimationUtils.loadAnimation(MainActivity.instance,
                    i > this.hisLocation ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(loadAnimation);
            this.hisLocation = i;
        }
        if (holder instanceof SearchItemViewHolder) {
            // With a null or empty list the row is left unbound and the footer state is set to 2.
            if (list != null && list.size() != 0) {
                // memberOnly is compared through toString, so both the number 1 and the text 1
                // mark a member-only row.
                if (((Map) list.get(i)).get("memberOnly").toString().equals("1")) {
                    if (this.verifyMap == null) {
                        this.verifyMap = new HashMap<>();
                    }
                    SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;
                    View shareButton = searchItemViewHolder.shareButton;
                    ImageView memberTagLeft = searchItemViewHolder.memberTagLeft;
                    ImageView memberTag = searchItemViewHolder.memberTag;
                    memberTag.setVisibility(0);
                    memberTagLeft.setVisibility(0);
                    searchItemViewHolder.topMemberLayout.setVisibility(0);
                    searchItemViewHolder.category.setVisibility(8);
                    searchItemViewHolder.time.setVisibility(8);
                    Integer articleId = (Integer) ((Map) list.get(i)).get("articleId");
                    // 15 dp is the base top margin, converted to pixels for this context.
                    float margin = AppUtils.dpToPx(15.0F, context);
                    // align the member tags with the share button only once per row view
                    if (!this.verifyMap.containsKey(memberTag) || !(Boolean) this.verifyMap.get(memberTag)) {
                        // measure(0, 0) passes unspecified specs, so each view reports its natural
                        // size before layout.
                        memberTag.measure(0, 0);
                        shareButton.measure(0, 0);
                        float tagHeight = memberTag.getMeasuredHeight();
                        float shareHeight = shareButton.getMeasuredHeight();
                        if (tagHeight > shareHeight) {
                            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) memberTag.getLayoutParams();
                            // The tags are raised by how much taller the tag is than the share
                            // button. For example, a 45 px margin with a 60 px tag and a 40 px
                            // button gives 45 - 20 = 25 px. When the tag is not taller, the
                            // margins stay as they are, but the view is still marked done.
                            int topMargin = (int) (margin - (tagHeight - shareHeight));
                            layoutParams.setMargins(0, topMargin, 0, 0);
                            memberTag.setLayoutParams(layoutParams);
                            ViewGroup.MarginLayoutParams layoutParams2 = (RelativeLayout.LayoutParams) memberTagLeft.getLayoutParams();
                            layoutParams2.setMargins(0, topMargin, 0, 0);
                            memberTagLeft.setLayoutParams(layoutParams2);
                        }
                        this.verifyMap.put(memberTag, Boolean.TRUE);
                    }
                } else {
                    SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;
                    searchItemViewHolder.memberTag.setVisibility(8);
                    searchItemViewHolder.memberTagLeft.setVisibility(8);
                    searchItemViewHolder.topMemberLayout.setVisibility(8);
                    searchItemViewHolder.category.setVisibility(0);
                    searchItemViewHolder.time.setVisibility(0);
                }
                SearchItemViewHolder searchItemViewHolder2 = (SearchItemViewHolder) holder;
                searchItemViewHolder2.category.setText(((Map) list.get(i)).get("categoryName").toString());
                searchItemViewHolder2.memberCategory.setText(((Map) list.get(i)).get("categoryName").toString());
                // T and Z are removed from the timestamp. The substring then drops the first five
                // characters and everything from the last colon on, which removes the seconds.
                String publishTime = ((Map) list.get(i)).get("publishTime").toString().replace("T", " ").replace("Z", "");
                String substring = publishTime.substring(5, publishTime.lastIndexOf(":"));
                // A leading zero on the first part is dropped.
                if (substring.substring(0, 1).equals("0")) {
                    substring = substring.substring(1, substring.length());
                }
                // When the text contains a slash followed by 0, the part after the first slash
                // loses its first character. Anything after a second slash is discarded.
                if (substring.contains("/0")) {
                    substring = substring.split("/")[0] + "/" + substring.split("/")[1].toString().substring(1, substring.split("/")[1].length());
                }
                searchItemViewHolder2.time.setText(substring);
                searchItemViewHolder2.memberTime.setText(substring);
                searchItemViewHolder2.title.setText(((Map) list.get(i)).get("headline").toString());
                searchItemViewHolder2.detail.setText(((Map) list.get(i)).get("summary").toString());
                // Card clicks use ShareClickListener type 0 and share-button clicks use type 1,
                // both with the bound position.
                searchItemViewHolder2.card.setOnClickListener(new ShareClickListener(this, i, 0));
                searchItemViewHolder2.shareButton.setOnClickListener(new ShareClickListener(this, i, 1));
                return;
            }
            setState(2);
            return;
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            View progressBar = loadingViewHolder.progressBar;
            TextView titleView = loadingViewHolder.titleView;
            progressBar.setVisibility(0);
            int state = this.loadMoreState;
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        titleView.setText("\u5df2\u5168\u6578\u8f09\u5b8c!");
                        progressBar.setVisibility(8);
                    }
                } else {
                    titleView.setText("\u8f09\u5165\u4e2d\u8acb\u7a0d\u5019...");
                }
            } else {
                titleView.setText("\u8f09\u5165\u65b0\u8cc7\u6599");
            }
            if (getItemCount() == 1) {
                titleView.setText("\u6c92\u6709\u60a8\u8981\u7684\u8cc7\u6599!");
                progressBar.setVisibility(8);
                return;
            }
        } else if (holder instanceof TitleViewHolder) {
            // Logged-in users get the member hint with no login button. Others see a login button
            // wired to SearchPageClickListener type 14 (the member entry).
            if (MainActivity.isLoggedIn()) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleView.setText(context.getResources().getString(R.string.search_header_member_result_hint));
                titleViewHolder.dateView.setVisibility(8);
                return;
            }
            TitleViewHolder titleViewHolder2 = (TitleViewHolder) holder;
            View loginButton = titleViewHolder2.dateView;
            titleViewHolder2.titleView.setText(context.getResources().getString(R.string.search_header_hint));
            loginButton.setVisibility(0);
            loginButton.setOnClickListener(new SearchPageClickListener(14));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type picks the layout: 0 for an item, 1 for the footer and 2 for the header.
        // Any other type returns null.
        String.valueOf(i);
        if (i == 0) {
            View h = RowInflater.inflate(viewGroup, R.layout.adapter_search_item, viewGroup, false);
            SearchItemViewHolder searchItemViewHolder = new SearchItemViewHolder(h);
            searchItemViewHolder.category = (TextView) h.findViewById(R.id.search_category);
            searchItemViewHolder.time = (TextView) h.findViewById(R.id.search_time);
            searchItemViewHolder.title = (TextView) h.findViewById(R.id.search_title);
            searchItemViewHolder.detail = (TextView) h.findViewById(R.id.search_detail);
            searchItemViewHolder.card = (CardView) h.findViewById(R.id.search_card);
            searchItemViewHolder.memberTag = (ImageView) h.findViewById(R.id.search_member_tag);
            searchItemViewHolder.memberTagLeft = (ImageView) h.findViewById(R.id.search_member_tag_left);
            searchItemViewHolder.memberCategory = (TextView) h.findViewById(R.id.search_member_category);
            searchItemViewHolder.memberTime = (TextView) h.findViewById(R.id.search_member_time);
            RelativeLayout relativeLayout = (RelativeLayout) h.findViewById(R.id.search_top_layout);
            searchItemViewHolder.topMemberLayout = (RelativeLayout) h.findViewById(R.id.search_top_member_inner_layout);
            searchItemViewHolder.shareButton = (ImageView) h.findViewById(R.id.search_item_btn_share);
            TextView textView = searchItemViewHolder.title;
            // The title size is h1Dp plus seekBarOffset, read when the holder is created, so a
            // change only reaches rows created afterwards.
            textView.setTextSize(MainActivity.h1Dp + MainActivity.seekBarOffset);
            return searchItemViewHolder;
        }
        if (i == 1) {
            View h2 = RowInflater.inflate(viewGroup, R.layout.adapter_search_item_footer, viewGroup, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(h2);
            loadingViewHolder.titleView = (TextView) h2.findViewById(R.id.search_refresh_loadmore_text);
            loadingViewHolder.progressBar = (ProgressBar) h2.findViewById(R.id.search_refresh_load_progress);
            return loadingViewHolder;
        }
        if (i == 2) {
            View h3 = RowInflater.inflate(viewGroup, R.layout.adapter_search_item_header, viewGroup, false);
            TitleViewHolder titleViewHolder = new TitleViewHolder(h3);
            titleViewHolder.titleView = (TextView) h3.findViewById(R.id.search_header_hint_text);
            titleViewHolder.dateView = (TextView) h3.findViewById(R.id.search_header_login_btn);
            return titleViewHolder;
        }
        return null;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation on detach stops a slide-in from carrying over when the view is
        // reused.
        holder.itemView.clearAnimation();
    }
}
