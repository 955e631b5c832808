/*
 * Screen where a user applies to move up to a higher grade. It fills in the phone from the status
 * item passed in the intent, checks the phone and name while they are typed and again on submit,
 * and loads the selectable target grades into a wheel picker shown in a bottom popup. The chosen
 * grade is kept in gradeItemBean: it starts as the first grade returned, and the popup's confirm
 * button replaces it. Submitting sends the name, the phone, the current grade and the chosen grade
 * id; on success it opens the status screen and closes this one.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.view.Toast;
import abs.view.Toolbar;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.GradeItemBean;
import com.ralbenor.market.data.UpdateGradeStatusBean;
import com.ralbenor.market.tools.Tools;
import abs.ui.AbsUI;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class UpdateGradeUI extends AbsUI {

    @BindView(R.id.update_mobile_edit)
    EditText updateMobileEdit;
    @BindView(R.id.update_mobile)
    TextInputLayout updateMobile;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.update_name_edit)
    EditText updateNameEdit;
    @BindView(R.id.update_name)
    TextInputLayout updateName;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.update_grade)
    TextView updateGrade;
    @BindView(R.id.update_grade_content)
    TextView updateGradeContent;
    @BindView(R.id.grade_btn)
    TextView gradeBtn;

    /**
     * Read from the intent extra "extra:item"; it supplies the prefilled phone and nowGrade, and
     * without it submit returns silently.
     */
    private UpdateGradeStatusBean statusBean;
    /**
     * The same list instance is handed to the wheel, so wheel positions equal list indexes;
     * confirm relies on that mapping.
     */
    private List<GradeItemBean> gradeItemBeans;
    /**
     * Null until the grade query returns at least one grade.
     */
    private GradeItemBean gradeItemBean;
    private WheelView wheelView;
    private PopupWindow window;

    @Override
    public int bindUILayout() {
        return R.layout.ui_update_grade;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title.title("升级经销商/运营商").build();
    }

    @Override
    public void bindUIValue(Bundle bundle) {
        // Must come before any bound view field is touched below.
        ButterKnife.bind(this);
        statusBean = getIntent().getParcelableExtra("extra:item");
        // Created before the popup and the request, so confirm and the callbacks never see a null
        // list.
        gradeItemBeans = new ArrayList<>();
        if (statusBean != null) {
            updateMobileEdit.setText(statusBean.phone);
        }
        // Runs before the grade request is sent, because that request's success callback writes
        // into wheelView.
        initPopupWindow();

        updateMobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every keystroke against the untrimmed text; the error stays until the
                // text passes.
                if (!KitCheck.isPhone(s.toString())) {
                    updateMobile.setError("请输入正确的手机号");
                    updateMobile.setErrorEnabled(true);
                } else {
                    updateMobile.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ever clears the name error, once two characters are typed; the error itself
                // is set only on submit.
                if (s.length() >= 2) {
                    updateName.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Api.self(MarketAsk.class).agtUpdateApplyQueryTargetGrades()
                .enqueue(new abs.Callback<Abs<List<GradeItemBean>>>() {
                    @Override
                    public void success(Abs<List<GradeItemBean>> response) {
                        // Null data leaves the earlier list and selection as they were.
                        if (response.data() != null) {
                            gradeItemBeans.clear();
                            gradeItemBeans.addAll(response.data());
                            wheelView.setData(gradeItemBeans);
                            if (!gradeItemBeans.isEmpty()) {
                                // Preselects the first grade, so submit works without opening the
                                // picker.
                                gradeItemBean = gradeItemBeans.get(0);
                                updateGradeContent.setText(gradeItemBean.name);
                            }
                        }
                    }

                    // gradeItemBean stays null and submit sends nothing.
                    @Override
                    public void failure(int code, String message) {
                        Toast.hint(message);
                    }
                });
    }

    @OnClick({R.id.grade_btn, R.id.update_grade_content})
    void click(View view) {
        // Both ids reach here through the generated binding's click listeners.
        switch (view.getId()) {
            case R.id.grade_btn:
                // The check trims the text, and the request sends it trimmed too.
                if (!KitCheck.isPhone(updateMobileEdit.getText().toString().trim())) {
                    updateMobile.setError("请输入正确的手机号");
                    return;
                }
                // Checks run phone, then empty name, then short name; the first failure sets its
                // error and returns, so each tap shows one message.
                if (KitCheck.isEmpty(updateNameEdit.getText().toString())) {
                    updateName.setError("请填写真实姓名");
                    updateName.setErrorEnabled(true);
                    return;
                }
                if (updateNameEdit.getText().toString().length() < 2) {
                    updateName.setError("请填写2位以上的真实姓名");
                    updateName.setErrorEnabled(true);
                    return;
                }
                updateGrade();
                break;
            case R.id.update_grade_content:
                // Shows the picker at the bottom of the screen and dims the screen to 0.6; the
                // popup's dismiss listener sets it back to 1.0.
                window.showAtLocation(updateGradeContent, Gravity.BOTTOM, 0, 0);
                VdsAgent.showAtLocation(window, updateGradeContent, Gravity.BOTTOM, 0, 0);
                Tools.setBackgroundAlpha(getUI(), 0.6f);
                break;
        }
    }

    private void updateGrade() {
        // Gives the user no message when the intent had no status item or no grade has been
        // chosen.
        if (statusBean == null || gradeItemBean == null) {
            return;
        }
        // Each callback hides the loading state again before doing anything else.
        uiLoading();
        Api.self(MarketAsk.class)
                .agtUpdateApplyAdd(updateNameEdit.getText().toString(), updateMobileEdit.getText().toString().trim(), statusBean.nowGrade, gradeItemBean.id + "")
                .enqueue(new abs.Callback<Abs<String>>() {
                    @Override
                    public void success(Abs<String> response) {
                        uiHide();
                        // The status screen opens and this one finishes, so pressing back does not
                        // return to the filled form.
                        KitIntent.get(getUI()).activity(UpdateGradeStatusUI.class);
                        finish();
                    }

                    @Override
                    public void failure(int code, String message) {
                        uiHide();
                        Toast.hint(message);
                    }
                });
    }


    private void initPopupWindow() {
        // Inflated without a parent; the PopupWindow constructor below supplies full width and
        // content height.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_grade_wheelpicker, null, false);
        wheelView = view.findViewById(R.id.wheelView);
        // The last argument makes the popup focusable, so it takes key input while shown.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(false);
        window.setTouchable(true);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no grades (none above the current one, or the query failed) nothing is picked.
                if (!gradeItemBeans.isEmpty()) {
                    updateGradeContent.setText(String.valueOf(wheelView.getSelectedItemData()));
                    // The wheel position can index the list directly because the wheel was given
                    // this same list.
                    gradeItemBean = gradeItemBeans.get(wheelView.getSelectedItemPosition());
                    updateGradeContent.setText(gradeItemBean.name);
                }
                window.dismiss();
            }
        });
        // Runs on every dismissal, whether by cancel, confirm or otherwise, so the dimming set in
        // click is always undone.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.setBackgroundAlpha(getUI(), 1.0f);
            }
        });
    }
}
