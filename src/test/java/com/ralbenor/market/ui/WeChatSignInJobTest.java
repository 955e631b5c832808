/*
 * Tests WeChat sign-in from SignDialog: a new WeChat user is sent to bind a phone with an SMS
 * code, after which the same user signs in at once, and without an openid the app reports WeChat
 * missing. The "wechat.openid" system property selects the WeChat user and is cleared after each
 * test so it cannot carry into the next. The text and type helpers come from SignInJobTest.
 */
package com.ralbenor.market.ui;

import static com.ralbenor.market.ui.SignInJobTest.text;
import static com.ralbenor.market.ui.SignInJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;
import abs.social.WXUser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.view.SignDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in from SignDialog (which nothing shows: started here on SignUI), binding a phone if the WeChat user is new. */
public class WeChatSignInJobTest extends GatewayTest {

    @After
    public void noWeChat() {
        System.clearProperty("wechat.openid");
    }

    /**
     * A null openId leaves the property unset, which the missing-WeChat test relies on. The dialog
     * is shown on a fresh SignUI and idled so it is laid out before its WeChat button is tapped.
     */
    private static SignUI signInWithWeChat(String openId) throws Exception {
        if (openId != null) {
            System.setProperty("wechat.openid", openId);
        }
        SignUI sign = start(SignUI.class, new Intent());
        new SignDialog(sign).show();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_with_wechat));
        return sign;
    }

    @Test
    public void aNewWeChatUserBindsAPhoneWithAnSmsCode() throws Exception {
        SignUI sign = signInWithWeChat("wx-openid-new");
        // The bind screen is started for a result, so the wait checks the pending for-result
        // start.
        waitUntil(() -> shadowOf(sign).peekNextStartedActivityForResult() != null);
        Activity bind = next();
        // The WeChat user reaches the bind screen as the serializable "extra:item".
        assertEquals("wx-openid-new", ((WXUser) bind.getIntent().getSerializableExtra("extra:item")).openId);

        // Three digits fail the 11-digit check with an inline error.
        type(bind, R.id.bind_phone, "138");
        assertEquals("请输入11位有效手机号码", text(bind, R.id.bind_phone_error));
        type(bind, R.id.bind_phone, PHONE_B);
        tap(bind.findViewById(R.id.bind_code_send));
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent, the send button counts down from 60 seconds.
        assertEquals("60s", text(bind, R.id.bind_code_send));
        // The gateway hands back the code it issued for this phone with purpose REGISTER.
        type(bind, R.id.bind_code, gateway.code(PHONE_B, "REGISTER"));
        tap(bind.findViewById(R.id.sign_bind));
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Binding creates and signs in a new account, uid 10002.
        assertEquals("10002", KitSystem.uid());

        // Bound now: the same WeChat user signs in at once.
        KitSystem.signOut();
        SignUI again = signInWithWeChat("wx-openid-new");
        waitUntil(again::isFinishing);
        assertTrue(next() instanceof MainUI);
        assertEquals("10002", KitSystem.uid());
    }

    @Test
    public void withoutWeChatTheStandInSaysSo() throws Exception {
        signInWithWeChat(null);
        waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The user stays signed out.
        assertFalse(KitSystem.isSign());
    }
}
