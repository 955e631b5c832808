/*
 * Home tab fragment that shows a pop-up ad, an image banner and a four-column menu grid, and acts
 * on menu taps. The banner and the menu work the same way. Each first renders the Ad rows already
 * stored locally under a type string ("indexBanner" or "privilege"). It then requests that type
 * from the server, tags each result with the type, stores the results and redraws from storage.
 * Views are bound in bindFMValue before either runs and released in onDestroyView. A menu tap
 * branches on the item's des field to dial, to share through a reused dialog, or to open a web
 * page.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.social.WeChat;
import abs.sqlite.query.From;
import abs.ui.AbsFM;
import abs.ui.adapter.AbrAdapter;
import abs.ui.adapter.AbrItem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Ad;
import com.ralbenor.market.data.ContentInfo;
import com.ralbenor.market.data.DialogBottomBean;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.GlideLoader;
import com.ralbenor.market.tools.Tools;
import com.ralbenor.market.view.AdDialog;
import com.ralbenor.market.view.SelectDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFM extends AbsFM implements AbrAdapter.ItemClickCallback<Ad> {

    Unbinder unbinder;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_menu)
    RecyclerView homeMenu;
    /**
     * Created on the first share tap and only shown again after that.
     */
    private SelectDialog dialog;
    // The share item tapped last and its user: the reused dialog's listener shares these.
    private Ad shareItem;
    private UserInfo shareUser;

    @Override
    public void bindFMValue(View fm_view, Bundle  bundle) {
        // Binding comes first because bindBanner and bindMenu use homeBanner and homeMenu right
        // after.
        unbinder = ButterKnife.bind(this, fm_view);
        // 进入首页显示活动广告
        showPopAd();
        bindBanner(true);
        bindMenu();
    }

    //显示弹窗广告
    public void showPopAd() {
        // Requests the content under code "indexAd". On success its cover and link are wrapped
        // into a one-element Ad list because AdDialog takes a list. A failed request is ignored,
        // so no dialog appears.
        Api.self(MarketAsk.class).getContentByCode("indexAd")
                .bind(this)
                .enqueue(new Callback<ContentInfo>() {
                    @Override
                    public void success(ContentInfo contentInfo) {
                        List<Ad> list = new ArrayList<>();
                        Ad ad = new Ad();
                        ad.thumb = contentInfo.contentInfo.cover;
                        ad.link = contentInfo.contentInfo.link;
                        list.add(ad);
                        new AdDialog(getUI(), list).show();
                    }
                    @Override
                    public void failure(int code, String msg) {
                    }
                });
    }

    public void bindBanner(boolean isRefresh) {
        // Reads the banner ads already in local storage. If nothing is stored yet, the banner gets
        // an empty image list and is not started. The click listener below also captures this
        // list, and its position indexes it in the same order as images.
        List<Ad> ads = Ad.list(From.where(Ad.TYPE + "=?",
                From.args("indexBanner")));
        List<String> images = new ArrayList<>();
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                images.add(Tools.thumb(ads.get(i).thumb));
                KitLog.e(Tools.thumb(ads.get(i).thumb));
            }
        }
        // 设置banner样式
        homeBanner.setBannerStyle(1);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideLoader());
        //设置图片集合
        homeBanner.setImages(images);
        //设置轮播时间
        homeBanner.setDelayTime(5 * 1000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(6);
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only a non-empty link starting with "http" opens WebUI, passed under the
                // "in:url" key. Any other link does nothing.
                Ad ad = ads.get(position);
                if (!KitCheck.isEmpty(ad.link)) {
                    if (ad.link.startsWith("http")) {
                       KitIntent.get(getUI())
                                .put("in:url", ad.link)
                                .activity(WebUI.class);
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        if (!KitCheck.isEmpty(images)) {
            // Skipped when no image is stored, so an empty banner is never started.
            homeBanner.start();
        }

        // Only bindFMValue passes true. The reply path calls bindBanner(false), so a server
        // response rebuilds the banner once from storage and triggers no further request.
        if (isRefresh) {
            Api.self(MarketAsk.class).ads("indexBanner")
                    .bind(this)
                    .enqueue(new Callback<Abs<List<Ad>>>() {
                        @Override
                        public void success(Abs<List<Ad>> listAbs) {
                            // Each row is tagged "indexBanner" so the type filter used when
                            // reading storage matches it.
                            for (Ad ad : listAbs.data()) {
                                ad.type = "indexBanner";
                            }
                            // Stored with the same type filter used for reading, then the banner
                            // is rebuilt from storage.
                            Ad.insert(listAbs.data(), Ad.TYPE + "=?",
                                    From.args("indexBanner"));
                            bindBanner(false);
                        }

                        @Override
                        public void failure(int code, String message) {
                        }
                    });
        }

    }

    public void bindMenu() {
        GridLayoutManager layoutManager
                = new GridLayoutManager(getUI(), 4);
        homeMenu.setLayoutManager(layoutManager);
        // The adapter gets Ad.class and the "privilege" filter. refresh() after the request below
        // stores new rows makes the grid show them.
        MenuAdapter adapter = new MenuAdapter(getUI(), layoutManager,
                Ad.class,
                From.where(Ad.TYPE + "=?", From.args("privilege")));
        homeMenu.setAdapter(adapter);
        // Taps arrive in this fragment's onItemClick.
        adapter.bindItemClick(this);

        Api.self(MarketAsk.class).ads("privilege")
                .bind(this)
                .enqueue(new Callback<Abs<List<Ad>>>() {
                    @Override
                    public void success(Abs<List<Ad>> listAbs) {
                        // Same tagging as the banner: the rows need type "privilege" to match the
                        // adapter's filter.
                        for (Ad ad : listAbs.data()) {
                            ad.type = "privilege";
                        }
                        Ad.insert(listAbs.data(), Ad.TYPE + "=?", From.args("privilege"));
                        adapter.refresh();
                    }

                    @Override
                    public void failure(int code, String message) {
                    }
                });
    }

    /**
     * Picks the action from data.des: "phone" opens the dialer, "share" opens the share dialog,
     * "web" opens WebUI with data.link. Any other value does nothing.
     */
    @Override
    public void onItemClick(View view, Ad data, int index, boolean isLong) {
        try {
            //调起拨打电话界面
            if ("phone".equals(data.des)) {
                // ACTION_DIAL only fills the dialer with "tel:" plus the link, e.g. link "123"
                // gives "tel:123"; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + data.link));
                startActivity(intent);
            } else if ("share".equals(data.des))  {
                // The signed-in user is read from system storage under "signin_userinfo". With
                // none stored, the tap does nothing.
                UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
                if(userInfo != null) {
                    // Only users whose gradeType is not "VIP" get the dialog; a VIP tap has no
                    // effect.
                    if (!userInfo.gradeType.equals("VIP")) {
                        // 非 VIP 用户弹出分享邀请码
                        shareItem = data;
                        shareUser = userInfo;
                        if (this.dialog == null) {
                            List<DialogBottomBean> beanList = new ArrayList<DialogBottomBean>();
                            beanList.add(new DialogBottomBean("微信好友", R.mipmap.icon_share_wx));
                            beanList.add(new DialogBottomBean("微信朋友圈", R.mipmap.icon_share_wx_friend));
                            this.dialog = new SelectDialog(getUI(), R.style.transparentFrameWindowStyle,
                                    beanList, "转发至", 2, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(View view, int position, DialogBottomBean bean) {
                                    // The shared page is the item link with the user's invitation
                                    // code appended. Choosing position 1, the second entry in
                                    // beanList, sets the boolean flag to true; position 0 leaves
                                    // it false.
                                    WeChat.get(getUI()).web(shareItem.link + shareUser.invitationCode
                                            , Tools.thumb(shareItem.thumb)
                                            , shareItem.title
                                            , shareItem.title, position == 1, new Callback() {
                                                @Override
                                                public void success(Object o) {

                                                }

                                                @Override
                                                public void failure(int code, String msg) {

                                                }
                                            });
                                }
                            });
                        }
                        // Shown on every share tap, whether the dialog was just built or is being
                        // reused.
                        dialog.show();
                        VdsAgent.showDialog(dialog);
                    }
                }
            } else if ("web".equals(data.des)) {
                KitIntent.get(getUI())
                        .put("in:url", data.link)
                        .activity(WebUI.class);
            }
        } catch (Exception e) {
            // Any exception from the branches above is printed and dropped so a tap never crashes
            // the fragment. An example is startActivity finding no dialer app.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the superclass has torn down the view.
        unbinder.unbind();
    }

    @Override
    public int bindFMLayout() {
        return R.layout.fm_home;
    }

    /**
     * Grid adapter for the menu; each cell shows the item's thumb image, title and des.
     */
    public class MenuAdapter extends AbrAdapter<Ad> {

        public MenuAdapter(abs.ui.AbsUI ui, RecyclerView.LayoutManager layoutManager,
                           Class<Ad> clz, From from) {
            super(ui,layoutManager, clz, from);
        }

        @Override
        public void bindItemValue(AbrItem item, Ad data) {
            // The default thumb is shown while the image loads and when loading fails.
            GlideApp.with(getUI())
                    .load(Tools.thumb(data.thumb))
                    .placeholder(R.drawable.default_thumb)
                    .error(R.drawable.default_thumb)
                    .into((ImageView) item.getView(R.id.item_thumb));
            item.setText(R.id.item_name, data.title);
            // des is also shown as text; it is the same field onItemClick uses to choose the
            // action.
            item.setText(R.id.item_des, data.des);

        }

        @Override
        public int bindItemLayout(int viewType) {
            return R.layout.grid_item_home_menu;
        }

    }

}
