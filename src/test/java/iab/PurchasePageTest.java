package iab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.IabActivity;
import com.galmebex.econdailyplus.JsBridge;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.tools.snslogin.view.MemberListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.purchase.BillingLifecycle;
import app.billing.purchase.PurchaseManager;
import stubserver.AppHost;
import stubserver.PurchaseRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchasePageTest {

    /**
     * Play's answer to the page's price query, as the store would give it for the ids the app asked
     * for (no store answers under Robolectric): each at 100 TWD.
     */
    static void answerPrices(String type, List<String> ids) throws Exception {
        Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
        make.setAccessible(true);
        String price = "{\"priceAmountMicros\":100000000,\"priceCurrencyCode\":\"TWD\",\"formattedPrice\":\"NT$100\"";
        List<ProductDetails> list = new ArrayList<>();
        for (String id : ids) {
            list.add(make.newInstance("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + "\",\"name\":\"" + id + "\",\"description\":\"\","
                    + (type.equals("subs") ? "\"subscriptionOfferDetails\":[{\"basePlanId\":\"p\",\"offerIdToken\":\"t_" + id + "\",\"offerTags\":[],\"pricingPhases\":["
                    + price + ",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}" : "\"oneTimePurchaseOfferDetails\":" + price + "}}")));
        }
        PurchaseManager.billingLifecycle.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(),
                QueryProductDetailsResult.create(list, Collections.emptyList()));
    }

    /** Opens the purchase page from the drawer's VIP row and answers its price queries. */
    public static Activity openPage() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        main.drawerList.performItemClick(null, main.items.indexOf(main.findViewById(R.id.drawer_item_vip)), 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1552, started.requestCode);
        Activity page = Robolectric.buildActivity(IabActivity.class, started.intent).setup().get();
        AppHost.settle();
        BillingLifecycle billing = PurchaseManager.billingLifecycle;
        assertFalse(billing.billingClient.isReady());
        answerPrices("subs", billing.subsProductIds);
        answerPrices("inapp", billing.inappProductIds);
        AppHost.settle();
        return page;
    }

    /** The drawer's VIP row opens the purchase page, which lists the server's products on sale. */
    @Test
    public void drawerVipRowOpensThePurchasePage() throws Exception {
        Activity page = openPage();
        List<String> texts = AppHost.texts(page.getWindow().getDecorView());
        // each plan with the price Play gave for its store id; the plan out of sale is left out
        assertTrue(texts.contains("月訂閱  TWD 100"));
        assertTrue(texts.contains("年訂閱  TWD 100"));
        assertFalse(texts.toString().contains("舊方案"));
        // The fragment manager can make the plan lists again, as it does when the screen is re-created.
        androidx.fragment.app.FragmentFactory factory = ((IabActivity) page).getSupportFragmentManager().getFragmentFactory();
        assertTrue(factory.instantiate(IabSubsFragment.class.getClassLoader(), IabSubsFragment.class.getName()) instanceof IabSubsFragment);
        assertTrue(factory.instantiate(InappFragment.class.getClassLoader(), InappFragment.class.getName()) instanceof InappFragment);
    }

    /**
     * Buy: a guest is sent to log in first; a member's tap goes to Play, which here reaches no store:
     * no purchase, no VIP rights.
     */
    @Test
    public void buyAsksAGuestToLogInAndAMemberGetsNoRightsUnpaid() throws Exception {
        Activity page = openPage();
        MainActivity main = MainActivity.instance;
        loginFromBuy(page, main);
        assertTrue(MainActivity.isLoggedIn());
        while (shadowOf(main).getNextStartedActivityForResult() != null || shadowOf(main).getNextStartedActivity() != null) { }

        // a member's tap goes to Play with the plan's details: no login list again, no store screen, no purchase
        assertNotNull(PurchaseManager.instance.findDetails("vip_month"));
        clickText(page.getWindow().getDecorView(), "月訂閱  TWD 100");
        AppHost.settle();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(MainActivity.isMember);
        assertFalse(page.isFinishing());
    }

    /** A guest's buy tap: the login list opens (1551); the seed member logs in there. */
    static void loginFromBuy(Activity page, MainActivity main) throws Exception {
        clickText(page.getWindow().getDecorView(), "月訂閱  TWD 100");
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1551, login.requestCode);
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, login.intent).setup().get();
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn).performClick();
        AppHost.settle();
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone)).setText("reader@mail.example");
        ((EditText) list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password)).setText("secret123");
        list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button).performClick();
        AppHost.settle();
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppHost.settle();
    }

    /** A purchase Play reports (set by the test: the store sold it) gives the member the subscription's rights. */
    @Test
    public void aPurchasePlayReportsIsVerifiedAndGivesVipRights() throws Exception {
        Activity page = openPage();
        MainActivity main = MainActivity.instance;
        loginFromBuy(page, main);
        assertFalse(MainActivity.isMember);
        PurchaseRoutes.recordStorePurchase("token-1", "vip_month");
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + page.getPackageName() + "\",\"productId\":\"vip_month\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false,\"autoRenewing\":true}", "");
        PurchaseManager.billingLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        // the verify task runs off the main thread (KMS, purchase server, then the rights check)
        for (int i = 0; i < 10 && !MainActivity.isMember; i++) AppHost.settle();
        assertTrue(MainActivity.isMember);
    }

    /** The in-app browser's pay wall: its subscribe button opens the purchase page for result 1552; back returns unpaid, the wall stays. */
    @Test
    public void payWallSubscribeOpensThePurchasePage() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        analytics2.AppAnalytics.openInAppBrowser(main, "https://news.example/topic/1", true);
        EdnInAppBrowserActivity browser = Robolectric.buildActivity(EdnInAppBrowserActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // the page's script hands its content (subscribers only) to the bridge
        new JsBridge(browser).displayProhibitBoard("{\"memberOnly\":\"2\"}");
        AppHost.settle();
        browser.subscribeButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(1552, started.requestCode);
        IabActivity page = Robolectric.buildActivity(IabActivity.class, started.intent).setup().get();
        AppHost.settle();
        answerPrices("subs", PurchaseManager.billingLifecycle.subsProductIds);
        answerPrices("inapp", PurchaseManager.billingLifecycle.inappProductIds);
        AppHost.settle();
        assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("月訂閱  TWD 100"));
        page.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        assertTrue(page.isFinishing());
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals(View.VISIBLE, browser.wallView.getVisibility());
    }

    static IabFragment fragment(Activity page) {
        return (IabFragment) ((IabActivity) page).getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
    }

    /** The page's question icon opens the FAQ page (the server's Q&A) in flIabQuestionPage. */
    @Test
    public void questionIconOpensTheFaqPage() throws Exception {
        Activity page = openPage();
        fragment(page).dataBinding.questionButton.performClick();
        AppHost.settle();
        IabQuestionFragment faq = (IabQuestionFragment) ((IabActivity) page).getSupportFragmentManager().findFragmentByTag(IabQuestionFragment.class.getName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.flIabQuestionPage).getVisibility());
        assertEquals("https://news.example/api/v1/vip/webview/qa_android", shadowOf(faq.dataBinding.webView).getLastLoadedUrl());
        // A sales page made afterwards leaves the FAQ page its own page when its view is made again.
        IabQuestionFragment.newInstance("SalesInfo", "https://news.example/sales", false);
        ((IabActivity) page).getSupportFragmentManager().beginTransaction().detach(faq).commitNow();
        ((IabActivity) page).getSupportFragmentManager().beginTransaction().attach(faq).commitNow();
        assertEquals("https://news.example/api/v1/vip/webview/qa_android", shadowOf(faq.dataBinding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, faq.dataBinding.titleView.getVisibility());
    }

    /** The promo panel sends the code to SNvalidation: an unknown code is refused, a held one shows its offer; the info row opens the rules sheet. */
    @Test
    public void promoCodeIsCheckedByTheServer() throws Exception {
        IabFragment page = fragment(openPage());
        page.dataBinding.promoTextField.performClick();
        page.dataBinding.promoEditText.setText("NOPE");
        page.dataBinding.promoInputButton.performClick();
        for (int i = 0; i < 10 && page.dataBinding.promoTextField.getError() == null; i++) AppHost.settle();
        assertEquals("序號錯誤，請重新輸入（錯誤代碼 9303）", page.dataBinding.promoTextField.getError().toString());
        page.dataBinding.promoEditText.setText("WELCOME99");
        page.dataBinding.promoInputButton.performClick();
        for (int i = 0; i < 10 && !AppHost.texts(page.getView()).contains("新訂戶首月折抵"); i++) AppHost.settle();
        assertTrue(AppHost.texts(page.getView()).contains("2099-12-31 前有效"));
        page.dataBinding.promoInfoLayout.performClick();
        AppHost.settle();
        assertTrue(page.requireActivity().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet") instanceof PromoSheetFragment);
    }

    /** One-time products are listed newest first by online time: 12:30 is later than 11:00 the same day. */
    @Test
    public void inappProductsPutANoonOnlineTimeAfterTheMorning() throws Exception {
        Activity page = openPage();
        Gson gson = new Gson();
        List<Object> products = new ArrayList<>();
        products.add(gson.fromJson("{\"product_name\":\"早場\",\"product_onlinetime\":\"2020-01-01 11:00:00\"}", ServerIABDataResult.Product.class));
        products.add(gson.fromJson("{\"product_name\":\"午場\",\"product_onlinetime\":\"2020-01-01 12:30:00\"}", ServerIABDataResult.Product.class));
        InappProductAdapter adapter = new InappProductAdapter(page, (IabActivity) page, null, products, "", owned -> kotlin.Unit.INSTANCE);
        assertEquals("午場", ((ServerIABDataResult.Product) adapter.products.get(0)).getProduct_name());
    }

    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
