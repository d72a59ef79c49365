/*
 * Holds the views, headline and photo address for a photo row. It binds nothing itself, so whoever
 * creates it sets every field.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    /** The headline of the special row's article. */
    public String headline;

    public String photoUrl;

    public View rootView;

    public ImageView imageView;

    public PhotoViewHolder(View v) {
        super(v);
    }
}
