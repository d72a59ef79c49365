package host;

import androidx.fragment.app.FragmentActivity;

import com.galmebex.econdailyplus.velnezo.TagDeleteFragment;
import com.galmebex.econdailyplus.velnezo.TagHost;
import com.galmebex.econdailyplus.velnezo.TagView;

/**
 * The delete page's chips' host: their activity, and a tap checks or unchecks the chip.
 */
public final class FragmentTagHost implements TagHost {
    public final TagDeleteFragment fragment;

    public FragmentTagHost(TagDeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return fragment.getActivity();
    }

    @Override
    public void onTagChanged(TagView tagView) {
        fragment.tagList.selectTag(tagView);
    }
}
