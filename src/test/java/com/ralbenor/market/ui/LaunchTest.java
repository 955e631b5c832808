/*
 * Follows WelcomeUI's splash to the screen it opens: the guide on first run, SignUI once the guide
 * is marked as seen, or MainUI after sign-in. launch() starts the splash, checks the 3S countdown,
 * moves the main looper's clock four seconds forward and returns the next screen started. Other
 * tests skip the countdown or back out of it and check that nothing opens later. The last test
 * checks that a stored start ad is shown when the gateway cannot be reached.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;
import abs.sqlite.query.From;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Ad;

import gateway.Gateway;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash counts down from 3S, then the guide (first run), SignUI or MainUI opens. */
public class LaunchTest extends GatewayTest {

    private Activity launch() throws Exception {
        WelcomeUI welcome = start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("3S", ((TextView) welcome.findViewById(R.id.welcome_countdown)).getText().toString());
        // Four seconds covers the three-second countdown with room to spare; idleFor moves the
        // looper's clock forward, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        return next();
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        GuideUI guide = (GuideUI) launch();
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2, false);
        // The skip button is tapped while the third page is showing.
        tap(guide.findViewById(R.id.guide_jump));
        assertTrue(guide.isFinishing());
        assertTrue(next() instanceof SignUI);
    }

    @Test
    public void newUserLandsOnSignUIOnceTheGuideWasSeen() throws Exception {
        // Marking the guide as seen for this version sends the launch straight past it.
        KitSystem.showGuide("1.0.1");
        assertTrue(launch() instanceof SignUI);
    }

    @Test
    public void signedInUserLandsOnMainUI() throws Exception {
        KitSystem.showGuide("1.0.1");
        signIn(PHONE_A);
        assertTrue(launch() instanceof MainUI);
    }

    @Test
    public void skipLeavesAtOnceAndOnlyOnce() throws Exception {
        KitSystem.showGuide("1.0.1");
        WelcomeUI welcome = start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        tap(welcome.findViewById(R.id.welcome_jump));
        assertTrue(welcome.isFinishing());
        assertTrue(next() instanceof SignUI);
        // Running past the end of the countdown after a skip must start nothing more, so the timer
        // does not open a second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backDuringTheCountdownOpensNothing() throws Exception {
        ActivityController<WelcomeUI> welcome = Robolectric.buildActivity(WelcomeUI.class, new Intent(Intent.ACTION_MAIN)).setup();
        welcome.get().onBackPressed();
        // The splash is torn down before its timer ends, and no later tick may open a screen.
        welcome.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The start ad the gateway sent is kept, and the next launch shows it though the gateway does not answer. */
    @Test
    public void startAdIsShownFromTheCacheOnTheNextLaunch() throws Exception {
        KitSystem.showGuide("1.0.1");
        start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        // Waits until the splash has stored a start-type ad received from the gateway.
        waitUntil(() -> Ad.get(From.where(Ad.TYPE + "=?", From.args("start"))) != null);

        // Starting a gateway and stopping it at once leaves an address with no server behind it.
        Gateway down = Gateway.start(0);
        down.stop();
        // The second splash is pointed at the stopped gateway through this property.
        System.setProperty("market.gateway", down.url());
        try {
            ImageView ad = start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN)).findViewById(R.id.welcome_ad);
            // A bitmap in the ad view can then only have come from the stored ad.
            waitUntil(() -> ad.getDrawable() instanceof BitmapDrawable);
        } finally {
            // The real address is restored even on failure, so later tests reach the gateway.
            System.setProperty("market.gateway", gateway.url());
        }
    }
}
