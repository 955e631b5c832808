/*
 * Binds SignBindUI's six view fields and attaches its listeners. Watchers on the phone and code
 * fields forward onTextChanged to phoneTextChanged and codeTextChanged. The send-code and bind
 * buttons both call sign(), and the agreement and privacy links both call doThings(). Each view
 * and watcher that gets a listener is kept in a field so unbind() can detach exactly what was
 * attached. The one-argument constructor uses the activity window's decor view as the root, and
 * each lookup fails when its id is missing or its view has the wrong type.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class SignBindUI_ViewBinding implements Unbinder {
    private SignBindUI target;

    /**
     * These views and watchers are held only so that unbind() can remove the same listener
     * instances it added.
     */
    private View bindPhoneView;
    private TextWatcher bindPhoneWatcher;
    private View bindCodeView;
    private TextWatcher bindCodeWatcher;
    private View bindCodeSendView;
    private View signAgreementView;
    private View signPrivacyView;
    private View signBindView;

    @UiThread
    public SignBindUI_ViewBinding(SignBindUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignBindUI_ViewBinding(final SignBindUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'phoneTextChanged'");
        target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", EditText.class);
        bindPhoneView = view;
        // Only onTextChanged forwards; the text is cast to Editable, which is the type an
        // EditText's text has.
        bindPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.phoneTextChanged(Utils.castParam(p0, "onTextChanged", 0, "phoneTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(bindPhoneWatcher);
        // The error labels are plain field bindings with no listener, so nothing is kept for them.
        target.bindPhoneError = Utils.findRequiredViewAsType(source, R.id.bind_phone_error, "field 'bindPhoneError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_code, "field 'bindCode' and method 'codeTextChanged'");
        target.bindCode = Utils.castView(view, R.id.bind_code, "field 'bindCode'", EditText.class);
        bindCodeView = view;
        bindCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.codeTextChanged(Utils.castParam(p0, "onTextChanged", 0, "codeTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(bindCodeWatcher);
        // Both buttons end up in the same sign() method, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.bind_code_send, "field 'bindCodeSend' and method 'sign'");
        target.bindCodeSend = Utils.castView(view, R.id.bind_code_send, "field 'bindCodeSend'", TextView.class);
        bindCodeSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign(p0);
            }
        });
        target.bindCodeError = Utils.findRequiredViewAsType(source, R.id.bind_code_error, "field 'bindCodeError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_bind, "field 'signBind' and method 'sign'");
        target.signBind = Utils.castView(view, R.id.sign_bind, "field 'signBind'", TextView.class);
        signBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign(p0);
            }
        });
        // The agreement and privacy links have no fields on the target, only click listeners.
        view = Utils.findRequiredView(source, R.id.sign_agreement, "method 'doThings'");
        signAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doThings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_privacy, "method 'doThings'");
        signPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doThings(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignBindUI target = this.target;
        // A second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are nulled first; detaching below only uses this binding's own
        // references, so it still works.
        target.bindPhone = null;
        target.bindPhoneError = null;
        target.bindCode = null;
        target.bindCodeSend = null;
        target.bindCodeError = null;
        target.signBind = null;

        ((TextView) bindPhoneView).removeTextChangedListener(bindPhoneWatcher);
        // The watcher references are dropped only after the removal that needs them.
        bindPhoneWatcher = null;
        bindPhoneView = null;
        ((TextView) bindCodeView).removeTextChangedListener(bindCodeWatcher);
        bindCodeWatcher = null;
        bindCodeView = null;
        // Clearing each click listener breaks the link from the views back to the target screen.
        bindCodeSendView.setOnClickListener(null);
        bindCodeSendView = null;
        signBindView.setOnClickListener(null);
        signBindView = null;
        signAgreementView.setOnClickListener(null);
        signAgreementView = null;
        signPrivacyView.setOnClickListener(null);
        signPrivacyView = null;
    }
}
