package com.galmebex.econdailyplus.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The article page's HTML template (assets/html/article.html), which the page fills through the
 * "AndroidFunction" bridge.
 */
public final class ArticleTemplate {

    private ArticleTemplate() {
    }

    /** The template's text, or "" when it can't be read. */
    public static String read(Context context) {
        try (InputStream in = context.getAssets().open("html/article.html")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
