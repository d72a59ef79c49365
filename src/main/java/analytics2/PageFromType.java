package analytics2;

import java.util.Locale;

/**
 * Where an article or share page was opened from; label is the text sent for it, and code is the
 * pageFrom code ContenMainPageFragment routes on (1 search, 2 tag, 4 favourites, 5 push,
 * 8 newspaper, 11 share record; 0 for the others).
 */
public enum PageFromType {
    SEARCH(1), PAPER(8), Paper(0), Preview(0), NEWS(0), NORMAL_NEWS(0), PUSH(5), FAVORITE(4), QA(0),
    SHARE_RECORD(11), KEYWORD_INNER(0), KEYWORD_OUTER(2), SELECT_PICK(0), LIVE(0), VOD(0), VIP_ARTICLE(0),
    VIP_HOT(0), VIP_NEWS(0), VIP_RECOMMEND(0), VIP_SHARE(0), OTHER(0);

    public final String label = name().toLowerCase(Locale.ROOT);
    public final int code;

    PageFromType(int code) {
        this.code = code;
    }

    /** The type with this pageFrom code; 0 and unknown codes give OTHER. */
    public static PageFromType fromPageFrom(int pageFrom) {
        for (PageFromType type : values()) {
            if (type.code == pageFrom && pageFrom != 0) {
                return type;
            }
        }
        return OTHER;
    }
}
