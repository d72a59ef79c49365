/*
 * Syncs the signed-in user's tags with a server. synchronizerTagDate reads the account and picks a
 * sync mode string. When a sync is due, it writes pending deletions and local tags as a JSON array
 * to a scratch folder, zips the file, Base64-encodes the zip and hands it to loadVelneZoData.
 * loadVelneZoData sends it through TagTrackingRequest. On status 2001 it replaces the local
 * TagStore with the server's tags, keeping local tag values, and stores the returned sync date.
 * The optional CallBack runs once on each normal outcome, whether the sync ran, was skipped or
 * failed, and the static model lets onDestory cancel the pending request.
 */
package com.galmebex.econdailyplus.awslambda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import core.feature.app.session.SessionCookies;
import core.feature.app.network.tracking.TagTrackingRequest;
import core.feature.app.tags.TagStore;
import core.feature.app.compress.FileCompressor;
import core.feature.app.files.FileUtils;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.VelneZoDataResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import retrofit2.Response;

public class TagSynchronizerHelp {
    public static final String TAG = "TagSynchronizerHelp";
    /**
     * Private "app_sharedpreferences" store that holds only the sync date; account data is read
     * from a separate store in synchronizerTagDate.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Preference key under which the last server sync date is saved; written only after a 2001
     * response.
     */
    public final static String TAG_SYNC_DATE = "tagSynchronzierSyncDate";

    public TagSynchronizerHelp(Activity mActivity) {
        sharedPreferences = mActivity.getSharedPreferences(
                "app_sharedpreferences",
                Context.MODE_PRIVATE);
    }

    public String getTagSyncDate() {
        // "0" is returned when nothing was ever stored, which synchronizerTagDate treats like a
        // fresh cloud pull.
        String nowSyncDate = sharedPreferences.getString(TAG_SYNC_DATE,"0");
        Log.d(TAG, "getTagSyncDate nowSyncDate: " + nowSyncDate);
        return nowSyncDate;
    }

    public void setTagSyncDate(String tagSyncDate) {
        sharedPreferences.edit().putString(TAG_SYNC_DATE, tagSyncDate).apply();
        Log.d(TAG, "setTagSyncDate nowSyncDate: " + tagSyncDate);
    }


    /**
     * Signals completion to the caller; invoked exactly once on each normal path, including skips
     * and errors.
     */
    public interface CallBack{
        void onCallBack();
    }

    /**
     * Holds the most recent request so onDestory can cancel its call; each loadVelneZoData that
     * finds cookies replaces it.
     */
    public static TagTrackingRequest model;
    /**
     * Without a store or callback, isCloud true forces syncDate "0", and isCloud false uses the
     * saved date.
     */
    public static void synchronizerTagDate(Context context, Activity mActivity, boolean isCloud){
        synchronizerTagDate(context, mActivity,isCloud,null,null);
    }


    @SneakyThrows
    public static void synchronizerTagDate(Context context, Activity mActivity, boolean isCloud, TagStore tagStore,CallBack callBack){
        Log.d(TAG, "synchronizerTagDate~");
        Log.d(TAG, "synchronizerTagDate isCloud true");

        String mId = null;
        // An account is present only if "currentWebAccount" holds a non-empty string; the id sent
        // to the server is that string with "udn_" in front.
        SharedPreferences mSharedPreferences = mActivity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
        String accessToken = mSharedPreferences.getString("currentWebAccount", null);

        if(accessToken != null && accessToken.equals("") == false){
            mId = "udn_" + accessToken;
        }



        // mId is null without an account or with an empty one, and then the sync is skipped.
        if(mId != null && mId.equals("") == false) {
            Log.d(TAG, "synchronizerTagDate mId ok");
            String syncDate;
            // A cloud call with no callback always pulls from scratch with "0"; any other call
            // continues from the saved date.
            if(isCloud == true && callBack == null) {
                syncDate = "0";
            }else {

                TagSynchronizerHelp tagSynchronizerHelp = new TagSynchronizerHelp(mActivity);
                syncDate = tagSynchronizerHelp.getTagSyncDate();
            }
            // Tags passed in are deletions that must be uploaded
            if(tagStore != null){
                // "1" means upload. Only with "1" is the packed tag list also set on the result
                // object, though the string is passed to loadVelneZoData in every mode.
                syncDate = "1";
            }



            // The sync proceeds for "1", or for "0" when isCloud is true. Any other value skips
            // straight to the callback, for example a saved date other than "0" or "1", or "0"
            // with isCloud false.
            if(syncDate.equals("1") || (isCloud == true && syncDate.equals("0"))) {
                Log.d(TAG, "synchronizerTagDate syncDate: " + syncDate);

                // Deleted tags go first, each flagged with delete "1" and stamped with the current
                // time instead of its stored date.
                TagSynchronizerResult.Tags tags = new TagSynchronizerResult.Tags();
                if(tagStore != null) {
                    for (int index = 0; index < tagStore.size(); index ++) {
                        TagStore.TagRecord tagRecord = tagStore.get(index);
                        Log.d(TAG, "ivDelete deleteTagName: "+ tagRecord.name);

                        TagSynchronizerResult.Tags.Tag tag = new TagSynchronizerResult.Tags.Tag();
                        tag.setTagId(tagRecord.tagId);
                        tag.setName(tagRecord.name);
                        tag.setMDate(TagSynchronizerResult.Tags.Tag.getCurrentTimestamp());
                        tag.setDelete("1");
                        tags.add(tag);
                    }
                }

                String base64TagsString = "";
                List<TagStore.TagRecord> tagRecords = TagStore.loadTags(context);
                // Packing runs if either the local list or the deletion store has entries, so the
                // loop guard rechecks tagRecords for null.
                if ( (tagRecords!= null && tagRecords.size() != 0) || (tagStore != null && tagStore.size() != 0) ) {
                    for (int index= 0; tagRecords != null && index < tagRecords.size(); index++) {
                        TagStore.TagRecord tagRecord = tagRecords.get(index);
                        TagSynchronizerResult.Tags.Tag tag = new TagSynchronizerResult.Tags.Tag();
                        tag.setTagId(tagRecord.tagId);
                        tag.setName(tagRecord.name);
                        tag.setMDate(tagRecord.mDate);
                        tags.add(tag);
                    }

                    // The array now holds deletions followed by every locally stored tag with its
                    // own mDate.
                    String nowtagsString = TagSynchronizerResult.Tags.toJSONArrayString(tags);


                    // Scratch folder inside the app's files directory; mkdir creates just this one
                    // level, and failure is only logged.
                    String tagPath = mActivity.getFilesDir().getAbsolutePath() + "/edntagcatch/";
                    FileOutputStream mFileOutputStream = null;

                    try {
                        File Dir = new File(tagPath);
                        if (!Dir.exists()) {
                            boolean isCreateFolderSuccess = Dir.mkdir();
                            if (!isCreateFolderSuccess) {
                                android.util.Log.e("MyFileHelper", "Problem on creating document folder: " + tagPath);
                            }
                        }

                        // Opening the stream creates or truncates tags.json, so no content from an
                        // earlier run remains.
                        File file = new File(tagPath, "tags.json");
                        mFileOutputStream = new FileOutputStream(file);
                        mFileOutputStream.write(nowtagsString.getBytes());
                        mFileOutputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (mFileOutputStream != null) {
                                mFileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d(TAG, "nowtagsString: " + nowtagsString);


                    FileCompressor mCompressor = new FileCompressor();
                    // The next step reads tags.zip from this same folder, so the compressor must
                    // write its archive there under that name.
                    mCompressor.compress(tagPath + "tags" +".json", tagPath, "");

                    base64TagsString = TagSynchronizerResult.Tags.getZipToBase64String(new File(tagPath + "tags" +".zip"));

                    // Line breaks are stripped so the Base64 payload is sent as one unbroken
                    // string.
                    base64TagsString = base64TagsString.replace("\n", "");


                    try {
                        File file2 = new File(tagPath);
                        // The whole scratch folder is deleted, JSON and zip alike, so each sync
                        // rebuilds both files.
                        FileUtils.delete(file2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // base64TagsString stays empty here, as there is nothing to upload. callBack is
                    // reached once the request below finishes.
                }

                // Records the id, mode and, for "1", the payload; the request below is built from
                // the same values passed directly.
                TagSynchronizerResult  tagSynchronizerResult = new TagSynchronizerResult();

                Log.d(TAG, "base64TagsString: " + base64TagsString);
                Log.d(TAG, "mId: " + mId);
                Log.d(TAG, "syncDate: " + syncDate);

                if(syncDate.equals("1")) {
                    tagSynchronizerResult.setTags(base64TagsString);
                }

                tagSynchronizerResult.setMId(mId);
                tagSynchronizerResult.setSyncDate(syncDate);

                loadVelneZoData(context, mId, syncDate, base64TagsString,callBack);
            }else{
                if(callBack != null){
                    callBack.onCallBack();
                }
            }

        }else{
            if(callBack != null){
                callBack.onCallBack();
            }

        }

    }

    /**
     * Requires a non-empty session cookie; without one the request is not sent and the callback
     * fires at once.
     */
    public static void loadVelneZoData(Context context,String mId, String syncDate, String base64TagsString , CallBack callBack){


        String yourCookies = SessionCookies.getCookies(context);

        if(yourCookies != null && yourCookies.equals("") == false) {

            Log.d(TAG, "loadVelneZoData cookies present");

            model = new TagTrackingRequest();

            model.getVelneZo(mId, syncDate, base64TagsString,new TagTrackingRequest.VelneZoCallback() {
                @Override
                public void onError(Throwable e) {
                    if (callBack != null) {
                        callBack.onCallBack();
                    }
                }

                @Override
                public void onSuccess(Response<VelneZoDataResult> response) {


                    // With Retrofit a null body covers error responses; those, like onError and
                    // non-2001 statuses, only run the callback.
                    if(response.body() != null) {

                        VelneZoDataResult result = response.body();

                        int statusCode = result.getStatus();
                        Log.d(TAG, "synchronizerTagDate status code: " + statusCode);

                        // Only status 2001 leads to merging tags and saving a new sync date.
                        if (statusCode == 2001) {

                            TagSynchronizerRequest tagSynchronizerResult = new TagSynchronizerRequest(statusCode, result.getDesc(), result.getMId(), result.getSyncDate(), result.getTags());

                            String resultTagsString = tagSynchronizerResult.getTags();

                            if(resultTagsString != null && resultTagsString.equals("") == false) {
                                // The reply's tags arrive zipped and Base64-encoded; the last
                                // archive entry named tags.json supplies the JSON.
                                List<TagSynchronizerResult.Tags.Decompressed> decompresseds = TagSynchronizerResult.Tags.unzip(resultTagsString);
                                String tagsJson = "";

                                for (int index = 0 ; index < decompresseds.size(); index ++) {
                                    if (decompresseds.get(index).getName().equals("tags.json")) {
                                        tagsJson = decompresseds.get(index).getJsonContent();
                                    }
                                }
                                // Content that is empty or "[]" takes the else branch, which saves
                                // an empty store and so clears every local tag.
                                if(tagsJson.equals("") == false && tagsJson.equals("[]") == false) {
                                    Log.d(TAG, "loadVelneZoData result tagsJson: " + tagsJson);
                                    // If parsing gives null or no tags, nothing is saved and the
                                    // local store is left as it was.
                                    ArrayList<TagSynchronizerResult.Tags.Tag> sTagsApiSynchronizer = TagSynchronizerResult.Tags.getTags(tagsJson);

                                    if (sTagsApiSynchronizer != null && sTagsApiSynchronizer.size() != 0) {


                                        // The server list replaces the local store wholesale, and
                                        // local tags missing from it are dropped. Saving goes
                                        // through MainActivity.instance, which must be set.
                                        TagStore tagStore = new TagStore();
                                        List<TagStore.TagRecord> tagRecords = TagStore.loadTags(MainActivity.instance);
                                        for (int index = 0; index < sTagsApiSynchronizer.size(); index++) {
                                            TagSynchronizerResult.Tags.Tag tagApiSynchronizer = sTagsApiSynchronizer.get(index);

                                            // The server's mDate is reformatted into the string
                                            // form TagStore records keep.
                                            String dateString = TagSynchronizerResult.Tags.Tag.formatDate(tagApiSynchronizer.getMDate());

                                            TagStore.TagRecord tagRecordSync = new TagStore.TagRecord(tagApiSynchronizer.getTagId(), tagApiSynchronizer.getName(), dateString);

                                            // Keep the locally stored value of a tag that already exists
                                            if (tagRecords != null) {
                                                String tagId = tagApiSynchronizer.getTagId();
                                                String tagValue = "";
                                                for (int indexTagRecords = 0; indexTagRecords < tagRecords.size(); indexTagRecords++) {
                                                    TagStore.TagRecord tagRecord = tagRecords.get(indexTagRecords);

                                                    if (tagRecord.tagId.equals(tagId)) {
                                                        tagValue = tagRecord.tagValue;
                                                    }
                                                }

                                                if(tagValue == null) {
                                                    tagValue = "";
                                                }

                                                if (tagValue.equals("") == false) {
                                                    tagRecordSync.tagValue = tagValue;
                                                }
                                            }
                                            tagStore.add(tagRecordSync);
                                        }

                                        tagStore.saveTags(MainActivity.instance);
                                    }
                                }else {
                                    TagStore tagStore = new TagStore();
                                    tagStore.saveTags(MainActivity.instance);
                                }
                            }



                            // A non-empty returned date becomes what getTagSyncDate reads on the
                            // next non-cloud call. For example, if "1" comes back, the next such
                            // call uploads again.
                            String syncDate = tagSynchronizerResult.getSyncDate();
                            if(syncDate != null && syncDate.equals("") == false) {
                                new TagSynchronizerHelp(MainActivity.instance).setTagSyncDate(syncDate);
                            }

                            if (callBack != null) {
                                callBack.onCallBack();
                            }

                        } else {

                            if (callBack != null) {
                                callBack.onCallBack();
                            }
                        }


                    } else {
                        if (callBack != null) {
                            callBack.onCallBack();
                        }
                    }
                }
            });
        }else {
            if (callBack != null) {
                callBack.onCallBack();
            }
        }
    }


    /**
     * Cancels only the call held by the latest request; it does nothing if no request was made or
     * its call is unset.
     */
    public static void onDestory(){
        if(model != null) {
            if (model.call != null) {
                model.call.cancel();
            }
        }

    }

}
