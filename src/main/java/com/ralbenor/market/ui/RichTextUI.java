/*
 * Fetches a content item by the "key" intent extra through MarketAsk.getContentInfo and shows its
 * HTML in a WebView, using the item's typeName as the toolbar title. A loading indicator is shown
 * before the request and hidden in both the success and failure callbacks. The back key first
 * steps back through the WebView's history and only then falls through to the default handling.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.kit.KitCheck;
import abs.ui.AbsUI;
import abs.view.Toast;
import abs.view.Toolbar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.ContentInfo;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RichTextUI extends AbsUI {
    @BindView(R.id.webview)
    WebView mWebview;

    private ContentInfo mContentInfo;
    /**
     * Passed to getDetail unchanged, even when the extra is absent and getStringExtra returns
     * null.
     */
    private String key;

    @Override
    public int bindUILayout() {
        return R.layout.ui_rich_text;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        // The title starts empty and is filled from the response's typeName once the request
        // succeeds.
        return builder.title("").backText("关闭");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        WebSettings setting = mWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);  //不允许webview缩放
        setting.setBuiltInZoomControls(false); //不允许webview缩放
        setting.setDisplayZoomControls(false); //不允许缩放
        key = getIntent().getStringExtra("key");
        getDetail(key);
    }

    private void getDetail(String key){
        // The indicator is shown here and hidden again by uiHide in whichever callback runs.
        uiLoading();
        Api.self(MarketAsk.class).getContentInfo(key)
                .bind(this)
                .enqueue(new abs.Callback<ContentInfo>() {
                    @Override
                    public void success(ContentInfo response) {
                        uiHide();
                        mContentInfo = response;
                        // A null response skips rendering, which leaves both the title and the
                        // page empty.
                        if(!KitCheck.isNull(mContentInfo)){
                            getTitleView().setText(mContentInfo.contentInfo.typeName);
                            String content = mContentInfo.contentInfo.content;
                            mWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                            VdsAgent.loadDataWithBaseURL(mWebview, null, content, "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void failure(int code, String error) {
                        uiHide();
                        // On failure only a toast is shown, so the WebView stays blank.
                        Toast.error(error);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果能够返回
            if (mWebview.canGoBack()) {
                //返回上一页面
                mWebview.goBack();
                // Returning true consumes the back key, so the activity stays open while the
                // WebView has history. Without history, super handles the key as usual.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
