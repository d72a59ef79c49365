/*
 * Holds a PaperAdapter row; onCreateViewHolder sets its binding field right after construction,
 * not the constructor.
 */
package paper.view;

import app.binding.NewsPaperItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaperViewHolder extends RecyclerView.ViewHolder {
    public NewsPaperItemBinding binding;
    public PaperViewHolder(View view) {
        super(view);
    }
}
