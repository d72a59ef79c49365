package com.galmebex.econdailyplus.article;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.IabActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.share.VipShareBottomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.billing.purchase.PurchaseManager;
import iab.PurchasePageTest;
import stubserver.AppHost;
import stubserver.PurchaseRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipShareTest {

    /** The reader's VIP share button; returns the share sheet's view. */
    static View sheet(MainActivity main) throws Exception {
        ContenMainPageFragment reader = ReaderTest.open(main);
        reader.getView().findViewById(R.id.ivVipShare_layout).performClick();
        AppHost.settle();
        VipShareBottomDialog sheet = (VipShareBottomDialog) main.getSupportFragmentManager().findFragmentByTag(VipShareBottomDialog.class.getName());
        return sheet.getDialog().findViewById(R.id.main_layout).getRootView();
    }

    /**
     * A guest's VIP share in the reader opens the share sheet on its subscribe and login rows; its
     * record row opens the share rules (with the share limits), whose subscribe closes them for the purchase page.
     */
    @Test
    public void guestShareSheetOffersSubscribeAndLogin() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.PUBLISHED.put("share_articles", "5");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.PUBLISHED.put("share_times", "10");
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        View view = sheet(main);
        assertEquals(View.VISIBLE, view.findViewById(R.id.subscribe_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.share_count_layout).getVisibility());

        view.findViewById(R.id.record_layout).performClick();
        AppHost.settle();
        View rules = main.findViewById(R.id.flVipShareContentPage);
        assertEquals(View.VISIBLE, rules.getVisibility());
        // The rules give the limits that the start's remote settings carry.
        assertTrue(((TextView) rules.findViewById(R.id.desc_text_1)).getText().toString().contains("分享 5 篇付費好文，每篇文章供 10 次"));
        rules.findViewById(R.id.subscribe_layout).performClick();
        AppHost.settle();
        assertEquals(View.GONE, rules.getVisibility());
        ShadowActivity.IntentForResult started;
        do started = shadowOf(main).getNextStartedActivityForResult(); // the announcement was started before
        while (!started.intent.getComponent().getClassName().equals(IabActivity.class.getName()));
        assertEquals(1552, started.requestCode);
    }

    /** The subscription ends with the test's process (the flag is a static the next test's launch would keep). */
    @After
    public void endSubscription() {
        MainActivity.setSubscriptionAuthority(false);
        new com.galmebex.econdailyplus.notification.NotificationTest().leaveMine();
    }

    /** A member who buys the subscription makes an article's share link, copies it, and finds it on the records page and in the "mine" group's share tab. */
    @Test
    public void subscriberMakesCopiesAndListsAShareLink() throws Exception {
        Activity page = PurchasePageTest.openPage();
        MainActivity main = MainActivity.instance;
        PurchasePageTest.clickText(page.getWindow().getDecorView(), "月訂閱  TWD 100");
        FavoriteToggleTest.logIn(main, shadowOf(main).getNextStartedActivityForResult().intent, "vip@mail.example");
        PurchaseRoutes.recordStorePurchase("token-share", "vip_month");
        PurchaseManager.billingLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.2\",\"packageName\":\"" + page.getPackageName() + "\",\"productId\":\"vip_month\",\"purchaseTime\":1,"
                        + "\"purchaseState\":0,\"purchaseToken\":\"token-share\",\"acknowledged\":false,\"autoRenewing\":true}", "")));
        for (int i = 0; i < 10 && !MainActivity.isMember; i++) AppHost.settle();
        page.finish();

        View view = sheet(main);
        view.findViewById(R.id.btn_gen_link).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        String link = ((TextView) view.findViewById(R.id.txt_share_link)).getText().toString();
        assertEquals("https://money.galmebex.com/share/1000003/7000001", link);
        view.findViewById(R.id.share_link_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(link));
        // Given the link but no count, the sheet reads the count from the member's records.
        int observers = ((LifecycleRegistry) main.getLifecycle()).getObserverCount();
        VipShareBottomDialog again = new VipShareBottomDialog().newInstance(7000001, "", link, null, null, null, null, null, null, null);
        again.show(main.getSupportFragmentManager(), "again");
        AppHost.settle();
        assertEquals("10", ((TextView) again.getDialog().findViewById(R.id.remain_read)).getText().toString());
        again.dismiss();
        AppHost.settle();
        // The dismissed sheet leaves no observer on the activity.
        assertEquals(observers, ((LifecycleRegistry) main.getLifecycle()).getObserverCount());

        view.findViewById(R.id.record_layout).performClick();
        AppHost.settle();
        RecyclerView records = main.findViewById(R.id.flVipShareRecordFragmentPage).findViewById(R.id.record_list_rv);
        assertEquals(1, records.getAdapter().getItemCount());

        main.findViewById(R.id.main_bottom_bar_mine_btn).performClick();
        AppHost.settle();
        main.tabLayout.getTabAt(3).select();
        AppHost.settle();
        RecyclerView shareTab = MainActivity.pagerAdapter.getFragment(3).requireView().findViewById(R.id.record_list_rv);
        assertEquals(1, shareTab.getAdapter().getItemCount());
    }
}
