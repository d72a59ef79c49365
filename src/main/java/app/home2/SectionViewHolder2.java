/*
 * Holds a section's root, context, header layout, title and nested item list. The constructor only
 * passes the view to RecyclerView, so the creator must assign these fields.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder2 extends RecyclerView.ViewHolder {
    public View rootView;
    public Context context;
    public LinearLayout headerLayout;
    public TextView titleView;
    public RecyclerView itemList;

    public SectionViewHolder2(View header) {
        super(header);
    }
}
