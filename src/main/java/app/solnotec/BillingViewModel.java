/*
 * Each lesson row is inflated with a title, a play button and a play animation. Binding shows
 * either the button or the animation from the lesson's play state, and wires the button, the
 * animation and the row to ArtClickListener modes 0, 1 and 2. onItemAction is the playback gate:
 * it checks the purchase or trial flag, then hands the row's current position to TabClickListener
 * with itemListener.
 */
package app.solnotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SolnoTecContentResult;

import java.util.List;

/**
 * The course page's lesson list. A lesson plays when the course is bought or the lesson is a
 * trial (is_audition 1); a tap on the row opens its script.
 */
public final class BillingViewModel extends RecyclerView.Adapter<ArtViewHolder> {
    public final Context context;
    public final List<SolnoTecContentResult.Art> arts;
    /**
     * Null counts as not bought, since only Boolean.TRUE passes the check in onItemAction.
     */
    public final Boolean purchased;
    public final SchoolTabHolder itemListener;
    public int selectedPosition;

    public BillingViewModel(Context context, List<SolnoTecContentResult.Art> arts, Boolean purchased, SchoolTabHolder itemListener) {
        this.context = context;
        this.arts = arts;
        this.purchased = purchased;
        this.itemListener = itemListener;
    }

    /** The row's play button or animation: plays the lesson if it may be heard. */
    public static void onItemAction(BillingViewModel adapter, RecyclerView.ViewHolder holder) {
        // The position is read when tapped, not when bound, so a row that has moved since binding
        // acts on the lesson it shows now.
        int position = holder.getAdapterPosition();
        // With purchased null or false and is_audition 0, the tap does nothing.
        if (Boolean.TRUE.equals(adapter.purchased) || adapter.arts.get(position).is_audition() == 1) {
            new TabClickListener(adapter.itemListener, position).onClick(holder.itemView);
        }
    }

    @Override
    public ArtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_art, parent, false);
        ArtViewHolder holder = new ArtViewHolder(view);
        holder.titleText = view.findViewById(R.id.school_art_title);
        holder.playButton = view.findViewById(R.id.school_art_play);
        holder.playAnimation = view.findViewById(R.id.school_art_play_lt);
        return holder;
    }

    @Override
    public void onBindViewHolder(ArtViewHolder holder, int position) {
        SolnoTecContentResult.Art art = arts.get(position);
        holder.titleText.setText(art.getArt_title());
        // Only the lesson marked changeMusic and not paused shows the animation; a paused lesson
        // shows the play button again.
        boolean playing = art.isChangeMusic() && !art.isPause();
        holder.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        holder.playAnimation.setVisibility(playing ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because holders are reused; each one carries the holder,
        // not a fixed position.
        holder.playButton.setOnClickListener(new ArtClickListener(this, holder, 0));
        holder.playAnimation.setOnClickListener(new ArtClickListener(this, holder, 1));
        holder.itemView.setOnClickListener(new ArtClickListener(this, holder, 2));
    }

    @Override
    public int getItemCount() {
        return arts.size();
    }
}
