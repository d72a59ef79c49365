/*
 * Holds the page's TagViews with their host and a display mode. Mode 1 is check mode; any other
 * value is single selection through each view's editing flag.
 */
package com.galmebex.econdailyplus.velnezo;

import java.util.ArrayList;
import java.util.Iterator;

public final class TagList extends ArrayList<TagView> {
    public final TagHost host;
    /**
     * Created on demand by the delete action, which gathers removed tags into it.
     */
    public TagList2 pendingTags = null;
    public int mode = 0;

    public TagList(TagHost tagHost) {
        this.host = tagHost;
    }

    /**
     * Returns the first editing tag, or null when none is.
     */
    public final TagView getSelectedTag() {
        for (TagView tag : this) {
            if (tag.editing) {
                return tag;
            }
        }
        return null;
    }

    public final int indexOfTag(String tagId) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getVelneZo().tagId.equals(tagId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * In check mode only the tapped tag toggles; otherwise it alone becomes selected and all
     * others are cleared.
     */
    public final void selectTag(TagView selectedTag) {
        if (this.mode != 1) {
            for (TagView tag : this) {
                tag.setSelectionView(tag == selectedTag);
            }
            return;
        }
        for (TagView tag : this) {
            if (tag == selectedTag) {
                tag.setSelectionView(!selectedTag.checked);
            }
        }
    }

    /**
     * Entering mode 1 unchecks every tag; leaving it redraws each tag from its editing flag.
     */
    public final void setMode(int newMode) {
        this.mode = newMode;
        if (newMode != 1) {
            for (TagView tagView : this) {
                tagView.setSelectionView(tagView.editing);
            }
            return;
        }

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            ((TagView) iterator.next()).setSelectionView(false);
        }
    }
}
