package app.search;

import android.os.AsyncTask;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.tools.snslogin.task.CasLoginByEmail;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.galmebex.econdailyplus.velnezo.data.TagAddResponse;

import stubserver.AppHost;
import velnezo.VelneZoViewModel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static MainActivity search(String keyword) throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        EditText field = main.findViewById(R.id.search_editText);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        return main;
    }

    @Test
    public void theToolbarSearchShowsTheServersHitsNewestFirst() throws Exception {
        MainActivity main = search("台積電");

        RecyclerView results = main.findViewById(R.id.search_recyclerView);
        // Five articles hold the keyword, and the footer follows them.
        assertEquals(6, results.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(results);
        // The newest hit's card: headline, subcategory and its time to the minute.
        assertEquals(List.of("台積電配息 每股再提高", "股市", "2026-12-22 08:00"), shown.subList(0, 3));
        // The keyword joins the history that the field shows when it takes focus.
        assertEquals("台積電", new storage.HistoryStore(2, main).getAll().get(0));
    }

    @Test
    public void followingAHotKeywordTracksItOnceForTheMember() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The member's session as login stores it (pe.f): the um2 cookie of a CAS login.
        AtomicReference<String> answer = new AtomicReference<>();
        CasLoginByEmail login = new CasLoginByEmail(main, true, "reader@mail.example", "secret123", "23");
        login.setOnCasLoginByEmailListener(new CasLoginByEmail.setOnCasLoginByEmailListener() {
            @Override public void onReceiveSuccess(String result) { answer.set(result); }
            @Override public void onReceiveFailed(int result) { }
        });
        login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.settle();
        String um2 = new JSONObject(answer.get()).getJSONObject("data").getJSONObject("setCookie").getString("um2");
        main.getSharedPreferences("udnAccountData", 0).edit().putString("currentWebCookies", "um2=" + um2).commit();

        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        RecyclerView hot = main.findViewById(R.id.hot_keyword_recyclerView);
        assertEquals(List.of("台積電", "Track"), AppHost.texts(hot).subList(0, 2));
        hot.getChildAt(0).findViewById(R.id.track).performClick();
        AppHost.settle();
        // The search page's tag view model, which the follow went through.
        VelneZoViewModel tags = new ViewModelProvider(main.getSupportFragmentManager().findFragmentById(R.id.flSearchPage)).get(VelneZoViewModel.class);
        TagAddResponse added = tags.getTagResponse().getValue();
        assertEquals(200, added.getStatus());
        assertEquals("台積電", added.getTagList().get(0).getTagName());
        // Following it again is a duplicate (4003), and the member still tracks one tag.
        hot.getChildAt(0).findViewById(R.id.track).performClick();
        AppHost.settle();
        assertEquals(4003, tags.getTagResponse().getValue().getStatus());
        assertEquals(1, tags.getTagListData().getValue().size());
    }
}
