/*
 * Lists one level of the user's fans, chosen by the string "type" argument ("1" or "2"), and shows
 * a detail popup when a row is tapped. The level in status drives the remote request, the local
 * query filter and the tag written onto each loaded bean. initPopupWindow builds the popup once
 * when the fragment is bound. onItemClick then fills it and stores the fan's share URL in
 * customerShareUrl for the copy button to read. The activity is dimmed to 0.6 alpha while the
 * popup shows, and every close path restores it to 1.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitSystem;
import abs.sqlite.query.From;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.rm.RMLoad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Grade;
import com.ralbenor.market.data.MineFansBean;
import com.ralbenor.market.tools.Tools;
import com.ralbenor.market.tools.image.ImagePicker;
import com.ralbenor.market.ui.AblFM;

import java.util.List;

public class MineFansFM extends AblFM<MineFansBean,Abs<List<MineFansBean>>> {

    /**
     * Starts as "1" so the local query has a level even before the arguments are read.
     */
    private String status = "1";
    private TextView sy;
    private TextView totalSy;
    private ImageView popUserIcon;
    private TextView popUserName;
    private TextView popCode;
    private TextView popTime;
    private TextView dialogCopy;
    private PopupWindow window;
    private TextView recomd;
    @Override
    public void bindFMValue(View view, Bundle savedInstanceState) {
        super.bindFMValue(view, savedInstanceState);
        // The argument must be stored as a String; MineFansUI uses putString, and a missing or
        // non-string value falls back to "1".
        status = getArguments().getString("type","1");
        initPopupWindow();
    }

    @Override
    public void onRemoteDataAccess(int pageIndex, int pageSize) {
        status = getArguments().getString("type","1");
        // Re-reads the level so the request always matches this fragment's tab; page numbers and
        // sizes are sent as strings, e.g. page 1, size 20 becomes "1", "20".
        Api.self(MarketAsk.class).mineFans(pageIndex+"",pageSize+"",status).enqueue(this);
    }

    @Override
    public int bindItemLayout(int type) {
        return R.layout.item_list_mine_fans;
    }

    @Override
    public From bindLocalQueryFrom() {
        // Matches only rows whose FANS_GRADE equals this tab's level, so first-level and
        // second-level fans stay apart.
        return From.where(MineFansBean.FANS_GRADE+" =? ",status);
    }

    @Override
    public int bindPageStart() {
        // Page numbering begins at 1, so the first request sends "1" as the page index.
        return 1;
    }

    @Override
    public RecyclerView.ItemDecoration bindItemDecoration() {
        return RecyclerDivider.with(getUI())
                .size(20)
                .color(Color.parseColor("#f5f5f5"))
                .build();
    }

    @Override
    public void dealData(List<MineFansBean> datas) {
        // Stamps each bean with this tab's level, so the field equals the value bindLocalQueryFrom
        // filters on before super.dealData gets the list.
        for (MineFansBean b:datas) {
            b.fansGrade = status;
        }
        super.dealData(datas);
    }

    @Override
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder builder) {
        return builder.empty(R.string.icon_fans_empty,"暂无粉丝");
    }

    @Override
    public void bindItemValue(AbrItem item, final MineFansBean fan) {
        item.setText(R.id.item_fans_nickname,fan.wechatNickname);

        // getSales() and deal are shown as they are, after a fixed label.
        item.setText(R.id.item_fans_total,"销售额："+ fan.getSales()+"元");
        item.setText(R.id.item_fans_order_num,"订单数："+fan.deal);

        ImageView img = item.getView(R.id.item_fans_icon);
        // An empty logo shows the default head icon instead of an image request.
        if(!KitCheck.isEmpty(fan.logo)){
            ImagePicker.getInstance().imageProxy().displayImage(getUI(),fan.logo,img);
        }else{
            img.setImageResource(R.mipmap.ic_default_head_icon);
        }
        ImageView vipIcon = item.getView(R.id.item_vip_icon);
        // Reset to visible first because row views are reused: a row that hid the icon for NONE
        // would otherwise stay hidden when bound to a graded fan.
        vipIcon.setVisibility(View.VISIBLE);
        // Any other result from Grade.getGrade leaves the icon visible with the image it already
        // had.
        if(Grade.LEADER == Grade.getGrade(fan.gradeType)){
            vipIcon.setImageResource(R.mipmap.mine_vip_grade_two);
        }else if(Grade.AGENT == Grade.getGrade(fan.gradeType)){
            vipIcon.setImageResource(R.mipmap.mine_vip_grade_three);
        }else if(Grade.VIP == Grade.getGrade(fan.gradeType)){
            vipIcon.setImageResource(R.mipmap.mine_vip_grade_one);
        }else if(Grade.NONE == Grade.getGrade(fan.gradeType)){
            vipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, MineFansBean fan, int position, boolean longClick) {
        // Any grade but AGENT and LEADER (VIP, MEMBER) gets masked earnings and code, with the
        // copy button hidden. AGENT and LEADER get real figures and the button.
        if (!"AGENT".equals(fan.gradeType) && !"LEADER".equals(fan.gradeType)){
            setTextType(sy,"--","本月预估收益", Color.parseColor("#FF6B6B"));
            setTextType(totalSy,"--","累计收益", Color.parseColor("#FF6B6B"));
            popCode.setText("******");
            dialogCopy.setVisibility(View.GONE);
        }else{
            setTextType(sy,fan.monthProfit,"本月预估收益",Color.parseColor("#2A85FF"));
            setTextType(totalSy,fan.totalCommission,"累计收益",Color.parseColor("#FF6B6B"));
            popCode.setText(fan.invitationCode);
            dialogCopy.setVisibility(View.VISIBLE);
        }
        ImagePicker.getInstance().imageProxy().displayImage(getUI(), fan.logo, popUserIcon);
        popUserName.setText(fan.wechatNickname);
        popTime.setText("注册时间："+fan.createTime);
        // Stored so the popup's copy button, which is built once, copies the URL of the fan shown
        // last.
        customerShareUrl = fan.customerShareUrl;
        // Centred on the tapped row's window; the 0.6 alpha dims the activity behind the popup.
        window.showAtLocation(v, Gravity.CENTER,0,0);
        Tools.setBackgroundAlpha(getUI(), 0.6f);
    }

    private void initPopupWindow(){
        // Inflated with no parent; the popup supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fans_details,null,false);
        popUserIcon = view.findViewById(R.id.dialog_head_icon);
        popUserName = view.findViewById(R.id.dialog_name);
        popCode = view.findViewById(R.id.mine_recommendation_code);
        popTime = view.findViewById(R.id.dialog_time);
        dialogCopy = view.findViewById(R.id.dialog_copy);
        recomd = view.findViewById(R.id.recomd);

        // Not focusable at creation; focus and touch are switched on below.
        window = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        // Three quarters of KitSystem.width(), multiplied before dividing so integer division
        // loses less: 1080 gives 3240 / 4 = 810.
        window.setWidth(KitSystem.width()*3/4);
        // A transparent background drawable lets the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(false);
        window.setTouchable(true);
        window.setFocusable(true);

        sy = view.findViewById(R.id.dialog_sy);
        // Sets placeholder figures of "0.00" until a row is tapped.
        setTextType(sy,"0.00","上月预估收益",Color.parseColor("#2A85FF"));
        totalSy = view.findViewById(R.id.dialog_total_sy);
        setTextType(totalSy,"0.00","累计预估收益",Color.parseColor("#FF6B6B"));

        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Alpha is restored here and again in the dismiss listener; either path alone
                // brings the activity back to full opacity.
                window.dismiss();
                Tools.setBackgroundAlpha(getUI(), 1f);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.setBackgroundAlpha(getUI(), 1f);
            }
        });
        view.findViewById(R.id.dialog_copy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty URL copies nothing and shows a "no share link generated" toast.
                if(!KitCheck.isEmpty(customerShareUrl)){
                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the stored share URL on the clipboard as plain text.
                    ClipData data = ClipData.newPlainText("Label",customerShareUrl);
                    clipboard.setPrimaryClip(data);
                    Toast.makeText(getUI(),"邀请码已复制",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getUI(),"未生成分享链接",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds two-line text: the amount, a line break, then the label; only the amount is coloured
     * and enlarged.
     */
    private void setTextType(TextView tv,String money,String text,int color){
        // An empty amount is shown as "0.00", so the spans never cover zero characters.
        if (KitCheck.isEmpty(money)){
            money ="0.00";
        }
        String contentStr = money +"\n" + text;
        SpannableString spannableString = new SpannableString(contentStr);
        //设置字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        //设置字体大小，相对于正常字体的倍数
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
        // The spans cover indices 0 to money.length(): for "12.5\n累计收益" only the four characters
        // of "12.5" get the colour and the 1.2 scale.
        spannableString.setSpan(foregroundColorSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
    /**
     * Written in onItemClick and read by the copy button's listener; null until the first tap.
     */
    private String customerShareUrl;
}
