/*
 * Holds the views of a question page as final fields for a subclass to reach directly: a title
 * text, a back button, a content frame and a custom web view. The constructor registers no
 * observable fields, and the class declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.util.MyCustomWebview;

public abstract class QuestionWebBaseBinding extends ViewDataBinding  {

    public static final int sRootId;
    static {
        sRootId = 0;
    }
    /**
     * Parameter names differ from the fields: contentTitle becomes titleView and wbvQuestion
     * becomes webView.
     */
    public final TextView titleView;
    public final ImageButton iconBack;
    public final FrameLayout contentLayout;
    public final MyCustomWebview webView;

    public QuestionWebBaseBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView contentTitle,
        android.widget.ImageButton iconBack, android.widget.FrameLayout contentLayout,
        MyCustomWebview wbvQuestion) {
        super(bindingComponent, root, 0);
        this.titleView = contentTitle;
        this.iconBack = iconBack;
        this.contentLayout = contentLayout;
        this.webView = wbvQuestion;
    }
}
