/*
 * Row holder for in-app products that carries its data binding in a public field, which
 * ClickHandler2 reads for the buy button and text view.
 */
package iab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductBindingBase;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * Starts null because the constructor only passes the view to the superclass, so it must be
     * assigned before a click handler uses it.
     */
    public ProductBindingBase binding;

    public ProductViewHolder(final View view) {
        super(view);
    }
}
