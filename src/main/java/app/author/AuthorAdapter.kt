package app.author

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.k1_2
import androidx.fragment.app.o0_2
import androidx.recyclerview.widget.d1_2
import androidx.recyclerview.widget.g2_2
import androidx.recyclerview.widget.g_2
import androidx.recyclerview.widget.n2_2
import androidx.room.a0_2
import app.glide.manager.RequestManagerRetriever
import app.glide.util.Preconditions
import app.util.DisplayUtil
import app.util.RoundedOutlineProvider
import com.bumptech.glide.p_2
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.profile.model.AuthorItem
import com.galmebex.econdailyplus.temp.CropImageView
import java.util.concurrent.Executors

class AuthorAdapter : d1_2() {
    val differ: g_2
    var cache: a0_2? = null
    var textSize = 0f

    init {
        val callback = ItemDiffCallback(0)
        // Shared background executor for list diffing, created once
        synchronized(androidx.recyclerview.widget.c_2.a) {
            if (androidx.recyclerview.widget.c_2.b == null) {
                androidx.recyclerview.widget.c_2.b = Executors.newFixedThreadPool(2)
            }
        }
        val executor = androidx.recyclerview.widget.c_2.b
        differ =
            g_2(androidx.recyclerview.widget.b_2(this), n2_2(executor, callback))
        // The title size is computed once per adapter, so a later change to either MainActivity
        // value only shows on a new adapter.
        this.textSize = MainActivity.h1mDp + MainActivity.seekBarOffset
    }

    override fun getItemCount(): Int {
        return differ.f.size
    }

    override fun onBindViewHolder(baseViewHolder: g2_2, position: Int) {
        val holder = baseViewHolder as ItemViewHolder
        val item = differ.f[position] as AuthorItem
        val photoList = item.photoList
        var imgSrc = ""
        val time: String
        if (photoList.isNotEmpty()) {
            imgSrc = photoList[0].fileName
        }
        val photoList2 = item.info.presentDate
        // The date is cut from index 5 up to the first colon at or after index 6. A string shorter
        // than six characters, or one with no colon there, makes substring throw.
        time = if (photoList2 != "") {
            photoList2.substring(5, photoList2.indexOf(":", 6))
        } else {
            ""
        }
        val unit = holder.itemView.findViewById<View>(R.id.item_image) as CropImageView
        val width = DisplayUtil.dpToPx(90, holder.itemView.context)
        // Integer math keeps a 4:3 box, e.g. 180 px wide gives 135 px high, with the fraction
        // dropped.
        val height = width * 3 / 4
        unit.setCropSize(width, height)
        // A zero width would collapse the image, so the inflated layout size is left as is.
        if (width != 0) {
            var layoutParams = unit.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            unit.layoutParams = layoutParams
        }
        val radius = DisplayUtil.dpToPx(2, holder.itemView.context).toFloat()
        // The outline only trims the corners once clipping is switched on.
        unit.clipToOutline = true
        unit.outlineProvider = RoundedOutlineProvider(radius)
        unit.visibility = View.VISIBLE
        if (imgSrc != "") {
            val itemView = holder.itemView
            // Pick a request manager tied to the hosting fragment or activity
            val retriever = com.bumptech.glide.c_2.b(itemView.context)
            val requestManager: p_2
            // Off the main thread no lifecycle can be observed, so loads are tied to the
            // application context.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                requestManager = retriever.get(itemView.context.applicationContext)
            } else {
                Preconditions.checkNotNull(
                    itemView.context,
                    "Unable to obtain a request manager for a view without a Context"
                )
                val activity: Activity? = RequestManagerRetriever.findActivity(itemView.context)
                if (activity == null) {
                    requestManager = retriever.get(itemView.context.applicationContext)
                } else if (activity is o0_2) {
                    val tempViews = retriever.tempViewToSupportFragment
                    tempViews.clear()
                    // Maps each support fragment's view to its fragment so the walk below can find
                    // the fragment that owns this row.
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(
                        activity.supportFragmentManager.c.f(),
                        tempViews
                    )
                    val content = activity.findViewById<View>(android.R.id.content)
                    var fragment: Fragment? = null
                    var current: View = itemView
                    // Walks up from the row until a fragment's view, the content root, or a
                    // non-View parent is reached.
                    while (current != content) {
                        fragment = tempViews[current] as Fragment?
                        if (fragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    // Clearing the shared map again stops it from holding views after the lookup.
                    tempViews.clear()
                    if (fragment != null) {
                        Preconditions.checkNotNull(
                            fragment.context,
                            "You cannot start a load on a fragment before it is attached or after it is destroyed"
                        )
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            requestManager = retriever.get(fragment.context!!.applicationContext)
                        } else {
                            if (fragment.activity != null) {
                                retriever.frameWaiter.registerSelf(fragment.activity)
                            }
                            val childFragmentManager: k1_2 = fragment.childFragmentManager
                            val context: Context = fragment.context!!
                            val glide = com.bumptech.glide.c_2.a(context.applicationContext)
                            // The request manager follows the fragment's lifecycle and starts from
                            // its current visibility.
                            requestManager = retriever.lifecycleRequestManagerRetriever.getOrCreate(
                                context,
                                glide,
                                fragment.lifecycle,
                                childFragmentManager,
                                fragment.isVisible
                            )
                        }
                    } else {
                        // No enclosing fragment, so the load follows the activity.
                        requestManager = retriever.get(activity)
                    }
                } else {
                    // A non-support activity falls back to the application context.
                    requestManager = retriever.get(itemView.context.applicationContext)
                }
            }
            requestManager.n(imgSrc).k(R.color.pic_bg)
                .f(holder.itemView.context.getDrawable(R.mipmap.img_default_s)).D(unit)
        } else {
            // A row without a photo still gets the default image, so a recycled view does not keep
            // the previous row's picture.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): g2_2 {
        val convertView = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_recyclerview_item_small_img, parent, false)
        return ItemViewHolder(convertView)
    }
}
