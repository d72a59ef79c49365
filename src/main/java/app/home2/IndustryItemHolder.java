/*
 * Holds the four views of an industry row. IndustryAdapter looks them up once when the row is
 * created and fills them on each bind.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IndustryItemHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemLayout;
    public ImageView pictureView;
    public TextView categoryView;
    public View specView;

    public IndustryItemHolder(View view) {
        super(view);
    }
}
