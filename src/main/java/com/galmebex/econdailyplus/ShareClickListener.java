/*
 * Click handler for SearchAdapter rows: action 0 opens the tapped article, and any other action
 * shares it. Both paths read the row's map from adapter.items at the stored position. Opening
 * needs articleId and categoryId in that map; sharing needs url, memberOnly, summary or body, and
 * headline. On API levels above 28 sharing uses a plain chooser. At 28 and below it builds one
 * intent per resolved app, so mail apps can receive HTML text.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.WebViewHelper;

import analytics2.ArticlePathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShareClickListener implements View.OnClickListener {
    public ShareClickListener(SearchAdapter adapter, int index, int category) {
        this.action = category;
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {

        int i = this.action;
        int position = this.position;
        SearchAdapter adapter = this.owner;
        switch (i) {
            case 0: {

                MainActivity.searchResultOpened = true;
                List<Map<String, Object>> fragmentmgr = adapter.items;

                // Ids are parsed to int and turned back into strings, so a non-numeric value
                // throws NumberFormatException and a value such as "007" is passed on as "7".
                int pos = Integer.valueOf(fragmentmgr.get(position).get("articleId").toString());
                int cateid = Integer.valueOf(fragmentmgr.get(position).get("categoryId").toString());

                // The adapter's fragmentManager field holds an Activity that must be a
                // MainActivity, or this cast throws ClassCastException.
                MainActivity activity = (MainActivity) adapter.fragmentManager;
                String artStartbanner = String.valueOf(pos);

                String cateidStr = String.valueOf(cateid);
                String key = adapter.keyword;

                ReaderOpener.openArticle(activity, activity.retryCount, R.id.searchToContentPage, ContenMainPageFragment.class.getName(), artStartbanner, cateidStr, new ContentPageListener3(activity), 1, key);
                break;
            }
            default: {

                List<Map<String, Object>> affectedRows = adapter.items;

                String content_title = ArticlePathBuilder.buildMapPath(1, affectedRows.get(position), "", "");

                Boolean isMemberLocal = MainActivity.isMember;
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "索引頁分享文章");
                bundle.putString("item_name", content_title);

                Activity activity1 = adapter.fragmentManager;

                // The row's url is turned into the share link that both the plain text and the
                // HTML body end with.
                String defaultShareMessage = WebViewHelper.getEdnShareGAValueUrl(affectedRows.get(position).get("url").toString());

                // Rows whose memberOnly is "1" share the summary; others share the full body. Two
                // HTML line breaks surround the link in both cases, and this HTML text reaches
                // only mail apps.
                String htmlBody = affectedRows.get(position).get("memberOnly").toString().equals("1") ? affectedRows.get(position).get("summary").toString() + " <br/> <br/>" + defaultShareMessage + " <br/> <br/>" : affectedRows.get(position).get("body").toString() + " <br/> <br/>" + defaultShareMessage + " <br/> <br/>";
                // Non-mail targets get the headline, a blank line, then the link as plain text.
                String plainText = affectedRows.get(position).get("headline").toString() + "\n\n" + defaultShareMessage;
                // Above API 28 a single plain-text intent goes to the system chooser, so mail apps
                // receive plain text as well.
                if (Build.VERSION.SDK_INT > 28) {

                    Intent intentshare = new Intent().setAction("android.intent.action.SEND");
                    intentshare.putExtra("android.intent.extra.TEXT", plainText);
                    intentshare.putExtra("android.intent.extra.SUBJECT", affectedRows.get(position).get("headline").toString());
                    intentshare.setType("text/plain");

                    Intent chooser = Intent.createChooser(intentshare, "Choose app to share");
                    activity1.startActivity(chooser);
                } else {

                    ArrayList listcode2 = new ArrayList();

                    Intent sendIntent = (new Intent()).setAction("android.intent.action.SEND").setType("text/plain");
                    List<ResolveInfo> resInfoList = MainActivity.instance.getPackageManager().queryIntentActivities(sendIntent, 0);
                    if (!resInfoList.isEmpty()) {

                        for (ResolveInfo resInfo : resInfoList) {
                            String packageName = resInfo.activityInfo.packageName;
                            // A package counts as mail when it is com.google.android.gm or its
                            // name contains "mail" anywhere.
                            if (!TextUtils.equals(packageName, "com.google.android.gm") && !packageName.contains("mail")) {
                                Intent intent = new Intent();
                                ComponentName comp = new ComponentName(packageName, resInfo.activityInfo.name);
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", plainText);
                                intent.putExtra("android.intent.extra.SUBJECT", affectedRows.get(position).get("headline").toString());
                                intent.setPackage(packageName);
                                listcode2.add(intent);
                            } else {
                                // mail apps get the HTML body
                                Intent intent = new Intent();
                                ComponentName comp = new ComponentName(packageName, resInfo.activityInfo.name);
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(htmlBody));
                                intent.putExtra("android.intent.extra.SUBJECT", affectedRows.get(position).get("headline").toString());
                                intent.setPackage(packageName);
                                listcode2.add(intent);
                            }
                        }

                        if (!listcode2.isEmpty()) {

                            // The first intent becomes the chooser's main target and the rest are
                            // passed as EXTRA_INITIAL_INTENTS, so each resolved app appears with
                            // its own extras. If no app resolves, no chooser is shown.
                            Intent chooserIntent = Intent.createChooser((Intent) listcode2.remove(0), "Choose app to share");
                            Intent tempBitmap = chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) listcode2.toArray(new Parcelable[0]));
                            MainActivity context = (MainActivity) activity1;
                            context.startActivity(tempBitmap);
                        }
                    }
                }
                break;
            }
        }
    }

    public final int action;
    public final int position;
    public final SearchAdapter owner;
}
