package com.galmebex.econdailyplus.article;

import android.view.View;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.share.VipShareBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VipShareTest {

    /** A guest's VIP share in the reader opens the share sheet on its subscribe and login rows. */
    @Test
    public void guestShareSheetOffersSubscribeAndLogin() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ContenMainPageFragment reader = ReaderTest.open(main);
        reader.getView().findViewById(R.id.ivVipShare_layout).performClick();
        AppHost.settle();
        VipShareBottomDialog sheet = (VipShareBottomDialog) main.getSupportFragmentManager().findFragmentByTag(VipShareBottomDialog.class.getName());
        View view = sheet.getDialog().findViewById(R.id.main_layout).getRootView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.subscribe_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.share_count_layout).getVisibility());
    }
}
