/*
 * Exercises the chatbot page by two routes under Robolectric. In the first, the main screen's
 * toolbar icon places a CCBOTFragment in the flCCBotPage frame. In the second, CCBOTActivity is
 * built from an intent that carries domain and project extras. The page is driven by JSON messages
 * with an action field, passed in through postMessage. AppHost.settle follows every click or
 * message so that fragment transactions and queued work finish before anything is read back.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Bundle;

import com.galmebex.tools.ccbotmodule.CCBOTActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ccbot.CCBOTFragment;
import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chatbot page over the main screen, from its toolbar button. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {

    @Test
    public void chatbotButtonOpensTheConfiguredPageWhichMinimizesAndCloses() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // The frame view is fetched once, before the click, so every later visibility check reads
        // the same view.
        View frame = main.findViewById(R.id.flCCBotPage);
        main.findViewById(R.id.main_ccbot_icon).performClick();
        AppHost.settle();
        // The fragment is looked up only after settling, because the icon's click commits the
        // transaction asynchronously.
        CCBOTFragment page = (CCBOTFragment) main.getSupportFragmentManager().findFragmentById(R.id.flCCBotPage);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // This URL carries non-empty token and userId values, while the activity route below loads
        // the same page with both empty.
        assertEquals("https://service.example/ccbot/index.html?project=edn&token=token&userId=userid",
                shadowOf(page.webView).getLastLoadedUrl());

        // Minimized, the page comes back as it was at the next tap.
        page.postMessage("{\"action\":\"minify\"}");
        // After "minify" the frame is hidden, but the fragment is still kept in the manager.
        AppHost.settle();
        assertEquals(View.GONE, frame.getVisibility());
        main.findViewById(R.id.main_ccbot_icon).performClick();
        AppHost.settle();
        // assertSame proves the tap reuses the hidden fragment instead of creating a new one, so
        // the page and its WebView survive minimizing.
        assertSame(page, main.getSupportFragmentManager().findFragmentById(R.id.flCCBotPage));
        assertFalse(page.isHidden());

        page.postMessage("{\"action\":\"close\"}");
        // "close" both hides the frame and removes the fragment, so the next tap has to build a
        // fresh page.
        AppHost.settle();
        assertEquals(View.GONE, frame.getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.flCCBotPage));
    }

    @Test
    public void chatbotActivityShowsThePageOfItsExtrasAndAMessageBacksOut() throws Exception {
        AppHost.launch();
        Bundle extras = new Bundle();
        extras.putString("Bundle_Domain", "prod");
        extras.putString("Bundle_Project", "edn");
        // The project extra edn reappears as project=edn in the loaded URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCBOTActivity.class).putExtras(extras);
        // setup() drives create, start and resume, so the fragment is attached before it is looked
        // up in R.id.fragment.
        CCBOTActivity bot = Robolectric.buildActivity(CCBOTActivity.class, intent).setup().get();
        AppHost.settle();
        CCBOTFragment page = (CCBOTFragment) bot.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("https://service.example/ccbot/index.html?project=edn&token=&userId=",
                shadowOf(page.webView).getLastLoadedUrl());

        page.postMessage("{\"action\":\"close\"}");
        AppHost.settle();
        // In the activity the same "close" message finishes the activity rather than removing a
        // fragment.
        assertTrue(bot.isFinishing());
    }
}
