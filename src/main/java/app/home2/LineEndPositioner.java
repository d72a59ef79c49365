/*
 * Places an icon level with the last line of a TextView after layout. It hooks into the view
 * tree's pre-draw pass once, reads the text layout's line metrics, aligns the icon to the parent's
 * right edge and sets its top margin from those metrics.
 */
package app.home2;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmebex.econdailyplus.MainActivity;

/**
 * Moves the icon next to the last line of the text once the text has been laid out.
 */
public final class LineEndPositioner implements ViewTreeObserver.OnPreDrawListener {

    public final TextView textView;

    public final ImageView imageView;

    public LineEndPositioner(TextView tv, ImageView iv) {
        textView = tv;
        imageView = iv;
    }

    @Override
    public final boolean onPreDraw() {
        ImageView iv = imageView;
        TextView tv = textView;
        try {
            // Removed first so the work runs once. Setting layout params below starts another
            // layout pass, which would otherwise call this listener again.
            tv.getViewTreeObserver().removeOnPreDrawListener(this);
            int lineCount = tv.getLineCount();
            Layout layout = tv.getLayout();
            // With zero lines, or a null layout before measurement, the layout calls throw. The
            // catch logs the exception and the icon keeps its params.
            int lastLine = lineCount - 0x1;
            layout.getLineStart(lastLine);
            int lineEnd = tv.getLayout().getLineEnd(lastLine);
            int[] location = new int[0x2];
            tv.getLocationOnScreen(location);
            tv.getLayout().getPrimaryHorizontal(lineEnd);
            tv.getLayout().getLineBaseline(lastLine);
            iv.getWidth();
            iv.getHeight();
            int lineBaseline = tv.getLayout().getLineBaseline(lastLine);
            // Approximates the line height as the last baseline divided by the number of lines.
            int lineHeight = tv.getLayout().getLineBaseline(lastLine) / lineCount;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();

            // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT and -1 is RelativeLayout.TRUE, so the
            // icon sits at the parent's right edge.
            layoutParams.addRule(11, -1);

            for (int line = 1; line < lineCount; line++) {}

            Boolean isMember = MainActivity.isMember;
            // Example: three lines with a last baseline of 60 give lineHeight 20 and lastLine 2,
            // so topMargin = 40 + 60/7 = 40 + 8 = 48 px.
            layoutParams.topMargin = (lineHeight * lastLine) + (lineBaseline / 7);
            iv.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true lets the current draw go ahead.
        return true;
    }

}
