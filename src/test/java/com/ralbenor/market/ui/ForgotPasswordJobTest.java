/*
 * Walks the forgotten-password flow from SignInUI through two ModifyMinePwdUI pages, then signs in
 * with the new password. The second test starts the second page directly with a wrong code. The
 * outcome of each step is read from the latest toast or from the next screen started.
 */
package com.ralbenor.market.ui;

import static com.ralbenor.market.ui.SignInJobTest.text;
import static com.ralbenor.market.ui.SignInJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import abs.kit.KitSystem;

import android.app.Activity;
import android.content.Intent;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.mine.ModifyMinePwdUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset from SignInUI in two pages (an SMS code on the first), then password sign-in. */
public class ForgotPasswordJobTest extends GatewayTest {

    @Test
    public void resetThenSignInWithTheNewPassword() throws Exception {
        SignInUI in = start(SignInUI.class, new Intent());
        tap(in.findViewById(R.id.sign_in_switch));
        tap(in.findViewById(R.id.sign_forget_pwd));
        ModifyMinePwdUI first = (ModifyMinePwdUI) next();
        tap(first.findViewById(R.id.sign_code_send));
        // With the phone field still empty, asking for a code is refused with this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(first, R.id.user_phone, PHONE_B);
        tap(first.findViewById(R.id.sign_code_send));
        waitUntil(() -> "短信验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code has gone out, the send button turns into a countdown.
        assertEquals("60s", text(first, R.id.sign_code_send));
        // The code is read back from the test gateway for the FORGET purpose.
        type(first, R.id.sign_code, gateway.code(PHONE_B, "FORGET"));
        tap(first.findViewById(R.id.submit));
        ModifyMinePwdUI second = (ModifyMinePwdUI) next();

        type(second, R.id.user_new_pwd1, "newpass1");
        type(second, R.id.user_new_pwd2, "newpass2");
        tap(second.findViewById(R.id.submit));
        // The page catches mismatched passwords itself; only the matching second attempt goes on.
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(second, R.id.user_new_pwd2, "newpass1");
        tap(second.findViewById(R.id.submit));
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success finishes both reset pages and SignInUI together.
        assertTrue(first.isFinishing() && second.isFinishing() && in.isFinishing());

        Activity again = next();
        // The new sign-in screen comes prefilled with the phone number that was reset.
        assertEquals(PHONE_B, text(again, R.id.sign_phone));
        type(again, R.id.sign_pwd, "newpass1");
        tap(again.findViewById(R.id.sign_in));
        waitUntil(again::isFinishing);
        // Password sign-in stores the account's uid, which here is the one the gateway holds for
        // PHONE_B.
        assertEquals("10002", KitSystem.uid());
        assertTrue(next() instanceof MainUI);
    }

    @Test
    public void aWrongCodeIsRefusedOnTheSecondPage() throws Exception {
        // These extras open the page as the second step with a preset code, and the stored
        // sign_phone supplies the number.
        Intent intent = new Intent().putExtra("type", 1).putExtra(ModifyMinePwdUI.PHONE_SMS, "000000");
        KitSystem.putString("sign_phone", PHONE_A);
        ModifyMinePwdUI second = start(ModifyMinePwdUI.class, intent);
        type(second, R.id.user_new_pwd1, "newpass1");
        type(second, R.id.user_new_pwd2, "newpass1");
        tap(second.findViewById(R.id.submit));
        waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // After the refusal the page stays open and its loading view is hidden again, so the user
        // can try once more.
        assertFalse(second.findViewById(R.id.abs_load).isShown());
    }
}
