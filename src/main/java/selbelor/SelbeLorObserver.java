/*
 * Runs the screen setup each time the observed value changes, ignoring the value itself. It binds
 * the mask and subscribe views and refreshes mask visibility. It requests the morning record list
 * through Retrofit with SelbeLorListCallback, attaches the player listeners, and sets the click
 * handlers.
 */
package selbelor;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.audio.player.AudioPlayerManager;

import com.galmebex.econdailyplus.IdleClickListener;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

public final class SelbeLorObserver implements Observer {

    final public SelbeLorFragment fragment;

    public SelbeLorObserver(SelbeLorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        SelbeLorFragment selbeLorFragment = this.fragment;
        // rootView must already exist; onCreateView sets it before registering this observer.
        selbeLorFragment.player = AudioPlayerManager.getInstance(selbeLorFragment.requireContext());
        selbeLorFragment.maskLayout = (RelativeLayout) selbeLorFragment.rootView.findViewById(R.id.morning_record_mask);
        selbeLorFragment.subsLayout = (RelativeLayout) selbeLorFragment.rootView.findViewById(R.id.morning_record_subs_layout);
        selbeLorFragment.subsButton = (TextView) selbeLorFragment.rootView.findViewById(R.id.morning_record_subs_btn);
        selbeLorFragment.updateMaskVisibility();
        SelbeLorListCallback urlCallback = new SelbeLorListCallback(selbeLorFragment);
        String url = "https://feed.example/api/v1/datafeed/morning_news_new.json";
        String addr = ApiHelper.getUrlDomain(url);
        ApiHelper.getUrlPath(url);
        // A failure while building the request is only printed. The list then stays unrequested,
        // but the rest of the setup still runs.
        try {
            new ApiHelper.Load().initRetrofit(addr)
                    .getSelbeLorDataCall(url)
                    .enqueue(urlCallback);
        } catch (Exception localException) {
            localException.printStackTrace();
            localException.toString();
        }
        // Repeats the listener setup from onResume, so it holds after every emission.
        AudioPlayerManager audioPlayerManager = selbeLorFragment.player;
        audioPlayerManager.eventListener = new SelbeLorPlaybackListener(selbeLorFragment);
        audioPlayerManager.stateListener = new SelbeLorTrackListener(selbeLorFragment);
        RelativeLayout relativeLayout = selbeLorFragment.maskLayout;
        relativeLayout.setOnClickListener(new IdleClickListener(15));

        TextView textView = selbeLorFragment.subsButton;
        textView.setOnClickListener(new SubscribeMaskClickListener());
    }
}
