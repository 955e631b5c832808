/*
 * Shows a confirmation dialog with a name and a circle-cropped thumbnail. It is built through the
 * constructor with the host screen and a callback, then displayed by show(). Either button
 * dismisses it; only the sure button then calls callback.success(null).
 */
package com.ralbenor.market.view;

import abs.Callback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.tools.GlideApp;
import abs.ui.AbsUI;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <p>邀请对话框</p>
 */
public class InvitationDialog extends DialogFragment implements View.OnClickListener {

    private AbsUI absUI;
    private String name;
    private String thumb;
    private String id;
    private abs.Callback callback;

    /**
     * The values live only in memory, so an instance the framework re-creates has them all null.
     */
    public InvitationDialog(AbsUI absUI, String id, String name, String thumb, abs.Callback callback) {
        this.absUI = absUI;
        this.name = name;
        this.thumb = thumb;
        this.callback = callback;
    }

    /** Used by the framework to re-create the dialog, for instance after a rotation. */
    public InvitationDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has lost its callback, so it closes and the form is sent again.
        if (callback == null) dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a fully transparent window background only the inflated layout is drawn, without
        // the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return inflater.inflate(R.layout.dialog_invitation, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_sure).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialog_name)).setText(name);
        // GlideApp.with(this) ties the image load to this fragment's lifecycle, and circleCrop
        // draws the thumbnail as a circle.
        GlideApp.with(this).load(thumb).circleCrop().into((ImageView) view.findViewById(R.id.dialog_thumb));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // dismiss() runs before the callback, so the dialog is already closing when success is
        // called.
        dismiss();
        if (v.getId() == R.id.dialog_sure) {
            callback.success(null);
        }
    }

    public void show() {
        FragmentManager manager = absUI.getSupportFragmentManager();
        // Same tag scheme as EdittextDialog: the host's toString().
        String tag = absUI.toString();
        show(manager, tag);
        VdsAgent.showDialogFragment(this, manager, tag);
    }
}
