/*
 * Launches the app through AppHost, asks CountdownRequest for the countdown banner with a um2
 * cookie, and checks the status and banner address parsed from the response.
 */
package countdown;

import com.galmebex.econdailyplus.api.model.CountdownTimerResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubserver.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountdownRequestTest {

    @Test
    public void theArticlePageGetsTheCountdownBannerData() throws Exception {
        AppHost.launch();
        // The one-slot array lets the anonymous listener hand the response out, because a captured
        // local must be effectively final; if onSuccess never runs the slot stays null and the
        // cast below throws.
        Response[] answer = new Response[1];
        new CountdownRequest().fetchCountdown("um2=1", new CountdownListener() {
            public void onFailure(String err) {
                // A failure fails the test at once with its error text.
                throw new AssertionError(err);
            }

            public void onSuccess(Response response) {
                answer[0] = response;
            }
        });
        AppHost.settle();
        CountdownTimerResult result = (CountdownTimerResult) answer[0].body();
        assertEquals("ON", result.getStatus());
        assertEquals("https://money.portal.example/countdown/banner.png", result.getBanner_url());
    }
}
