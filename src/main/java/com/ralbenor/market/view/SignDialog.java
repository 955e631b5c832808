/*
 * Shows a borderless sign-in choice dialog over an AbsUI screen and routes each button to a
 * sign-in path. The WeChat path is a chain: WeChat authorisation, then a MarketAsk signIn call
 * with the returned openId, then a branch on the returned Sign id that binds, offers activation or
 * signs in. The phone and VIP buttons only start another screen. The host screen, held in absUI,
 * is needed for showing the dialog, starting screens and finishing after sign-in.
 */
package com.ralbenor.market.view;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.social.WXUser;
import abs.social.WeChat;
import abs.view.Prompt;
import abs.view.Toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Sign;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.MainUI;
import com.ralbenor.market.ui.SignBindUI;
import com.ralbenor.market.ui.SignInUI;
import com.ralbenor.market.ui.SignVipActivationUI;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SignDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Host screen; set by the one-argument constructor or by onAttach, and null until one of them
     * runs.
     */
    private AbsUI absUI;

    /**
     * Use this constructor before calling show(), which reads absUI's fragment manager at once.
     */
    public SignDialog(AbsUI absUI) {
        this.absUI = absUI;
    }

    /** Used by the framework to re-create the dialog, for instance after a rotation. */
    public SignDialog() {
    }

    /**
     * The cast throws ClassCastException if the dialog is attached to a context that is not an
     * AbsUI.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A re-created dialog serves the screen it is attached to.
        absUI = (AbsUI) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title and making the window background transparent leaves only the inflated
        // dialog_sign layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_sign, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sign_in_with_wechat).setOnClickListener(this);
        view.findViewById(R.id.sign_in_with_phone).setOnClickListener(this);
        view.findViewById(R.id.sign_vip_open).setOnClickListener(this);
        view.findViewById(R.id.dialog_close).setOnClickListener(this);
    }

    /**
     * Every button, including dialog_close, dismisses the dialog first, so the close button needs
     * no branch of its own.
     */
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        dismiss();

        if (v.getId() == R.id.sign_in_with_wechat) {
            WeChat.get(getContext()).auth(new abs.Callback<WXUser>() {
                @Override
                public void success(final WXUser wxUser) {
                    KitLog.e(wxUser);
                    KitLog.e(wxUser.privilege);

                    // The openId from WeChat is sent with fixed arguments; the reply's id selects
                    // one of three outcomes below.
                    Api.self(MarketAsk.class).signIn(wxUser.openId, "1123", 3).enqueue(new abs.Callback<Sign>() {
                        @Override
                        public void success(final Sign sign) {
                            // An empty id opens SignBindUI for result with request code 100,
                            // carrying the WeChat user under "extra:item".
                            if (KitCheck.isEmpty(sign.id)) {
                                KitIntent.get(absUI).put("extra:item", wxUser).activity(SignBindUI.class, 100);
                            } else if ("0".equals(sign.id)) {
                                // An id of "0" shows a prompt; only the confirm button opens
                                // SignVipActivationUI with the WeChat user, and either button
                                // closes the prompt.
                                Prompt.with(absUI).hint("该手机号码还未激活会员卡，请先完成激活后再登录", "登录失败").button("激活会员卡", "取消", new Prompt.OnPromptClick() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean ok) {
                                        dialog.dismiss();
                                        if (ok) {
                                            KitIntent.get(absUI).put("extra:item", wxUser).activity(SignVipActivationUI.class);
                                        }
                                    }
                                }).show();
                            } else {
                                Toast.success("登录成功");
                                // Any other id counts as a signed-in account: the Sign and its key
                                // and partner id are stored before MainUI starts.
                                KitSystem.sign(sign);
                                KitSystem.putString("kit:profile:access_key", sign.key);
                                KitSystem.putString("kit:profile:partner_id", sign.partnerId);

                                KitIntent.get(absUI).activity(MainUI.class);
                                // Finishing the host removes the screen that showed this dialog
                                // from the back stack.
                                absUI.finish();
                            }
                        }

                        @Override
                        public void failure(int rc, String rs) {
                            // Errors from the sign-in call and from WeChat authorisation are both
                            // shown as the failure message in an error toast.
                            Toast.error(rs);
                        }
                    });
                }

                @Override
                public void failure(int rc, String rs) {
                    Toast.error(rs);
                }
            }, true, "abs");
        } else if (v.getId() == R.id.sign_in_with_phone) {
            // Uses the same request code 100 as the bind screen.
            KitIntent.get(absUI).activity(SignInUI.class, 100);
        } else if (v.getId() == R.id.sign_vip_open) {
            KitIntent.get(absUI).activity(SignVipActivationUI.class);
        }
    }

    public void show() {
        FragmentManager fragmentManager = absUI.getSupportFragmentManager();
        // The host's toString() serves as the fragment tag.
        String tag = absUI.toString();
        show(fragmentManager, tag);
        // Reports the show to VdsAgent after the fragment transaction is queued.
        VdsAgent.showDialogFragment(this, fragmentManager, tag);
    }
}
