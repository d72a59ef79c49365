package app.http;

import android.content.res.Configuration;
import android.graphics.Bitmap;

/** Proxy selector that never uses a proxy; also holds a few Android API helpers. */
public final class DefaultProxySelector implements ProxySelector {

    @Override
    public ProxyDecision resolveProxy(m7.o_2 authority) {
        // The authority is ignored, so every request connects directly.
        return NoProxy.INSTANCE;
    }

    /**
     * Configuration.fontWeightAdjustment exists only from API 31.
     */
    public static int fontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static Bitmap.Config hardwareConfig() {
        // Bitmap.Config.HARDWARE exists only from API 26.
        return Bitmap.Config.HARDWARE;
    }

    public static Bitmap.Config rgbaF16Config() {
        // Bitmap.Config.RGBA_F16 exists only from API 26.
        return Bitmap.Config.RGBA_F16;
    }
}
