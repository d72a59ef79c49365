/*
 * Gives a tag view its activity and receives taps on tags.
 */
package com.galmebex.econdailyplus.velnezo;

import androidx.fragment.app.FragmentActivity;

public interface TagHost {

    FragmentActivity getHostActivity();

    void onTagChanged(TagView tagView);
}
