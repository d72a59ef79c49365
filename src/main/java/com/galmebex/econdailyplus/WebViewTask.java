/*
 * Runnable that acts on the WebView of the content fragment reached through an ArticleJsBridge,
 * with taskId choosing the job. Value 0 saves the current vertical scroll into the bridge's
 * pageIndex, and 1 scrolls back to it. Value 2 and any other value run JavaScript that hides
 * elements by id.
 */
package com.galmebex.econdailyplus;

import android.webkit.WebView;

public final class WebViewTask implements Runnable {
    public final int taskId;
    public final ArticleJsBridge webHolder;

    public WebViewTask(ArticleJsBridge articleJsBridge, int taskId) {
        this.taskId = taskId;
        this.webHolder = articleJsBridge;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Case 1 scrolls back to the offset stored here, so the restore only returns to a
                // real position after a save has run.
                this.webHolder.pageIndex = this.webHolder.contentFragment.webView.getScrollY();
                return;
            case 1:
                this.webHolder.contentFragment.webView.scrollTo(0, this.webHolder.pageIndex);
                return;
            case 2:
                WebView webView = this.webHolder.contentFragment.webView;
                if (webView != null) {
                    // The script hides four elements through jQuery, so it relies on jQuery being
                    // loaded in the page; the default case hides only the first two.
                    webView.loadUrl("javascript:if (\"" + "1" + "\" == \"1\") {\njQuery(\"#container_block_display\").css(\"display\", \"none\");\njQuery(\"#container_temp_display\").css(\"display\", \"none\");\njQuery(\"#underlay-ad-hint\").css(\"display\", \"none\");\njQuery(\"#underlay-ad-hint-end\").css(\"display\", \"none\");\ndocument.getElementById(\"container_block_display\").css(\"display\", \"none\");document.getElementById(\"container_temp_display\").css(\"display\", \"none\");}");
                    return;
                }
                return;
            default:
                WebView webView2 = this.webHolder.contentFragment.webView;
                if (webView2 != null) {
                    webView2.loadUrl("javascript:if (\"" + "1" + "\" == \"1\") {\njQuery(\"#container_block_display\").css(\"display\", \"none\");\njQuery(\"#container_temp_display\").css(\"display\", \"none\");\n}");
                    return;
                }
                return;
        }
    }
}
