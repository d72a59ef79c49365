/*
 * Binds a photo item of the newspaper. Its image view loads the item's photo file name through
 * Glide, and its title text shows the entity headline. setVariable with id 8 stores the Item, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots
 * and clears the flags, walks item, photo list and entity with null checks, then updates both
 * views when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.Entity;
import com.galmebex.econdailyplus.paper.model.Item;
import com.galmebex.econdailyplus.paper.model.PhotoList;

import androidx.databinding.DataBindingComponent;

import app.decode.TextBindingAdapter;

public final class PaperPhotoBinding extends PaperItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_google_sigh_in, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
    }
    public long mDirtyFlags;

    public PaperPhotoBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView imageView,
        android.widget.TextView titleText) {
        super(bindingComponent, root, imageView, titleText);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once after the flags are cleared, so the later reads use the same object
        // even if setVariable assigns a new one meanwhile.
        Item item = mItem;
        java.lang.String itemEntityHeadline = null;
        Entity itemEntity = null;
        PhotoList itemPhotoList = null;
        java.lang.String itemPhotoListFileName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.photoList
                    itemPhotoList = item.getPhotoList();
                    // read item.entity
                    itemEntity = item.getEntity();
                }


                // A missing photo list and a missing entity are handled separately, so an item
                // with an entity but no photo list still gets its headline.
                if (itemPhotoList != null) {
                    // read item.photoList.fileName
                    itemPhotoListFileName = itemPhotoList.getFileName();
                }
                if (itemEntity != null) {
                    // read item.entity.headline
                    itemEntityHeadline = itemEntity.getHeadline();
                }
        }
        // Same 0x3 mask as above, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same img_default_l resource serves as the placeholder during loading and as the
            // image after a failed load. centerInside fits the photo within the view, and
            // dontAnimate shows it without a fade.
            ImageView imageView = this.imageView;
            // With no file name, any pending load is cleared and the image view shows the
            // placeholder.
            if (itemPhotoListFileName != null) {
                // load the photo into the image view through Glide
                com.bumptech.glide.request.BaseRequestOptions<?> request = com.bumptech.glide.Glide.with(imageView.getContext()).load(itemPhotoListFileName)
                        .apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.img_default_l)).error(R.mipmap.img_default_l));
                ((com.bumptech.glide.RequestBuilder<?>) request.centerInside()).dontAnimate().into(imageView);
            } else {
                // Clearing first cancels any request still pending for this view, so a photo
                // requested for an earlier item cannot replace the placeholder afterwards.
                com.bumptech.glide.Glide.with(imageView.getContext()).clear(imageView);
                imageView.setImageResource(R.mipmap.img_default_l);
            }
            // The headline is passed even when null, so the title is set on every pass and
            // TextBindingAdapter.setText decides how null is shown.
            TextBindingAdapter.setText(this.titleText, itemEntityHeadline);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, dropping a pending 0x1; the 0x3 mask in
                // executeBindings still refreshes both views from the current mItem.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 is the item variable, and the setter logic sits inline here. A value of another
        // type fails the cast, and any other id returns false.
        if (8 == variableId) {
            this.mItem = (Item) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;

    }
}
