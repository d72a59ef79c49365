/*
 * Holds one list row's views: a cover image, title and date texts, a play icon and its Lottie
 * animation; the constructor assigns none of these fields.
 */
package app.solnotec;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ArtViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverImage;

    public TextView titleText, dateText;

    public ImageView playButton;

    public LottieAnimationView playAnimation;

    public ArtViewHolder(View itemView) {
        super(itemView);
    }
}
