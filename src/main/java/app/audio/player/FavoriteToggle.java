/*
 * Drives the favorite button for one news item. loadFavoriteState and checkFavorite look up the
 * item in the repository's stored set of "categoryId::articleId" keys. onFavoriteClick reloads
 * that stored state, flips isFavorite ahead of time and sends an insert or delete request. The
 * request's callback, FavoriteAddCallback or FavoriteRemoveCallback, redraws the icon, shows a
 * toast, shows the limit dialog or reverts the flip. A logged-out user gets MainActivity's
 * favorite dialog instead of a request, a missing network gives only a toast, and every method
 * catches and prints its own exceptions.
 */
package app.audio.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.helper.ViewHelper;

import app.listeners.DismissDialogListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

public final class FavoriteToggle {
    public Activity activity;
    public Context context;
    public ImageView favoriteIcon;
    public String iconStyle;
    /**
     * This field stays null until loadFavoriteState runs. onFavoriteClick calls loadFavoriteState
     * before reading the flag, while the callbacks unbox the flag directly.
     */
    public Boolean isFavorite;
    public NewsItem newsItem;

    public FavoriteToggle(Context context2, ImageView imageView, String str, NewsItem newsItem2) {
        try {
            this.context = context2;
            // context is assigned before this cast. A Context that is not an Activity therefore
            // leaves context set but activity, favoriteIcon, iconStyle and newsItem null, and the
            // ClassCastException is only printed.
            this.activity = (Activity) context2;
            this.favoriteIcon = imageView;
            this.iconStyle = str;
            this.newsItem = newsItem2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLimitDialog(FavoriteToggle favoriteToggle) {
        Context context2 = favoriteToggle.context;
        try {
            String str = "抱歉！您收藏的新聞已超過 100 則上限，若要繼續新增，請先至收藏列表刪除部份內容。";
            // The literal message above is kept when there is no context or no resources;
            // otherwise the favorite_limit_hint string replaces it.
            if (context2 != null && context2.getResources() != null) {
                str = context2.getResources().getString(R.string.favorite_limit_hint);
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context2);
            dialogBuilder.setMessage(str);
            DialogInterface.OnClickListener clickListener = new FavoritePageClickListener(favoriteToggle);
            dialogBuilder.setPositiveButton("確定", clickListener);
            clickListener = new DismissDialogListener(1);
            dialogBuilder.setNegativeButton("稍後再說", clickListener);
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showResultToast(FavoriteToggle favoriteToggle, boolean z, boolean isError) {
        Context context2 = favoriteToggle.context;
        try {
            // An error toast takes precedence and ignores z. Otherwise z picks favorite_toast_save
            // when true and favorite_toast_cancel when false.
            if (isError) {
                ToastHelper.showToast(context2, context2.getResources().getString(R.string.favorite_toast_error));
                return;
            }
            ToastHelper.showToast(context2, z ? context2.getResources().getString(R.string.favorite_toast_save) : context2.getResources().getString(R.string.favorite_toast_cancel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateIcon(boolean z) {
        try {
            String str = this.iconStyle;
            int hashCode = str.hashCode();
            ImageView imageView = this.favoriteIcon;

            // A style is matched only when both its hash and equals agree. Exactly "nomal" selects
            // the small icons and exactly "handlines" the icons with text; any other string,
            // including one that only shares a hash, falls through to the default pair. A null
            // iconStyle throws at hashCode and leaves the image unchanged.
            if (hashCode != 64257008) {
                if (hashCode == 105001975 && str.equals("nomal")) {
                    if (z) {
                        imageView.setImageResource(R.mipmap.icon_save_s_active);
                        return;
                    }
                    imageView.setImageResource(R.mipmap.icon_save_s);
                    return;
                }
            } else if (str.equals("handlines")) {
                if (z) {
                    imageView.setImageResource(R.mipmap.icon_save_active_withtxt);
                    return;
                }
                imageView.setImageResource(R.mipmap.icon_save_withtxt);
                return;
            }
            if (z) {
                imageView.setImageResource(R.mipmap.icon_save_active);
            } else {
                imageView.setImageResource(R.mipmap.icon_save);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadFavoriteState(int categoryId, int articleId) {
        try {
            // The flag is reset first so that a null key set still yields false. If the repository
            // call throws, the flag stays false but the icon is not redrawn.
            this.isFavorite = false;
            Set cidAids = ArticleFavoriteRepository.getInstance(this.context).getCidAidsFromSimpleSP();
            if (cidAids != null) {
                // Keys are the category and then the article, joined by "::". For example,
                // category 5 and article 123 look up "5::123", which must match the cidAid written
                // in onFavoriteClick.
                isFavorite = Boolean.valueOf(cidAids.contains(categoryId + "::" + articleId));
            }
            updateIcon(this.isFavorite);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same lookup as loadFavoriteState but leaves isFavorite and the icon alone. It
     * returns false when the set is null or the lookup throws.
     */
    public final Boolean checkFavorite(int categoryId, int articleId) {
        Boolean bool = false;
        try {
            Set cidAids = ArticleFavoriteRepository.getInstance(this.context).getCidAidsFromSimpleSP();
            return cidAids != null ? Boolean.valueOf(cidAids.contains(categoryId + "::" + articleId)) : bool;
        } catch (Exception e) {
            e.printStackTrace();
            return bool;
        }
    }

    public final void onFavoriteClick() {
        try {
            // delayClick is applied to the icon before any check, so it runs on every tap,
            // including taps that end in the no-network toast.
            ViewHelper.delayClick(this.activity, this.favoriteIcon, 1);
            Activity activity = this.activity;
            if (!AppUtils.isNetworkConnected(activity)) {
                Context context = this.context;
                ToastHelper.showToast(context, context.getResources().getString(R.string.favorite_toast_no_network));
            } else {
                // str stays empty when encoding throws UnsupportedEncodingException, because it is
                // only assigned after encoding succeeds, and the dialog is then still shown with
                // "". A null URL instead throws past this catch, and no dialog appears.
                String str = "";
                if (!MainActivity.isLoggedIn()) {
                    try {
                        String encode = URLEncoder.encode(this.newsItem.getInfo().getUrl().toString(), "UTF-8");
                        String format = "site=app_money_edn&event=collectNews";
                        // An empty encoded URL leaves out the redirect parameter and keeps only
                        // the site and event pair.
                        if (!encode.isEmpty()) {
                            format = format + "&redirect=" + encode;
                        }
                        str = format;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The dialog is shown only when the activity is a MainActivity; otherwise a
                    // tap from a logged-out user has no visible effect.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showFavoriteDialog(str, null);
                    }
                } else {
                    int articleId = newsItem.getInfo().getArticleId();
                    int categoryId = newsItem.getInfo().getCategoryId();
                    String e = MemberSession.getLoginToken(activity);
                    // Reloads the stored state and redraws the icon before the flip, so the toggle
                    // works from the repository's key set rather than from an older isFavorite.
                    loadFavoriteState(categoryId, articleId);

                    // After this flip, true means an add request and false means a remove request.
                    // A callback later keeps or reverts the flip, and the icon is only redrawn
                    // when a request completes.
                    this.isFavorite = !this.isFavorite.booleanValue();

                    // Without a value from MemberSession.getLoginToken, no request is sent: the flip below is reverted
                    // and the error toast is shown. Both request branches return, so they never
                    // reach that revert.
                    if (e != null && !e.equals("")) {
                        ArticleFavoriteNewEntity articleFavoriteNewEntity = new ArticleFavoriteNewEntity();
                        articleFavoriteNewEntity.setArticleId(articleId);
                        articleFavoriteNewEntity.setCategoryId(categoryId);
                        // cidAid uses the same "category::article" form that loadFavoriteState
                        // looks up.
                        articleFavoriteNewEntity.setCidAid(categoryId + "::" + articleId);

                        if (this.isFavorite.booleanValue()) {
                            try {
                                ArticleFavoriteRepository.getInstance(this.context).insertSingleFavoriteRequest(articleFavoriteNewEntity, e, new FavoriteAddCallback(this));
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return;
                            }
                        }
                        try {
                            ArticleFavoriteRepository.getInstance(this.context).deleteFavoriteRequest(articleFavoriteNewEntity, e, new FavoriteRemoveCallback(this));
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    this.isFavorite = Boolean.valueOf(!this.isFavorite.booleanValue());
                    Context context2 = this.context;
                    ToastHelper.showToast(context2, context2.getResources().getString(R.string.favorite_toast_error));
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
