package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The article page's HTML template (assets/html/article.html), which the page fills through the
 * "AndroidFunction" bridge.
 */
public final class uf_2 {

    private uf_2() {
    }

    /** The template's text, or "" when it can't be read. */
    public static String a(Context context) {
        try (InputStream in = context.getAssets().open("html/article.html")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
