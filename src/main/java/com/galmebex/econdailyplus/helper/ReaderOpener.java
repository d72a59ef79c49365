package com.galmebex.econdailyplus.helper;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.ContentPageListener2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.SubChannelItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the article reader (ContenMainPageFragment) in one of the main screen's containers, and
 * records which article the reader shows.
 */
public final class ReaderOpener {

    /**
     * The article last recorded as read ("articleId/categoryId"); "" once the reader closes, so
     * the next opening records again.
     */
    public static String lastReadKey = "";

    private ReaderOpener() {
    }

    /**
     * Records that the member (memberId, "0" when logged out) reads an article. Called on every
     * scroll frame of the reader, so an article is recorded once until another one is shown or
     * the reader closes.
     */
    public static void recordRead(String articleId, String categoryId, String upperCategoryId, String memberId) {
        String key = articleId + "/" + categoryId;
        if (key.equals(lastReadKey)) {
            return;
        }
        lastReadKey = key;
        try {
            JSONObject record = new JSONObject();
            record.put("articleId", articleId);
            record.put("categoryId", categoryId);
            record.put("upperCategoryId", upperCategoryId);
            record.put("memberId", memberId);
            record.put("time", System.currentTimeMillis());
            Log.d("ReadRecord", record.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the reader on the article at position of dataList, in the container containerId,
     * under tag. A null list opens the reader on its no-article view.
     */
    public static void openList(MainActivity activity, int containerId, String tag, int position, String ttsList,
                         String ttsGroupId, String ttsGroupName, List<Map<String, Object>> dataList,
                         ContentPageListener2 caller, String type, int pageFrom, String pageFromTagName,
                         String udnMobileType) {
        ContenMainPageFragment fragment = new ContenMainPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString(ContenMainPageFragment.KEY_TTS_LIST, ttsList);
        bundle.putString(ContenMainPageFragment.KEY_TTS_GROUP_ID, ttsGroupId);
        bundle.putString(ContenMainPageFragment.KEY_TTS_GROUP_NAME, ttsGroupName);
        bundle.putString(ContenMainPageFragment.KEY_TYPE, type);
        bundle.putString(ContenMainPageFragment.KEY_TAG, tag);
        bundle.putInt("pageFrom", pageFrom);
        bundle.putString("pageFromTagName", pageFromTagName);
        bundle.putString(ContenMainPageFragment.KEY_UDN_MOBILE_TYPE, udnMobileType);
        fragment.setArguments(bundle);
        fragment.setContentMainDataList(dataList);
        fragment.setCaller(caller);
        show(activity, containerId, fragment, tag);
    }

    /**
     * As openList, for a list of channel items, which the reader gets in their map form.
     */
    public static void openChannelItems(MainActivity activity, int containerId, String tag, int position, String ttsList,
                         String ttsGroupId, String ttsGroupName, ContentPageListener2 caller, String type,
                         int pageFrom, String pageFromTagName, List<SubChannelItem> items, String udnMobileType) {
        List<Map<String, Object>> dataList = null;
        if (items != null) {
            List<JSONObject> jsonList = ChannelItemHelper.getOldListTypeFromChannelItems(items);
            if (jsonList != null) {
                dataList = AppUtils.toArticleMaps(new ArrayList<>(jsonList));
            }
        }
        openList(activity, containerId, tag, position, ttsList, ttsGroupId, ttsGroupName, dataList, caller, type,
                pageFrom, pageFromTagName, udnMobileType);
    }

    /**
     * Opens the fragment class fragmentClassName in containerId on one article, given by its ids,
     * as a search result (searchWord) of the menu type menuType. A reader gets the article as its
     * one-entry list, whose docType and memberOnly are "0" and presentDate "" as for a list entry
     * without them; the article's own fields come with its feed.
     */
    public static void openArticle(MainActivity activity, int menuType, int containerId, String fragmentClassName,
                         String articleId, String categoryId, ContentPageListener2 caller, int pageFrom,
                         String searchWord) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(fragmentClassName).newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ContenMainPageFragment.PUSH_BUNDLE_MENU_TYPE_KEY, menuType);
        bundle.putString(ContenMainPageFragment.PUSH_BUNDLE_ARTICLEID_KEY, articleId);
        bundle.putString(ContenMainPageFragment.PUSH_BUNDLE_CATEGORYID_KEY, categoryId);
        bundle.putString(ContenMainPageFragment.PUSH_BUNDLE_SEARCH_WORD_KEY, searchWord);
        bundle.putInt("pageFrom", pageFrom);
        bundle.putInt("position", 0);
        fragment.setArguments(bundle);
        if (fragment instanceof ContenMainPageFragment) {
            ContenMainPageFragment reader = (ContenMainPageFragment) fragment;
            Map<String, Object> article = new HashMap<>();
            article.put("articleId", articleId);
            article.put("categoryId", categoryId);
            article.put("docType", "0");
            article.put("memberOnly", "0");
            article.put("presentDate", "");
            List<Map<String, Object>> dataList = new ArrayList<>();
            dataList.add(article);
            reader.setContentMainDataList(dataList);
            reader.setCaller(caller);
        }
        show(activity, containerId, fragment, fragmentClassName);
    }

    private static void show(MainActivity activity, int containerId, Fragment fragment, String tag) {
        View container = activity.findViewById(containerId);
        container.setVisibility(View.VISIBLE);
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss();
        container.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left));
    }
}
