/*
 * Tells a RecyclerView differ whether two rows are the same item and have the same contents, with
 * kind 0 for author items and any other kind for newspaper entries.
 */
package app.author;

import androidx.recyclerview.widget.DiffUtil;

import com.galmebex.econdailyplus.paper.model.NewsPaperData;
import com.galmebex.econdailyplus.profile.model.AuthorItem;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((AuthorItem) obj).equals((AuthorItem) obj2);
            default:
                return Objects.equals(((NewsPaperData) obj).get_id(), ((NewsPaperData) obj2).get_id());
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Objects.equals(((AuthorItem) obj).getInfo(), ((AuthorItem) obj2).getInfo());
            default:
                // Newspaper contents match only when both arguments are the same object, so an
                // equal but newly built entry counts as changed.
                return (NewsPaperData) obj == (NewsPaperData) obj2;
        }
    }
}
