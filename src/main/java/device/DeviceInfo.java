/*
 * Joins the device manufacturer and model with a comma once, when the class loads.
 */
package device;

import android.os.Build;

public abstract class DeviceInfo {

    public static final String deviceInfo = Build.MANUFACTURER + "," + Build.MODEL;
}
