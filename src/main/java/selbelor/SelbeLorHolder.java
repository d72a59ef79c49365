/*
 * Caches a row's icon, title, date, duration and animation views. SelbeLorAdapter assigns them
 * right after inflating, so binds avoid repeated lookups.
 */
package selbelor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class SelbeLorHolder extends RecyclerView.ViewHolder {

        public ImageView availableIcon;
        public TextView title;
        public TextView date;
        public TextView duration;
        public LottieAnimationView animationView;

        public SelbeLorHolder(View itemView) {
            super(itemView);
        }
    }
