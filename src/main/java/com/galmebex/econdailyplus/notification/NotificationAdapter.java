/*
 * Shows notifications in a RecyclerView, one row per NotificationSubItemData, and draws each row
 * from the first entry of that item's sub-category list. A row shows the category name, a relative
 * publish time, the headline, a more icon when a URL exists and an unread dot. Tapping a row marks
 * it read, notifies the optional listener, redraws the row, sends a click_story analytics event,
 * then routes by URL. A row without a URL does nothing, a row lacking either id opens its link in
 * a browser, and an article opens in the notification content page container.
 * NotifyContentPageCaller hides that container when its animation ends.
 */
package com.galmebex.econdailyplus.notification;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.ContentPageListener2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.helper.ChannelItemHelper;
import com.galmebex.econdailyplus.notification.data.NotificationListData;
import com.galmebex.econdailyplus.notification.data.NotificationSubItemData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import analytics2.ArticleEventParameters;
import analytics2.AudioLessonSearch;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.SpecialEventParameters;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows are bound and clicked by adapter position against this list. updateData swaps in a new
     * reference.
     */
    private List<NotificationSubItemData> notificateList;
    private OnItemClickListener onItemClickListener;
    private View mView;
    private static final String TAG = "NotificationAdapter";

    public interface OnItemClickListener {
        void onItemClick(NotificationSubItemData item);
    }

    public NotificationAdapter(Context context, List<NotificationSubItemData> notificateList) {
        this.mContext = context;
        this.notificateList = notificateList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        mView = RowInflater.inflate(parent, R.layout.adapter_notification_item, parent, false);
        return new NotificationItem(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationItem) {

            // The click listener is attached before the empty check, so even rows with no
            // sub-items get one; onClick then returns early for them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationAdapter.this.onClick(holder);
                }
            });

            // Rows whose sub-item list is null or empty get no text or visibility set here.
            if (notificateList.get(holder.getAdapterPosition()).getSubCategoryItem() == null
                    || notificateList.get(holder.getAdapterPosition()).getSubCategoryItem().isEmpty()) {
                return;
            }

            NotificationListData data = notificateList.get(holder.getAdapterPosition()).getSubCategoryItem().get(0);
            NotificationItem notificationItem = (NotificationItem) holder;

            notificationItem.item_category.setText(data.getInfo().getNotificationName());
            // The publish time is parsed as yyyy-MM-dd HH:mm:ss and turned into minutes-ago or
            // hours-ago text.
            notificationItem.item_announce_time.setText(convertToHour(data.getInfo().getPublishTime(),"yyyy-MM-dd HH:mm:ss"));
            notificationItem.item_title.setText(data.getEntity().getHeadline());

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they have a link.
            if (data.getInfo().getUrl()!=null && !"".equals(data.getInfo().getUrl())) {
                notificationItem.iv_more.setVisibility(View.VISIBLE);
            } else {
                notificationItem.iv_more.setVisibility(View.INVISIBLE);
            }

            // The title size is the default H2 size plus the user's text-size offset, so it
            // follows the reader's setting.
            notificationItem.item_title.setTextSize(MainActivity.H2_DEFAULT_SP + MainActivity.seekBarOffset);

            // The unread dot shows until onClick sets the read flag.
            if (data.getIsRead()) {
                notificationItem.iv_red.setVisibility(View.INVISIBLE);
            } else {
                notificationItem.iv_red.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public int getItemCount() {
        return notificateList.size();
    }


    /**
     * Caches the row's child views once, so binding doesn't repeat findViewById.
     */
    public static class NotificationItem extends RecyclerView.ViewHolder {

        TextView item_category, item_announce_time, item_title;
        LinearLayout iv_red;
        ImageView iv_more;

        public NotificationItem(@NonNull View itemView) {
            super(itemView);

            item_category = itemView.findViewById(R.id.item_category);
            item_announce_time = itemView.findViewById(R.id.item_announce_time);
            item_title = itemView.findViewById(R.id.item_title);
            iv_red = itemView.findViewById(R.id.iv_red);
            iv_more = itemView.findViewById(R.id.iv_more);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void updateData(List<NotificationSubItemData> newNotificateList){
        notificateList = newNotificateList;
        notifyDataSetChanged();
    }

    /***
     * 轉換時間:幾小時前,幾分鐘前
     */
    private String convertToHour(String pd, String format) {
        // Parse failures are caught and printed, and the initial value is returned.
        String convertDate = "";
        if(pd!=null){
            try {
                if (format == null) {
                    format = "yyyy-MM-dd HH:mm:ss";
                }

                SimpleDateFormat formatter = new SimpleDateFormat(format);
                Date date = formatter.parse(pd);
                Date currentDate = new Date();
                if (date != null) {
                    long diff = currentDate.getTime() - date.getTime();
                    // Anything under 60,000 ms shows as one minute ago. This includes negative
                    // differences from future publish times.
                    if (diff < 1000 * 60) {
                        convertDate = "1分鐘前";
                    } else if (diff < 1000 * 60 * 60) {
                        // For 150,000 ms, long division gives 2, so the text is 2分鐘前.
                        int secs = (int) Math.ceil(diff / (1000 * 60));
                        convertDate = secs + "分鐘前";
                    } else if (diff < 1000 * 60 * 60 * 24) {
                        // For 5,400,000 ms, 5,400,000 / 3,600,000 gives 1 in long division, so the
                        // text is 1小時前.
                        int secs = (int) Math.ceil(diff / (1000 * 60 * 60));
                        convertDate = secs + "小時前";
                    } else {
                        convertDate = "" + "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertDate;
    }

    /**
     * Callback handed to the content page. Closing needs no work here, and the container is hidden
     * once the page animation finishes.
     */
    public class NotifyContentPageCaller implements ContentPageListener2 {
        private NotifyContentPageCaller() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onContentPageAnimEnd() {
            // Relies on MainActivity.instance being set when the animation ends.
            MainActivity.instance.findViewById(R.id.flNotificationContentPage).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the article in flNotificationContentPage, passing the upper category id and name along
     * with the channel items built from the clicked notification.
     */
    private void goToContentPage(NotificationListData data, List<SubChannelItem> channelItems, int position){

        ReaderOpener.openChannelItems(MainActivity.instance, R.id.flNotificationContentPage,
                ContenMainPageFragment.TAG_FROM_NOTIFICATION_FRAGMENT, 0, "ttsNotificationNewsList",
                String.valueOf(data.getInfo().getUpperCategoryId()), data.getInfo().getUpperCategoryName(),
                new NotifyContentPageCaller(), "notification", 10, "", channelItems, "");
    }

    /**
     * Handles a tap on a row. Its steps run in order: mark read, notify the listener, redraw the
     * row, log analytics, then navigate.
     */
    private void onClick(RecyclerView.ViewHolder holderPosition) {

        if (notificateList.get(holderPosition.getAdapterPosition()).getSubCategoryItem() == null
                || notificateList.get(holderPosition.getAdapterPosition()).getSubCategoryItem().isEmpty()) {
            return;
        }
        NotificationListData data = notificateList.get(holderPosition.getAdapterPosition()).getSubCategoryItem().get(0);
        // The read flag is set before notifyItemChanged, so the rebind hides the unread dot.
        data.setIsRead(true);

        if (onItemClickListener!=null){
            // The listener gets the whole NotificationSubItemData, not just its first entry.
            onItemClickListener.onItemClick(notificateList.get(holderPosition.getAdapterPosition()));
        }

        this.notifyItemChanged(holderPosition.getAdapterPosition());

        //給內文頁的資料
        List<SubChannelItem> channelItems = ChannelItemHelper.getChannelItemsFromNotificationViewData(notificateList.get(holderPosition.getAdapterPosition()));

        String articleTags = "";
        // Only the tag list's single tag name is sent as the article tags.
        if (data.getTagList()!=null) {
            articleTags = articleTags+data.getTagList().getTagName();
        }
        // Analytics sits inside a try, so a failure while building parameters, such as a null
        // present date, doesn't stop the navigation below. Slashes in the present date are turned
        // into hyphens.
        try {
            SpecialEventParameters specialEventParameters = new SpecialEventParameters(
                    "list_通知", null, null,
                    null,null,null,null,null,null,null,null,null
            );
            ArticleEventParameters articleEventParameters = new ArticleEventParameters(
                    data.getEntity().getHeadline(),
                    data.getInfo().getCategoryId() +"/"+ data.getInfo().getArticleId(),
                    data.getInfo().getPresentDate().replaceAll("/", "-"),
                    data.getInfo().getReporter(),
                    articleTags, String.valueOf(data.getInfo().getMemberOnly()),
                    null,null,null,null
                    );

            EventCategory homeEvent = EventCategory.home_event;

            AppAnalytics.sendEvent(mContext, "click_story", "notify_event", MainActivity.defaultShareText,
                    AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE), "app_myedn", AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE), null, null, specialEventParameters, articleEventParameters, null);

            AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
        } catch (Exception e) {
            e.toString();
        }

        if (data.getInfo().getUrl()!=null && !"".equals(data.getInfo().getUrl())) {
            // url非空
            if (data.getInfo().getArticleId() == 0 || data.getInfo().getCategoryId() == 0) {
                String deepLink = data.getInfo().getUrl();
                Uri uri = Uri.parse(deepLink);
                // open=iab in the link's query opens the in-app browser; any other value, or none,
                // opens the external browser.
                if ("iab".equals(uri.getQueryParameter("open"))) {
                    // 開新的 WebView
                    AppAnalytics.openInAppBrowser(mContext, deepLink, true);
                } else {
                    // 開外部瀏覽器
                    AppAnalytics.openInExternalBrowser(mContext, deepLink);
                }
            } else {
                // 開內文頁
                goToContentPage(data,channelItems,holderPosition.getAdapterPosition());
            }
        } else {
            // url為空
            return;
        }

    }

}
