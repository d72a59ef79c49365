/*
 * Robolectric tests of the e-paper against the stub server: the view model's loading of a date,
 * the first-visit tutorial, the page-list sheet and a tap on a page that opens the article reader.
 * openPaper opens the paper from the bottom bar and sends a wifi connectivity broadcast through
 * networkUp. Both helpers settle the app before returning, so the fragments they hand back are
 * already laid out.
 */
package app.paper;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api3.LoadState;
import app.paper.ui.PaperViewModel;
import paper.view.PaperBottomSheetFragment;
import stubserver.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowNetworkInfo.newInstance;

@RunWith(RobolectricTestRunner.class)
public class PaperFeedTest {

    @Test
    public void aDateLoadsItsPagesAndADateWithoutPaperEndsInAnError() throws Exception {
        // Only the stub server is started here, so the view model is exercised without any
        // activity.
        StubServer.start();
        PaperViewModel papers = new PaperViewModel();
        papers.loadPapers("2026-12-15");
        AppHost.settle();
        // The 2026-12-15 paper has two pages. The second page's id is A2, and the first position
        // of its first entity has y 0.5.
        assertEquals(LoadState.DONE, papers.getStatus().getValue());
        assertEquals(2, papers.getPapers().getValue().size());
        assertEquals("A2", papers.getPapers().getValue().get(1).getPage_id());
        assertEquals(0.5, papers.getPapers().getValue().get(1).getEntity().get(0).getPosition().get(0).getY(), 0);

        // The stub has no paper for this date, so the status turns to ERROR and the page list is
        // set to null rather than keeping the earlier two pages.
        papers.loadPapers("2026-12-13");
        AppHost.settle();
        assertEquals(LoadState.ERROR, papers.getStatus().getValue());
        assertNull(papers.getPapers().getValue());
    }

    /** Opens the paper from the bottom bar, then the system tells the app its network is up (wifi). */
    static PaperFragment openPaper() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_bar)).setSelectedItemId(R.id.main_bottom_bar_paper_btn);
        AppHost.settle();
        networkUp(main);
        return (PaperFragment) main.getSupportFragmentManager().findFragmentById(R.id.flPaperPage);
    }

    static void networkUp(MainActivity main) throws Exception {
        // ShadowNetworkInfo.newInstance builds a wifi network that is connected and available,
        // with subtype 0, and the broadcast carries it as the connectivity extra.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        AppHost.settle();
    }

    @Test
    public void theFirstVisitTutorialShowsOnceAndThePageListTurnsToAPage() throws Exception {
        PaperFragment paper = openPaper();
        MainActivity main = MainActivity.instance;
        // Each tap on a hint shows the next; the last one closes the tutorial for good.
        assertEquals(View.VISIBLE, paper.binding.contentFrame.getVisibility());
        // The hints are tapped in the order they appear: secondIcon first, then firstIcon, which
        // brings up thirdIcon.
        paper.binding.secondIcon.performClick();
        paper.binding.firstIcon.performClick();
        assertEquals(View.VISIBLE, paper.binding.thirdIcon.getVisibility());
        paper.binding.thirdIcon.performClick();
        assertEquals(View.GONE, paper.binding.contentFrame.getVisibility());
        // A second network-up broadcast must not bring the closed tutorial back.
        networkUp(main);
        assertEquals(View.GONE, paper.binding.contentFrame.getVisibility());

        // The page list sheet: a row turns the paper to its page.
        paper.binding.leftLayout.performClick();
        AppHost.settle();
        PaperBottomSheetFragment sheet = (PaperBottomSheetFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaperBottomSheetFragment).findFirst().get();
        assertEquals(2, sheet.adapter.getItemCount());
        // The fragment manager can make the sheet and the date dialog again, as it does when the screen is re-created.
        androidx.fragment.app.FragmentFactory factory = main.getSupportFragmentManager().getFragmentFactory();
        // The factory builds each fragment from its class name alone, so these calls fail if
        // either class cannot be made without arguments.
        assertTrue(factory.instantiate(PaperBottomSheetFragment.class.getClassLoader(), PaperBottomSheetFragment.class.getName()) instanceof PaperBottomSheetFragment);
        assertTrue(factory.instantiate(app.newspaper.dateselect.DateSelectDialog.class.getClassLoader(), app.newspaper.dateselect.DateSelectDialog.class.getName())
                instanceof app.newspaper.dateselect.DateSelectDialog);
        // The row is scrolled into view first because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        sheet.binding.typeRecyclerView.scrollToPosition(1); // a page fills the sheet
        AppHost.settle();
        sheet.binding.typeRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.settle();
        assertEquals(1, paper.binding.pager.getCurrentItem());
        // Tapping row 1 turns the pager to index 1, and the header then shows that page's section
        // label.
        assertEquals("產業", paper.binding.firstText.getText().toString());
    }

    @Test
    public void theBottomBarOpensThePaperItsPagesAndATappedArticle() throws Exception {
        PaperFragment paper = openPaper();
        MainActivity main = MainActivity.instance;
        assertEquals(2, paper.binding.pager.getAdapter().getItemCount());
        // thirdText shows the date of the loaded paper, and firstText shows the first page's
        // section label.
        assertEquals("2026-12-15", paper.binding.thirdText.getText().toString());
        assertEquals("要聞", paper.binding.firstText.getText().toString());

        // A tap on the first page's article area opens the article.
        app.paper.ui.PaperFragment page = null;
        // The loop keeps the last page fragment it finds among the paper's child fragments.
        for (Fragment f : paper.getChildFragmentManager().getFragments()) {
            if (f instanceof app.paper.ui.PaperFragment) page = (app.paper.ui.PaperFragment) f;
        }
        android.view.View image = page.binding.photoView;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP come 50 ms apart at the same point, half across and a fifth down the image,
        // so they read as a tap rather than a drag or a long press.
        float x = image.getWidth() * 0.5f, y = image.getHeight() * 0.2f;
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
        // The reader opens in flVelneZoFragmentAndContentPage. Its current article page exposes
        // the JavaScript bridge registered as AndroidFunction, whose body must contain the tapped
        // article's text.
        ContenMainPageFragment opened = (ContenMainPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.flVelneZoFragmentAndContentPage);
        com.galmebex.econdailyplus.ArticleFragment article = com.galmebex.econdailyplus.article.ReaderTest.page(opened);
        assertTrue(((com.galmebex.econdailyplus.ArticleJsBridge) org.robolectric.Shadows.shadowOf(article.webView)
                .getJavascriptInterface("AndroidFunction")).GetBody().contains("The central bank holds its policy rate"));
        // The reader shows over the paper page.
        android.view.View reader = main.findViewById(R.id.flVelneZoFragmentAndContentPage), paperPage = main.findViewById(R.id.flPaperPage);
        android.view.ViewGroup pages = (android.view.ViewGroup) reader.getParent();
        // By default a ViewGroup draws later children on top, so a higher index than the paper
        // page means the reader covers it.
        assertTrue(reader.isShown() && pages.indexOfChild(reader) > pages.indexOfChild(paperPage));
    }
}
