package app.version;

/**
 * Reads the build level by reflection, so this class also loads off Android. Any failure leaves
 * sdkInt null.
 */
public abstract class SdkVersion {
    // SDK_INT of the running device, or null when it cannot be read or is not positive.
    public static final Integer sdkInt;

    static {
        Object obj;
        Integer num = null;
        try {
            obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable ignored) {
            obj = null;
        }
        Integer num2 = obj instanceof Integer ? (Integer) obj : null;
        if (num2 != null && num2.intValue() > 0) {
            num = num2;
        }
        sdkInt = num;
    }
}
