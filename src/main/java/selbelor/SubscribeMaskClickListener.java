package selbelor;

import android.view.View;

import com.galmebex.econdailyplus.MainActivity;

/**
 * The morning record list's subscribe button over its mask (the missing androidx.appcompat.app.c_2
 * kind 11): the subscription page.
 */
public final class SubscribeMaskClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MainActivity.instance.openSubscriptionPage("selbeLor");
    }
}
