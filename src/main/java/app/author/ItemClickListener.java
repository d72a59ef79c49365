package app.author;

import android.view.View;

import com.galmebex.econdailyplus.profile.model.AuthorItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An author row's click: ClickHandler's kind 0, moved here unchanged since that merged listener
 * (its other kinds belong to the purchase pages and the LINE button) can't compile whole.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public ItemClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
                AuthorAdapter authorAdapter = (AuthorAdapter) this.target;
                AuthorItem item = (AuthorItem) this.payload;
                // The adapter callback may be unset, and the click is then dropped.
                Function1<AuthorItem, Unit> clickCallback = authorAdapter.getCache();
                if (clickCallback != null) {
                    clickCallback.invoke(item);
                }
    }
}
