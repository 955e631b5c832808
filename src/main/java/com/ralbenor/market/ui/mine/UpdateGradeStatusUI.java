/*
 * Shows where the user's grade-upgrade application stands. A status bean passed in the intent is
 * shown directly. Without one, the status is fetched from the server, merged with the cached
 * user's grade and phone, and then shown. init maps the status string to an icon, message and
 * button state. The button either re-queries a pending application or opens the application form
 * with the current bean and closes this screen.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.view.Toast;
import abs.view.Toolbar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.UpdateGradeStatusBean;
import com.ralbenor.market.data.UserInfo;
import abs.ui.AbsUI;

public class UpdateGradeStatusUI extends AbsUI {

    @BindView(R.id.update_grade_status_icon)
    ImageView updateGradeStatusIcon;
    @BindView(R.id.update_grade_status_reason)
    TextView updateGradeStatusReason;
    @BindView(R.id.update_grade_status)
    TextView updateGradeStatus;
    @BindView(R.id.grade_btn)
    TextView gradeBtn;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder titleBuilder) {
        return titleBuilder.title("升级审核").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_update_grade_status;
    }

    /**
     * Holds the last shown status, from the intent or from the latest query, and gradeBtn()
     * branches on it.
     */
    private UpdateGradeStatusBean statusBean;

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        statusBean = getIntent().getParcelableExtra("extra:item");
        if (statusBean == null) {
            checkStatus();
        } else {
            init(statusBean);
        }
    }

    private void init(UpdateGradeStatusBean bean) {
        // Null is ignored. A status other than "0", "1" or "2" changes no view, so the layout's
        // defaults remain.
        if (bean == null) return;
        //当前状态 0：审核中 1：已通过 2：失败
        if (bean.status.equals("0")) {
            updateGradeStatusIcon.setImageResource(R.mipmap.icon_grade_status_ing);
            updateGradeStatus.setText("审核中，请耐心等待！");
            gradeBtn.setVisibility(View.VISIBLE);
        } else if (bean.status.equals("1")) {
            updateGradeStatusIcon.setImageResource(R.mipmap.icon_grade_status_success);
            updateGradeStatus.setText("恭喜您，升级成为"+bean.gradeName);
            // On approval the button is hidden, so after init a tap can only come from a pending
            // or failed status.
            gradeBtn.setVisibility(View.GONE);
        } else if (bean.status.equals("2")) {
            updateGradeStatusIcon.setImageResource(R.mipmap.icon_grade_status_fail);
            updateGradeStatus.setText("审核失败");
            updateGradeStatusReason.setVisibility(View.VISIBLE);
            updateGradeStatusReason.setText(bean.reason);
            gradeBtn.setVisibility(View.VISIBLE);
            gradeBtn.setText("重新填写资料提交审核");
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.grade_btn})
    void gradeBtn() {
        // While pending, a tap refreshes the status. For any other status, or a null bean, the
        // form opens and receives that bean.
        if (statusBean != null && statusBean.status.equals("0")) {
            KitLog.e("是否有申请记录：" + statusBean.hasRecordstatus + "；审核状态：" + statusBean.status);
            checkStatus();
        } else {
            //跳转申请页
            KitIntent.get(getUI()).put("extra:item", statusBean).activity(UpdateGradeUI.class);
            finish();
        }
    }

    /**
     * 获取申请状态信息
     */
    private void checkStatus() {
        uiLoading();
        Api.self(MarketAsk.class).agtUpdateApplyQueryStatus().enqueue(new Callback<UpdateGradeStatusBean>() {
            @Override
            public void success(UpdateGradeStatusBean response) {
                uiHide();
                // The fields are filled only when a sign-in record is cached; otherwise nowGrade
                // and phone stay as parsed from the response.
                if (!KitCheck.isNull(KitSystem.getObj("signin_userinfo", UserInfo.class))) {
                    UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
                    response.nowGrade = userInfo.grade;//当前等级
                    response.phone = userInfo.phone;//当前用户手机号
                }
                // Stored before init, so a later button tap sees the fresh status.
                statusBean = response;
                init(statusBean);
            }

            @Override
            public void failure(int errCode, String errMsg) {
                uiHide();
                // On failure the previous statusBean and views are kept.
                Toast.hint(errMsg);
            }
        });
    }

}
