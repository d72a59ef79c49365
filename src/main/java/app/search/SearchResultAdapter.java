/*
 * Shows search results as cards followed by one footer row. Each card is bound from a map of
 * article fields, and its click goes to a SearchItemClickListener that reads items and beans at
 * the same index. items holds the maps used for display, beans the matching parsed objects used
 * for analytics, and selectedBeans and selectedMaps are scratch lists the click listener fills and
 * clears. When ChannelPageController.animateItems is on, rows slide in from below or above
 * depending on scroll direction, and the animation is cleared when a row leaves the window.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.SearchPageClickListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class SearchResultAdapter extends RecyclerView.Adapter {
   /**
    * Static and shared across instances; SearchItemClickListener writes the clicked article's
    * joined tags here, or null when it has none.
    */
   public static String lastSearchText;
   public ArrayList beans;
   public Context context;
   /**
    * SearchTask copies the search response's category finalX here after each non-empty page.
    */
   public int finalX;
   public FrameLayout footerLayout;
   public ArrayList items;
   public String listId;
   /**
    * Position of the last animated bind, compared with the next position to pick the animation
    * direction.
    */
   public int lastPosition;
   public ArrayList selectedBeans;
   public ArrayList selectedMaps;
   public String trackingId;

   public SearchResultAdapter(ArrayList items, Context context, String listId, FrameLayout footerLayout, String trackingId, ArrayList beans) {
      this.items = items;
      this.context = context;
      this.listId = listId;
      this.footerLayout = footerLayout;
      this.trackingId = trackingId;
      this.beans = beans;
      this.selectedBeans = new ArrayList();
      this.selectedMaps = new ArrayList();
   }

   @Override
   public final int getItemCount() {
      ArrayList items = this.items;
      byte hasItems;
      // The count is the items plus one footer row, or zero when items is null or empty; 10 items
      // give 11 rows, with the footer at position 10.
      if (items != null && items.size() != 0) {
         hasItems = 1;
      } else {
         hasItems = 0;
      }

      int count;
      if (hasItems != 0) {
         count = this.items.size() + 0;
      } else {
         count = 0;
      }

      int total = count;
      if (hasItems != 0) {
         total = count + 1;
      }

      return total;
   }

   @Override
   public final int getItemViewType(int position) {
      String.valueOf(position);
      // Only the last row is the footer (type 1) and every other row is a card (type 0); with 11
      // rows, position 10 gives 1 and positions 0 to 9 give 0.
      int next = position + 1;
      int count = this.getItemCount();
      byte viewType = 0;
      if (next == count) {
         viewType = 1;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Context context = this.context;
      ArrayList items = this.items;
      if (ChannelPageController.animateItems) {
         Animation animation;
         // Moving down binds larger positions, so the row rises from the bottom; moving back up,
         // it drops from the top.
         if (position > this.lastPosition) {
            animation = AnimationUtils.loadAnimation(MainActivity.instance, R.anim.up_from_bottom);
         } else {
            animation = AnimationUtils.loadAnimation(MainActivity.instance, R.anim.down_from_top);
         }

         holder.itemView.startAnimation(animation);
         this.lastPosition = position;
      }

      if (holder instanceof ItemViewHolder) {
         // If items has emptied since the count was taken, the whole list is refreshed instead of
         // binding this row.
         if (items != null && items.size() != 0) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ImageView image = itemHolder.image;
            TextView title = itemHolder.title;
            TextView category = itemHolder.category;
            TextView time = itemHolder.time;
            category.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            // The map must hold subCategoryName, presentDate, memberOnly and headline; if any is
            // missing, a NullPointerException is thrown here or just below.
            category.setText(((Map) items.get(position)).get("subCategoryName").toString());

            // A timestamp shaped like yyyy-MM-ddTHH:mm:ssZ becomes yyyy-MM-dd HH:mm: T turns into
            // a space, Z is dropped, and everything from the last colon on is cut. A value with no
            // colon makes substring throw.
            String presentDate = ((Map) items.get(position)).get("presentDate").toString().replace("T", " ").replace("Z", "");
            time.setText(presentDate.substring(0, presentDate.lastIndexOf(":")));
            Object memberOnly = ((Map) items.get(position)).get("memberOnly");
            Objects.requireNonNull(memberOnly);
            // Headlines with memberOnly "2" go through AppUtils.showVipHeadline instead of a plain setText.
            if (memberOnly.toString().equals("2")) {
               AppUtils.showVipHeadline(((Map) items.get(position)).get("headline").toString(), title, context);
            } else {
               title.setText(((Map) items.get(position)).get("headline").toString());
            }

            String fileName;
            // A missing or empty fileName shows the default image directly instead of going
            // through Glide.
            if (((Map) items.get(position)).get("fileName") != null) {
               fileName = ((Map) items.get(position)).get("fileName").toString();
            } else {
               fileName = "";
            }

            // Glide shows the pic_bg colour while loading and the default image if the load fails.
            if (!fileName.equals("")) {
               ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(fileName)
                     .placeholder(R.color.pic_bg)).error(context.getResources().getDrawable(R.mipmap.img_default_l))).into(image);
            } else {
               image.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_default_l));
            }

            // A new listener is set on every bind, so a recycled card always opens the article at
            // its current position.
            itemHolder.card.setOnClickListener(new SearchItemClickListener(this, position, position));
         } else {
            this.notifyDataSetChanged();
         }
      } else {
         // The footer has nothing to bind.
         if (holder instanceof FooterViewHolder) {
            return;
         }

         if (holder instanceof HeaderViewHolder) {
            // Logged-in users see the member hint and no login button; guests see the guest hint
            // and a button handled by SearchPageClickListener(14).
            if (MainActivity.isLoggedIn()) {
               HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
               headerHolder.hint.setText(context.getResources().getString(R.string.search_header_member_result_hint));
               headerHolder.button.setVisibility(View.GONE);
            } else {
               HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
               View button = headerHolder.button;
               headerHolder.hint.setText(context.getResources().getString(R.string.search_header_hint));
               button.setVisibility(View.VISIBLE);
               button.setOnClickListener(new SearchPageClickListener(14));
            }
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 0 is a card, 1 the footer and 2 the header; any other type returns null.
      String.valueOf(viewType);
      if (viewType == 0) {
         View view = RowInflater.inflate(parent, R.layout.adapter_new_search_item, parent, false);
         ItemViewHolder holder = new ItemViewHolder(view);
         holder.category = (TextView) view.findViewById(R.id.search_category);
         holder.time = (TextView) view.findViewById(R.id.search_time);
         TextView title = (TextView) view.findViewById(R.id.search_title);
         holder.title = title;
         holder.image = (ImageView) view.findViewById(R.id.search_img);
         holder.card = (CardView) view.findViewById(R.id.search_card);
         RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.search_top_layout);
         // The title size is MainActivity's base size plus the user's offset, read once when the
         // row is created, so rebinding does not change it.
         title.setTextSize(MainActivity.h1mDp + MainActivity.seekBarOffset);
         return holder;
      } else if (viewType == 1) {
         View view = RowInflater.inflate(parent, R.layout.adapter_new_search_item_footer, parent, false);
         FooterViewHolder holder = new FooterViewHolder(view);
         TextView loadMoreText = (TextView) view.findViewById(R.id.search_refresh_loadmore_text);
         ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.search_refresh_load_progress);
         return holder;
      } else if (viewType == 2) {
         View view = RowInflater.inflate(parent, R.layout.adapter_new_search_item_header, parent, false);
         HeaderViewHolder holder = new HeaderViewHolder(view);
         holder.hint = (TextView) view.findViewById(R.id.search_header_hint_text);
         holder.button = (TextView) view.findViewById(R.id.search_header_login_btn);
         return holder;
      } else {
         return null;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      // Clearing stops any running slide animation, so a recycled view starts from rest.
      holder.itemView.clearAnimation();
   }
}
