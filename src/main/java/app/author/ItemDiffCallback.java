package app.author;

import androidx.recyclerview.widget.c_2;

import com.galmebex.econdailyplus.paper.model.NewsPaperData;
import com.galmebex.econdailyplus.profile.model.AuthorItem;

import mp.m_2;

/**
 * kind 0 compares AuthorItem objects; every other kind compares NewsPaperData.
 */
public final class ItemDiffCallback extends c_2 {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override // androidx.recyclerview.widget.c_2
    public final boolean a(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // a uses full equality for authors but only the id for papers.
                return ((AuthorItem) obj).equals((AuthorItem) obj2);
            default:
                return m_2.a(((NewsPaperData) obj).get_id(), ((NewsPaperData) obj2).get_id());
        }
    }

    @Override // androidx.recyclerview.widget.c_2
    public final boolean b(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // b compares author info only, and papers by reference, so equal copies of a paper
                // count as different.
                return m_2.a(((AuthorItem) obj).getInfo(), ((AuthorItem) obj2).getInfo());
            default:
                return (NewsPaperData) obj == (NewsPaperData) obj2;
        }
    }
}
