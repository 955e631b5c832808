/*
 * Entry screen with three buttons: VIP activation, a membership page opened in WebUI, and sign-in.
 * Sign-in starts SignInUI for a result under request code 100; when that returns RESULT_OK, this
 * screen opens MainUI and finishes.
 */
package com.ralbenor.market.ui;

import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.R;

public class SignUI extends AbsUI {

    @BindView(R.id.sign_vip_activation) TextView signVipActivation;
    @BindView(R.id.sign_vip_open) TextView signVipOpen;
    @BindView(R.id.sign_in) TextView signIn;

    @Override
    public int bindUILayout() {
        return R.layout.ui_sign;
    }
    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return null;
    }
    @Override
    public boolean bindStatusTranslucent() {
        return true;
    }
    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.sign_vip_activation, R.id.sign_vip_open, R.id.sign_in })
    void doThings( View subject ) {
        if (subject.getId() == R.id.sign_vip_activation) {
            KitIntent.get(SignUI.this).activity(SignVipActivationUI.class);
        } else if (subject.getId() == R.id.sign_vip_open) {
            KitIntent.get(SignUI.this).put("in:url", "https://html.example/openMember").activity(WebUI.class);
        } else if (subject.getId() == R.id.sign_in) {
            // Request code 100 must match the check in onActivityResult.
            KitIntent.get(SignUI.this).activity(SignInUI.class, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs every request code, including ones that are not handled below.
        KitLog.e(requestCode);
        // A cancelled sign-in, or any other request code, leaves this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            KitIntent.get(SignUI.this).activity(MainUI.class);
            finish();
        }
    }

}
