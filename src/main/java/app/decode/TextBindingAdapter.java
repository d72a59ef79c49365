package app.decode;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The text adapter that the bindings call for android:text: it sets the text only when it differs
 * from the text shown, so a rebind keeps the cursor and does not relayout for nothing.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {}

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
