/*
 * Keeps the signed-in member's tag list in step with a remote endpoint. synchronizerTagDate builds
 * a member id from saved account data and picks a mode from the stored sync date and any local
 * list. It writes the tags as JSON to a temp file, zips it, Base64-encodes the zip, deletes the
 * temp files and hands the result to loadVelneZoData. That method sends the request with the
 * session cookie; on status 2001 it unzips the returned tags, rebuilds and saves the local list
 * with existing review dates kept, and stores the new sync date. The static model holds the call
 * in flight for onDestory to cancel, and loadVelneZoCallback is a shared one-shot hook.
 */
package com.galmebex.econdailyplus.awslambda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;


import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.FileRemover;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.VelneZoDataResult;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList2;

import zip.ZipManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;


import app.encoding.ApiCallHolderW;
import app.encoding.ErrorAwareCallback;
import app.encoding.ErrorAwareResponseCallback;

import retrofit2.Response;

public class TagSynchronizerHelper {
    private static final String TAG = "TagSynchronizerHelp";

    /**
     * Replaced on every loadVelneZoData call, so onDestory can cancel only the most recent
     * request.
     */
    private static ApiCallHolderW model;

    /**
     * One-shot hook: it runs and is cleared after a non-2001 status or after any non-null response
     * body; a network error or a null body leaves it set for a later call.
     */
    public static CallBack loadVelneZoCallback;
    /**
     * Preference key for the last sync date returned by the server; the value is read back as the
     * syncDate of the next upload.
     */
    public static final String TAG_SYNC_DATE = "tagSynchronzierSyncDate";

    private SharedPreferences sharedPreferences;

    /**
     * Binds to the private "app_sharedpreferences" file, which only getTagSyncDate and
     * setTagSyncDate use.
     */
    public TagSynchronizerHelper(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("app_sharedpreferences", Activity.MODE_PRIVATE);
    }

    /**
     * Sends one sync request and applies the answer. callBack fires once on each path: when there
     * is no cookie, on error, on a non-2001 status, and after a handled response.
     */
    private static void loadVelneZoData(Context context, String userID, String syncDate, String base64_tags, CallBack callBack) {
        final CallBack callbackPost = callBack;

        String cookie = MemberSession.getCookies(context);
        // Without a session cookie no request is sent, but the callback still fires so that
        // waiting code can carry on.
        if (cookie == null || cookie.equals(""))
        {
            if (callBack != null) {
                callBack.onCallBack();
            }

            return;
        }

        // A new holder each time overwrites the static reference to any earlier call.
        model = new ApiCallHolderW();
        ErrorAwareCallback callback = new ErrorAwareCallback() {

            @Override
            public void onError(Throwable error) {
                if (callbackPost != null) {
                    callbackPost.onCallBack();
                }
            }

            @Override
            public void onSuccess(Response entity) {
                // The body is cast without a check and may be null; a null body skips all local
                // changes and the one-shot hook.
                VelneZoDataResult tagResultData = (VelneZoDataResult) entity.body();
                int statusCode = 0;
                if (tagResultData != null) {
                    statusCode = tagResultData.getStatus();
                    // Only 2001 counts as success; any other status notifies both callbacks and
                    // leaves the local tags and the stored sync date unchanged.
                    if (statusCode != 2001) {
                        if (callbackPost != null) {
                            callbackPost.onCallBack();
                        }
                        if (loadVelneZoCallback != null) {
                            loadVelneZoCallback.onCallBack();
                            loadVelneZoCallback = null;
                        }
                        return;
                    }

                    String desc = tagResultData.getDesc();
                    String mId = tagResultData.getMId();
                    String syncDate = tagResultData.getSyncDate();
                    String base64_tags = tagResultData.getTags();
                    TagSynchronizerRequest tagSynchronizerRequest = new TagSynchronizerRequest(statusCode, desc, mId, syncDate, base64_tags);

                    String base64_tags_str = tagSynchronizerRequest.getTags();
                    // A null or empty tags field changes no local tags, but the sync date below is
                    // still stored.
                    if (base64_tags_str != null && !base64_tags_str.equals("")) {
                        List l = TagSynchronizerResult.Tags.unzip(base64_tags_str);
                        String unzipJson = "";
                        // Only the entry named tags.json is used; if there are several, the last
                        // one wins, and if there are none, unzipJson stays empty.
                        for (int i = 0; i < l.size(); i++) {
                            TagSynchronizerResult.Tags.Decompressed decompressed = (TagSynchronizerResult.Tags.Decompressed) l.get(i);
                            if (decompressed.getName().equals("tags.json")) {
                                unzipJson = decompressed.getJsonContent();
                            }
                        }

                        // An empty or "[]" payload saves a new empty list, which clears every
                        // local tag.
                        if (unzipJson.equals("") || unzipJson.equals("[]")) {
                            TagList2 tagList = new TagList2();
                            tagList.save(MainActivity.instance);
                        }
                        else {
                            TagSynchronizerResult.Tags tags = TagSynchronizerResult.Tags.getTags(unzipJson);
                            // If parsing gives null or no tags, nothing is saved and the local
                            // list stays as it was, unlike the "[]" case above.
                            if (tags != null && tags.size() != 0) {
                                TagList2 tagList = new TagList2();
                                // Loaded before the save below overwrites it, so review dates
                                // stored earlier can be carried over.
                                TagList2 userTagList = TagList2.load(MainActivity.instance);
                                for (int i = 0; i < tags.size(); i++) {
                                    TagSynchronizerResult.Tags.Tag tag = tags.get(i);
                                    // The server's modification date becomes both startDate and
                                    // the default reviewDate.
                                    String dateString = TagSynchronizerResult.Tags.Tag.formatDate(tag.getMDate());

                                    String id = tag.getTagId();
                                    String name = tag.getName();
                                    TagItem tagItem = new TagItem();
                                    tagItem.tagId = id;
                                    tagItem.tagName = name;
                                    tagItem.startDate = dateString;
                                    tagItem.reviewDate = dateString;

                                    // 保留本地已有的 reviewDate
                                    if (userTagList != null) {
                                        String reviewDate = "";
                                        String searchForId = tag.getTagId();
                                        // The last match wins, and only a non-empty value replaces
                                        // the default. Example: server tag 42 with date D and
                                        // local tag 42 with reviewDate R gives startDate D and
                                        // reviewDate R; if the local reviewDate is null or "",
                                        // both dates are D.
                                        for (int usr = 0; usr < userTagList.size(); usr++) {
                                            TagItem userTag = (TagItem) userTagList.get(usr);
                                            if (userTag.tagId.equals(searchForId)) {
                                                reviewDate = userTag.reviewDate;
                                            }
                                        }

                                        if (reviewDate == null) {
                                            reviewDate = "";
                                        }

                                        if (!reviewDate.equals("")) {
                                            tagItem.reviewDate = reviewDate;
                                        }
                                    }


                                    tagList.addTag(tagItem);
                                }
                                // Replaces the stored list, so local tags that the server did not
                                // return are dropped.
                                tagList.save(MainActivity.instance);
                            }
                        }


                    }

                    // Stored whenever it is non-empty after a 2001 response, even if the tags were
                    // empty; the next sync reads it back through getTagSyncDate.
                    String syncDate_ = tagSynchronizerRequest.getSyncDate();
                    if (syncDate_ != null && !syncDate_.equals("")) {
                        // Writes through MainActivity.instance rather than the context passed in,
                        // as the tag list saves above also do.
                        new TagSynchronizerHelper(MainActivity.instance).setTagSyncDate(syncDate_);
                    }

                }

                // Reached after a 2001 response has been handled or when the body was null.
                if (callbackPost != null) {
                    callbackPost.onCallBack();
                }

                if (tagResultData != null && loadVelneZoCallback != null) {
                    loadVelneZoCallback.onCallBack();
                    loadVelneZoCallback = null;
                }
            }
        };

        // The host is taken from the full endpoint URL to build the Retrofit base, and the full
        // URL is passed again to the call itself.
        String urlDomain = ApiHelper.getUrlDomain("https://news.example/api/v1/collect/keyword/newsTagSync");
        ApiHelper.getUrlPath("https://news.example/api/v1/collect/keyword/newsTagSync");

        ApiHelper.Load load = new ApiHelper.Load();
        // The cookie is known to be non-empty at this point, so the interceptor is always
        // attached.
        if (!cookie.equals("")) {
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(cookie);
            load.setInterceptor(addCookiesInterceptor);
        }

        model.call = load.initRxRetrofit(urlDomain)
                .getVelneZoDataCall(
                        "https://news.example/api/v1/collect/keyword/newsTagSync",
                        userID,
                        syncDate,
                        base64_tags,
                        "YOUR_APP_ID"
                );
        // The request runs asynchronously, and its outcome comes back through the callback defined
        // above.
        model.call.enqueue(new ErrorAwareResponseCallback(callback));
    }

    /**
     * Cancels only the call stored last in model; does nothing if no request was ever started.
     */
    public static void onDestory() {
        if (model != null) {
            if (model.call != null) {
                model.call.cancel();
            }
        }
    }

    /**
     * Without a callback, the stored sync date is read only when isOnNewsList is false.
     */
    public static void synchronizerTagDate(Context context, Activity activity, boolean isOnNewsList) {
        synchronizerTagDate(context, activity, isOnNewsList, null, null);
    }

    public interface CallBack {

        void onCallBack();

    }

    /**
     * Returns "0" when nothing has been stored yet; "0" and "1" are the two values that
     * synchronizerTagDate treats specially.
     */
    public String getTagSyncDate() {
        return sharedPreferences.getString(TAG_SYNC_DATE, "0");
    }
    /**
     * apply() writes to disk asynchronously; the in-memory preference value changes at once.
     */
    public void setTagSyncDate(String tagSynchronzierSyncDate) {
        sharedPreferences.edit().putString(TAG_SYNC_DATE, tagSynchronzierSyncDate).apply();
    }

    /**
     * Decides whether to sync and what to upload, then calls loadVelneZoData. syncDate "1" means
     * an upload that includes the local list, and "0" on the news list means a first sync. Any
     * other combination fires the callback and sends nothing.
     */
    public static void synchronizerTagDate(Context context, Activity activity, boolean isOnNewsList, final TagList2 localList, CallBack callBack) {
        String mId = null;

        // The member id is "udn_" plus the saved web account; a missing or empty account leaves
        // mId null and ends the sync early.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("udnAccountData", Activity.MODE_PRIVATE);
        String webAccount = sharedPreferences.getString("currentWebAccount", null);

        if (webAccount != null) {
            if (webAccount.equals("")) {
                webAccount = null;
            } else {
                webAccount = "udn_" + webAccount;
            }
            mId = webAccount;
        }

        if (mId == null) {
            if (callBack != null) {
                callBack.onCallBack();
            }
            return;
        }

        // The default "0" is kept only when called from the news list with no callback; otherwise
        // the stored date is used.
        String syncDate = "0";
        if (!isOnNewsList || callBack != null) {
            syncDate = new TagSynchronizerHelper(activity).getTagSyncDate();
        }

        TagSynchronizerResult.Tags tags = null;
        String base64_tags_str = "";


        // Any local list forces mode "1", whatever date is stored.
        if (localList != null) {
            syncDate = "1";
        }

        // Example: isOnNewsList true, no callback and no local list gives "0" and a payload built
        // from the stored tags; isOnNewsList false with a stored "0" fires the callback and
        // returns without sending.
        if (syncDate.equals("1") ||
                (isOnNewsList && syncDate.equals("0"))) {
            tags = new TagSynchronizerResult.Tags();

            // 加到tags
            if (localList != null) {
                // Each local item is sent with delete "1" and the current timestamp as its
                // modification date.
                for (int i = 0; i < localList.size(); i++) {
                    TagItem tagItem = (TagItem) localList.get(i);
                    String name = tagItem.tagName;
                    String mDate = TagSynchronizerResult.Tags.Tag.getCurrentTimestamp();
                    TagSynchronizerResult.Tags.Tag tag = new TagSynchronizerResult.Tags.Tag();
                    tag.setTagId(tagItem.tagId);
                    tag.setName(tagItem.tagName);
                    tag.setMDate(mDate);
                    tag.setDelete("1");

                    // 刪除本地已刪除的標籤
                    tags.add(tag);
                }
            }

            TagList2 userTagList = TagList2.load(context);

            boolean isSaveLocalOnServer = false;
            // When the stored list is empty and a non-empty local list came in mode "1", the local
            // list stands in for it and isSaveLocalOnServer stops its items being added a second
            // time.
            if (userTagList == null || userTagList.size() == 0) {
                // 以本地端為主, userTagList是空值
                if (localList != null && syncDate.equals("1") && tags.size() != 0) {
                    isSaveLocalOnServer = true;
                    userTagList = localList;
                }
            }

            if (userTagList != null && userTagList.size() != 0) {
                int count = userTagList.size();
                // Stored tags are added with startDate as their date and no delete flag, so a tag
                // in both lists is sent twice: first flagged for delete, then without the flag.
                if (!isSaveLocalOnServer) {
                    for (int i = 0; i < userTagList.size(); i++) {
                        TagItem tagItem = (TagItem) userTagList.get(i);
                        String mDate = tagItem.startDate;

                        TagSynchronizerResult.Tags.Tag tag = new TagSynchronizerResult.Tags.Tag();
                        tag.setTagId(tagItem.tagId);
                        tag.setName(tagItem.tagName);
                        tag.setMDate(mDate);

                        tags.add(tag);
                    }
                }
                String jsonString = TagSynchronizerResult.Tags.toJSONArrayString(tags);

                // java to txt, txt to zip
                String path = activity.getFilesDir().getAbsolutePath() + "/edntagcatch/";

                // Exceptions are only printed, so a failed write still goes on to the zip step
                // below.
                FileOutputStream outputStream = null;
                try {
                    File tagDirectory = new File(path);
                    if (!tagDirectory.exists()) {
                        tagDirectory.mkdir();
                    }
                    File tagJsonFile = new File(path, "tags.json");
                    outputStream = new FileOutputStream(tagJsonFile);
                    outputStream.write(jsonString.getBytes());
                    outputStream.close();


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }


                // The archive is read back from path + "tags.zip", so the zip call must write it
                // into that same directory.
                ZipManager zipManager = new ZipManager(23, false);
                zipManager.zip(path + "tags.json", path);
                File zipFilePath = new File(path + "tags.zip");
                base64_tags_str = TagSynchronizerResult.Tags.getZipToBase64String(zipFilePath);
                String GET_VALUES_STRING = "\n";

                // Removes any line breaks the encoder added, so the value is sent as a single
                // line.
                base64_tags_str = base64_tags_str.replace(GET_VALUES_STRING, "");

                try {
                    // The temp directory is deleted after encoding; a failure is only printed.
                    FileRemover.delete(new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                // The callback fires here and is set to null, yet control goes on to the request
                // below, which is then sent with an empty tag string and no callback.
                if (callBack != null) {
                    callBack.onCallBack();
                }
                callBack = null;
            }
        }
        else {
            // Neither mode applies: the callback fires and no request is made.
            if (callBack != null) {
                callBack.onCallBack();
            }
            return;
        }

        TagSynchronizerResult tagSynchronizerResult = new TagSynchronizerResult();
        if (syncDate.equals("1")) {
            tagSynchronizerResult.setTags(base64_tags_str);
        }
        tagSynchronizerResult.setMId(mId);
        tagSynchronizerResult.setSyncDate(syncDate);

        // The Base64 payload is passed whether syncDate is "0" or "1", since both modes build it
        // above.
        loadVelneZoData(context, mId, syncDate, base64_tags_str, callBack);
    }

}
