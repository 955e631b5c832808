/*
 * Drives membership-card activation and the open-membership link reached from SignUI, against the
 * test gateway. The form helper opens SignUI and follows its activation button into
 * SignVipActivationUI. It fills every field except the invitation code, has the gateway send an
 * SMS code and types it, and keeps the activity controller in screen so a test can recreate the
 * activity. Three tests build on that form: a valid invitation code leads to an inviter dialog and
 * a new member, an unknown code leaves the form, and a rotation happens while the dialog is up.
 * Two more check field validation on a bare form and the address the open-membership page loads.
 */
package com.ralbenor.market.ui;

import static com.ralbenor.market.ui.SignInJobTest.text;
import static com.ralbenor.market.ui.SignInJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.Api;
import abs.kit.KitSystem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A membership card activated from SignUI (an SMS code on its form); open membership in WebUI. */
public class MembershipJobTest extends GatewayTest {

    /**
     * The SMS code lookup, the form's phone field and the final sign-in all use this number, so
     * they must stay the same value.
     */
    private static final String PHONE = "13900000009";

    /**
     * Set by form() and read only by aRotationClosesTheInviterDialog, which recreates this same
     * activity; tests that skip form() leave it null.
     */
    private ActivityController<SignVipActivationUI> screen;

    /** SignVipActivationUI opened from SignUI, every field but the invitation code filled in, the SMS code sent and typed. */
    private SignVipActivationUI form() throws Exception {
        SignUI sign = start(SignUI.class, new Intent());
        tap(sign.findViewById(R.id.sign_vip_activation));
        // Builds the activity that SignUI asked to start from the intent it recorded, and keeps
        // the controller so the activity can be recreated later.
        screen = Robolectric.buildActivity(SignVipActivationUI.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SignVipActivationUI form = screen.get();
        type(form, R.id.vip_name, "周新");
        type(form, R.id.vip_number, "CARD001");
        type(form, R.id.vip_activation, "ACT001");
        type(form, R.id.vip_phone, PHONE);
        tap(form.findViewById(R.id.vip_code_send));
        // The send button's label turning to 60s marks the start of the countdown, and the success
        // toast is checked only after that.
        waitUntil(() -> "60s".equals(text(form, R.id.vip_code_send)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Types the code the gateway issued for this phone under the REGISTER purpose, as a user
        // copying the SMS would.
        type(form, R.id.vip_code, gateway.code(PHONE, "REGISTER"));
        type(form, R.id.vip_pwd, "pass1234");
        type(form, R.id.vip_pwd_again, "pass1234");
        return form;
    }

    @Test
    public void activationConfirmsTheInviterAndCreatesTheMember() throws Exception {
        SignVipActivationUI form = form();
        // Every field except the invitation code is filled at this point, yet the open button is
        // still disabled, so the invitation code is required.
        assertFalse(form.findViewById(R.id.vip_open).isEnabled());
        type(form, R.id.vip_invitation, "INV001");
        tap(form.findViewById(R.id.vip_open));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the inviter who owns INV001, and tapping its sure button below is what
        // completes the activation.
        assertEquals("张晓明", ((TextView) dialog.findViewById(R.id.dialog_name)).getText().toString());

        tap(dialog.findViewById(R.id.dialog_sure));
        waitUntil(form::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // Activation leaves no one signed in. The sign-in below, with the form's phone and
        // password, shows the account exists, and the first element of its reply is expected to be
        // ok.
        assertFalse(KitSystem.isSign());
        assertEquals("ok", await(Api.self(MarketAsk.class).signIn(PHONE, "pass1234", 2))[0]);
    }

    @Test
    public void aBadInvitationCodeShowsWhyAndTheFormAgain() throws Exception {
        SignVipActivationUI form = form();
        type(form, R.id.vip_invitation, "INV999");
        tap(form.findViewById(R.id.vip_open));
        // An unknown code shows the server's message as a toast. The loading overlay is gone and
        // no dialog opened, so the user is back on the form.
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.findViewById(R.id.abs_load).isShown());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A rotation re-creates the inviter's dialog without its callback, so it closes instead of crashing. */
    @Test
    public void aRotationClosesTheInviterDialog() throws Exception {
        SignVipActivationUI form = form();
        type(form, R.id.vip_invitation, "INV001");
        tap(form.findViewById(R.id.vip_open));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // recreate() rebuilds the activity as a configuration change would, and idling the main
        // looper lets fragment restoration finish before the checks.
        SignVipActivationUI again = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment tagged with the old form's toString() survives in the new activity, and the
        // last dialog is no longer showing.
        assertNull(again.getSupportFragmentManager().findFragmentByTag(form.toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachFieldIsCheckedAsItIsTyped() throws Exception {
        // Started without SignUI or any gateway step, because these checks depend only on typing.
        SignVipActivationUI form = start(SignVipActivationUI.class, new Intent());
        // The name is typed and then cleared, so the empty-name error appears on a change to
        // empty.
        type(form, R.id.vip_name, "周");
        type(form, R.id.vip_name, "");
        assertEquals("请输入姓名", text(form, R.id.vip_name_error));
        type(form, R.id.vip_phone, "139");
        assertEquals("请输入正确的手机号码", text(form, R.id.vip_phone_error));
        // A three-digit phone fails the check and keeps the send button disabled.
        assertFalse(form.findViewById(R.id.vip_code_send).isEnabled());
        type(form, R.id.vip_pwd, "12345");
        assertEquals("请输入6位以上密码", text(form, R.id.vip_pwd_error));
        type(form, R.id.vip_pwd, "123456");
        type(form, R.id.vip_pwd_again, "123457");
        assertEquals("2次密码不一致", text(form, R.id.vip_pwd_again_error));
        type(form, R.id.vip_pwd_again, "123456");
        // Changing the first password after the second one has matched brings the mismatch back,
        // so edits to either field trigger the comparison.
        type(form, R.id.vip_pwd, "1234567");
        assertEquals("2次密码不一致", text(form, R.id.vip_pwd_again_error));
        assertFalse(form.findViewById(R.id.vip_open).isEnabled());
    }

    @Test
    public void openMembershipLoadsItsPage() throws Exception {
        SignUI sign = start(SignUI.class, new Intent());
        tap(sign.findViewById(R.id.sign_vip_open));
        // The WebView sits as the first child of the first child of web_content.
        WebUI web = (WebUI) next();
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.web_content)).getChildAt(0);
        WebView view = (WebView) frame.getChildAt(0);
        assertEquals("https://html.example/openMember", shadowOf(view).getLastLoadedUrl());
    }
}
