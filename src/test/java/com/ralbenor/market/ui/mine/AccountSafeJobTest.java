/*
 * Exercises the account safety screen: changing the password by SMS code and signing in with it,
 * changing the bound phone including a phone that is already taken, and the WeChat rebind chain of
 * two prompts and a typed phrase, also across a recreated screen. accountSafe signs in as MineFM
 * does and reaches the screen through SettingUI; phraseDialog walks the rebind chain up to the
 * phrase dialog for two tests. The first two tests each use their own phone, since one changes
 * that account's password and the other its phone.
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.ui.MainUI;
import com.ralbenor.market.ui.SignInUI;
import com.ralbenor.market.view.EdittextDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Change my password, change my bound phone, the WeChat unbind dialogs: from 账户与安全. */
public class AccountSafeJobTest extends SignedInTest {

    /**
     * Signs in with the given phone, opens settings, taps the account-safety row and returns the
     * AccountSafeUI it starts.
     */
    private static AccountSafeUI accountSafe(String phone) throws Exception {
        signInAsMineFMDoes(phone);
        start(SettingUI.class, new Intent()).findViewById(R.id.lin_account_safe).performClick();
        return (AccountSafeUI) next();
    }

    @Test
    public void changePasswordThenSignInWithIt() throws Exception {
        AccountSafeUI safe = accountSafe("13800000003");
        // The phone shows masked, keeping the first three and last four digits.
        assertEquals("138****0003", text(safe, R.id.mine_phone));
        safe.findViewById(R.id.lin_modify_pwd).performClick();
        ModifyMinePwdUI first = (ModifyMinePwdUI) next();
        assertEquals("您正在修改账号 138****0003 的登录密码", text(first, R.id.modify_phone));
        assertEquals("短信验证码获取成功", tapForToast(first, R.id.sign_code_send));
        // The code is fetched for purpose CHANGE; the phone change below uses PHONE.
        type(first, R.id.sign_code, gateway.code("13800000003", "CHANGE"));
        first.findViewById(R.id.submit).performClick();

        ModifyMinePwdUI second = (ModifyMinePwdUI) next();
        type(second, R.id.user_new_pwd1, "new12345");
        type(second, R.id.user_new_pwd2, "new12346");
        // Mismatched entries give the mismatch toast; the second field is then retyped to match.
        assertEquals("密码不一致，请重新输入", tapForToast(second, R.id.submit));
        type(second, R.id.user_new_pwd2, "new12345");
        assertEquals("密码修改成功", tapForToast(second, R.id.submit));
        // A successful change signs the user out and removes the stored user info.
        assertFalse(KitSystem.isSign());
        assertNull(KitSystem.getObj("signin_userinfo", UserInfo.class));

        // Password sign-in opens with the phone filled in: the old password fails, the new one works.
        SignInUI signIn = (SignInUI) next();
        assertEquals("13800000003", text(signIn, R.id.sign_phone));
        // The original PASSWORD is now rejected.
        type(signIn, R.id.sign_pwd, PASSWORD);
        assertEquals("密码错误", tapForToast(signIn, R.id.sign_in));
        type(signIn, R.id.sign_pwd, "new12345");
        assertEquals("登录成功", tapForToast(signIn, R.id.sign_in));
        assertTrue(KitSystem.isSign());
        assertTrue(next() instanceof MainUI);
    }

    @Test
    public void changeBoundPhone() throws Exception {
        AccountSafeUI safe = accountSafe("13800000004");
        safe.findViewById(R.id.lin_phone).performClick();
        ModifyMinePhoneUI first = (ModifyMinePhoneUI) next();
        assertEquals("您正在更换手机号 138****0004", text(first, R.id.modify_phone));
        assertEquals("短信验证码获取成功", tapForToast(first, R.id.sign_code_send));
        type(first, R.id.sign_code, gateway.code("13800000004", "PHONE"));
        first.findViewById(R.id.submit).performClick();

        ModifyMinePhoneUI second = (ModifyMinePhoneUI) next();
        assertEquals("确认", text(second, R.id.submit));
        // A phone that already belongs to a member gets the code's Prompt, and the button is free again.
        type(second, R.id.user_new_phone, PHONE_A);
        second.findViewById(R.id.sign_code_send).performClick();
        // The reply arrives asynchronously, so the test waits for the Prompt.
        waitUntil(() -> prompt(second) != null);
        assertEquals("输入的手机号已绑定其他有车云账号，您可以使用该手机号直接登录有车云APP",
                ((TextView) prompt(second).findViewById(R.id.abs_prompt_hint)).getText().toString());
        prompt(second).findViewById(R.id.abs_prompt_button_sure).performClick();
        // Once the Prompt is confirmed the send button is enabled again, so another number can be
        // tried.
        assertTrue(second.findViewById(R.id.sign_code_send).isEnabled());

        type(second, R.id.user_new_phone, "13900000009");
        assertEquals("短信验证码获取成功", tapForToast(second, R.id.sign_code_send));
        type(second, R.id.sign_code, gateway.code("13900000009", "PHONE"));
        assertEquals("手机号修改成功", tapForToast(second, R.id.submit));
        // The new phone is written both to "sign_phone" and into the stored user info.
        assertEquals("13900000009", KitSystem.getString("sign_phone"));
        assertEquals("13900000009", KitSystem.getObj("signin_userinfo", UserInfo.class).phone);
        // The next started screen shows the new number masked.
        assertEquals("139****0009", text(next(), R.id.mine_phone));
    }

    /** As far as the code takes it: two prompts, then the phrase to type; 确定 with it closes the chain. */
    @Test
    public void weChatRebindDialogs() throws Exception {
        AccountSafeUI safe = accountSafe(PHONE_A);
        phraseDialog(safe);
        Dialog phrase = prompt(safe);
        EditText edit = (EditText) phrase.findViewById(R.id.abs_prompt_edittext);
        assertEquals("我确认执行换绑操作", edit.getHint().toString());
        edit.setText("我确认执行换绑操作");
        phrase.findViewById(R.id.abs_prompt_button_sure).performClick();
        // Typing the exact hint phrase and tapping sure closes the dialog.
        waitUntil(() -> !phrase.isShowing());
    }

    /** The screen turned while the phrase dialog is open comes back without it: the dialog has no one to tell. */
    @Test
    public void aTurnedScreenClosesThePhraseDialog() throws Exception {
        signInAsMineFMDoes(PHONE_A);
        // An ActivityController lets the screen be recreated as a rotation would.
        ActivityController<AccountSafeUI> screen = Robolectric.buildActivity(AccountSafeUI.class, new Intent()).setup();
        phraseDialog(screen.get());
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment of the new screen is an EdittextDialog.
        for (Fragment shown : screen.get().getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof EdittextDialog);
        }
    }

    /**
     * The first 确定解绑 prompt is cancelled and must close; tapped again, sure leads to a prompt
     * naming the masked old account, and its sure opens the phrase prompt. The waits tell the two
     * later prompts apart by whether they hold the edit text.
     */
    private static void phraseDialog(AccountSafeUI safe) throws Exception {
        safe.findViewById(R.id.lin_bind).performClick();
        waitUntil(() -> prompt(safe) != null);
        assertEquals("确定解绑", ((TextView) prompt(safe).findViewById(R.id.abs_prompt_title)).getText().toString());
        prompt(safe).findViewById(R.id.abs_prompt_button_cancel).performClick();
        // Waiting for the first prompt to be gone keeps the next lookup from finding the old one.
        waitUntil(() -> prompt(safe) == null);

        safe.findViewById(R.id.lin_bind).performClick();
        waitUntil(() -> prompt(safe) != null);
        prompt(safe).findViewById(R.id.abs_prompt_button_sure).performClick();
        waitUntil(() -> prompt(safe) != null && prompt(safe).findViewById(R.id.abs_prompt_edittext) == null);
        assertEquals("该微信已绑定账户13**00，确定与原账户解除绑定，与当前账户绑定吗？",
                ((TextView) prompt(safe).findViewById(R.id.abs_prompt_hint)).getText().toString());
        prompt(safe).findViewById(R.id.abs_prompt_button_sure).performClick();
        waitUntil(() -> prompt(safe) != null && prompt(safe).findViewById(R.id.abs_prompt_edittext) != null);
    }
}
