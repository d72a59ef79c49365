/*
 * The RecyclerView row for a news item in a ChannelPageController list. The constructor binds the
 * card's views and attaches NewsClickListener instances by target index. showFavoriteToast and
 * updateFavoriteIcon give the feedback that FavoriteCallback2 calls for after a favorite save.
 * isFavorite is the row's favorite state, shared with that callback, and the icon choice also
 * depends on whether the adapter reports the row's article as playing.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.ToastHelper;

import task.DelayedDismissTask;

public final class NewsItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView favoriteButton;
    public TextView titleView;
    public RelativeLayout saveLayout;
    public ImageView saveIcon;
    public RelativeLayout soundLayout;
    /**
     * Read by FavoriteCallback2 to choose the icon and toast, and negated by it when a save fails.
     */
    public boolean isFavorite;
    public final ChannelPageController adapter;

    public NewsItemViewHolder(ChannelPageController adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        CardView cardView = (CardView) itemView.findViewById(R.id.cardview);
        // Views and listeners are bound only when the row contains a cardview. Otherwise the view
        // fields stay null and the row has no click handling.
        if (cardView != null) {
            favoriteButton = (ImageView) itemView.findViewById(R.id.item_btn_favorite);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            saveLayout = (RelativeLayout) itemView.findViewById(R.id.normal_news_icon_save_layout);
            saveIcon = (ImageView) itemView.findViewById(R.id.normal_news_icon_save);
            soundLayout = (RelativeLayout) itemView.findViewById(R.id.normal_news_icon_sound_layout);

            // The second argument tells NewsClickListener the target: 0 is the card, 1 listen,
            // 2 share, 3 favorite.
            cardView.setOnClickListener(new NewsClickListener(this, 0));
            View listenButton = itemView.findViewById(R.id.item_btn_listen);
            ((View) listenButton.getParent()).post(new DelayedDismissTask(22, listenButton));

            itemView.findViewById(R.id.item_btn_listen).setOnClickListener(new NewsClickListener(this, 1));
            itemView.findViewById(R.id.item_btn_share).setOnClickListener(new NewsClickListener(this, 2));
            favoriteButton.setOnClickListener(new NewsClickListener(this, 3));
        }

    }

    /**
     * Static and takes the holder, so a callback can reach the adapter's context for the toast.
     */
    public static void showFavoriteToast(NewsItemViewHolder holder, boolean isFavorite, boolean hasError) {
        Context context = holder.adapter.context;
        // An error takes precedence. hasError true gives the error toast; otherwise isFavorite
        // true gives the save toast and false the cancel toast.
        if (hasError) {
            ToastHelper.showToast(context, context.getResources().getString(R.string.favorite_toast_error));

        } else {
            ToastHelper.showToast(context, isFavorite ? context.getResources().getString(R.string.favorite_toast_save) : context.getResources().getString(R.string.favorite_toast_cancel));

        }

    }

    public final void updateFavoriteIcon(String articleId, boolean isFavorite) {
        // The white icon set is used for the row whose article ChannelPageController reports as
        // playing for the adapter's channelCode. For example, a playing, favorited row gets
        // btn_menu_saved_white, while a row that is not playing gets btn_menu_saved.
        if (ChannelPageController.isPlayingItem(adapter.channelCode, articleId)) {
            if (isFavorite) {
               this.favoriteButton.setImageResource(R.drawable.btn_menu_saved_white);
            } else {
                this.favoriteButton.setImageResource(R.drawable.btn_menu_save_white);
            }

        } else {
            if (isFavorite) {
               this.favoriteButton.setImageResource(R.drawable.btn_menu_saved);
            } else {
                favoriteButton.setImageResource(R.drawable.btn_menu_save);
            }

        }
    }
}
