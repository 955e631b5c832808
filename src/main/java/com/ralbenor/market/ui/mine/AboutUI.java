/*
 * Shows an about screen with a fixed version label and five rows, and offers a static helper other
 * screens call to open ad content. ButterKnife binds the label and routes each row click to
 * doThings. Four rows open WebUI with a page address passed under "in:url", and the rating row
 * opens an app-store page through an ACTION_VIEW intent. jump shows a loading view, requests ads
 * for a code, and then either opens RichTextUI or shows an error.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.view.Toast;
import abs.view.Toolbar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Ad;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.RichTextUI;
import com.ralbenor.market.ui.WebUI;

import java.util.List;

public class AboutUI extends AbsUI {

    @BindView(R.id.app_version)
    TextView mAppVersion;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("关于有车云").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mAppVersion.setText("V 1.0.1");
    }

    @OnClick({R.id.lin_about_me, R.id.lin_serve, R.id.lin_privacy, R.id.lin_score, R.id.lin_help})
    void doThings(View v) {
        // Every id in the @OnClick list has its own case, so the default hint appears only if
        // doThings is called with some other view.
        switch (v.getId()) {
            case R.id.lin_serve:
                KitIntent.get(this).put("in:url", "http://app.example/protocol/ServiceAgreement.html").activity(WebUI.class);
                break;
            case R.id.lin_score:
                Uri uri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.ralbenor.market");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.lin_about_me:
                KitIntent.get(this).put("in:url", "http://app.example/protocol/about.html").activity(WebUI.class);
                break;
            case R.id.lin_privacy:
                KitIntent.get(this).put("in:url", "http://app.example/protocol/PrivacyPolicy.html").activity(WebUI.class);
                break;
            case R.id.lin_help:
                KitIntent.get(this).put("in:url", "http://app.example/protocol/help.html").activity(WebUI.class);
                break;
            default:
                Toast.hint("正在努力开发中");
                break;
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_about;
    }


    /**
     * Any AbsUI can be the host. Both callbacks hide the loading view that was shown first, so
     * whichever callback runs clears it.
     */
    public static void jump(final AbsUI ui, final String code) {
        ui.uiLoading();
        Api.self(MarketAsk.class).ads(code).bind(ui).enqueue(new abs.Callback<Abs<List<Ad>>>() {
            @Override
            public void success(Abs<List<Ad>> data) {
                ui.uiHide();
                // Only the first ad in the list is used, and its id goes to RichTextUI under
                // "key". An empty list shows an error toast instead.
                if (!KitCheck.isEmpty(data.data()))
                    KitIntent.get(ui).put("key", data.data().get(0).id).activity(RichTextUI.class);
                else
                    Toast.error("无内容");
            }

            @Override
            public void failure(int code, String message) {
                // The error code is ignored and only the message is shown.
                ui.uiHide();
                Toast.error(message);
            }
        });
    }
}
