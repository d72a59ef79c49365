/*
 * Binds a list of VipShareListData entries into RecyclerView rows inflated from
 * adapter_vip_share_item. Each row shows a headline, the share publish date, a remaining-read line
 * and a share icon. Row taps and share-icon taps go to one OnItemClickListener, set through
 * setOnItemClickListener. Each tap passes the item read from shareList at the holder's current
 * adapter position. updateData swaps the whole list and redraws every row, and all rows use the
 * single NotificationItem holder type.
 */
package com.galmebex.econdailyplus.share

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmebex.econdailyplus.helper.AppUtils
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.share.data.VipShareListData

class VipShareAdapter(private val mContext: Context, private var shareList: List<VipShareListData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG: String = "VipShareAdapter"
    private var mView: View? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Reads adapterPosition at click time rather than the bound position, so a row that was
     * removed or is mid-update (NO_POSITION) reports nothing instead of indexing shareList out of
     * range.
     */
    private fun onClick(holder: RecyclerView.ViewHolder) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        onItemClickListener?.onItemClick(shareList.get(holder.adapterPosition), holder.adapterPosition)
        val clickPosition = holder.adapterPosition
    }

    override fun getItemCount(): Int {
        return shareList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates NotificationItem, so every holder bound here passes this
        // check.
        if (holder is NotificationItem) {
            holder.itemView.setOnClickListener{ onClick(holder) }
            val itemData = shareList.get(holder.adapterPosition)

            // Title size is MainActivity.h2Dp plus MainActivity.seekBarOffset, read again on every
            // bind.
            holder.itemTitle.textSize = MainActivity.h2Dp + MainActivity.seekBarOffset
            holder.itemTitle.setText(itemData.entity.headline)
            holder.itemShareTime.setText(AppUtils.formatDate(itemData.info.sharePublishTime, "yyyy-MM-dd"))
            val remainCount = itemData.info.shareCount
            val sb = SpannableStringBuilder()
            // With reads left, the text is hint1 + count + hint2, and only the count digits get
            // the Primary colour. For example, a hint1 of length 6 and a count of 12 give a span
            // from 6 to 8, end exclusive. A count of zero or below shows the used-up text and the
            // disabled icon instead.
            if (remainCount > 0) {
                val hint1 = mContext.getString(R.string.vip_share_remain_read)
                val remainCountString = remainCount.toString()
                val hint2 = mContext.getString(R.string.vip_share_count)
                sb.append(hint1)
                sb.append(remainCountString)
                val yellowSpan = ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.Primary))
                sb.setSpan(yellowSpan, hint1.length, (hint1.length + remainCountString.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(hint2)
                holder.shareImage.setImageResource(R.mipmap.icon_copylink)
            } else {
                sb.append(mContext.getString(R.string.vip_share_already_used))
                holder.shareImage.setImageResource(R.mipmap.icon_copylink_disabled)
            }
            holder.itemRemainReadCount.text = sb
            // This listener is set in both branches, so the disabled icon only changes the image
            // and onItemShareClick still fires.
            holder.shareImage.setOnClickListener{
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemShareClick(shareList.get(holder.adapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vip_share_item, parent, false)
        return NotificationItem(mView!!)
    }

    /**
     * Looks up the four row views once per holder, so binding does not repeat findViewById.
     */
    class NotificationItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.item_title)
        var itemShareTime: TextView = itemView.findViewById(R.id.item_share_time)
        var itemRemainReadCount: TextView = itemView.findViewById(R.id.item_remain_read_count)
        var shareImage: ImageView = itemView.findViewById(R.id.share_image)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.onItemClickListener = itemClickListener
    }

    /**
     * onItemClick gets the tapped row's item and adapter position; onItemShareClick gets only the
     * item behind the share icon.
     */
    interface OnItemClickListener {
        fun onItemClick(itemData: VipShareListData, position: Int)

        fun onItemShareClick(itemData: VipShareListData)
    }

    /**
     * Replaces the list reference and redraws all rows; notifyDataSetChanged does no diffing, so
     * no per-item change animations run.
     */
    fun updateData(shareList: List<VipShareListData>) {
        this.shareList = shareList
        this.notifyDataSetChanged()
    }
}
