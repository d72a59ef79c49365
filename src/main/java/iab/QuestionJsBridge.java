/*
 * Lets script in the question page report which item was tapped, and turns each call into a
 * click_item analytics event for the owning fragment.
 */
package iab;

import android.content.Context;
import android.webkit.JavascriptInterface;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.ReadArticleState;
import analytics2.SpecialEventParameters;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionJsBridge {
    public final IabQuestionFragment fragment;

    public QuestionJsBridge(IabQuestionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from page script on a WebView background thread; a null text fails the parameter
     * check and throws out of the bridge before the try.
     */
    @JavascriptInterface
    public final void getQuestionItemText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        IabQuestionFragment iabQuestionFragment = this.fragment;
        try {
            // Only the second field carries the tapped text; the rest stay null.
            SpecialEventParameters params = new SpecialEventParameters(null, text, null, null, null, null, null, null, null, null, null, null, 8189);
            Context context = iabQuestionFragment.getContext();
            // A detached fragment has no context, so the event is dropped; the screen name passed
            // is the fragment's shareText.
            if (context != null) {
                String shareText = iabQuestionFragment.shareText;
                EventSource appOther = EventSource.app_other;
                ReadArticleState state = ReadArticleState.INSTANCE;
                AppAnalytics.sendEvent(
                        context,
                        "click_item",
                        "order_event",
                        shareText,
                        AppAnalytics.buildTrackingPathWithParent(appOther, state, null),
                        "app_other",
                        AppAnalytics.getSubTypeLabel(state),
                        null,
                        null,
                        params,
                        null,
                        null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
