/*
 * Covers sign-in from SignUI and on SignInUI, by SMS code and by password, and the rules on the
 * phone and code fields. type and text are package-level helpers that MembershipJobTest imports
 * statically. The SMS test walks the whole chain: SignUI starts SignInUI for a result, the code is
 * sent and its 60-second countdown is run down on the main looper's clock, and the gateway's SIGN
 * code is typed. It then checks the stored session before SignUI receives RESULT_OK and opens
 * MainUI.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The SMS code on SignInUI, and sign-in with phone + SMS code and with phone + password. */
public class SignInJobTest extends GatewayTest {

    /**
     * Sets the text through setText, so listeners on the field react as they would to typing.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void smsCodeSignInFromSignUIOpensMainUI() throws Exception {
        SignUI sign = start(SignUI.class, new Intent());
        tap(sign.findViewById(R.id.sign_in));
        // SignUI opens SignInUI for a result, and this recorded intent is used both to start it
        // and to deliver that result back.
        Intent asked = shadowOf(sign).getNextStartedActivityForResult().intent;
        SignInUI in = start(SignInUI.class, asked);

        type(in, R.id.sign_phone, PHONE_A);
        TextView send = in.findViewById(R.id.sign_code_send);
        tap(send);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        // Advancing the main looper 60 seconds takes the label from 60s down to 1s, and one more
        // second ends the countdown and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("1s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isEnabled());

        // SIGN is the purpose for sign-in codes, where the activation form uses REGISTER.
        type(in, R.id.sign_code, gateway.code(PHONE_A, "SIGN"));
        tap(in.findViewById(R.id.sign_in));
        waitUntil(in::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(in).getResultCode());
        assertEquals("10001", KitSystem.uid());
        // After sign-in the stored profile holds a partner id starting with P and a 32-character
        // access key.
        assertTrue(KitSystem.getString("kit:profile:partner_id").startsWith("P"));
        assertEquals(32, KitSystem.getString("kit:profile:access_key").length());
        assertEquals(PHONE_A, KitSystem.getString("sign_phone"));

        // Delivering RESULT_OK finishes SignUI and starts MainUI.
        shadowOf(sign).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(sign.isFinishing());
        assertTrue(next() instanceof MainUI);
    }

    @Test
    public void passwordSignInShowsTheServersDetailThenSignsIn() throws Exception {
        SignInUI in = start(SignInUI.class, new Intent());
        tap(in.findViewById(R.id.sign_in_switch));
        type(in, R.id.sign_phone, PHONE_B);
        type(in, R.id.sign_pwd, "abc");
        // abc is too short for the 6-to-21-character rule, so sign-in stays disabled.
        assertEquals("请输入6至21位数字、字母、符号", text(in, R.id.sign_pwd_error));
        assertFalse(in.findViewById(R.id.sign_in).isEnabled());

        type(in, R.id.sign_pwd, "abc12399");
        tap(in.findViewById(R.id.sign_in));
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password shows the server's message, removes the loading overlay and stores no
        // session.
        assertFalse(in.findViewById(R.id.abs_load).isShown());
        assertFalse(KitSystem.isSign());

        // The right PASSWORD signs PHONE_B in as customer 10002.
        type(in, R.id.sign_pwd, PASSWORD);
        tap(in.findViewById(R.id.sign_in));
        waitUntil(in::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(in).getResultCode());
        assertEquals("10002", KitSystem.uid());
    }

    @Test
    public void phoneAndCodeRules() throws Exception {
        SignInUI in = start(SignInUI.class, new Intent());
        TextView send = in.findViewById(R.id.sign_code_send);
        // A code typed before the phone: the phone alone then enables sign-in.
        type(in, R.id.sign_code, "123456");
        // Seven digits fail the 11-digit rule and keep the send button disabled.
        type(in, R.id.sign_phone, "1380000");
        assertEquals("请输入11位有效手机号码", text(in, R.id.sign_phone_error));
        assertFalse(send.isEnabled());
        type(in, R.id.sign_phone, PHONE_A);
        assertTrue(in.findViewById(R.id.sign_in).isEnabled());

        // A phone with no member: the server's detail, and the button back; an invalid phone disables it again.
        type(in, R.id.sign_phone, "13912345678");
        tap(send);
        // An unregistered phone gets the server's message, and the button reads 重新获取 instead of
        // counting down.
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重新获取", send.getText().toString());
        // Clearing the phone gives the same error as a short one.
        type(in, R.id.sign_phone, "");
        assertEquals("请输入11位有效手机号码", text(in, R.id.sign_phone_error));
        assertFalse(send.isEnabled());
    }
}
