/*
 * Binds the favorites header layout. The constructor maps the root's views into a slot array,
 * wires them into the base fields and schedules a first rebind. When bit 0x4 is dirty,
 * executeBindings attaches one CallbackClickListener to the header text. A click comes back
 * through _internalCallbackOnClick, which forwards the clicked view to whatever ViewClickListener
 * is stored at that moment. Because the click handler reads mListener at click time, a new
 * listener set through setListener takes effect without reattaching anything to the header text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;

import app.ui.callback.CallbackClickListener;
import app.ui.callback.ClickCallback;

public final class FavoriteHeaderBinding extends FavoriteHeaderBaseBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_header_text, 2);
        sViewsWithIds.put(R.id.favorite_header_publish_time_text, 3);
    }
    /**
     * Starts at -1 so every bit counts as pending until the constructor's invalidateAll narrows it
     * to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final CallbackClickListener mCallback1;

    public FavoriteHeaderBinding(View root) {
        // Maps up to 4 views under root into slots; the ids in sViewsWithIds fill slots 2 and 3.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private FavoriteHeaderBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Tags are cleared so the header text and root layout carry no binding marker once they
        // are mapped.
        this.headerText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick as sourceId; this binding has only
        // this one callback, so the id is not checked there.
        mCallback1 = new CallbackClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ViewClickListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op rather than a NullPointerException.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClick(callbackArg_0);
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4, set by invalidateAll, attaches the click listener. A listener change (0x2)
        // alone skips this because the callback looks up mListener on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headerText.setOnClickListener(mCallback1);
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
                mDirtyFlags = 0x4L;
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
        if (23 == variableId) {
            // the view model is accepted but not bound in this layout
            ArticleFavoriteViewModel viewModel = (ArticleFavoriteViewModel) variable;
        }
        else if (16 == variableId) {
            // Id 16 is the listener variable; routing it through setListener keeps the dirty bit,
            // the property notification and the rebind request in one place.
            setListener((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;

    }


    @Override
    public final void setListener(ViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 marks the listener as changed. executeBindings has no branch for this bit, so
            // the rebind it triggers only clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
}
