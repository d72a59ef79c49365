package app.author;

import android.view.View;

import androidx.recyclerview.widget.g2_2;

/**
 * Adds nothing to g2_2 beyond passing the item view.
 */
public final class ItemViewHolder extends g2_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
