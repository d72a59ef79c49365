package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

/*
 * Click actions of the member page
 */
public final class MemberDeleteClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 3 and above all remove the fragment the same way.
     */
    public final int action;
    public final MemberDeleteFragment fragment;

    public MemberDeleteClickListener(MemberDeleteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View icon) {

        switch (action) {
            /*
             * Open the Play subscription settings
             */
            case 0: {
                // Catches ActivityNotFoundException when no installed app can view the link, so
                // the click does nothing instead of crashing.
                MemberDeleteFragment delete = fragment;
                var browser = new Intent(Intent.ACTION_VIEW);
                Uri address = Uri.parse("https://play.google.com/store/account/subscriptions?package=YOUR_APP_PACKAGE");
                browser.setData(address);
                try {
                    delete.startActivity(browser);
                } catch (ActivityNotFoundException error) {
                    error.printStackTrace();
                }
                break;
            }
            /*
             * Show the Google Play help page in the in-app browser
             */
            case 1: {
                MemberDeleteFragment delete = fragment;
                FragmentActivity activity = delete.getActivity();
                // getActivity returns null once the fragment is detached, and the click is then
                // ignored.
                if (activity == null) {
                    return;
                }
                String address = "https://support.google.com/googleplay/answer/2479637?visit_id=638252749514737447-512922260&rd=1";
                InAppBrowserActivity.start(activity, null, address, 0, null, Integer.MIN_VALUE);
                break;
            }
            /*
             * Open the member page in a browser
             */
            case 2: {
                MemberDeleteFragment delete = fragment;
                String link = "https://members.example/cas/meb/Ca1d01.do";
                var browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                delete.startActivity(browser);
                break;
            }
            /*
             * Remove this page
             */
            case 3: {
                MemberDeleteFragment delete = fragment;
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                FragmentManager manager = delete.requireActivity().getSupportFragmentManager();
                var transaction = manager.beginTransaction();
                transaction.remove(delete);
                transaction.commit();
                break;
            }
            // Any action outside 0 to 3 takes the same path as 3.
            default: {
                MemberDeleteFragment delete = fragment;
                FragmentManager manager = delete.requireActivity().getSupportFragmentManager();
                var transaction = manager.beginTransaction();
                transaction.remove(delete);
                transaction.commit();
                break;
            }
        }

    }

}
