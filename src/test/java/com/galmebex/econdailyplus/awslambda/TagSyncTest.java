package com.galmebex.econdailyplus.awslambda;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList2;
import com.galmebex.tools.snslogin.view.MemberCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A logged-in member's tags go to the cloud when the article page closes, and come back to a device that lost them. */
@RunWith(RobolectricTestRunner.class)
public class TagSyncTest {

    @Test
    public void addedTagsAreUploadedAndTheServersListReplacesTheLocalOne() throws Exception {
        MainActivity main = MemberCenterTest.loginReader();
        TagItem tag = new TagItem(0, "77", "電動車");
        tag.startDate = tag.reviewDate = "2026-12-01 08:00:00";
        TagList2 tags = new TagList2();
        tags.addAndSync(tag, main);
        tags.save(main);

        // What the article page's back and page change do (ContenMainPageFragment.onIvBack).
        TagSynchronizerHelper.synchronizerTagDate(main, main, false);
        AppHost.settle();
        assertNotEquals("1", new TagSynchronizerHelper(main).getTagSyncDate());

        new TagList2().save(main);
        new TagSynchronizerHelper(main).setTagSyncDate("1");
        TagSynchronizerHelper.synchronizerTagDate(main, main, false);
        AppHost.settle();
        TagList2 local = TagList2.load(main);
        assertEquals(1, local.size());
        assertEquals("電動車", ((TagItem) local.get(0)).tagName);
        assertEquals("2026-12-01 08:00:00", ((TagItem) local.get(0)).startDate);
    }
}
