/*
 * Shows push notification history in a RecyclerView as one text row per HistoryPushData, followed
 * by a single footer row. The item count is the list size plus one, and getItemViewType marks the
 * last position as the footer. onCreateViewHolder inflates the layout matching that type, and
 * onBindViewHolder fills only the item rows. Taps go through the private onClick to the listener
 * registered with setOnItemClickListener, if one is set.
 */
package com.galmebex.econdailyplus.push_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galmebex.econdailyplus.helper.AppUtils
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.HistoryPushData

/**
 * 推播歷史的 adapter
 */

class PushHistoryAdapter(
    private val mContext: Context,
    private var pushList: List<HistoryPushData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_FOOTER = 1
    private var TYPE_ITEM = 0
    /**
     * Holds the most recently inflated view only between inflating it and wrapping it in a holder.
     */
    private lateinit var mView: View

    private val TAG = "NotificationAdapter"

    interface OnItemClickListener {
        fun onItemClick(categoryId: String, articleId: String, headline: String, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * With 3 pushes itemCount is 4, so position 3 is the footer and positions 0 to 2 are items. An
     * empty list still yields one footer at position 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position + 1 == itemCount) {
            return TYPE_FOOTER
        } else
            return TYPE_ITEM

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM) {
            mView = LayoutInflater.from(parent.context).inflate(R.layout.main_recyclerview_item_no_img_tts, parent, false)
            return PushHistoryItem(mView)
        } else {
            mView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_new_search_item_footer, parent, false)
            return PushHistoryFooterItem(mView)
        }
    }

    /**
     * The extra slot is the footer row, which pushList itself never includes.
     */
    override fun getItemCount(): Int {
        return pushList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PushHistoryItem) {
            // Reads by the holder's adapter position, which is below pushList.size for item rows
            // because the footer takes the last slot.
            val item = pushList[holder.getAdapterPosition()]
            val headline = item.message
            // The title size is MainActivity.h2Dp plus seekBarOffset, read again on each bind.
            holder.itemTitle.textSize = MainActivity.h2Dp + MainActivity.seekBarOffset
            holder.itemTitle.text = headline
            holder.itemTime.text =
                AppUtils.formatDate(item.created_at, "MM/dd HH:mm")
            holder.itemTitle.setTextColor(
                MainActivity.getCategoryColor(
                    MainActivity.instance.resources,
                    item.extend1,
                    item.push_id
                )
            )

            // extend1 is handed to the callback as the category id, and push_id as the article id.
            var articleId = item.push_id
            val categoryId = item.extend1

            holder.itemView.setOnClickListener {
                onClick(
                    categoryId,
                    articleId,
                    headline,
                    holder
                )
            }
        }
    }

    private fun onClick(
        categoryId: String,
        articleId: String,
        headline: String,
        holder: RecyclerView.ViewHolder
    ) {
        // Reports the holder's position at tap time rather than at bind time. Nothing happens when
        // no listener is set.
        onItemClickListener?.onItemClick(categoryId, articleId, headline, holder.adapterPosition)
    }


    class PushHistoryItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.item_title)
        var itemTime: TextView = itemView.findViewById(R.id.item_time)
        var saveBtn: RelativeLayout = itemView.findViewById(R.id.normal_news_icon_save_layout)
        var saveImg: ImageView = itemView.findViewById(R.id.normal_news_icon_save)

    }

    /**
     * The footer holder binds no data, so its layout is shown as inflated.
     */
    class PushHistoryFooterItem(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.onItemClickListener = itemClickListener
    }

}
