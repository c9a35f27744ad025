/*
 * Tests the splash screen's delayed move to home. Nothing starts before SPLASH_DELAY has passed;
 * then AppStartActivity starts and the splash is finishing. A splash destroyed during the delay
 * starts nothing.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Read through the Kotlin companion object's getter.
     */
    static final long DELAY = SplashActivity.Companion.getSPLASH_DELAY();

    @Test
    public void opensHomeAfterTheDelay() {
        // The clock moves while the splash is set up: the delay starts between these two times.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long created = SystemClock.uptimeMillis();
        // The deadline lies between start+DELAY and created+DELAY, so both idles are sized from
        // those bounds. With start 100, created 105 and DELAY 3000, this first idle moves the
        // clock to 3099, just before the earliest deadline. The second idle adds 6, reaching 3105,
        // the latest deadline.
        ShadowLooper.idleMainLooper(start + DELAY - 1 - created, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(created - start + 1, MILLISECONDS);
        assertEquals(AppStartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before its delay runs out.
        controller.pause().stop().destroy();
        // The whole delay passes with nothing started.
        ShadowLooper.idleMainLooper(DELAY, MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
