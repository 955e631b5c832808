package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.kit.KitSystem;
import abs.ui.AbsUI;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.data.UserInfo;

import org.robolectric.shadows.ShadowToast;

/** Base of the 我的 tab's job tests: a seed customer signed in, the user info kept as MineFM keeps it. */
public abstract class SignedInTest extends GatewayTest {

    static UserInfo signInAsMineFMDoes(String phone) throws Exception {
        signIn(phone);
        UserInfo info = (UserInfo) await(Api.self(MarketAsk.class).userInfo(KitSystem.uid()))[1];
        KitSystem.putObj("signin_userinfo", info);
        return info;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String tapForToast(Activity screen, int id) throws Exception {
        return tapForToast(screen.findViewById(id));
    }

    /** Taps the view and waits for the toast it brings. */
    static String tapForToast(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Prompt or EdittextDialog the screen shows (both are tagged with the screen), or null. */
    static Dialog prompt(AbsUI screen) {
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.toString());
        return shown == null ? null : shown.getDialog();
    }
}
