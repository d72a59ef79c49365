/*
 * Application that stores itself in a static instance during onCreate and installs MultiDex while
 * its base context is attached. It registers with ProcessLifecycleOwner so that each time the
 * process comes to the foreground, a null value is posted to foregroundLiveData. getInstance
 * returns null until onCreate has run.
 */
package com.galmebex.econdailyplus;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;

public class MyApplication extends Application implements DefaultLifecycleObserver {
    public static MyApplication instance;
    public final MutableLiveData foregroundLiveData = new MutableLiveData();

    public static synchronized MyApplication getInstance() {
        MyApplication myApplication;
        synchronized (MyApplication.class) {
            myApplication = instance;
        }
        return myApplication;
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Install the secondary dex files; MultiDex does nothing when the VM supports multidex
        {
            ApplicationInfo info = null;
            try {
                // If getApplicationInfo throws, MultiDex installation is skipped silently; only a
                // failing install is rethrown.
                try {
                    info = getApplicationInfo();
                } catch (RuntimeException ignored) {
                }
                if (info != null) {
                    MultiDex.install(this);
                }
            } catch (Exception e) {
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    @Override
    public final void onStart(LifecycleOwner owner) {
        // postValue delivers on the main thread, and observers get only the signal, since the
        // value is null.
        this.foregroundLiveData.postValue(null);
    }
}
