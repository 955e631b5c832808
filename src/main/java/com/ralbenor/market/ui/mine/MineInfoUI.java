/*
 * Shows a user profile page with "material" and "likes" tabs, follow, fan and like counts, and an
 * edit button whose label depends on the "extra:other" mode (1 own, 2 another user, 3 a fan). The
 * mode is read into isOneself when the page is bound, and read again in onNewIntent. The click
 * handlers for the fan and follow counts route on that mode to FansUI or to one of the attention
 * screens. startMineInfoUi is the entry point that sets the mode.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitIntent;
import abs.view.Toolbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.R;
import abs.ui.AbsUI;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 用户 1
 * 他  2
 * 粉丝：3
 */
public class MineInfoUI extends AbsUI {
    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.mine_edit_info)
    TextView mineEditInfo;
    @BindView(R.id.mine_gz_num)
    TextView mineGzNum;
    @BindView(R.id.mine_fs_num)
    TextView mineFsNum;
    @BindView(R.id.mine_goods_num)
    TextView mineGoodsNum;


    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title.title("用户昵称").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_mine_info;
    }

    /**
     * Holds 1, 2 or 3 as set by the "extra:other" extra; a missing extra reads as 1.
     */
    private int isOneself = 1;
    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Binding comes first because refreshUserInfo and setNum write to bound views.
        ButterKnife.bind(this);
        isOneself = getIntent().getIntExtra("extra:other",1);
        Bundle args1 = new Bundle();
        args1.putInt("type", 0);
        Bundle args2 = new Bundle();
        args2.putInt("type", 1);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(getUI())
                .add("素材", MineMatterFM.class,args1)
                .add("喜欢", MineLikeFM.class,args2)
                .create());
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        tab.setViewPager(pager);
        // The counts are fixed strings; each is set with setNum.
        setNum(mineGzNum,"关注","1");
        setNum(mineFsNum,"粉丝","11");
        setNum(mineGoodsNum,"获赞或被转","12");
        refreshUserInfo();
    }
    private void setNum(TextView textView,String str,String num){
        // For num "11" and str "粉丝" the text is "11\n粉丝", and the spans below style only the first
        // two characters.
        String text = num + "\n" + str;
        SpannableString spannableString = new SpannableString(text);
        //设置字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#121212"));
        //设置字体大小，相对于正常字体的倍数
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
        spannableString.setSpan(foregroundColorSpan, 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    @OnClick(R.id.mine_fs_num)
    void fans(){
        // Mode 3 matches neither branch, so tapping the fan count in fans mode does nothing.
        if(isOneself == 1){
            FansUI.startFansUi(getUI(),1);
        }else if(isOneself  ==2 ){
            FansUI.startFansUi(getUI(),2);
        }

    }
    @OnClick(R.id.mine_gz_num)
    void attention(){
        // As with fans(), mode 3 falls through and the tap does nothing.
        if(isOneself  == 1){
            KitIntent.get(getUI()).activity(MineAttentionUI.class);
        }else if(isOneself  ==2 ){
            KitIntent.get(getUI()).activity(TaAttentionUI.class);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the intent that first launched the
        // activity, and the mode below would not change.
        this.setIntent(intent);
        isOneself = getIntent().getIntExtra("extra:other",1);
        refreshUserInfo();
    }
    /**
     * 根据身份设置资料按钮文字
     */
    private void refreshUserInfo(){
        // Any mode outside 1 to 3 leaves the button's text as it was.
        if(isOneself == 1){
            mineEditInfo.setText("编辑资料");
        }else if(isOneself == 2){
            mineEditInfo.setText("是否关注");
        }else if(isOneself == 3){
            mineEditInfo.setText("相互关注");
        }
    }

    private void getUserInfo(){

    }
    /**
     * @param other 用户 = 1 ，他 = 2 ，粉丝 = 3
     */
    public static void startMineInfoUi(Context context ,int other){
        // Mode values are read back with getIntExtra, so they must be put as ints.
        KitIntent.get(context).put("extra:other",other).activity(MineInfoUI.class);
    }
}
