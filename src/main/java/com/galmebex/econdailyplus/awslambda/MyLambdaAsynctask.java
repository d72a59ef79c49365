/*
 * Runs a tag-sync Lambda call off the main thread and reports back on the UI thread. A constructor
 * stores the context, identity pool id, payload and optional listeners. doInBackground builds a
 * getPublicKeyHelper from the context and pool id and passes the payload to its getEdnNewsTagSync.
 * onPostExecute then routes a non-null result to the success listener and a null result to the
 * error listener.
 */
package com.galmebex.econdailyplus.awslambda;

import android.content.Context;
import android.os.AsyncTask;

public class MyLambdaAsynctask extends AsyncTask<String, Void, TagSynchronizerRequest> {
    private static final String TAG = MyLambdaAsynctask.class.getSimpleName();
    private Context mContext;
    private String identity_pool_id;
    /**
     * This is the payload for the call. When it is null, as with the two-argument constructor,
     * doInBackground returns null without calling the helper, so the error listener fires.
     */
    private TagSynchronizerResult requestClass;

    /**
     * Both listeners are optional. Each callback is skipped when its listener is null, so a task
     * built without listeners runs silently.
     */
    private OnMyPostExecuteListener onMyPostExecuteListener;
    private OnMyErrorExecuteListener onMyErrorExecuteListener;

    public MyLambdaAsynctask(Context context, String apool_id) {
        this.mContext = context;
        this.identity_pool_id = apool_id;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public TagSynchronizerRequest doInBackground(String... params) {
        // The String params passed to execute are not read; only the fields set by a constructor
        // drive the call.
        getPublicKeyHelper getPublicKeyHelper = new getPublicKeyHelper(mContext, identity_pool_id);
        if(requestClass != null) return getPublicKeyHelper.getEdnNewsTagSync(requestClass);
        return null;
    }

    @Override
    public void onPostExecute(TagSynchronizerRequest jsonReviews){
        if(jsonReviews !=null && !jsonReviews.equals("")){
            jsonReviews.toJsonString();
            if(onMyPostExecuteListener!=null) onMyPostExecuteListener.onPostExecute(jsonReviews);
        }else{
            if(onMyErrorExecuteListener!=null) onMyErrorExecuteListener.onError();
        }
    }

    public MyLambdaAsynctask(Context mContext, String identity_pool_id, TagSynchronizerResult requestClass) {
        this.mContext = mContext;
        this.identity_pool_id = identity_pool_id;
        this.requestClass = requestClass;
    }

    public MyLambdaAsynctask(Context mContext, String identity_pool_id, TagSynchronizerResult requestClass, OnMyPostExecuteListener onMyPostExecuteListener) {
        this.mContext = mContext;
        this.identity_pool_id = identity_pool_id;
        this.requestClass = requestClass;
        this.onMyPostExecuteListener = onMyPostExecuteListener;
    }

    public MyLambdaAsynctask(Context mContext, String identity_pool_id, TagSynchronizerResult requestClass, OnMyPostExecuteListener onMyPostExecuteListener, OnMyErrorExecuteListener onMyErrorExecuteListener) {
        this.mContext = mContext;
        this.identity_pool_id = identity_pool_id;
        this.requestClass = requestClass;
        this.onMyPostExecuteListener = onMyPostExecuteListener;
        this.onMyErrorExecuteListener = onMyErrorExecuteListener;
    }

    public interface OnMyPostExecuteListener{
        void onPostExecute(TagSynchronizerRequest result);
    }

    public interface OnMyErrorExecuteListener{
        void onError();
    }

}
