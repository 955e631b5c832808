/*
 * Edit screen for one profile field, chosen by the "type" extra: 1 edits the nickname, and any
 * other value edits the personal introduction; the "content" extra supplies the current text. type
 * and content are read only in bindUIToolbar, so bindUIValue depends on that having run first. The
 * save menu validates the input and sends the field through MarketAsk.updateUserInfo with the
 * other fields blank. On success it updates the cached "signin_userinfo" UserInfo, returns the
 * trimmed text under "result_data" with RESULT_OK, and finishes.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitSystem;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.UserInfo;
import abs.ui.AbsUI;

public class ModifyMineDataDetailUI extends AbsUI implements Toolbar.OnToolbarMenuListener {

    /**
     * 1 means nickname and anything else means introduction. It stays 0 until bindUIToolbar reads
     * the extra.
     */
    private int type;
    /**
     * Text to prefill. getStringExtra gives null when the extra is absent.
     */
    private String content;


    /**
     * Extra key under which the saved, trimmed text goes back to the caller.
     */
    public static final String ModifyMineDataDetailUI_ACTIVITY_RESULT_DATA = "result_data";
    public static final String ModifyMineDataDetailUI_TYPE = "type";
    public static final int ModifyMineDataDetailUI_ACTIVITY_RESULT_NICKNAME = 200;
    public static final String ModifyMineDataDetailUI_CONTENT = "content";
    public static final int ModifyMineDataDetailUI_ACTIVITY_RESULT_INTRODUCTION = 201;

    /**
     * Introduction length cap in chars, enforced by the watcher and shown as a remaining count.
     * The save check also requires at least 10 chars unless the text is blank.
     */
    private final int MAX_NUM_INTRODUCTION = 100;
    @BindView(R.id.new_nickname)
    EditText mNewNickname;
    @BindView(R.id.lin_modify_nickname)
    LinearLayout mLinModifyNickname;
    @BindView(R.id.edt_introduction)
    EditText mEdtIntroduction;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.rel_introduction)
    RelativeLayout mRelIntroduction;


    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        // A missing type extra defaults to 1, the nickname editor.
        type = getIntent().getIntExtra(ModifyMineDataDetailUI_TYPE, 1);
        content = getIntent().getStringExtra(ModifyMineDataDetailUI_CONTENT);
        if (1 == type) {
            return builder.title("修改昵称").menuButton("保存", null).build();
        } else {
            return builder.title("编辑个人简介").menuButton("保存", null).build();
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_modify_mine_data_detail;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Only one of the two editors is shown, and the cursor is placed after the prefilled text.
        if (1 == type) {
            mLinModifyNickname.setVisibility(View.VISIBLE);
            mRelIntroduction.setVisibility(View.GONE);
            mNewNickname.setText(content);
            mNewNickname.setSelection(mNewNickname.getText().length());
        } else {
            mLinModifyNickname.setVisibility(View.GONE);
            mRelIntroduction.setVisibility(View.VISIBLE);
            mEdtIntroduction.setText(content);
            mEdtIntroduction.setSelection(mEdtIntroduction.getText().length());
            // Needs a non-null content extra in this mode, since content.length() is called. The
            // watcher is added only afterwards, so prefilled text is not truncated; for example,
            // 120 chars show -20 until the next edit.
            mTxtNum.setText(String.valueOf(MAX_NUM_INTRODUCTION - content.length()));
        }
        // The watcher is added in both modes; in nickname mode the introduction field stays
        // hidden.
        mEdtIntroduction.addTextChangedListener(watcher);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts anything past 100 chars; for example, a paste that makes 110 deletes the last
            // 10. The delete makes this watcher run again on the 100-char text, which then only
            // refreshes the count to 0.
            if (s.length() > MAX_NUM_INTRODUCTION) {
                s.delete(MAX_NUM_INTRODUCTION, s.length());
            }
            mTxtNum.setText(String.valueOf(MAX_NUM_INTRODUCTION - s.length()));

        }
    };

    @Override
    public void onMenuClick() {
        // A nickname must be non-blank after trimming. An introduction may be blank, but non-blank
        // text needs at least 10 chars counted before trimming; "abcdefgh" plus two trailing
        // spaces is 10 and passes, though only 8 chars are sent.
        if (1 == type) {
            if (TextUtils.isEmpty(mNewNickname.getText().toString().trim())) {
                Toast.hint("昵称不能为空");
                return;
            }
            updateNickName();
        } else {
            if (!TextUtils.isEmpty(mEdtIntroduction.getText().toString().trim())) {
                if (mEdtIntroduction.getText().toString().length() < 10) {
                    Toast.hint("简介内容为10-100文字");
                    return;
                }
            }
            updateIntroduction();
        }

    }

    private void updateNickName() {
        // Shows the loading state; both callbacks hide it.
        uiLoading();
        // Only the trimmed nickname is filled. The introduction slot, which updateIntroduction
        // fills, is null here, and the remaining fields are empty strings.
        Api.self(MarketAsk.class).updateUserInfo(KitSystem.uid(), mNewNickname.getText().toString().trim(), "", null, "", "", "", "", "").enqueue(new abs.Callback<Abs>() {
            @Override
            public void success(Abs response) {
                uiHide();
                // A delivered response can still be a refusal; in that case its msg() is shown and
                // the screen stays open.
                if (response.success()) {
                    Toast.success("修改成功");

                    // The cached user gets both name and nickname set to the new value and is
                    // written back. If nothing is cached, only the server copy changes.
                    UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
                    if (userInfo != null) {
                        userInfo.name = mNewNickname.getText().toString().trim();
                        userInfo.nickname = mNewNickname.getText().toString().trim();
                        KitSystem.putObj("signin_userinfo", userInfo);
                    }

                    // The caller receives the trimmed nickname under result_data before finish().
                    Intent intent = new Intent();
                    intent.putExtra(ModifyMineDataDetailUI_ACTIVITY_RESULT_DATA, mNewNickname.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.error(response.msg());
                }
            }

            @Override
            public void failure(int code, String error) {
                // A failed call shows the error and leaves the screen open so the user can save
                // again.
                Toast.error(error);
                uiHide();
            }
        });
    }

    private void updateIntroduction() {
        uiLoading();
        // Blank text is sent as two spaces, while the cache and the returned result below get the
        // trimmed empty string.
        String introduction = KitCheck.isEmpty(mEdtIntroduction.getText().toString().trim()) ? "  " : mEdtIntroduction.getText().toString().trim();
        Api.self(MarketAsk.class).updateUserInfo(KitSystem.uid(), "", "", introduction, "", "", "", "", "").enqueue(new abs.Callback<Abs>() {
            @Override
            public void success(Abs response) {
                uiHide();
                if (response.success()) {

                    UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
                    if (userInfo != null) {
                        // Only the introduction is updated in the cached user.
                        userInfo.introduction = mEdtIntroduction.getText().toString().trim();
                        KitSystem.putObj("signin_userinfo", userInfo);
                    }

                    Intent intent = new Intent();
                    intent.putExtra(ModifyMineDataDetailUI_ACTIVITY_RESULT_DATA, mEdtIntroduction.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    Toast.success("修改成功");
                } else {
                    // On refusal the server's message is shown, and the edit stays on screen.
                    Toast.error(response.msg());
                }
            }

            @Override
            public void failure(int code, String error) {
                Toast.error(error);
                uiHide();
            }
        });
    }

}
