/*
 * Tests MainUI's update check: a newer version is offered and, once put off, not offered again; a
 * forced one has no later button and returns on the next start; one that is not newer shows
 * nothing. latest rewrites the gateway's seeded version before MainUI starts, and main waits for
 * the reply. The Prompt helpers come from SignOutJobTest.
 */
package com.ralbenor.market.ui;

import static com.ralbenor.market.ui.SignOutJobTest.button;
import static com.ralbenor.market.ui.SignOutJobTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.ui.R;
import abs.view.Prompt;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbenor.market.GatewayTest;

import gateway.Gateway;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MainUI's update check against the gateway's latest version (a versionCode above 2 is newer). */
public class UpdateJobTest extends GatewayTest {

    /** Sets the gateway's latest version, which its seed holds. */
    private static void latest(int versionCode, int forceUpdate) throws Exception {
        // The seed is private, so it is read through reflection; the version object is changed in
        // place, so the running gateway answers with the new values.
        Field seed = Gateway.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject version = ((JsonObject) seed.get(gateway)).getAsJsonObject("version");
        version.addProperty("versionCode", versionCode);
        version.addProperty("forceUpdate", forceUpdate);
    }

    /** MainUI, once the gateway's local reply to its update check has come. */
    private static MainUI main() throws Exception {
        MainUI main = start(MainUI.class, new Intent());
        // A fixed one-second wait for the background reply, then idling the main looper so the
        // reply reaches the UI.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aNewerVersionIsOfferedOnce() throws Exception {
        signIn(PHONE_A);
        latest(3, 0);
        MainUI main = main();
        View title = prompt(main).getDialog().findViewById(R.id.abs_prompt_title);
        assertEquals("发现新版本 1.0.3", ((TextView) title).getText().toString());
        // Tapping the cancel button dismisses the prompt, and a second MainUI start shows none for
        // the same version.
        tap(button(main, false));
        assertNull(prompt(main));
        assertNull(prompt(main()));
    }

    @Test
    public void aForcedUpdateHasNoLaterAndStays() throws Exception {
        signIn(PHONE_A);
        latest(4, 1);
        MainUI main = main();
        Prompt prompt = prompt(main);
        assertFalse(prompt.isCancelable());
        // In a forced update the dialog cannot be cancelled and the cancel button is hidden.
        assertEquals(View.GONE, button(main, false).getVisibility());
        tap(button(main, true));
        // The sure button starts an activity whose data is the download URL.
        assertEquals("https://download.example/market-1.0.3.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The forced prompt stays showing after the download starts.
        assertTrue(prompt.getDialog().isShowing());
        // Not installed, the forced version is shown again on the next start.
        assertNotNull(prompt(main()));
    }

    @Test
    public void noPromptWhenTheVersionIsNotNewer() throws Exception {
        signIn(PHONE_A);
        // A versionCode of 2 is not newer, so even with forceUpdate set no prompt appears.
        latest(2, 1);
        assertNull(prompt(main()));
    }
}
