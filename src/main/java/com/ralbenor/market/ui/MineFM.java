/*
 * Shows the signed-in user's profile screen and routes taps on it to other screens. The screen
 * holds the avatar, nickname, grade badge, invitation code, commission figures and today's sales
 * figures. bindFMValue binds the views, registers for events and calls getUserInfo, which sends
 * two independent requests; onResume sends them again. The user reply goes to bindUserInfo, which
 * also receives UserInfo events on the main thread, stores the userInfo field and lays out the
 * screen by gradeType, while the today reply fills three figures through setTextType. jump reads
 * userInfo for the upgrade, copy and sales-total taps, and the upgrade tap goes through
 * checkStatus to one of two screens.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitEvent;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.ui.AbsFM;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Grade;
import com.ralbenor.market.data.ProfitToday;
import com.ralbenor.market.data.UpdateGradeStatusBean;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.Tools;
import com.ralbenor.market.ui.mine.CustomerServiceUI;
import com.ralbenor.market.ui.mine.MineFansUI;
import com.ralbenor.market.ui.mine.MineVipDetailsUI;
import com.ralbenor.market.ui.mine.SettingUI;
import com.ralbenor.market.ui.mine.SupervisorUI;
import com.ralbenor.market.ui.mine.UpdateGradeStatusUI;
import com.ralbenor.market.ui.mine.UpdateGradeUI;
import com.ralbenor.market.view.DrawableTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFM extends AbsFM {

    /**
     * Key under which each non-null user reply is saved with KitSystem.putObj.
     */
    public static final String USER_INFO = "signin_userinfo";
    @BindView(R.id.user_thumb)
    ImageView userThumb;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.mine_vip)
    ImageView mMineVip;
    @BindView(R.id.mine_recommendation_code)
    TextView mMineRecommendationCode;
    @BindView(R.id.recomd)
    TextView recomd;
    @BindView(R.id.txt_copy)
    TextView txt_copy;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.mine_icon_bg)
    ImageView bgIcon;
    @BindView(R.id.user_update_grade)
    RelativeLayout userUpdateGrade;
    @BindView(R.id.mine_sy_title)
    TextView mineSyTitle;
    @BindView(R.id.mine_sy_line)
    View mineSyLine;
    @BindView(R.id.mine_sy_balance)
    TextView mineSyBalance;
    @BindView(R.id.mine_sy_wait)
    TextView mineSyWait;
    @BindView(R.id.mine_sy_total)
    TextView mineSyTotal;
    @BindView(R.id.mine_item_layout_1)
    ConstraintLayout mineItemLayout1;
    @BindView(R.id.mine_yj_title)
    TextView mineYjTitle;
    @BindView(R.id.mine_yj_look_total)
    TextView mineYjLookTotal;
    @BindView(R.id.mine_yj_line)
    View mineYjLine;
    @BindView(R.id.mine_yj_sale)
    TextView mineYjSale;
    @BindView(R.id.mine_yj_total_money)
    TextView mineYjTotalMoney;
    @BindView(R.id.mine_yj_today_sum)
    TextView mineYjTodaySum;
    @BindView(R.id.mine_item_layout_2)
    ConstraintLayout mineItemLayout2;
    @BindView(R.id.mine_vip_title)
    TextView mineVipTitle;
    @BindView(R.id.mine_vip_line)
    View mineVipLine;
    @BindView(R.id.mine_vip_detail)
    DrawableTextView mineVipDetail;
    @BindView(R.id.mine_vip_fans)
    DrawableTextView mineVipFans;
    @BindView(R.id.mine_vip_teacher)
    DrawableTextView mineVipTeacher;
    @BindView(R.id.mine_vip_service)
    DrawableTextView mineVipService;
    @BindView(R.id.mine_group_item)
    Group mineGroupItem;
    @BindView(R.id.mine_item_layout_3)
    ConstraintLayout mineItemLayout3;
    @BindView(R.id.mine_group)
    Group mineGroup;
    @BindView(R.id.mine_grade_hint_text)
    TextView mineGradeHintText;
    @BindView(R.id.user_head_bg_layout)
    ConstraintLayout headBgLayout;

    /**
     * Null until the first bindUserInfo. Until then upgrade and the sales total do nothing, and
     * copy says there is no share link.
     */
    public UserInfo userInfo;
    /**
     * Set in bindFMValue and released in onDestroyView; calling unbind on the same binder twice
     * throws.
     */
    Unbinder unbinder;

    @Override
    public int bindFMLayout()
    {
        // Every @BindView and @OnClick id below must exist in this layout, or binding fails when
        // the fragment's view is created.
        return R.layout.fm_mine_v1;
    }

    @Override
    public void bindFMValue(View v, Bundle b)
    {
        // Binding comes first because the requests started next and the text-size line both write
        // to these views.
        unbinder = ButterKnife.bind(this, v);
        // Registering lets UserInfo events posted elsewhere reach bindUserInfo; onDestroyView
        // undoes it.
        KitEvent.register(this);
        getUserInfo();
        // setTextSize(float) reads its argument as sp, so 4.8 is first converted by dip2px and
        // that result is then read as sp.
        mineGradeHintText.setTextSize(KitSystem.dip2px(4.8f));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        KitLog.e("刷新user接口");
        // Fetches again on each resume, so changes made in the screens that jump opens show up
        // when the user returns.
        getUserInfo();
    }

    /**
     * The field is stored before the view check, so userInfo is current for later taps even when a
     * reply arrives with no views to fill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
        // A reply that comes after onDestroyView finds no views to fill.
        if (getView() == null) {
            return;
        }
        // The hint text is set on every bind, whatever the grade.
        mineGradeHintText.setText(this.userInfo.paperwork);
        mMineVip.setVisibility(View.VISIBLE);
        // VIP and MEMBER hide both groups and the copy button and mask the code as six stars. Any
        // gradeType other than these four leaves the groups, copy button and code as the last bind
        // set them.
        if (userInfo.gradeType.equals("VIP") || userInfo.gradeType.equals("MEMBER")) {
            mineGroup.setVisibility(View.GONE);
            // Each setVisibility here is followed by a VdsAgent call with the same view and value.
            VdsAgent.onSetViewVisibility(mineGroup, View.GONE);
            // VIP gets setHead(true), a 210dp header with the upgrade row; MEMBER gets a 180dp
            // header without it.
            setHead("VIP".equals(userInfo.gradeType));
            mineGroupItem.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mineGroupItem, View.GONE);
            txt_copy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txt_copy, View.GONE);
            mMineRecommendationCode.setText("******");
        }
        else if (userInfo.gradeType.equals("LEADER") || userInfo.gradeType.equals("AGENT")) {
            mineGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mineGroup, View.VISIBLE);
            mineGroupItem.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mineGroupItem, View.VISIBLE);
            txt_copy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txt_copy, View.VISIBLE);
            mMineRecommendationCode.setText(this.userInfo.invitationCode);
            setHead(!"AGENT".equals(userInfo.gradeType));
        }

        // An empty amount shows as 0.00 through setTextType.
        setTextType(mineSyBalance, this.userInfo.commission, "可提现余额");
        setTextType(mineSyWait, this.userInfo.entryProfit, "待入账收益");
        setTextType(mineSyTotal, this.userInfo.totalCommission, "累计收益");

        mUserName.setText(userInfo.nickname);
        // The badge is made visible again so that, of the grades checked below, only NONE ends
        // hidden.
        mMineVip.setVisibility(View.VISIBLE);

        // Chooses the badge from Grade.getGrade. A grade that is none of these four keeps the
        // visible badge with whatever image it last had.
        if (Grade.LEADER == Grade.getGrade(this.userInfo.gradeType)) {
            mMineVip.setImageResource(R.mipmap.mine_vip_grade_two);
        }
        else if (Grade.AGENT == Grade.getGrade(this.userInfo.gradeType)) {
            mMineVip.setImageResource(R.mipmap.mine_vip_grade_three);
        }
        else if (Grade.VIP == Grade.getGrade(this.userInfo.gradeType)) {
            mMineVip.setImageResource(R.mipmap.mine_vip_grade_one);
        }
        else if (Grade.NONE == Grade.getGrade(this.userInfo.gradeType)) {
            mMineVip.setVisibility(View.GONE);
        }

        // Shows the default head icon while loading and on failure, cropped to a circle.
        GlideApp.with(this).load(Tools.thumb(userInfo.logo))
                .error(R.mipmap.ic_default_head_icon)
                .placeholder(R.mipmap.ic_default_head_icon)
                .circleCrop()
                .into(userThumb);
    }

    private void setHead(boolean show)
    {
        // Header height in dp: 210 with the upgrade row, 180 without. It caps the header layout's
        // height and sets the target size of the background bitmap.
        int height = show ? 210 : 180;
        int visibility = show ? View.VISIBLE : View.GONE;
        userUpdateGrade.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(userUpdateGrade, visibility);
        headBgLayout.setMaxHeight(KitSystem.dip2px(height));
        // The background is decoded again on each call, with the screen width and the dip2px
        // header height as the target size.
        bgIcon.setImageBitmap(Tools.decodeSampledBitmapFromResource(getResources(), R.mipmap.icon_mine_head_bg, KitSystem.width(), KitSystem.dip2px(height)));
    }

    @OnClick({
        R.id.mine_setting, R.id.mine_upgrade, R.id.txt_copy,
        R.id.mine_yj_look_total, R.id.mine_vip_detail,
        R.id.mine_vip_fans, R.id.mine_vip_teacher, R.id.mine_vip_service
    })
    void jump(View v)
    {
        // Each of the eight ids in the @OnClick list has its own case, so default runs only for an
        // id added to the list without a case.
        switch (v.getId())
        {
            //设置
            case R.id.mine_setting:
                KitIntent.get(getContext()).activity(SettingUI.class);
                break;
            //升级
            case R.id.mine_upgrade:
                // Upgrade needs userInfo because checkStatus copies its grade and phone into the
                // reply.
                if (userInfo != null) {
                    checkStatus();
                }
                break;
            //拷贝
            case R.id.txt_copy:
                // Puts userInfo.customerShareUrl on the clipboard. Missing userInfo or an empty
                // URL shows the no-link toast instead.
                if (userInfo != null && !KitCheck.isEmpty(userInfo.customerShareUrl)) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", userInfo.customerShareUrl));
                    Toast toast = Toast.makeText(getUI(), "邀请码已复制", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                else {
                    Toast toast = Toast.makeText(getUI(), "未生成分享链接", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
            //查看销售业绩
            case R.id.mine_yj_look_total:
                if (userInfo != null) {
                    // Opens WebUI with a URL carrying the user's customerId, passed under the
                    // in:url key.
                    KitIntent.get(getUI()).put("in:url", "https://web.shop.example/achievement?customerId=" + userInfo.customerId).activity(WebUI.class);
                }
                break;
            //会员详情
            case R.id.mine_vip_detail:
                KitIntent.get(getUI()).activity(MineVipDetailsUI.class);
                break;
            //我的粉丝
            case R.id.mine_vip_fans:
                KitIntent.get(getUI()).activity(MineFansUI.class);
                break;
            //客服
            case R.id.mine_vip_service:
                KitIntent.get(getContext()).activity(CustomerServiceUI.class);
                break;
            case R.id.mine_vip_teacher:
                KitIntent.get(getContext()).activity(SupervisorUI.class);
                break;
            default:
                abs.view.Toast.hint("正在努力开发中");
                break;
        }
    }

    private void setTextType(TextView tv, String s, String title)
    {
        // Today's figures may come after onDestroyView, when there are no views to fill.
        if (getView() == null) {
            return;
        }
        // An empty or missing value is shown as 0.00.
        if (KitCheck.isEmpty(s)) {
            s = "0.00";
        }
        // The value and the title sit on two lines, and only the value, characters 0 to
        // s.length(), is black and 1.2 times larger. For s = 12.50 both spans cover the first five
        // characters.
        SpannableString value = new SpannableString(s + "\n" + title);
        value.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setSpan(new RelativeSizeSpan(1.2f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(value);
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo()
    {
        // The two requests run independently, so their replies can arrive in either order. The
        // user reply fills the header and commission views, the today reply the three sales views.
        Api.self(MarketAsk.class).userInfo(KitSystem.uid())
                .enqueue(new Callback<UserInfo>() {
                    @Override
                    public void success(UserInfo data)
                    {
                        // A null body is ignored, which keeps the last bound data on screen.
                        if (!KitCheck.isNull(data)) {
                            bindUserInfo(data);
                            KitSystem.putObj(USER_INFO, data);
                            UserInfo u = KitSystem.getObj(USER_INFO, UserInfo.class);
                        }
                    }

                    @Override
                    public void failure(int code, String error)
                    {
                        // Shows the error text; the screen keeps whatever was bound before.
                        abs.view.Toast.error(error);
                    }
                });
        Api.self(MarketAsk.class).agtProfitToday()
                .enqueue(new Callback<ProfitToday>() {
                    @Override
                    public void success(ProfitToday data)
                    {
                        // Each figure goes through setTextType, so an empty one shows 0.00.
                        setTextType(mineYjSale, data.salesToday, "今日销售额");
                        setTextType(mineYjTotalMoney, data.saveToday, "今日省赚额");
                        setTextType(mineYjTodaySum, data.dealToday, "今日成交数");
                    }

                    @Override
                    public void failure(int code, String error)
                    {
                        // On failure the figures reset to zero; the deal count is written as 0
                        // with no decimals.
                        setTextType(mineYjSale, "0.00", "今日销售额");
                        setTextType(mineYjTotalMoney, "0.00", "今日省赚额");
                        setTextType(mineYjTodaySum, "0", "今日成交数");
                    }
                });
    }

    @Override
    public void onDestroyView()
    {
        // Unregisters before unbinding, so no event reaches bindUserInfo once the views are
        // cleared. The getView checks cover request replies still in flight.
        super.onDestroyView();
        KitEvent.unregister(this);
        unbinder.unbind();
    }

    private void checkStatus()
    {
        // Looks up any existing upgrade application before choosing which screen to open.
        Api.self(MarketAsk.class).agtUpdateApplyQueryStatus()
                .enqueue(new Callback<UpdateGradeStatusBean>() {
                    @Override
                    public void success(UpdateGradeStatusBean data)
                    {
                        KitLog.e("是否有申请记录：" + data.hasRecordstatus + "；审核状态：" + data.status);
                        // Adds the current grade and phone from userInfo to the reply before
                        // passing it on under extra:item.
                        data.nowGrade = userInfo.grade;
                        data.phone = userInfo.phone;
                        // An existing record whose status is not 1 opens the status screen, and
                        // any other reply opens the upgrade form. For example, hasRecordstatus 1
                        // with status 0 opens UpdateGradeStatusUI.
                        if (data.hasRecordstatus.equals("1") && !"1".equals(data.status)) {
                            KitIntent.get(getUI()).put("extra:item", data).activity(UpdateGradeStatusUI.class);
                        }
                        else {
                            KitIntent.get(getUI()).put("extra:item", data).activity(UpdateGradeUI.class);
                        }
                    }

                    @Override
                    public void failure(int code, String error)
                    {
                        abs.view.Toast.hint(error);
                    }
                });
    }
}
