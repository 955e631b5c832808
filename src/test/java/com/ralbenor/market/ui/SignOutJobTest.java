/*
 * Drives sign-out from the settings screen through its confirm Prompt, and shows that a session
 * the gateway no longer holds sends MainUI to SignUI. The two static helpers find the Prompt
 * fragment among an activity's support fragments and pull one of its dialog buttons; UpdateJobTest
 * imports them too. The second test replaces the inherited gateway field with a fresh gateway on
 * the same port.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;
import abs.ui.AbsUI;
import abs.ui.R;
import abs.view.Prompt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.ui.mine.SettingUI;

import gateway.Gateway;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sign out from SettingUI, and a session the gateway rejects sending the user back to SignUI. */
public class SignOutJobTest extends GatewayTest {

    /** The Prompt the screen shows, or null. */
    static Prompt prompt(AbsUI screen) {
        // Scans the support fragments in order and returns the first Prompt; when none is shown,
        // the loop ends and null is returned.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Prompt) {
                return (Prompt) fragment;
            }
        }
        return null;
    }

    /** The prompt's sure (or cancel) button. */
    static View button(AbsUI screen, boolean sure) {
        // Throws NullPointerException when no Prompt is showing, because prompt returns null, so
        // call it only once the prompt is up.
        return prompt(screen).getDialog().findViewById(sure ? R.id.abs_prompt_button_sure : R.id.abs_prompt_button_cancel);
    }

    @Test
    public void signOutAfterThePromptLandsOnSignUI() throws Exception {
        signIn(PHONE_A);
        // Stored user info lets the end of the test check that sign-out clears the
        // "signin_userinfo" entry.
        KitSystem.putObj("signin_userinfo", new UserInfo());
        MainUI main = start(MainUI.class, new Intent());
        SettingUI setting = start(SettingUI.class, new Intent());

        tap(setting.findViewById(com.ralbenor.market.R.id.sign_out));
        // Cancel comes first and must leave the user signed in, so only the sure button signs out.
        tap(button(setting, false));
        assertTrue(KitSystem.isSign());
        tap(setting.findViewById(com.ralbenor.market.R.id.sign_out));
        tap(button(setting, true));

        assertFalse(KitSystem.isSign());
        assertNull(KitSystem.getObj("signin_userinfo", UserInfo.class));
        // Both the settings screen and MainUI finish, so no signed-in screen stays behind SignUI.
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertTrue(next() instanceof SignUI);
    }

    @Test
    public void aSessionTheGatewayNoLongerHoldsLandsOnSignUI() throws Exception {
        signIn(PHONE_A);
        // Restarted on its port, the gateway holds no session any more.
        String url = gateway.url();
        // The port is the text after the last colon of the URL, e.g. 8080 for a URL ending
        // ":8080", so the app's configured address still reaches the new gateway.
        gateway.stop();
        gateway = Gateway.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));

        start(MainUI.class, new Intent());
        Intent[] started = new Intent[1];
        // Polls until an activity start is recorded, keeping it in a one-element array because a
        // lambda can only write through an effectively final reference.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SignUI.class.getName(), started[0].getComponent().getClassName());
        // The flags must equal exactly these two combined.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK, started[0].getFlags());
    }
}
