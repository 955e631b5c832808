/*
 * Shows a splash screen with a countdown and a start-up ad, then moves on. bindUIValue posts this
 * Runnable at once, and each run shows the count and schedules the next tick until the count
 * passes zero. jump, reached by a tap or by the last tick, cancels pending ticks and opens the
 * guide, main or sign-in screen before finishing. The ad shown first is the cached one; a network
 * request then replaces the cache and the image.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.sqlite.query.From;
import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Ad;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.Tools;

import java.util.List;

public class WelcomeUI extends AbsUI implements Runnable {

    @BindView(R.id.welcome_ad)
    ImageView welcomeAd;
    @BindView(R.id.welcome_countdown)
    TextView welcomeCountdown;
    @BindView(R.id.welcome_jump)
    TextView welcomeJump;

    /**
     * Created on the main thread, so every tick runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Trace: runs show "3S", "2S", "1S", "0S" one second apart. After the fourth run the count
     * becomes -1, and jump() is called about three seconds after the first display.
     */
    private int countdown = 3;


    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        handler.post(this);
        showAd();
    }

    public void showAd() {
        // A previously cached ad of type "start" is shown straight away, before the network reply.
        Ad ad = Ad.get(From.where(Ad.TYPE + "=?", From.args("start")));
        if (null != ad) {
            GlideApp.with(this).load(Tools.thumb(ad.thumb)).placeholder(R.mipmap.default_welcome).error(R.mipmap.default_welcome).into(welcomeAd);
        }

        Api.self(MarketAsk.class).ads("start").bind(this).enqueue(new abs.Callback<Abs<List<Ad>>>() {
            @Override
            public void success(Abs<List<Ad>> response) {
                try {
                    // Each ad is tagged "start" so the local lookup in showAd finds it; insert is
                    // given the same type condition.
                    for (Ad adItem : response.data()) {
                        adItem.type = "start";
                    }
                    Ad.insert(response.data(), Ad.TYPE + "=?", From.args("start"));

                    // Only the first ad is displayed. An empty reply leaves the cached image or
                    // the placeholder in place.
                    if (!KitCheck.isEmpty(response.data())) {
                        GlideApp.with(WelcomeUI.this).load(Tools.thumb(response.data().get(0).thumb)).placeholder(R.mipmap.default_welcome).error(R.mipmap.default_welcome).into(welcomeAd);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    @OnClick(R.id.welcome_jump)
    public void jump() {
        // Removing pending ticks keeps a tap followed by a scheduled tick from calling jump()
        // twice.
        handler.removeCallbacks(this);
        // Checks the guide first, then sign-in state, and opens exactly one screen before
        // finishing.
        if (KitSystem.showGuide("1.0.1")) {
            KitIntent.get(this).activity(GuideUI.class);
        } else if (KitSystem.isSign()) {
            KitIntent.get(this).activity(MainUI.class);
        } else {
            KitIntent.get(this).activity(SignUI.class);
        }
        finish();
    }

    @Override
    public void run() {
        welcomeCountdown.setText(countdown + "S");
        countdown--;
        if (countdown != -1) {
            handler.postDelayed(this, 1000);
        } else {
            jump();
        }
    }

    @Override
    protected void onDestroy() {
        // Back during the countdown leaves the splash; its pending ticks must not open a screen.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_welcome;
    }

    @Override
    public boolean bindStatusTranslucent() {
        // Lets the splash draw under a translucent status bar.
        return true;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return null;
    }
}
