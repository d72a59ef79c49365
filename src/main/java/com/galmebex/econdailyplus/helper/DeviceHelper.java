package com.galmebex.econdailyplus.helper;

import android.content.Context;

import com.galmebex.econdailyplus.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public class DeviceHelper implements OnCompleteListener<String> {
    private static final String TAG = "DeviceHelper";

    private static DeviceHelper deviceHelper;

    private String devicId = "";

    /**
     * Created once, on the first getDeviceId call. Asking analytics for its app-instance id lets
     * onComplete fill devicId.
     */
    private DeviceHelper(Context context) {
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(this);
    }

    /**
     * The returned value comes from MainActivity.instance.searchText, not devicId, so
     * MainActivity.instance must be non-null.
     */
    public static String getDeviceId(Context context) {
        if (deviceHelper == null) {
            synchronized (DeviceHelper.class) {
                if (deviceHelper == null) {
                    deviceHelper = new DeviceHelper(context);
                }
            }
        }

        return MainActivity.instance.searchText;

    }




    @Override
    public void onComplete(Task<String> event) {

        // A failed event leaves the previous value in place; it starts as "".
        if (event.isSuccessful()) {
            devicId = event.getResult();
        }
    }
}
