/*
 * Row holder for SchoolAdapter; onCreateViewHolder assigns binding right after construction, not
 * the constructor.
 */
package iab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseSchoolBinding;

public final class SchoolViewHolder extends RecyclerView.ViewHolder {
    public BaseSchoolBinding binding;

    public SchoolViewHolder(View view) {
        super(view);
    }
}
