/*
 * Handles clicks on the article page's controls, with the action number fixed at construction: 0
 * dispatches on the clicked FAB menu item's view id, 1 closes the page, 2 plays the article as
 * audio, 3 shares it through the system chooser, and any other value opens the VIP share dialog.
 * Each branch reads its article data from the owning ArticleFragment, and several also use
 * MainActivity's static instance and flags, so the fragment must be attached to an activity when a
 * click arrives.
 */
package app.article;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.ReaderOpener;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.LoginView;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;
import com.galmebex.econdailyplus.share.VipShareBottomDialog;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import app.handlers.ActionClickListener;
import app.handlers.DialogButtonListener;
import app.inappbrowser.ui.BrowserState;
import analytics2.ArticlePathBuilder;
import analytics2.PageFromType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for the article page controls; the action passed in selects
 * which control is handled.
 */
public final class FabClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select the matching case below; every other value, negative ones included,
     * falls into the VIP share branch.
     */
    public final int          action;
    /**
     * Supplies the article fields, resources and startActivity for every branch; its fields are
     * read at click time, so changes made after construction are seen.
     */
    public final ArticleFragment fragment;

    public FabClickListener(ArticleFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:   // floating action menu items
                // Only the favorite, stock and tag item ids do anything; a click from any other
                // view id reaches the empty default.
                switch (view.getId()) {

                    case R.id.floating_btn_item_favorite:
                        if (fragment.fabMenu.x)
                            fragment.fabMenu.a(fragment.fabMenu.U0);
                        // Opening favorites is skipped when the host is not a MainActivity, but
                        // the menu step above still runs.
                        if (fragment.getActivity() instanceof MainActivity) {
                            ((MainActivity) fragment.getActivity())
                                    .openFavoritePage("fab");
                        }
                        break;

                    case R.id.floating_btn_item_look_stoke: {
                        if (fragment.fabMenu.x)
                            fragment.fabMenu.a(fragment.fabMenu.U0);
                        String url;
                        fragment.getContext();
                        Bundle bundle = new Bundle();
                        bundle.putString("origin", "/fab");

                        // A logged-in user goes straight to the in-app browser; otherwise a prompt
                        // with the stock hint string is shown and nothing is opened yet.
                        if (MainActivity.isLoggedIn()) {
                            fragment.getContext();
                            BrowserState.BrowserNavigationBarState navState =
                                    new BrowserState.BrowserNavigationBarState();
                            // The value passed here is the resolved Gray1 color integer, not a
                            // resource id.
                            navState.setMenuIndex(
                                    fragment.getResources().getColor(R.color.Gray1));
                            fragment.getContext();
                            // The cookie sync and the browser use this same URL; keep
                            // syncWebCookies ahead of openInAppBrowser when changing the order.
                            url = StockLinks.loginUrl();
                            MemberSession.syncWebCookies(fragment.getActivity(), url);
                            EdnInAppBrowserActivity.openInAppBrowser(fragment.getContext(), url, navState);
                        } else {
                            // require login
                            String    msg  = fragment.getResources().getString(R.string.before_open_systex_stock_hint);
                            androidx.appcompat.app.i builder = new androidx.appcompat.app.i(fragment.getContext());
                            androidx.appcompat.app.e_2 ap = (androidx.appcompat.app.e_2) builder.c;
                            ap.f = msg;
                            // The first listener is ActionClickListener 3 bound to this listener,
                            // and the second is DialogButtonListener 19.
                            builder.j("\u78ba\u5b9a", new ActionClickListener(3, this));
                            builder.g("\u7a0d\u5f8c\u518d\u8aaa", new DialogButtonListener(19));
                            builder.m();
                        }
                        break;
                    }

                    case R.id.floating_btn_item_tag: {
                        if (fragment.fabMenu.x)
                            fragment.fabMenu.a(fragment.fabMenu.U0);
                        // These three steps need a MainActivity host, but the tag login below is
                        // called on MainActivity.instance either way, after the ads are paused.
                        if (fragment.getActivity() instanceof MainActivity) {
                            ((MainActivity) fragment.getActivity()).setFabVisible(true);
                            ((MainActivity) fragment.getActivity()).resetTagState();
                            fragment.checkFabRedHint();
                        }
                        fragment.getContext();
                        fragment.pauseAds();
                        MainActivity act = MainActivity.instance;
                        MainActivity.requireTagLogin(fragment.getContext(),
                                act,
                                R.id.flVelneZoFragment,
                                VelneZoFragment.SOURCE_LOGIN);
                        break;
                    }

                    default:
                        break;
                }
                break;

            case 1: {   // close the page
                // Tags are synchronized with false before either close path, including the one
                // that ends the process.
                TagSynchronizerHelper.synchronizerTagDate(fragment.getContext(),
                        fragment.getActivity(),
                        false);
                // Either flag selects the in-app close. Only isRestartPending is cleared here, so
                // while isPushLaunch stays true every close takes this path; otherwise the app
                // restarts through LoginView.
                if (MainActivity.isPushLaunch || MainActivity.isRestartPending) {
                    ContenMainPageFragment.enterRecommendContentPage = false;
                    MainActivity.isRestartPending = false;
                    MainActivity main = MainActivity.instance;
                    // Data flow is re-initialized only when the network check on
                    // MainActivity.instance passes and this fragment is hosted by a MainActivity.
                    if (AppUtils.isNetworkConnected(main) &&
                            fragment.getActivity() instanceof MainActivity) {
                        ((MainActivity) fragment.getActivity()).initDataFlow();
                    }
                    // lastReadKey is reset to an empty string on both close paths.
                    ReaderOpener.lastReadKey = "";
                    fragment.updateHandler.sendEmptyMessage(1002);
                    // The stay-time report is sent only when the bridge exists, whereas the
                    // webView below is reloaded without a null check.
                    if (fragment.jsBridge != null) {
                        fragment.jsBridge.SendUnderlayStaySecond();
                    }
                    fragment.webView.reload();
                    // requireNonNull throws a NullPointerException here if the fragment is already
                    // detached.
                    FragmentActivity ae = Objects.requireNonNull(fragment.getActivity());
                    FragmentManager fm = ae.getSupportFragmentManager();
                    androidx.fragment.app.a_2 tx = new androidx.fragment.app.a_2(fm);
                    tx.f(R.anim.nomove, R.anim.translate_out_to_right);
                    tx.o(fragment);
                    tx.j(true, true);
                } else {
                    // The getClass call throws a NullPointerException when there is no activity,
                    // before the intent is built.
                    fragment.getActivity().getClass();
                    ReaderOpener.lastReadKey = "";
                    // LoginView is started with the extra push set to yes, and then the process
                    // kills itself, so any code added after killProcess would never run.
                    Intent intent = new Intent(fragment.getActivity(), LoginView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("push", "yes");
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            }

            case 2:   // player
                // Ads are paused before the player opens. The article plays alone on the app's
                // audio player (AudioPlayerManager), so there is no previous or next track.
                fragment.pauseAds();
                // String.valueOf turns the ids into text; a null String id becomes the text "null"
                // instead of failing.
                app.model.TtsItem item = new app.model.TtsItem();
                item.categoryId = String.valueOf(fragment.categoryId);
                item.articleId = String.valueOf(fragment.articleId);
                item.headline = fragment.headline;
                item.subTitle = fragment.categoryName;
                ArrayList<app.model.TtsItem> items = new ArrayList<>();
                items.add(item);
                // Index 0 refers to the one item just added.
                app.audio.player.AudioPlayerManager.getInstance(fragment.getActivity()).playAtIndex(0, items);
                break;

            case 3:   // share
                fragment.pauseAds();
                // Without a network connection nothing is shared, and only the toast at the end of
                // this branch is shown.
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    // Only pageFrom 1 builds the page path, content bundle and property map here.
                    // A JSONException from the JSON puts is caught and printed, so sharing still
                    // continues.
                    if (fragment.pageFrom == 1) {
                        HashMap<String, String> extra = new HashMap<>();
                        extra.put("articleId",   fragment.articleId);
                        extra.put("headline",    fragment.headline);
                        extra.put("reporter",    fragment.reporter);
                        extra.put("categoryName", fragment.categoryName);
                        String pagePath = ArticlePathBuilder.buildMapPath(
                                fragment.pageFrom,
                                extra,
                                fragment.upperCategoryName,
                                "");
                        Bundle content = new Bundle();
                        content.putString("content_type", "\u5167\u6587\u9801\u5206\u4eab\u6587\u7ae0");
                        content.putString("item_name",       pagePath);
                        try {
                            HashMap<String, Object> props = new HashMap<>();
                            props.put("articleId", fragment.articleId);
                            props.put("categoryId",     fragment.upperCategoryId);
                            props.put("subCategoryId",  fragment.categoryId);
                            props.put("offlineTime",    fragment.offlineTime);
                            props.put("presentDate",    fragment.presentDate);
                            props.put("postDate",       fragment.postDate);
                            if (fragment.tagList != null)
                                props.put("tagList", fragment.tagList.toString());
                            JSONArray arr = new JSONArray();
                            JSONObject obj = new JSONObject();
                            obj.put("label",    "\u5167\u5bb9\u6a19\u984c")
                               .put("value",      fragment.headline)
                               .put("category",   "\u793e\u7fa4");
                            arr.put(obj);
                            new JSONObject(props);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The GA-tagged link derived from fragment.url goes into both the HTML body
                    // and the plain share text.
                    String gaUrl = WebViewHelper.getEdnShareGAValueUrl(fragment.url);
                    String body;
                    // Member-only articles, marked by memberOnly equal to "1", share the summary
                    // instead of the full body, and a null memberOnly counts as not member-only.
                    // For example, summary S and link U give "S <br/> <br/>U <br/> <br/>".
                    if (fragment.memberOnly != null
                            && fragment.memberOnly.equals("1")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(fragment.summary).append(" <br/> <br/>")
                          .append(gaUrl).append(" <br/> <br/>");
                        body = sb.toString();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(fragment.body).append(" <br/> <br/>")
                          .append(gaUrl).append(" <br/> <br/>");
                        body = sb.toString();
                    }
                    StringBuilder tail = new StringBuilder();
                    // Plain text for API 29 and later and for every non-mail target: headline H
                    // and link U give H, a blank line, then U.
                    tail.append(fragment.headline).append("\n\n").append(gaUrl);
                    String shareText = tail.toString();

                    // This path does not use the HTML body; the subject is the headline and the
                    // text is the plain share text.
                    if (Build.VERSION.SDK_INT > 28) {
                        // plain ACTION_SEND chooser on API 29+
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,    shareText);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.headline);
                        sendIntent.setType("text/plain");
                        fragment.startActivity(Intent.createChooser(sendIntent, "Choose app to share"));
                    } else {
                        // one intent per share target; mail apps get the HTML body
                        ArrayList<Intent> parcels = new ArrayList<>();
                        Intent probe = new Intent();
                        probe.setAction(Intent.ACTION_SEND);
                        probe.setType("text/plain");
                        // Every activity that accepts a text/plain ACTION_SEND gets its own
                        // explicit intent. The query uses MainActivity.instance's package manager,
                        // and an empty result starts nothing.
                        List<ResolveInfo> legit  = MainActivity.instance
                                .getPackageManager().queryIntentActivities(probe, 0);
                        if (!legit.isEmpty()) {
                            for (ResolveInfo r : legit) {
                                String pkg = r.activityInfo.packageName;
                                // A target counts as mail when its package is
                                // com.google.android.gm or contains "mail" anywhere in its name.
                                // Those targets get the body rendered from HTML, so the br markers
                                // become line breaks.
                                if (TextUtils.equals(pkg, "com.google.android.gm")
                                        || pkg.contains("mail")) {
                                    Intent part = new Intent();
                                    part.setComponent(new ComponentName(pkg, r.activityInfo.name));
                                    part.setAction(Intent.ACTION_SEND);
                                    part.setType("text/plain");
                                    part.putExtra(Intent.EXTRA_TEXT,     Html.fromHtml(body));
                                    part.putExtra(Intent.EXTRA_SUBJECT,  fragment.headline);
                                    part.setPackage(pkg);
                                    parcels.add(part);
                                } else {
                                    Intent part = new Intent();
                                    part.setComponent(new ComponentName(pkg, r.activityInfo.name));
                                    part.setAction(Intent.ACTION_SEND);
                                    part.setType("text/plain");
                                    part.putExtra(Intent.EXTRA_TEXT,     shareText);
                                    part.putExtra(Intent.EXTRA_SUBJECT,  fragment.headline);
                                    part.setPackage(pkg);
                                    parcels.add(part);
                                }
                            }
                            // The first collected intent becomes the chooser's main target and the
                            // rest are passed as initial intents; with three targets, one is
                            // removed and the other two go into EXTRA_INITIAL_INTENTS.
                            if (!parcels.isEmpty()) {
                                Intent chooser = Intent.createChooser(
                                        parcels.remove(0), "Choose app to share");
                                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                        parcels.toArray(new Parcelable[parcels.size()]));
                                fragment.startActivity(chooser);
                            }
                        }
                    }
                } else {
                    Toast.makeText(fragment.getActivity(),
                            "",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default: {   // VIP share dialog
                HashMap<String, String> extra = new HashMap<>();
                extra.put("articleId",    fragment.articleId);
                extra.put("headline",     fragment.headline);
                extra.put("reporter",     fragment.reporter);
                extra.put("categoryName", fragment.categoryName);
                // parseInt below throws NumberFormatException when articleId is not a plain
                // integer, and then no dialog is shown.
                PageFromType pageType = PageFromType.fromPageFrom(fragment.pageFrom);
                // The path is built from the same four article fields as in the pageFrom 1 share
                // block.
                String pagePath = ArticlePathBuilder.buildMapPath(
                        fragment.pageFrom,
                        extra,
                        fragment.upperCategoryName,
                        "");
                // The page type derived from pageFrom is passed. The dialog is shown on
                // MainActivity.instance's fragment manager, tagged by its class name.
                new VipShareBottomDialog()
                        .newInstance(
                                Integer.parseInt(fragment.articleId),
                                fragment.headline,
                                null,
                                null,
                                pageType,
                                pagePath,
                                fragment.upperCategoryId,
                                fragment.upperCategoryName,
                                fragment.categoryId,
                                fragment.categoryName)
                        .show(MainActivity.instance.getSupportFragmentManager(),
                                VipShareBottomDialog.class.getName());
                break;
            }
        };
    }
}
