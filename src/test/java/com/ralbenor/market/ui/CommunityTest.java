package com.ralbenor.market.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Base of the community screens' job tests. PostFM, which leads to the other screens,
 * is hosted by no screen of the app, so it runs in a bare screen here.
 */
public abstract class CommunityTest extends GatewayTest {

    /** Runs the main looper, its clock too, for about a second and a half: the mock loads post 1 s ahead. */
    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    static PostFM openPostFM() throws Exception {
        MessageFMTest.Host host = Robolectric.buildActivity(MessageFMTest.Host.class).setup().get();
        PostFM fm = new PostFM();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fm).commitNow();
        settle();
        return fm;
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
