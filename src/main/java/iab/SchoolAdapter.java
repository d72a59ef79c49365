/*
 * Binds the products of a SchoolDataResult to RecyclerView rows, one row per list entry. Each row
 * shows the project name, description and cover image. The action button's label and badges depend
 * on whether VipAuthorityChecker reports the product id as owned. Both buttons get an
 * ItemClickListener that reads this adapter's public data and listener fields when tapped: kind 0
 * for the action button and kind 1 for the detail button. Before kind 1 opens a course, it calls
 * trackClick.
 */
package iab;

import android.view.View;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.ArticleEventParameters;
import analytics2.EventSource;
import analytics2.AppAnalytics;
import analytics2.ListeningFavorite;
import analytics2.SpecialEventParameters;

import app.binding.BaseSchoolBinding;
import app.encoding.VipAuthorityChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SchoolDataResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolAdapter extends RecyclerView.Adapter {
    /**
     * Used for analytics and Glide; image loading is skipped when it is null.
     */
    public Context context;
    /**
     * A null value, or one with a null list, means no rows; every access indexes the list by
     * adapter position.
     */
    public SchoolDataResult data;
    /**
     * Not assigned by the constructor; while it is null, ItemClickListener ignores button taps.
     */
    public CoursePageOpener listener;

    /** Built by SchoolFragment with its context, its activity and the course list it received. */
    public SchoolAdapter(Context context, android.app.Activity activity, SchoolDataResult data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Looks up the project name at position, or null when data, its list or the entry is null. It
     * sends that name in both parameter objects of one click_item/course_event event, with
     * MainActivity.menu_custom_page_url as the page and a tracking path built from
     * EventSource.app_tool and ListeningFavorite. Any exception, including an out-of-range
     * position, is caught here and does not reach the caller.
     */
    public final void trackClick(int position) {
        SchoolDataResult schoolDataResult = this.data;
        try {
            List<SchoolDataResult.Product> list;
            SchoolDataResult.Product product;
            String projectName;
            if (schoolDataResult != null && (list = schoolDataResult.getList()) != null
                    && (product = list.get(position)) != null) {
                projectName = product.getProject_name();
            } else {
                projectName = null;
            }
            // The name fills the second slot here and the sixth slot of ArticleEventParameters
            // below; every other slot is null.
            SpecialEventParameters specialParameters = new SpecialEventParameters(
                    null,
                    projectName,
                    null, null, null, null, null,
                    null, null, null, null, null,
                    8189
            );
            List<SchoolDataResult.Product> list1;
            SchoolDataResult.Product product1;
            String projectName1;
            if (schoolDataResult != null && (list1 = schoolDataResult.getList()) != null
                    && (product1 = list1.get(position)) != null) {
                projectName1 = product1.getProject_name();
            } else {
                projectName1 = null;
            }
            ArticleEventParameters articleParameters = new ArticleEventParameters(
                    null, null, null, null,
                    null,
                    projectName1,
                    959
            );
            ListeningFavorite listeningFavorite = ListeningFavorite.INSTANCE;
            AppAnalytics.sendEvent(
                    this.context,
                    "click_item",
                    "course_event",
                    MainActivity.menu_custom_page_url,
                    AppAnalytics.buildTrackingPathWithParent(
                            EventSource.app_tool,
                            listeningFavorite,
                            null
                    ),
                    "app_tool",
                    AppAnalytics.getSubTypeLabel(listeningFavorite),
                    null,
                    null,
                    specialParameters,
                    articleParameters,
                    null
            );
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Example: non-null data whose list holds 3 products gives 3 rows.
     */
    @Override
    public final int getItemCount() {
        SchoolDataResult schoolDataResult = this.data;
        if (schoolDataResult == null) {
            return 0;
        }
        List<SchoolDataResult.Product> list = schoolDataResult.getList();
        // Non-null data with a null list also gives 0.
        Integer count = list != null ? list.size() : 0;
        Intrinsics.checkNotNull(count);
        return count;
    }

    /**
     * Each value comes from its own null-safe list.get(position) lookup. Any exception, such as a
     * position past the list end, is printed and ends the bind early. Views not yet set then keep
     * what a previous bind of this recycled holder left.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = this.context;
        SchoolDataResult schoolDataResult = this.data;
        try {
            SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
            TextView titleView = holder.binding.titleText;
            String imageUrl = null;
            List<SchoolDataResult.Product> list;
            SchoolDataResult.Product product;
            String projectName;
            if (schoolDataResult != null && (list = schoolDataResult.getList()) != null
                    && (product = list.get(position)) != null) {
                projectName = product.getProject_name();
            } else {
                projectName = null;
            }
            titleView.setText(projectName);
            TextView descriptionView = holder.binding.descriptionText;
            List<SchoolDataResult.Product> list2;
            SchoolDataResult.Product product2;
            String projectDesc;
            if (schoolDataResult != null && (list2 = schoolDataResult.getList()) != null
                    && (product2 = list2.get(position)) != null) {
                projectDesc = product2.getProject_desc();
            } else {
                projectDesc = null;
            }
            descriptionView.setText(projectDesc);
            List<SchoolDataResult.Product> list3;
            SchoolDataResult.Product product3;
            Number number;
            if (schoolDataResult != null && (list3 = schoolDataResult.getList()) != null
                    && (product3 = list3.get(position)) != null) {
                number = product3.getProduct_id();
            } else {
                number = null;
            }
            VipAuthorityChecker checker = new VipAuthorityChecker();
            // Without a product id, the button style, label and badges are left untouched, so a
            // recycled row keeps its earlier state.
            if (number != null) {
                int intValue = number.intValue();
                holder.binding.actionButton.setTextAppearance(R.style.Button_S_TextView);
                // Typeface style 1 is Typeface.BOLD.
                holder.binding.actionButton.setTypeface(Typeface.defaultFromStyle(1));
                // Owned products show the owned badge and hide the trial badge; other products get
                // the reverse and a different button label.
                if (checker.hasVipProduct(intValue, context)) {
                    holder.binding.ownedBadge.setVisibility(View.VISIBLE);
                    holder.binding.actionButton.setText("前往收聽");
                    holder.binding.trialBadge.setVisibility(View.GONE);
                } else {
                    holder.binding.ownedBadge.setVisibility(View.GONE);
                    holder.binding.actionButton.setText("前往試聽");
                    holder.binding.trialBadge.setVisibility(View.VISIBLE);
                }
            }
            // Replaced on every bind so the listener carries the row's current position.
            holder.binding.actionButton.setOnClickListener(new ItemClickListener(this, position, 0));
            if (schoolDataResult != null) {
                List<SchoolDataResult.Product> list4 = schoolDataResult.getList();
                if (list4 != null) {
                    SchoolDataResult.Product product4 = list4.get(position);
                    if (product4 != null) {
                        imageUrl = product4.getProject_filename();
                    }
                }
            }
            // For a null or empty URL, the default image is also set directly right after the
            // Glide request.
            if (context != null) {
                ((RequestBuilder) Glide.with(context).load(imageUrl).error(R.mipmap.img_default_s))
                        .into(holder.binding.coverImage);
                if (Intrinsics.areEqual(imageUrl, "") || imageUrl == null) {
                    holder.binding.coverImage.setImageResource(R.mipmap.img_default_s);
                }
            }
            holder.binding.detailButton.setOnClickListener(new ItemClickListener(this, position, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates adapter_school through data binding with attachToRoot false, because RecyclerView
     * attaches rows itself. The binding is stored on the holder for onBindViewHolder. viewType is
     * not consulted, so all rows share one layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.adapter_school, viewGroup, false);
        BaseSchoolBinding baseSchoolBinding = (BaseSchoolBinding) inflated;
        SchoolViewHolder schoolViewHolder = new SchoolViewHolder(baseSchoolBinding.getRoot());
        schoolViewHolder.binding = baseSchoolBinding;
        return schoolViewHolder;
    }
}
