package com.galmebex.econdailyplus.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.ContenMainPageFragment;

/**
 * Questions about the pages open over the main screen.
 */
public final class OpenPages {

    private OpenPages() {
    }

    /**
     * True while an article reader is open and shown; the main screen's floating hints stay
     * hidden then.
     */
    public static boolean isReaderShown(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ContenMainPageFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
