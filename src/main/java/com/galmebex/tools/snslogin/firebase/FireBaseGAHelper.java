/*
 * Wraps FirebaseAnalytics in a process-wide instance behind static helpers. getInstance(Context)
 * must run once before any static helper, because every helper dereferences INSTANCE directly.
 * Each helper checks the global isOpenFireBaseGA switch and the analytics object, and only then
 * forwards the call. When the switch is false, all helpers do nothing.
 */
package com.galmebex.tools.snslogin.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import bundles.BundleFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseGAHelper {
    private static final String TAG = "FireBaseGAHelper";
    /**
     * Created lazily by the first getInstance call. The Context given to later calls is ignored.
     */
    private static FireBaseGAHelper INSTANCE;
    /**
     * Global switch, defaulting to true. setIsOpenFireBaseGA(false) turns every static logging
     * helper into a no-op.
     */
    private static boolean isOpenFireBaseGA = true;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FireBaseGAHelper(Context context){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static FireBaseGAHelper getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new FireBaseGAHelper(context);
        }
        return INSTANCE;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static void setIsOpenFireBaseGA(boolean isOpen) {
        isOpenFireBaseGA = isOpen;
    }

    public static void setLogEvent(String name){
        // Logs the event with no parameters.
        setLogEvent(name, null);
    }

    public static void setLogEvent(String name, Bundle params){
        if(isOpenFireBaseGA&&INSTANCE.mFirebaseAnalytics!=null) {
            INSTANCE.mFirebaseAnalytics.logEvent(name, params);
        }
    }

    public static void setUserId(String memberId){
        if(isOpenFireBaseGA&&INSTANCE.mFirebaseAnalytics!=null) {
            INSTANCE.mFirebaseAnalytics.setUserId(memberId);
        }
    }

    public static void removeUserId(){
        if(isOpenFireBaseGA&&INSTANCE.mFirebaseAnalytics!=null) {
            // Passing null to setUserId clears the id set earlier by setUserId.
            INSTANCE.mFirebaseAnalytics.setUserId(null);
        }
    }

    public static void setUserProperty(String name,String value){
        if(isOpenFireBaseGA&&INSTANCE.mFirebaseAnalytics!=null){
            INSTANCE.mFirebaseAnalytics.setUserProperty(name,value);
        }
    }

    public static void setCurrentScreen(Activity activity, String screenName){
        setCurrentScreen(activity, screenName, null);
    }

    /**
     * Logs a custom "view_screen" event whose bundle holds only the screen name, under
     * FirebaseAnalytics.Param.SCREEN_NAME.
     */
    public static void setCurrentScreen(Activity activity, String screenName, String screenClassOverride){
        if(isOpenFireBaseGA&&INSTANCE.mFirebaseAnalytics!=null){
            Bundle mBundle = BundleFactory.create(
                    FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            INSTANCE.mFirebaseAnalytics.logEvent("view_screen", mBundle);
        }
    }
}
