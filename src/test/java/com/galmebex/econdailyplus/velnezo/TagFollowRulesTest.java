/*
 * A Robolectric test of VelneZoViewModel.followTag's rules for a logged-in member. It follows ten
 * distinct tag ids, then an id it already follows, then an eleventh id. A fragment lifecycle
 * callback records the text of each dialog fragment as it starts, so the test can assert the last
 * notice shown. The limit case shows an AlertDialog, and its positive button runs the manage
 * callback passed to followTag. deleteTag then removes all ten so the list ends empty.
 */
package com.galmebex.econdailyplus.velnezo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stubserver.AppHost;
import velnezo.VelneZoViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagFollowRulesTest {

    /** An article's tag link follows (ArticleJsBridge → followTag): added, a duplicate, then the member's limit. */
    @Test
    public void aTagIsFollowedOnceAndUpToTheLimitWhichOffersToManageTags() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TagTrackingTest.login(main);
        List<String> shown = new ArrayList<>();
        // Records the dialog_text of each fragment as it starts; the false flag limits this to
        // fragments of this manager, not their children.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Fragments with no view, or whose view has no dialog_text, are skipped.
                TextView text = f.getView() == null ? null : f.getView().findViewById(R.id.dialog_text);
                if (text != null) shown.add(text.getText().toString());
            }
        }, false);
        VelneZoViewModel tags = new ViewModelProvider(main).get(VelneZoViewModel.class);
        List<Integer> ids = new ArrayList<>();
        // Ids 301 to 310 are ten follows, which reaches the limit shown elsewhere as "1/10".
        for (int id = 301; id <= 310; id++) {
            tags.followTag(main, id, () -> Unit.INSTANCE);
            AppHost.settle();
            ids.add(id);
        }
        // After a successful follow, the last notice is the add_tag string.
        assertEquals(main.getString(R.string.add_tag), shown.get(shown.size() - 1));
        // 305 is already followed, so this is the duplicate case, and its notice replaces the last
        // entry.
        tags.followTag(main, 305, () -> Unit.INSTANCE);
        AppHost.settle();
        assertEquals("該關鍵字已重複新增", shown.get(shown.size() - 1));

        boolean[] manage = {false};
        // 311 would be the eleventh tag; the lambda passed here is the manage action, and the test
        // only sets a flag in it.
        tags.followTag(main, 311, () -> {
            manage[0] = true;
            return Unit.INSTANCE;
        });
        AppHost.settle();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The limit is reported in a platform AlertDialog whose message is the
        // tag_insert_limit_hint string, not in a dialog fragment.
        assertEquals(main.getString(R.string.tag_insert_limit_hint), shadowOf(limit).getMessage().toString());
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(manage[0]);

        // ids holds every id followed, so deleting them leaves the tag list empty.
        tags.deleteTag(ids, () -> Unit.INSTANCE);
        AppHost.settle();
        assertEquals(0, tags.getTagListData().getValue().size());
    }
}
