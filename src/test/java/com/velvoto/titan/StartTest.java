package com.velvoto.titan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.activity.AdActivity;
import com.velvoto.titan.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher, the user agreement, the init from the backend stand-in, then the news home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void launcherEndsOnTheNewsHomeWithTheFirstChannelsItems() throws Exception {
        AdActivity.initUrl = backend.url("api_init.json");
        Application app = RuntimeEnvironment.getApplication();
        String firstHeadline = "Harbour City win the derby 2-1";
        Activity last = AppRunner.follow(app, AdActivity.class, new Intent(app, AdActivity.class), 40, "我同意",
                a -> a instanceof MainActivity && shows(a.getWindow().getDecorView(), firstHeadline));
        assertEquals(MainActivity.class, last.getClass());
        assertTrue("the first channel shows the stand-in's news", shows(last.getWindow().getDecorView(), firstHeadline));
    }
}
