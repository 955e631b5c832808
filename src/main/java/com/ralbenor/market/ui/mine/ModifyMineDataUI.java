/*
 * Shows and edits the signed-in user's profile: avatar, nickname, introduction, gender, birthday
 * and address. On start it fetches the area tree and flattens it into three parallel province,
 * city and district lists. It then fetches the user info and fills the views, turning the stored
 * address codes into names through those lists. Each row click opens an editor: a detail screen
 * for nickname and introduction, a bottom dialog for gender, a date picker, a three-level address
 * picker, or a permission-gated album pick, crop and upload for the avatar. Gender, birthday,
 * address and avatar changes all go through updateInfo.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.ask.Askback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitPermission;
import abs.kit.KitSystem;
import abs.permission.Denied;
import abs.permission.Invoke;
import abs.view.Toast;
import abs.view.Toolbar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Area;
import com.ralbenor.market.data.DialogBottomBean;
import com.ralbenor.market.data.Upload;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.MatisseTools;
import com.ralbenor.market.tools.TimeUtils;
import com.ralbenor.market.tools.Tools;
import abs.ui.AbsUI;
import com.ralbenor.market.view.GlideCircleWithBorder;
import com.ralbenor.market.view.SelectDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyMineDataUI extends AbsUI {
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;


    @BindView(R.id.user_thumb)
    ImageView userThumb;
    @BindView(R.id.mine_nickname)
    TextView mineNickname;
    @BindView(R.id.mine_introduction)
    TextView mineIntroduction;
    @BindView(R.id.mine_gender)
    TextView mineGender;
    @BindView(R.id.mine_birthday)
    TextView mineBirthday;
    @BindView(R.id.mine_address)
    TextView mineAddress;

    /**
     * Holds the fetched profile; set only when getUserInfo succeeds with a non-null result, and
     * updated in place when the nickname or introduction editor returns.
     */
    private UserInfo mUserInfo;
    /**
     * Output location of the current avatar crop, returned by MatisseTools.crop and read back when
     * the crop result (101) arrives.
     */
    private Uri uriThumb;
    /**
     * Multipart parts for the avatar upload; created on the first upload and cleared before each
     * one.
     */
    private Map<String, RequestBody> params;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("个人信息").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // A screen re-created while the crop is open still knows where the crop is written.
        if (savedInstanceState != null) {
            uriThumb = savedInstanceState.getParcelable("uriThumb");
        }
        // ButterKnife.bind fills the @BindView fields, and every later step and network callback
        // that sets text relies on them.
        ButterKnife.bind(this);
        initTimePicker();
        // The gender dialog is built once over the shared names list, which stays empty until the
        // gender row refills it; the chosen position maps straight to the code sent, e.g. position
        // 1 sends "1" as the only non-empty field.
        selectDialog = new SelectDialog(getUI(), R.style.transparentFrameWindowStyle, names,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View view, int position, DialogBottomBean bottomBean) {
                        if (position == 0) {
                            updateInfo("", "0", "", "", "", "");
                        } else if (1 == position) {
                            updateInfo("", "1", "", "", "", "");
                        } else {
                            updateInfo("", "2", "", "", "", "");
                        }
                    }
                });

        // Area data must arrive before the user info, because bindUserData turns the stored
        // address codes into names through the lists this fetch builds.
        getAreaInfo();
    }

    private void getAreaInfo() {
        // One loading state covers both chained requests; it is hidden by this request's failure
        // or by either callback of getUserInfo.
        uiLoading();
        Api.self(MarketAsk.class).getArea("").enqueue(new abs.Callback<Area>() {
            @Override
            public void success(Area result) {
                doAreajson2Bean(result);
                // The user info fetch starts only after the area lists exist.
                getUserInfo();
            }

            @Override
            public void failure(int code, String message) {
                Toast.error(message);
                uiHide();
            }
        });
    }

    private void getUserInfo() {
        Api.self(MarketAsk.class).userInfo(KitSystem.uid()).enqueue(new abs.Callback<UserInfo>() {
            @Override
            public void success(UserInfo result) {
                uiHide();
                // A null result leaves mUserInfo null, so the nickname and introduction rows keep
                // ignoring clicks.
                if (KitCheck.isNull(result)) {
                    return;
                }
                mUserInfo = result;
                bindUserData();
            }

            @Override
            public void failure(int code, String message) {
                Toast.error(message);
                uiHide();
            }
        });
    }

    private void bindUserData() {
        // The avatar load is skipped once the activity is finishing; the text fields are still
        // set.
        if (!isFinishing()) {
            // Both the placeholder and the error image are the default head icon, and the image is
            // cut to a circle with a zero-width white border.
            GlideApp.with(this).load(Tools.thumb(mUserInfo.logo))
                    .error(R.mipmap.ic_default_head_icon).placeholder(R.mipmap.ic_default_head_icon)
                    .transform(new GlideCircleWithBorder(getUI(), 0, Color.parseColor("#ffffff"))).into(userThumb);
        }
        mineNickname.setText(mUserInfo.nickname);
        // The trimmed text decides emptiness, so an introduction of only spaces shows the default
        // introduction string; otherwise the untrimmed text is shown.
        if (!KitCheck.isEmpty(mUserInfo.introduction.trim())) {
            mineIntroduction.setText(mUserInfo.introduction);
        } else {
            mineIntroduction.setText(getResources().getString(R.string.user_introduction));
        }
        // Gender code "1" shows 男, "2" shows 女, and anything else, null or "0" included, shows 保密.
        if ("1".equals(mUserInfo.gender)) {
            mineGender.setText("男");
        } else if ("2".equals(mUserInfo.gender)) {
            mineGender.setText("女");
        } else {
            mineGender.setText("保密");
        }
        if (KitCheck.isEmpty(mUserInfo.birthday)) {
            mineBirthday.setText("未填写");
        } else {
            // Only the part before the first space is shown, e.g. "1990-05-01 00:00:00" becomes
            // "1990-05-01".
            mineBirthday.setText(mUserInfo.birthday.split(" ")[0]);
        }
        // Indexes into the parallel area lists; a code that matches nothing leaves its index at 0,
        // so the next level is searched under the first province or city.
        int province_index = 0;
        int city_index = 0;
        int area_index = 0;
        if (KitCheck.isEmpty(mUserInfo.provinceCode)) {
            mineAddress.setText("未填写");
        } else {
            // Every province is scanned; when several match, the last one wins, and its name is
            // kept in the province field for later updates to show.
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getCode().equals(mUserInfo.provinceCode)) {
                    province = options1Items.get(i).getName();
                    province_index = i;
                }
            }
            // Cities are searched only under the province found above, since options2Items.get(i)
            // holds the cities of options1Items.get(i).
            for (int i = 0; i < options2Items.get(province_index).size(); i++) {
                if (mUserInfo.cityCode.equals(options2Items.get(province_index).get(i).getCode())) {
                    city = options2Items.get(province_index).get(i).getName();
                    city_index = i;
                }
            }
            // Districts are searched under the chosen province and city; with no match, area keeps
            // its earlier value, which starts as an empty string.
            for (int i = 0; i < options3Items.get(province_index).get(city_index).size(); i++) {
                if (mUserInfo.areaCode.equals(options3Items.get(province_index).get(city_index).get(i).getCode())) {
                    area = options3Items.get(province_index).get(city_index).get(i).getName();
                }
            }
            mineAddress.setText(province + " " + city + " " + area);
        }
    }

    private SelectDialog selectDialog;
    /**
     * Gender choices shared with selectDialog, in the order onItemClick maps to codes "0", "1",
     * "2".
     */
    private List<DialogBottomBean> names = new ArrayList<>();

    /**
     * Sends one profile update where empty strings mark fields left unchanged, so each caller
     * fills only what it edits. On success a view is refreshed only for a non-empty argument,
     * except the address, which is shown from the province, city and area fields whenever province
     * is set.
     */
    private void updateInfo(String logo, String sex, String provinceCode, String cityCode, String areaCode, String birthday) {
        uiLoading();
        Api.self(MarketAsk.class).updateUserInfo(KitSystem.uid(), "", logo, null, sex, provinceCode, cityCode, areaCode, birthday)
                .enqueue(new abs.Callback<Abs>() {
                    @Override
                    public void success(Abs result) {
                        uiHide();
                        // A reply whose success() is false only shows the failure toast; no view
                        // changes.
                        if (result.success()) {
                            if (!KitCheck.isEmpty(province)) {
                                mineAddress.setText(province + " " + city + " " + area);
                            }
                            if (!KitCheck.isEmpty(birthday)) {
                                mineBirthday.setText(birthday);
                            }
                            if (!KitCheck.isEmpty(logo)) {
                                // A new avatar also replaces logo and wechatLogo in the locally
                                // stored "signin_userinfo" object, keeping that stored copy in
                                // step with the server.
                                GlideApp.with(ModifyMineDataUI.this).load(logo).circleCrop().into(userThumb);
                                UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
                                if (userInfo != null) {
                                    userInfo.logo = logo;
                                    userInfo.wechatLogo = logo;
                                    KitSystem.putObj("signin_userinfo", userInfo);
                                }
                            }
                            if (!KitCheck.isEmpty(sex)) {
                                if ("1".equals(sex)) {
                                    mineGender.setText("男");
                                } else if ("2".equals(sex)) {
                                    mineGender.setText("女");
                                } else {
                                    mineGender.setText("保密");
                                }
                            }
                            Toast.success("修改成功");
                        } else {
                            Toast.error("修改失败");
                        }
                    }

                    @Override
                    public void failure(int code, String message) {
                        Toast.error(message);
                        uiHide();
                    }
                });
    }

    @OnClick({
            R.id.lin_thumb,
            R.id.lin_nickname,
            R.id.lin_introduction,
            R.id.lin_gender,
            R.id.lin_birthday,
            R.id.lin_address,
    })
    void doThings(View view) {
        switch (view.getId()) {
            case R.id.lin_thumb:
                // Asks for storage and camera with request code 100; the permission handler then
                // calls matisse or denied, and matisse reuses that code for the album, which
                // onActivityResult handles as 100.
                KitPermission.request(this, 100, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA});
                break;
            case R.id.lin_nickname:
                // Request codes 200 (nickname, type 1) and 201 (introduction, type 2) must match
                // the branches in onActivityResult. Both editors open only once the user info has
                // come.
                if (mUserInfo != null) {
                    KitIntent.get(this)
                            .put("type", 1)
                            .put("content", mUserInfo.nickname)
                            .activity(ModifyMineDataDetailUI.class, ModifyMineDataDetailUI.ModifyMineDataDetailUI_ACTIVITY_RESULT_NICKNAME);
                }
                break;
            case R.id.lin_introduction:
                if (mUserInfo != null) {
                    // The introduction goes to the editor trimmed, the same text bindUserData
                    // tests for emptiness.
                    KitIntent.get(this)
                            .put("type", 2)
                            .put("content", mUserInfo.introduction.trim())
                            .activity(ModifyMineDataDetailUI.class, ModifyMineDataDetailUI.ModifyMineDataDetailUI_ACTIVITY_RESULT_INTRODUCTION);
                }
                break;
            case R.id.lin_gender:
                // The list is rebuilt on each click and handed to the dialog through notifyData;
                // the order 保密, 男, 女 must stay aligned with the codes in onItemClick.
                names.clear();
                names.add(new DialogBottomBean("保密"));
                names.add(new DialogBottomBean("男"));
                names.add(new DialogBottomBean("女"));
                if (selectDialog != null) {
                    selectDialog.notifyData(names);
                }
                break;
            case R.id.lin_birthday:
                // The birthday view is passed to show; the picked date is sent from the select
                // callback set in initTimePicker.
                pvTime.show(mineBirthday);
                break;
            case R.id.lin_address:
                // The address picker opens only after doAreajson2Bean has walked at least one
                // province with cities.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            default:
                Toast.hint("正在努力开发中");
                break;
        }
    }

    @Invoke
    public void matisse(int requestCode) {
        // Opens the album for one image; the pick returns to onActivityResult under requestCode.
        MatisseTools.selectAlbum(this, 1, requestCode);
    }

    @Denied
    public void denied() {
        Toast.hint("你拒绝了相机权限");
    }

    /**
     * Date picker built once in bindUIValue and reused for every birthday click.
     */
    private TimePickerView pvTime;

    private void initTimePicker() {
        //精确到日期的时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted as yyyy-MM-dd and sent as the only changed field,
                // e.g. the first of May 1990 becomes "1990-05-01", which updateInfo also shows.
                updateInfo("", "", "", "", "", TimeUtils.getTimeByDate(date, "yyyy-MM-dd"));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(null, Calendar.getInstance())
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Cancel does nothing here beyond reporting the click to VdsAgent.
                        VdsAgent.onClick(this, v);
                    }
                })
                .build();

        // In dialog mode the picker content is re-laid out to span the full width at the bottom,
        // with a slide animation and a light 0.1 dim behind it.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_modify_mine_data;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that bindUIValue restores.
        outState.putParcelable("uriThumb", uriThumb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album pick (100) leads to a crop of the first chosen image with code 101; the crop's
        // output location is kept in uriThumb.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            uriThumb = MatisseTools.crop(this, Matisse.obtainResult(data).get(0), 101);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                // The cropped file's path is sent both as the file and as the tag text; any error
                // here is only logged, and the avatar stays as it was.
                uploadFile(uriThumb.getPath(), uriThumb.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ModifyMineDataDetailUI.ModifyMineDataDetailUI_ACTIVITY_RESULT_NICKNAME && resultCode == RESULT_OK) {
            // The edited nickname updates both the row and mUserInfo, so reopening the editor
            // starts from the new text.
            mineNickname.setText(data.getStringExtra("result_data"));
            mUserInfo.nickname = data.getStringExtra("result_data");
        } else if (requestCode == ModifyMineDataDetailUI.ModifyMineDataDetailUI_ACTIVITY_RESULT_INTRODUCTION && resultCode == RESULT_OK) {
            // An emptied introduction shows the default introduction string, while mUserInfo
            // stores the returned text as is, empty included.
            if (!KitCheck.isEmpty(data.getStringExtra("result_data"))) {
                mineIntroduction.setText(data.getStringExtra("result_data"));
            } else {
                mineIntroduction.setText(getResources().getString(R.string.user_introduction));
            }
            mUserInfo.introduction = data.getStringExtra("result_data");
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(String portraitPath, String tag) {
        uiLoading();
        // The map is reused across uploads and cleared so an earlier file part is never sent
        // again.
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        // 参数类型为图片
        File file = new File(portraitPath);
        // The whole file is sent as one part typed multipart/form-data.
        RequestBody fileParams = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        String name = file.getName();
        // A name ending in .png or .PNG is sent as the current time in milliseconds plus .jpg; any
        // other name is sent unchanged.
        if (!KitCheck.isEmpty(name) && name.endsWith(".png") || name.endsWith(".PNG")) {
            // The key carries a filename clause after the part name pic, so the part is labelled
            // with both.
            params.put("pic\"; filename=\"" + System.currentTimeMillis() + ".jpg", fileParams);
        } else {
            params.put("pic\"; filename=\"" + name, fileParams);
        }
        RequestBody tagParams = RequestBody.create(MediaType.parse("text/plain"), tag);
        params.put("tag", tagParams);
        // On success the returned fileUrl becomes the new logo through updateInfo, which starts
        // its own loading state; on failure Askback's default handling runs before the loading
        // state is hidden.
        Api.self(MarketAsk.class).updateFile(params).enqueue(new Askback<Upload>() {
            @Override
            public void success(Upload result) {
                uiHide();
                updateInfo(result.fileUrl, "", "", "", "", "");
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                uiHide();
            }
        });
    }

    /**
     * Static, so it is shared by every instance of this screen; set by doAreajson2Bean once a
     * province with cities is walked.
     */
    private static boolean isLoaded = false;
    /**
     * Names of the current address, set by bindUserData or by the picker and shown by updateInfo
     * after a successful update whenever province is non-empty.
     */
    String province = "";
    String city = "";
    String area = "";

    /**
     * Parallel area lists: options1Items holds provinces, options2Items.get(p) the cities of
     * province p, and options3Items.get(p).get(c) the districts of city c, so the picker's indices
     * address all three.
     */
    private ArrayList<Area.CityJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<Area.CityJsonBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Area.CityJsonBean>>> options3Items = new ArrayList<>();

    /**
     * Appends exactly one entry to options2Items and to options3Items per province, on every path,
     * so their indices stay aligned with options1Items.
     */
    private void doAreajson2Bean(Area result) {
        ArrayList<Area.CityJsonBean> city_pro = result.getAreaList();
        // The province list is taken as returned, not copied.
        options1Items = city_pro;

        for (int i = 0; i < city_pro.size(); i++) {
            ArrayList<Area.CityJsonBean> cityList = new ArrayList<>();
            ArrayList<ArrayList<Area.CityJsonBean>> province_AreaList = new ArrayList<>();

            try {
                // A province without cities gets one blank-named placeholder city, and its
                // district level reuses that same one-item list so every index still resolves;
                // continue skips the appends below, which would otherwise add this province twice.
                if (city_pro.get(i).getChildrens() == null) {
                    Area.CityJsonBean cityJsonBean = new Area.CityJsonBean();
                    cityJsonBean.setName("");
                    cityList.add(cityJsonBean);
                    province_AreaList.add(cityList);
                    options2Items.add(cityList);
                    options3Items.add(province_AreaList);
                    continue;
                }

                for (int c = 0; c < city_pro.get(i).getChildrens().size(); c++) {
                    cityList.add(city_pro.get(i).getChildrens().get(c));
                    ArrayList<Area.CityJsonBean> areas = new ArrayList<>();
                    // A city with no districts gets an empty list, which the picker shows blank.
                    if (city_pro.get(i).getChildrens().get(c).getChildrens() != null) {
                        areas.addAll(city_pro.get(i).getChildrens().get(c).getChildrens());
                    }
                    province_AreaList.add(areas);
                }
                // Set after any province with cities has been walked, which lets the address row
                // open the picker.
                isLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.error("获取数据出错，请稍后再试！");
            }
            KitLog.e("+++++cityList-" + cityList.size());
            KitLog.e("+++++province_AreaList-" + province_AreaList.size());
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

    }

    private void showPickerView() {// 弹出选择器
        // A new picker is built on every open; the three selected indices read the parallel lists,
        // and each level falls back to an empty name and code when its list is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText() : "";
                // The province, city and area fields are set before the request so that updateInfo
                // can show the new address on success.
                String provinceCode = options1Items.size() > 0
                        ? options1Items.get(options1).getCode() : "";
                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getName() : "";
                String cityCode = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2).getCode() : "";

                // The district guard checks options2Items, then the district list of the chosen
                // province and city; e.g. a city with an empty district list gives area "" and
                // areaCode "".
                area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getName() : "";
                String areaCode = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3).getCode() : "";

                // An empty city or district code is sent as "0", e.g. a city without districts is
                // saved with areaCode "0".
                cityCode = (KitCheck.isEmpty(cityCode) ? "0" : cityCode);
                areaCode = (KitCheck.isEmpty(areaCode) ? "0" : areaCode);
                updateInfo("", "", provinceCode, cityCode, areaCode, "");
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The lists must keep the nesting built by doAreajson2Bean so each wheel indexes into the
        // one chosen before it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
