/*
 * Handles taps on the browser toolbar's close and share buttons. Closing passes RESULT_CANCELED to
 * the activity's close method. Sharing asks the PackageManager for every activity that accepts
 * plain-text ACTION_SEND and builds one explicit intent per match, carrying the current page URL
 * and title. It then shows these intents in a system chooser; mail apps get the URL passed through
 * Html.fromHtml, and other apps get the raw string.
 */
package app.inappbrowser.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; fixed when the listener is created.
     */
    public final int action;
    public final InAppBrowserActivity activity;

    public ToolbarClickListener(InAppBrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // 0: close button, any other value: share button
        switch (action) {
            case 0: {
                activity.close(Activity.RESULT_CANCELED);
                break;
            }
            default: {
                // Without a binding there is no WebView to read, so the share stops after logging.
                if (activity.binding == null) {
                    activity.log("ivShare.onClick(): mBinding == null");
                    break;
                }

                final WebView web = activity.binding.webView;
                // Collects one explicit intent per resolved activity; the first one becomes the
                // chooser's base intent.
                final ArrayList<Intent> targetShareIntents = new ArrayList<Intent>();
                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                final PackageManager pm = activity.getPackageManager();
                // Flags 0 add no filter such as MATCH_DEFAULT_ONLY, so every activity that accepts
                // ACTION_SEND with text/plain is listed.
                final List<ResolveInfo> resInfos = pm.queryIntentActivities(
                        shareIntent, 0);

                String contentToSharePlain;
                // Both strings read the current page URL and can be null.
                String contentToShareHtml = web.getUrl();
                contentToSharePlain = web.getUrl();

                // With no matching activity, nothing is shown and no message is logged.
                if (!resInfos.isEmpty()) {
                    for (ResolveInfo resInfo : resInfos) {
                        final String packageName = resInfo.activityInfo.packageName;

                        // mail apps get the URL as HTML text
                        if (TextUtils.equals(packageName, "com.google.android.gm")
                                || packageName.contains("mail")) {

                            final Intent targetShareIntent = new Intent();
                            targetShareIntent.setComponent(new ComponentName(packageName,
                                    resInfo.activityInfo.name));
                            targetShareIntent.setAction(Intent.ACTION_SEND);
                            targetShareIntent.setType("text/plain");
                            // Html.fromHtml turns the URL string into styled text, so any markup
                            // or entities in it are interpreted rather than sent as typed.
                            targetShareIntent.putExtra(Intent.EXTRA_TEXT,
                                    Html.fromHtml(contentToShareHtml));
                            targetShareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                    web.getTitle());
                            // setPackage repeats the component's package; the explicit component
                            // already names the target activity.
                            targetShareIntent.setPackage(packageName);
                            targetShareIntents.add(targetShareIntent);
                        } else {

                            final Intent targetShareIntent = new Intent();
                            targetShareIntent.setComponent(new ComponentName(packageName,
                                    resInfo.activityInfo.name));
                            targetShareIntent.setAction(Intent.ACTION_SEND);
                            targetShareIntent.setType("text/plain");
                            // Other apps get the URL string unchanged, with the page title as the
                            // subject.
                            targetShareIntent.putExtra(Intent.EXTRA_TEXT, contentToSharePlain);
                            targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                            targetShareIntent.setPackage(packageName);
                            targetShareIntents.add(targetShareIntent);

                        }
                    }

                    try {
                        // Each resolved activity added exactly one intent, so the list is not
                        // empty here; remove(0) takes the first intent as the chooser target and
                        // the rest become EXTRA_INITIAL_INTENTS. With three matches A, B and C, A
                        // is the base intent and B and C are passed as extras.
                        Intent chooserIntent = Intent.createChooser(targetShareIntents
                                .remove(0), "Choose app to share");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                targetShareIntents.toArray(new Parcelable[]{}));
                        activity.startActivity(chooserIntent);

                    } catch (Exception e) {
                        activity.log("ivShare.onClick(): e = " + e);
                    }
                }
                break;
            }
        }
    }
}
