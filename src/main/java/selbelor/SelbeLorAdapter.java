/*
 * Shows morning record rows, each with a date, a category-coloured title, an mm:ss duration, and a
 * play icon or animation. Rows are bound from records, a list of SelbeLorResult. updateItemState
 * reads each record's changeMusic and pause flags to choose between the static icon and the
 * animation. Clicks go to SelbeLorItemClickListener with this adapter and the holder.
 * selectedPosition is kept in step by SelbeLorFragment.syncPlayingItem.
 */
package selbelor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.SelbeLorItemClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SelbeLorResult;

import java.util.List;


public final class SelbeLorAdapter extends RecyclerView.Adapter {

    public int selectedPosition;
    /**
     * Must be set before the list is shown, because getItemCount reads its size directly.
     */
    public List records;
    /**
     * Holds only the most recently inflated row.
     */
    public View inflatedView;
    public Context context;
    public com.galmebex.econdailyplus.TaggedValue clickHandler;

    /**
     * Reads the record at the holder's current adapter position, so the holder must still be
     * attached to a valid position. The three checks cover playing, paused and unselected rows,
     * e.g. changeMusic true with pause false shows the running animation on a grey row.
     */
    public final void updateItemState(RecyclerView.ViewHolder holder) {
        Context context = this.context;
        List list = records;
        if (((SelbeLorResult) list.get(holder.getAdapterPosition())).isChangeMusic()
                && !((SelbeLorResult) list.get(holder.getAdapterPosition())).isPause()) {
            final SelbeLorHolder holderType = (SelbeLorHolder) holder;
            final LottieAnimationView animationView = holderType.animationView;
            holderType.availableIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            //播放
            animationView.playAnimation();
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.Gray6));

        }
        // A paused selected row keeps the animation visible but frozen, still on grey.
        if (((SelbeLorResult) list.get(holder.getAdapterPosition())).isChangeMusic()
        && ((SelbeLorResult) list.get(holder.getAdapterPosition())).isPause()) {
            final SelbeLorHolder holderType = (SelbeLorHolder) holder;
            final LottieAnimationView animationView = holderType.animationView;
            holderType.availableIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            animationView.pauseAnimation();
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.Gray6));
        }
        // Any unselected row returns to the static icon on white.
        if (!((SelbeLorResult) list.get(holder.getAdapterPosition())).isChangeMusic()){
            final SelbeLorHolder holderType = (SelbeLorHolder) holder;
            holderType.availableIcon.setVisibility(View.VISIBLE);
            holderType.animationView.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Every row uses type 0, so onCreateViewHolder always takes its inflate branch.
     */
    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Child views are looked up once here and cached on the holder for every later bind.
            inflatedView=(RowInflater.inflate(parent, R.layout.adapter_morning_record_item, parent, false));
            SelbeLorHolder viewHolder = new SelbeLorHolder(inflatedView);
            viewHolder.date = inflatedView.findViewById(R.id.item_morning_record_time);
            viewHolder.title = inflatedView.findViewById(R.id.item_morning_record_title);
            viewHolder.availableIcon = inflatedView.findViewById(R.id.item_morning_record_available);
            final ImageView disableIcon = inflatedView.findViewById(R.id.item_morning_record_disable);
            viewHolder.duration = inflatedView.findViewById(R.id.item_morning_duration);
            viewHolder.animationView = inflatedView.findViewById(R.id.item_morning_record_available_lt);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final List list = records;
        if (holder instanceof SelbeLorHolder) {



            // A new click listener is attached on each bind, so it refers to the current holder.
            holder.itemView.setOnClickListener(new SelbeLorItemClickListener(this, holder));
            Resources resources = MainActivity.instance.getResources();

            final SelbeLorHolder viewHolder = (SelbeLorHolder) holder;
            final TextView title = viewHolder.title;
            final TextView date = viewHolder.date;
            date.setText(((SelbeLorResult) list.get(holder.getAdapterPosition())).getDate());
            title.setTextColor(MainActivity.getCategoryColor(resources, "", ((SelbeLorResult) list.get(holder.getAdapterPosition())).getId()));
            title.setText(((SelbeLorResult) list.get(holder.getAdapterPosition())).getTitle());
            final TextView duration = viewHolder.duration;
            // The duration must be a whole number of seconds as text; anything else throws when
            // parsed.
            final int totalSeconds = Integer.parseInt(((SelbeLorResult) list.get(holder.getAdapterPosition())).getDuration());
            int seconds = totalSeconds % 3600;
            int minutes = 0;
            // Up to an hour, minutes and seconds come straight from the total, e.g. 125 gives 2
            // and 5, shown as 02:05. Longer totals are split from the remainder after whole hours.
            if (totalSeconds > 3600) {
                if (seconds != 0) {
                    if (seconds >= 60) {
                        minutes = seconds / 60;
                        seconds %= 60;
                    }
                } else {
                    seconds = 0;
                }
            } else {
                minutes = totalSeconds / 60;
                seconds = totalSeconds % 60;
            }
            final String zero = "0";
            Object text;
            // Values under 10 get a leading zero, so each part has at least two digits.
            if (minutes < 10) {
                text = zero + minutes;
            } else {
                text = Integer.valueOf(minutes);
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(text);
            sb.append(":");
            if (seconds < 10) {
                text = zero + seconds;
            } else {
                text = Integer.valueOf(seconds);
            }
            sb.append(text);
            duration.setText(sb.toString());
            // Resets to the play icon first; updateItemState then decides whether the icon or the
            // animation is visible.
            viewHolder.availableIcon.setImageResource(R.mipmap.icon_play);
            updateItemState(holder);

        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
