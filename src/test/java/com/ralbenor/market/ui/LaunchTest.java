package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;

import java.time.Duration;

import org.junit.Test;

/** J1: the splash counts down from 3S, then the guide (first run), SignUI or MainUI opens. */
public class LaunchTest extends GatewayTest {

    private Activity launch() throws Exception {
        WelcomeUI welcome = start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("3S", ((TextView) welcome.findViewById(R.id.welcome_countdown)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        return next();
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        assertTrue(launch() instanceof GuideUI);
    }

    @Test
    public void newUserLandsOnSignUIOnceTheGuideWasSeen() throws Exception {
        KitSystem.showGuide("1.0.1");
        assertTrue(launch() instanceof SignUI);
    }

    @Test
    public void signedInUserLandsOnMainUI() throws Exception {
        KitSystem.showGuide("1.0.1");
        signIn(PHONE_A);
        assertTrue(launch() instanceof MainUI);
    }
}
