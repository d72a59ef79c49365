/*
 * Carries out the action picked from the browser's more menu when one of its rows or arrow icons
 * is tapped. The action code comes from MoreMenuAdapter, and the WebView is reached through the
 * adapter's activity binding. Every branch first checks that binding for null and only logs in
 * that case. After it acts, each branch closes the dropdown through
 * InAppBrowserActivity.hideSpinnerDropDown, except when the copy or open branch finds no URL; then
 * the menu stays open.
 */
package app.inappbrowser.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

import util.DebugLog;

public final class NavClickListener implements View.OnClickListener {

    /**
     * Gives access to the host activity, whose binding, log and system services every branch uses.
     */
    public final MoreMenuAdapter menuAdapter;
    /**
     * One of the MoreMenuAdapter FUNC_ codes, fixed for each listener; onClick switches on it.
     */
    public final int action;

    public NavClickListener(MoreMenuAdapter menuAdapter, int action) {
        this.action = action;
        this.menuAdapter = menuAdapter;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case MoreMenuAdapter.FUNC_BACK: {
                if (menuAdapter.activity.binding == null) {
                    menuAdapter.activity.log("ivPreviousPage.onClick(): mBinding == null");
                } else {
                    // The guard makes a tap with no back history do nothing, but the dropdown is
                    // still hidden afterwards.
                    if (menuAdapter.activity.binding.webView.canGoBack()) {
                        menuAdapter.activity.binding.webView
                                .goBack();
                    }
                    InAppBrowserActivity.hideSpinnerDropDown(menuAdapter.activity);
                }
                break;
            }
            case MoreMenuAdapter.FUNC_FORWARD: {
                if (menuAdapter.activity.binding == null) {
                    menuAdapter.activity.log("ivNextPage.onClick(): mBinding == null");
                } else {
                    // Works like the back branch: it moves only when forward history exists and
                    // closes the dropdown either way.
                    if (menuAdapter.activity.binding.webView.canGoForward()) {
                        menuAdapter.activity.binding.webView
                                .goForward();
                    }
                    InAppBrowserActivity.hideSpinnerDropDown(menuAdapter.activity);
                }
                break;
            }
            case MoreMenuAdapter.FUNC_COPY_URL: {
                if (menuAdapter.activity.binding == null) {
                    menuAdapter.activity.log("FUNC_COPY_URL.onClick(): mBinding == null");
                    // Leaves the switch early, so no URL is read and the dropdown is not hidden.
                    break;
                }
                final String url = menuAdapter.activity.binding.webView.getUrl();
                // WebView.getUrl can return null; then only a log line is written and the menu
                // stays open.
                if (url == null) {
                    menuAdapter.activity
                            .log("PrvSpinnerAdapter.getDropDownView().onClick(): url == null");
                } else {
                    final Object clipboard = menuAdapter.activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The instanceof test also rejects a null service, so the clipboard is written
                    // only when a ClipboardManager is returned.
                    if (!(clipboard instanceof ClipboardManager)) {
                        DebugLog.log("UtilityKt.toClipBoard(): clipboard = " + clipboard);
                    } else {
                        final ClipData data = ClipData.newPlainText("", url);
                        ((ClipboardManager) clipboard).setPrimaryClip(data);
                    }
                    // Runs whether or not the copy succeeded.
                    InAppBrowserActivity.hideSpinnerDropDown(menuAdapter.activity);
                }
                break;
            }
            case MoreMenuAdapter.FUNC_OPEN_URL: {
                if (menuAdapter.activity.binding == null) {
                    menuAdapter.activity.log("FUNC_OPEN_URL.onClick(): mBinding == null");
                    break;
                }
                final String url = menuAdapter.activity.binding.webView.getUrl();
                if (url == null) {
                    menuAdapter.activity
                            .log("PrvSpinnerAdapter.getDropDownView().onClick(): url == null");
                } else {
                    // Uri.parse does not validate the string; the ACTION_VIEW intent goes to
                    // whatever app the system resolves for that URI.
                    final Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(
                            Intent.ACTION_VIEW, uri);
                    try {
                        menuAdapter.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        menuAdapter.activity.log("FUNC_OPEN_URL.onClick(): no activity for " + uri);
                    }
                    InAppBrowserActivity.hideSpinnerDropDown(menuAdapter.activity);
                }
                break;
            }
            // Handles FUNC_REFRESH and also any unrecognized action code by reloading the current
            // page.
            default: {
                if (menuAdapter.activity.binding == null) {
                    menuAdapter.activity.log("FUNC_REFRESH.onClick(): mBinding == null");
                } else {
                    menuAdapter.activity.binding.webView.reload();
                    InAppBrowserActivity.hideSpinnerDropDown(menuAdapter.activity);
                }
                break;
            }
        }
    }
}
