/*
 * Binds one favorite-article row. A response object fills three text views with the info category
 * name, the time and the entity headline. Two click callbacks, on imageView and layoutRoot,
 * forward to the user listener. Setters record which input changed as bits in mDirtyFlags and ask
 * for a rebind; executeBindings takes and clears those bits under the object lock, then updates
 * only the views whose bits are set. The listener is read when a click happens, so changing it
 * needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.callback.CallbackClickListener;
import app.ui.callback.ClickCallback;
import app.decode.TextBindingAdapter;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;

public final class FavoriteItemBinding extends FavoriteItemBaseBinding implements ClickCallback {

    /**
     * Maps view ids to slots 6 to 8 of the array mapBindings returns; the lower slots are filled
     * from views found by their layout binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit reads as dirty until the constructor narrows it to 0x10 through
     * invalidateAll. Bits: 0x2 is the user listener, 0x8 the response, 0x10 a full rebind.
     */
    public long mDirtyFlags = -1;
    /**
     * Registered on imageView in executeBindings, with source id 2 handed to
     * _internalCallbackOnClick.
     */
    public final CallbackClickListener mCallback2;
    /**
     * Source id 1, registered on layoutRoot.
     */
    public final CallbackClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.favorite_item_image_cv, 6);
        sViewsWithIds.put(R.id.favorite_item_image, 7);
        sViewsWithIds.put(R.id.favorite_item_category_layout, 8);
    }

    public FavoriteItemBinding(View root) {
        // Nine slots, indices 0 to 8, which covers the highest entry in the id table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private FavoriteItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
        RelativeLayout categoryLayout = (RelativeLayout) bindings[8];
        CardView imageCard = (CardView) bindings[6];
        // Clears the binding tags that mapBindings used to locate these views.
        this.imageView.setTag(null);
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.summaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Both listeners exist before invalidateAll, so the first executeBindings pass can attach
        // them.
        mCallback2 = new CallbackClickListener(this, 2);
        mCallback1 = new CallbackClickListener(this, 1);
        // Schedules the first bind with only 0x10 set. That bit attaches both click listeners and,
        // through mask 0x18, writes the texts from a still-null response.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x10 alone passes both the text mask 0x18 and
                // the listener check, so no other pending bit is needed.
                mDirtyFlags = 0x10L;
        }
        // Only schedules; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that the setters and executeBindings use to change the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Stays true for the four known ids and becomes false for any other, so the caller can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (23 == variableId) {
            // the view model is accepted but not bound
            ArticleFavoriteViewModel article = (ArticleFavoriteViewModel) variable;
        }
        else if (16 == variableId) {
            setUser((ViewClickListener) variable);
        }
        else if (21 == variableId) {
            // Stored as is, with no dirty bit and no rebind.
            this.mRootView = (View) variable;
        }
        else if (4 == variableId) {
            setResponse((ArticleFavoriteNewResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /** The adapter hands in the row's root (mRootView). */
    public final void setButton(View button) {
        this.mRootView = button;
    }

    @Override
    public final void setUser(ViewClickListener User) {
        this.mUser = User;
        synchronized(this) {
            // 0x2 lies outside both masks used in executeBindings, so a new listener changes no
            // view; clicks read mUser at the moment they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setResponse(ArticleFavoriteNewResponse Response) {
        this.mResponse = Response;
        synchronized(this) {
            // 0x8 falls inside the 0x18 text mask, so the next bind rewrites all three texts but
            // leaves the click listeners in place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one locked step, so a setter that runs during binding leaves
            // its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        ArticleFavoriteNewResponse response = mResponse;
        // Nonzero after setResponse (0x8) or invalidateAll (0x10); flags of 0x2 from setUser alone
        // give 0 and skip the texts.
        long responseFlags = dirtyFlags & 0x18L;
        java.lang.String responseInfoCategoryName = null;
        java.lang.String responseTime;
        java.lang.String articleSummary;

        if (responseFlags != 0) {
                ArticleFavoriteNewResponse.InfoBean responseInfo;
                ArticleFavoriteNewResponse.EntityBean responseEntity;
                // A null response leaves all three texts null, which clears the views.
                if (response != null) {
                    // read response.info
                    responseInfo = response.getInfo();
                    // read response.entity
                    responseEntity = response.getEntity();
                    // read response.time
                    responseTime = response.getTime();
                }
                else {
                    responseTime = null;
                    responseInfo = null;
                    responseEntity = null;
                }

                // read response.info.categoryName
                responseInfoCategoryName = responseInfo != null ? responseInfo.getCategoryName() : null;
                // read response.entity.headline
                articleSummary = responseEntity != null ? responseEntity.getHeadline() : null;
        }
        else {
            responseTime = null;
            articleSummary = null;
        }
        // Only a full rebind attaches the listeners; response and user changes never touch them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView.setOnClickListener(mCallback2);
            this.layoutRoot.setOnClickListener(mCallback1);
        }
        if (responseFlags != 0) {
            // Each value comes from a null-checked getter chain, so a missing info or entity
            // clears just its own view.
            TextBindingAdapter.setText(this.titleText, responseInfoCategoryName);
            TextBindingAdapter.setText(this.dateText, responseTime);
            TextBindingAdapter.setText(this.summaryText, articleSummary);
        }
    }

    // both click sources forward to the same listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids other than 1 and 2 do nothing, and a null mUser makes either click a no-op.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Read once into a local, so the null check and the call use the same reference.
                View.OnClickListener user = this.mUser;
                if (user != null) {
                    user.onClick(callbackArg_0);
                    return;
                }
            }
        }
        else {
            View.OnClickListener user = this.mUser;
            if (user != null) {
                user.onClick(callbackArg_0);
            }
        }
    }
}
