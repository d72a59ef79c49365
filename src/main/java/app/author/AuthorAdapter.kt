/*
 * Shows a list of author items in a RecyclerView, each as a row with a thumbnail, a category, a
 * time cut from the item's date and a headline. The list lives in an AsyncListDiffer that diffs
 * new lists off the main thread and reports changes back to this adapter, so item count and
 * binding both read its current list. Rows are inflated from one small-image layout and bound in
 * place, with the image sized and rounded again on every bind.
 */
package app.author

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.news.feed.AnimationHelper
import app.util.RoundedOutlineProvider
import com.bumptech.glide.Glide
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.profile.model.AuthorItem
import com.galmebex.econdailyplus.temp.CropImageView

class AuthorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the current list; new lists belong here, since its callback is what notifies this
     * adapter of inserts, removals, moves and changes.
     */
    val differ: AsyncListDiffer<Any?>
    var cache: ((AuthorItem) -> Unit)? = null
    var textSize = 0f

    init {
        val callback = ItemDiffCallback(0)
        // The config's builder gives the shared background executor for list diffing
        differ =
            AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder<Any?>(callback).build())
        // The title size in sp is taken once from these two static values when the adapter is
        // built; later changes to them reach the titles only if this field is reassigned.
        this.textSize = MainActivity.h1mDp + MainActivity.seekBarOffset
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(baseViewHolder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw if the list holds anything but AuthorItem or the holder is not an
        // ItemViewHolder.
        val holder = baseViewHolder as ItemViewHolder
        val item = differ.currentList[position] as AuthorItem
        val photoList = item.photoList
        var imgSrc = ""
        val time: String
        if (photoList.isNotEmpty()) {
            imgSrc = photoList[0].fileName
        }
        val photoList2 = item.info.presentDate
        // The date is cut from index 5 up to the first colon at or after index 6. A string shorter
        // than six characters, or one with no colon there, gives an empty time.
        val colonIndex = photoList2.indexOf(":", 6)
        time = if (photoList2 != "" && colonIndex >= 6) {
            photoList2.substring(5, colonIndex)
        } else {
            ""
        }
        val unit = holder.itemView.findViewById<View>(R.id.item_image) as CropImageView
        val width = AnimationHelper.dpToPx(90, holder.itemView.context)
        // Height keeps a 4:3 ratio with integer division, e.g. 270 px wide gives 810 / 4 = 202 px
        // high.
        val height = width * 3 / 4
        unit.setTargetSize(width, height)
        if (width != 0) {
            var layoutParams = unit.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            unit.layoutParams = layoutParams
        }
        val radius = AnimationHelper.dpToPx(2, holder.itemView.context).toFloat()
        unit.clipToOutline = true
        unit.outlineProvider = RoundedOutlineProvider(radius)
        unit.visibility = View.VISIBLE
        // An empty path skips Glide and shows the default image at once; otherwise the colour
        // placeholder shows while loading and the same default image shows on failure.
        if (imgSrc != "") {
            val itemView = holder.itemView
            Glide.with(holder.itemView).load(imgSrc).placeholder(R.color.pic_bg)
                .error(holder.itemView.context.getDrawable(R.mipmap.img_default_s)).into(unit)
        } else {
            unit.setImageDrawable(holder.itemView.context.getDrawable(R.mipmap.img_default_s))
        }
        val categoryText = holder.itemView.findViewById<TextView>(R.id.item_category)
        categoryText.text = item.info.categoryName
        categoryText.visibility = holder.itemView.visibility
        val timeText = holder.itemView.findViewById<TextView>(R.id.item_time)
        timeText.text = time
        val titleText = holder.itemView.findViewById<TextView>(R.id.item_title)
        titleText.text = item.entity.headline
        titleText.textSize = this.textSize
        holder.itemView.setOnClickListener(ItemClickListener(this, 0, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_recyclerview_item_small_img, parent, false)
        return ItemViewHolder(convertView)
    }
}
