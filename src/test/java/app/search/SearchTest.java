package app.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals("台積電配息 每股再提高", shown.get(0));
        assertTrue(shown.contains("台積電法說會 上修全年營收展望"));
        // The keyword joins the history that the field shows when it takes focus.
        assertEquals("台積電", new storage.HistoryStore(2, main).getAll().get(0));
    }
}
