package com.ralbenor.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralbenor.market.ui.GuideUI;
import com.ralbenor.market.ui.WelcomeUI;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of README "Start": starts the manifest's launcher screen (WelcomeUI, in MarketApp)
 * against the gateway named by -Dmarket.gateway, lets the splash count down, swipes through the guide
 * when it shows and taps its button, and reports the screen it lands on. Each screen it passes is
 * saved as target/screens/N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    private int shots;

    @Test
    public void launch() throws Exception {
        Activity screen = GatewayTest.start(WelcomeUI.class, new Intent(Intent.ACTION_MAIN));
        settle();
        save(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        screen = GatewayTest.next();
        settle();
        save(screen);
        if (screen instanceof GuideUI) {
            ViewPager pager = screen.findViewById(R.id.guide_pager);
            pager.setCurrentItem(2, false);
            settle();
            save(screen);
            screen.findViewById(R.id.guide_jump).performClick();
            screen = GatewayTest.next();
            settle();
            save(screen);
        }
        System.out.println("Landed on " + screen.getClass().getSimpleName());
    }

    /** Lets the gateway's replies arrive and the screen draw them. */
    private static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void save(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + file);
    }
}
