package com.galmebex.econdailyplus.velnezo;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.helper.MemberSession;

/**
 * Runs when the tag page's opening animation ends: reloads it and clears the tag hint
 * (UiActionRunnable's kind 7, on its own because the merged UiActionRunnable doesn't build).
 */
public final class TagPageShown implements Runnable {
    public final Object payload;

    public TagPageShown(Object payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
                VelneZoFragment ttf = (VelneZoFragment) payload;
                // The tag hint flag is cleared only when MemberSession.getMemberId gives a non-empty value and
                // hasSeedId is set. It is written to firstInPrefs as well, so it stays false after
                // a restart.
                ttf.reload(true);
                MainActivity main = MainActivity.instance;
                String seedId = MemberSession.getMemberId(main);
                if (seedId != null && !seedId.equals("")) {
                    String secondSeedId = MemberSession.getMemberId(MainActivity.instance);
                    if (secondSeedId != null && !secondSeedId.equals("")) {
                        if (MainActivity.hasSeedId && MainActivity.isFirstInForTagHint && MainActivity.isFirstInForTagHint) {
                            MainActivity.isFirstInForTagHint = Boolean.FALSE;
                            MainActivity.firstInPrefs.edit().putBoolean("isFirstInForTagHint", false).apply();
                        }
                    }
                }
    }
}
