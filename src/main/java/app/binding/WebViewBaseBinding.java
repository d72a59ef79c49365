/*
 * Abstract binding that holds one WebView as a final field, passed in at construction, and
 * registers no observable local fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBaseBinding(DataBindingComponent bindingComponent, View root,
            WebView webViewCleanOlderDate) {
        super(bindingComponent, root, 0);
        this.webView = webViewCleanOlderDate;
    }

}
