/*
 * Runs the upgrade flow from MineFM against the gateway. upgrade signs in, taps 升级 on MainUI and
 * returns the next screen for the caller to cast; form waits for the grade field to fill. submit
 * sends the form and waits for the status screen to show text, and refresh taps that screen's
 * button and waits for the text to change. The tests cover approval, the picker before grades
 * load, field checks that block sending, and a rejected application sent again.
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.MainUI;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 升级 from MineFM. The gateway reviews an application at the status query after the one
 * that reported it pending: approved when sent with the customer's own phone, else rejected.
 */
public class UpgradeJobTest extends GatewayTest {

    /** MineFM's 升级, signed in as the customer: the screen it opens once the status has come. */
    private static Object upgrade(String phone) throws Exception {
        signIn(phone);
        MainUI main = start(MainUI.class, new Intent());
        // The user name shows once the user info has loaded, and only then is the upgrade row
        // tapped.
        waitUntil(() -> ((TextView) main.findViewById(R.id.user_name)).length() > 0);
        tap(main.findViewById(R.id.mine_upgrade));
        // Peeking does not consume the started intent, so next() can still take it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    private static UpdateGradeUI form(Object screen) throws Exception {
        UpdateGradeUI form = (UpdateGradeUI) screen;
        TextView grade = form.findViewById(R.id.update_grade_content);
        // A filled grade field means the grades have arrived.
        waitUntil(() -> grade.length() > 0);
        return form;
    }

    /** Submits the form, then the status screen it opens, showing the gateway's status. */
    private static UpdateGradeStatusUI submit(UpdateGradeUI form, String name) throws Exception {
        ((EditText) form.findViewById(R.id.update_name_edit)).setText(name);
        tap(form.findViewById(R.id.grade_btn));
        // The form closes itself after a successful send, and the status screen is what it
        // started.
        waitUntil(form::isFinishing);
        UpdateGradeStatusUI status = (UpdateGradeStatusUI) next();
        waitUntil(() -> status(status).length() > 0);
        return status;
    }

    private static String status(UpdateGradeStatusUI ui) {
        return ((TextView) ui.findViewById(R.id.update_grade_status)).getText().toString();
    }

    /** Taps the status screen's button: pending asks the gateway again. */
    private static String refresh(UpdateGradeStatusUI ui) throws Exception {
        String before = status(ui);
        tap(ui.findViewById(R.id.grade_btn));
        // This only returns when the text changes, so it suits only a tap that is expected to show
        // a different status.
        waitUntil(() -> !status(ui).equals(before));
        return status(ui);
    }

    @Test
    public void aVipPicksAGradeAndIsApproved() throws Exception {
        UpdateGradeUI form = form(upgrade(PHONE_B));
        assertEquals(PHONE_B, ((EditText) form.findViewById(R.id.update_mobile_edit)).getText().toString());
        TextView grade = form.findViewById(R.id.update_grade_content);
        assertEquals("经销商", grade.getText().toString());

        tap(grade);
        View wheelPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView<?> wheel = wheelPopup.findViewById(R.id.wheelView);
        // Two entries for a VIP: index 0 is 经销商 and index 1 is 运营商.
        assertEquals(2, wheel.getDisplayedValues().length); // 经销商, 运营商: the grades above VIP
        wheel.setValue(1);
        wheelPopup.findViewById(R.id.confirm).performClick();
        assertEquals("运营商", grade.getText().toString());

        UpdateGradeStatusUI status = submit(form, "李娜");
        assertEquals("审核中，请耐心等待！", status(status));
        // The second status query is the review; with the customer's own phone it is approved, and
        // the button then disappears.
        assertEquals("恭喜您，升级成为运营商", refresh(status));
        assertEquals(View.GONE, status.findViewById(R.id.grade_btn).getVisibility());
    }

    /** Before the grades come (the gateway answers nothing while the test holds its lock) 确定 picks nothing. */
    @Test
    public void thePickerBeforeTheGradesComePicksNothing() throws Exception {
        signIn("13800000004");
        UpdateGradeUI form;
        synchronized (gateway) {
            // With the gateway held, the grades cannot arrive, so confirming the empty wheel
            // leaves the field blank.
            form = start(UpdateGradeUI.class, new Intent());
            tap(form.findViewById(R.id.update_grade_content));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
            assertEquals("", ((TextView) form.findViewById(R.id.update_grade_content)).getText().toString());
        }
        // After the lock is released, the first grade fills the field.
        assertEquals("经销商", ((TextView) form(form).findViewById(R.id.update_grade_content)).getText().toString());
    }

    @Test
    public void theFormChecksPhoneAndRealNameBeforeSending() throws Exception {
        UpdateGradeUI form = form(upgrade("13800000003"));
        EditText phone = form.findViewById(R.id.update_mobile_edit);
        EditText name = form.findViewById(R.id.update_name_edit);
        TextInputLayout phoneLayout = form.findViewById(R.id.update_mobile);
        TextInputLayout nameLayout = form.findViewById(R.id.update_name);
        // Seven digits fail the phone check before the name is looked at.
        phone.setText("1380000");
        tap(form.findViewById(R.id.grade_btn));
        assertEquals("请输入正确的手机号", phoneLayout.getError().toString());
        phone.setText("13800000003");
        tap(form.findViewById(R.id.grade_btn));
        assertEquals("请填写真实姓名", nameLayout.getError().toString());
        // A single character is refused with the two-character rule.
        name.setText("王");
        tap(form.findViewById(R.id.grade_btn));
        assertEquals("请填写2位以上的真实姓名", nameLayout.getError().toString());
        // None of the three refused taps started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRejectedApplicationIsResubmitted() throws Exception {
        UpdateGradeUI form = form(upgrade(PHONE_A));
        ((EditText) form.findViewById(R.id.update_mobile_edit)).setText("13900000001");
        UpdateGradeStatusUI status = submit(form, "张晓明");
        assertEquals("审核失败", refresh(status));
        assertEquals("申请手机号与会员手机号不一致，请核对后重新提交",
                ((TextView) status.findViewById(R.id.update_grade_status_reason)).getText().toString());

        // 重新填写资料提交审核: the form again, with the member's phone, then pending again
        tap(status.findViewById(R.id.grade_btn));
        form = form(next());
        // The reopened form fills in the member's phone again instead of the rejected one.
        assertEquals(PHONE_A, ((EditText) form.findViewById(R.id.update_mobile_edit)).getText().toString());
        assertEquals("审核中，请耐心等待！", status(submit(form, "张晓明")));
    }
}
