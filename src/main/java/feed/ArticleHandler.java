package feed;

import android.content.Context;
import android.widget.TextView;

/**
 * The tag chip's name text (TagView.tagNameView).
 */
public class ArticleHandler extends TextView {
    public ArticleHandler(Context context) {
        super(context);
    }
}
