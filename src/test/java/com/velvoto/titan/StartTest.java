/*
 * Drives the app under Robolectric from its launcher against a backend process started once for
 * the class and stopped after it. The single test points AdActivity.initUrl at the backend's init
 * document. AppRunner.follow then runs the screens, given the agreement button's text and a
 * predicate that holds once MainActivity shows HEADLINE. The backend log is checked afterwards for
 * the init and feed requests.
 */
package com.velvoto.titan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the launcher, the user agreement, the init from the backend stand-in, then the news home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This must equal the first headline the backend's feed returns, because the run ends only
     * when it is visible.
     */
    static final String HEADLINE = "Harbour City win the derby 2-1";
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherEndsOnTheNewsHomeShowingTheFirstChannelsItemsFromTheStandIn() throws Exception {
        // initUrl is static and must be set before the launcher activity is created.
        AdActivity.initUrl = backend.url("api_init.json");
        Application app = RuntimeEnvironment.getApplication();
        Activity last = AppRunner.follow(app, AdActivity.class, new Intent(app, AdActivity.class), 40, "我同意",
                a -> a instanceof MainActivity && AppRunner.findText(a.getWindow().getDecorView(), HEADLINE) != null);
        assertEquals(MainActivity.class, last.getClass());
        // served searches the backend's log text, so the paths carry their leading slash.
        assertTrue("the init came from the stand-in", backend.served("/api_init.json"));
        assertTrue("the first channel asked for its feed", backend.served("/app/list_newest_v2/"));
        assertNotNull("the first channel shows the stand-in's first headline",
                AppRunner.findText(last.getWindow().getDecorView(), HEADLINE));
    }
}
