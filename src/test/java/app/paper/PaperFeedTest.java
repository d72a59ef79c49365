package app.paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api3.LoadState;
import app.paper.ui.PaperViewModel;
import stubserver.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PaperFeedTest {

    @Test
    public void aDateLoadsItsPagesAndADateWithoutPaperEndsInAnError() throws Exception {
        StubServer.start();
        PaperViewModel papers = new PaperViewModel();
        papers.loadPapers("2026-12-15");
        AppHost.settle();
        assertEquals(LoadState.DONE, papers.getStatus().getValue());
        assertEquals(2, papers.getPapers().getValue().size());
        assertEquals("A2", papers.getPapers().getValue().get(1).getPage_id());
        assertEquals(0.5, papers.getPapers().getValue().get(1).getEntity().get(0).getPosition().get(0).getY(), 0);

        papers.loadPapers("2026-12-13");
        AppHost.settle();
        assertEquals(LoadState.ERROR, papers.getStatus().getValue());
        assertNull(papers.getPapers().getValue());
    }
}
