/*
 * Loads the URL given in the IN_URL intent extra into an AgentWeb view inside the web_content
 * frame. Each page title received becomes the activity title. Navigating to an address with a
 * fixed prefix ends the screen with RESULT_OK. Downloads are handed to an external VIEW intent.
 * The hardware back key first steps back through web history, while the toolbar back button closes
 * the screen directly.
 */
package com.ralbenor.market.ui;

import abs.kit.KitLog;
import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbenor.market.R;
import com.just.agentweb.AgentWeb;

public class WebUI extends AbsUI {

    /**
     * Intent extra key whose value is the address to open.
     */
    public static final String IN_URL = "in:url";

    private AgentWeb web;
    private FrameLayout webFrame;

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        webFrame = findViewById(R.id.web_content);
        //获取请求URL
        final String url = getIntent().getStringExtra(IN_URL);
        // Logs the requested address at error level.
        KitLog.e(url);
        web = AgentWeb.with(this)
                .setAgentWebParent(webFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()//使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        //设置当前标题
                        setTitle(title);
                    }
                })
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //跳转到该地址时返回成功结果并关闭页面
                        if(url.startsWith("https://www.baidu.com")) {
                            // The result is set before finish() so the caller receives RESULT_OK.
                            // The method still returns the default decision for the URL.
                            setResult(RESULT_OK);
                            finish();
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        web.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A browsable VIEW intent lets another app handle the file; startActivity throws
                // ActivityNotFoundException if no app can.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // web.back() returns true when it stepped back in history, and that consumes the key.
            // Otherwise the default handling runs.
            if (web.back())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_web;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        // The toolbar starts with an empty title and a close-labelled back button.
        return builder.title("").backText("关闭");
    }

    @Override
    public void onBackClick() {
        // Closes at once, ignoring web history.
        finish();
    }
}
