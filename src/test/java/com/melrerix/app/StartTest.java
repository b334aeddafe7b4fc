/*
 * Checks the splash step by step. Each test resets the app's statics and serves the sample
 * tlisn.json, then builds SplashActivity online or offline and waits for the activity it starts.
 * peekNextStartedActivity leaves the intent queued, so nextStarted can be polled and then read
 * again.
 */
package com.melrerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher starts the splash, which preloads the channel list and opens the main
 * screen; offline it waits for the network.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.serve("tlisn.json", TestSupport.sample("tlisn.json"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    Intent nextStarted() {
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void onlineStartSavesTheListAndOpensTheMainScreen() {
        TestSupport.network(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> nextStarted() != null, 20000));
        assertEquals(NavHostActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Online, the splash finishes itself, starts the main screen and leaves index.json plus
        // the g1 and g4 files in the app's files folder.
        assertTrue(splash.get().isFinishing());
        assertTrue(new File(app.getFilesDir(), "index.json").isFile());
        assertTrue(new File(app.getFilesDir(), "g1.json").isFile());
        assertTrue(new File(app.getFilesDir(), "g4.json").isFile());
    }

    @Test
    public void offlineStartWaitsThenGoesOnWhenTheNetworkComesBack() {
        TestSupport.network(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the looper for 1.5 s of real time; offline, the toast appears and nothing is
        // started.
        TestSupport.runUntil(() -> false, 1500);
        assertEquals("لا يوجد اتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // network(true) calls the registered network callbacks, and the waiting splash then goes
        // on to the main screen.
        TestSupport.network(true);
        assertTrue(TestSupport.runUntil(() -> nextStarted() != null, 20000));
        assertEquals(NavHostActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
