package com.galmebex.econdailyplus.helper;

import app.dispatch.CompleteListener;
import app.dispatch.ItemParams;

import android.Manifest;
import android.content.Context;

import com.galmebex.econdailyplus.MainActivity;

import permission.PermissionHelper;

import identity.ListenerService;

import locator.ServiceLocator;

import identity.ServiceComponent;

public class DeviceHelper implements CompleteListener {
    private static final String TAG = "DeviceHelper";

    private static DeviceHelper deviceHelper;

    private String devicId = "";

    /**
     * Created once, on the first getDeviceId call. Registering with the event bus lets onComplete
     * fill devicId.
     */
    private DeviceHelper() {

        // 確保 ServiceComponent 已初始化
        Object lock = ServiceComponent.LOCK;

        ((ServiceComponent) ServiceLocator.get()
                .getService(ListenerService.class))
                .getEventBus()
                .register(this);
    }

    /**
     * The returned value comes from MainActivity.instance.searchText, not devicId, so
     * MainActivity.instance must be non-null. The permission request is issued on every call.
     */
    public static String getDeviceId(Context context) {
        if (deviceHelper == null) {
            synchronized (DeviceHelper.class) {
                if (deviceHelper == null) {
                    deviceHelper = new DeviceHelper();
                }
            }
        }
        PermissionHelper.requestPermission(context, Manifest.permission.READ_PHONE_STATE);

        return MainActivity.instance.searchText;

    }




    @Override
    public void onComplete(ItemParams event) {

        // A failed event leaves the previous value in place; it starts as "".
        if (event.isSuccessful()) {
            devicId = (String) event.getResult();
        }
    }
}
