/*
 * Turns the font-size slider's final position into a WebView default font size and remembers that
 * position. Only onStopTrackingTouch acts: it maps the progress to an offset in the static
 * MainActivity.seekBarOffset, stores the progress in MainActivity.pageIndex, applies
 * textSizeDefault plus the offset to the WebView and writes the progress to shared preferences.
 */
package app.article;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import java.util.HashMap;

import analytics2.ArticlePathBuilder;

/**
 * Applies the font-size slider to the article webview and stores the
 * chosen position.
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ArticleFragment  fragment;
    public final MyCustomWebview  webView;

    public FontSizeSeekListener(ArticleFragment fragment, MyCustomWebview webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
    @Override public void onStartTrackingTouch(SeekBar seekBar)                   {}
    /**
     * Runs only when the user lifts the finger, so dragging through intermediate positions changes
     * nothing.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        int newProgress = seekBar.getProgress();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("articleId",    fragment.articleId);
        extra.put("headline",     fragment.headline);
        extra.put("reporter",     fragment.reporter);
        extra.put("categoryName", fragment.categoryName);
        ArticlePathBuilder.buildMapPath(
                0, // raw page-from int
                extra,
                fragment.upperCategoryName,
                "");
        // Positions 0 to 5 give the offsets -2, 0, 2, 4, 6 and 8, which is twice the progress
        // minus 2; any other progress keeps the previous seekBarOffset.
        if (newProgress == 0) {
            MainActivity.pageIndex     = 0;
            seekBar.setProgress(0);
            MainActivity.seekBarOffset = -2;
            new Bundle().putString("type", "\u5c0f");
        } else if (newProgress == 1) {
            MainActivity.pageIndex     = 1;
            seekBar.setProgress(1);
            MainActivity.seekBarOffset = 0;
            new Bundle().putString("type", "\u9810\u8a2d");
        } else if (newProgress == 2) {
            MainActivity.pageIndex     = 2;
            seekBar.setProgress(2);
            MainActivity.seekBarOffset = 2;
            new Bundle().putString("type", "\u4e2d");
        } else if (newProgress == 3) {
            MainActivity.pageIndex     = 3;
            seekBar.setProgress(3);
            MainActivity.seekBarOffset = 4;
            new Bundle().putString("type", "\u5927");
        } else if (newProgress == 4) {
            MainActivity.pageIndex     = 4;
            seekBar.setProgress(4);
            MainActivity.seekBarOffset = 6;
        } else if (newProgress == 5) {
            MainActivity.pageIndex     = 5;
            seekBar.setProgress(5);
            MainActivity.seekBarOffset = 8;
        }
        // pageIndex is set to the raw progress even outside 0 to 5, which matches the value saved
        // below.
        MainActivity.pageIndex = newProgress;
        // Example: textSizeDefault 16 at progress 3 gives 16 + 4 = 20.
        int fontSize = fragment.textSizeDefault + MainActivity.seekBarOffset;
        webView.getSettings().setDefaultFontSize(fontSize);
        // Mode 0 is the private mode. getActivity() is used without a check, so the fragment must
        // be attached; apply() writes the value asynchronously.
        SharedPreferences sp =
                fragment.getActivity().getSharedPreferences(
                        "app_sharedpreferences", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("setting_seekBar_progress", MainActivity.pageIndex);
        editor.apply();
    }
}
