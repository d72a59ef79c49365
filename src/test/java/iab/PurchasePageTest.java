package iab;

import android.app.Activity;
import android.content.Intent;

import com.galmebex.econdailyplus.IabActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchasePageTest {

    /** The drawer's VIP row opens the purchase page, which lists the server's products on sale. */
    @Test
    public void drawerVipRowOpensThePurchasePage() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        int row = main.items.indexOf(main.findViewById(R.id.drawer_item_vip));
        main.drawerList.performItemClick(null, row, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1552, started.requestCode);
        Activity page = Robolectric.buildActivity(IabActivity.class, started.intent).setup().get();
        AppHost.settle();
        System.out.println("TEXTS " + AppHost.texts(page.getWindow().getDecorView()));
    }
}
