/*
 * Shows a dialog with one text field, built through a fluent chain: with(AbsUI) returns a
 * HintBuilder, its hint overloads return a ButtonBuilder, and its button overloads return the
 * ShowBuilder that ButtonBuilder itself extends, so show() may be called right after hint() with
 * no buttons. show() packs the texts into the fragment arguments and hands the listener to the new
 * dialog directly, outside the arguments. bindValue fills the inflated views from those arguments,
 * and taps come back through onClick to OnPromptClick.
 */
package com.ralbenor.market.view;

import abs.kit.KitCheck;
import abs.ui.AbsUI;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <p>输入对话框</p>
 */
public class EdittextDialog extends DialogFragment implements View.OnClickListener {

    static final String PROMPT_TITLE = "prompt:title";
    static final String PROMPT_HINT = "prompt:hint";
    static final String PROMPT_CANCEL = "prompt:cancel";
    static final String PROMPT_SURE = "prompt:sure";
    static EdittextDialog sPrompt;

    private TextView promptTitle;
    private TextView promptHint;
    private TextView promptCancel;
    private TextView promptSure;
    private EditText promptEdit;

    private OnPromptClick onPromptClick;
    /**
     * Each hint overload resolves resource ids through absUI and ends in a new ButtonBuilder; the
     * three-argument form also carries the text later shown as the input field's hint.
     */
    public static class HintBuilder {
        private AbsUI absUI;

        HintBuilder(AbsUI absUI) {
            this.absUI = absUI;
        }

        public ButtonBuilder hint(int hintId) {
            return hint(absUI.getResources().getString(hintId));
        }

        public ButtonBuilder hint(String hint) {
            return hint(hint, null);
        }

        public ButtonBuilder hint(int hintId, int titleId) {
            return hint(absUI.getResources().getString(hintId),
                    absUI.getResources().getString(titleId));
        }

        public ButtonBuilder hint(String hint, String title) {
            return new ButtonBuilder(absUI, hint, title);
        }

        public ButtonBuilder hint(String hint, String title, String edittextStr) {
            return new ButtonBuilder(absUI, hint, title, edittextStr);
        }
    }

    public static class ButtonBuilder extends ShowBuilder {
        ButtonBuilder(AbsUI absUI, String hint, String title) {
            super(absUI, hint, title);
        }
        ButtonBuilder(AbsUI absUI, String hint, String title, String edittext) {
            super(absUI, hint, title, edittext);
        }
        public ShowBuilder button(int sureId) {
            return button(absUI.getResources().getString(sureId));
        }
        public ShowBuilder button(String sure) {
            return button(sure, null, null);
        }
        public ShowBuilder button(int sureId, OnPromptClick onPromptClick) {
            return button(absUI.getResources().getString(sureId), onPromptClick);
        }
        public ShowBuilder button(String sure, OnPromptClick onPromptClick) {
            return button(sure, null, onPromptClick);
        }
        /**
         * Takes the cancel id first and the sure id second, the reverse order of button(String,
         * String, OnPromptClick), and swaps them when delegating.
         */
        public ShowBuilder button(int cancleId, int sureId, OnPromptClick onPromptClick) {
            return button(absUI.getResources().getString(sureId),
                    absUI.getResources().getString(cancleId), onPromptClick);
        }
        /**
         * Returns this same object typed as ShowBuilder, so show() is the only step left in the
         * chain.
         */
        public ShowBuilder button(String sure, String cancel, OnPromptClick onPromptClick) {
            this.cancel = cancel;
            this.sure = sure;
            this.onPromptClick = onPromptClick;
            return this;
        }
    }

    /**
     * Fields that no builder step sets stay null and are written into the arguments as null.
     */
    public static class ShowBuilder {
        AbsUI absUI;
        OnPromptClick onPromptClick;
        String cancel;
        String sure;
        String hint;
        String title;
        String edittextStr;

        ShowBuilder(AbsUI absUI, String hint, String title) {
            this.absUI = absUI;
            this.hint = hint;
            this.title = title;
        }
        ShowBuilder(AbsUI absUI, String hint, String title, String edittextStr) {
            this.absUI = absUI;
            this.hint = hint;
            this.title = title;
            this.edittextStr = edittextStr;
        }
        public void show() {
            Bundle bundle = new Bundle();
            bundle.putString(PROMPT_TITLE, title);
            bundle.putString(PROMPT_HINT, hint);
            bundle.putString(PROMPT_CANCEL, cancel);
            bundle.putString(PROMPT_SURE, sure);
            bundle.putString("edittextStr", edittextStr);
            EdittextDialog fragment = new EdittextDialog();
            fragment.setArguments(bundle);
            // The listener lives only in this instance, not in the Bundle, so a fragment
            // re-created from saved state has none; onCreate relies on that.
            fragment.bindClick(onPromptClick);
            FragmentManager manager = absUI.getSupportFragmentManager();
            // The host's toString() is the tag, the same scheme InvitationDialog uses.
            String tag = absUI.toString();
            fragment.show(manager, tag);
            VdsAgent.showDialogFragment(fragment, manager, tag);
        }
    }

    public interface OnPromptClick {

        /**
         * submit is true with the raw typed text when sure is tapped, and false with null text for
         * any other click; the dialog is passed so the receiver can dismiss it, because onClick
         * leaves it open on those paths.
         */
        void onClick(Dialog dialog, boolean submit, String text);
    }
    /**
     * <p>提示取消</p>
     */
    public static void cancel() {
        // sPrompt is cleared only when no exception is thrown; an exception before that step
        // leaves the field set.
        if (sPrompt != null) {
            try {
                if (sPrompt.getDialog().isShowing()) {
                    sPrompt.getDialog().dismiss();
                }
                sPrompt = null;
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (on a rotation, say), the dialog has no listener to hand the
        // text to, so it closes rather than drop what is typed on sure.
        if (savedInstanceState != null && onPromptClick == null) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before the dialog's content is set, and onCreateView
        // runs before that happens.
        return inflater.inflate(R.layout.dialog_edittext, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        promptTitle = view.findViewById(R.id.abs_prompt_title);
        promptHint = view.findViewById(R.id.abs_prompt_hint);
        promptCancel = view.findViewById(R.id.abs_prompt_button_cancel);
        promptSure = view.findViewById(R.id.abs_prompt_button_sure);
        promptEdit = view.findViewById(R.id.abs_prompt_edittext);
        bindValue();
    }

    /**
     * A text is applied only when KitCheck.isEmpty rejects it; otherwise the title and sure label
     * keep the layout's defaults, while the hint line and cancel button are hidden. With no
     * arguments nothing is bound, not even the click listeners.
     */
    private void bindValue() {
        // 设置参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(PROMPT_TITLE);
            if (!KitCheck.isEmpty(title)) {
                promptTitle.setText(title);
            }
            String hint = bundle.getString(PROMPT_HINT);
            if (!KitCheck.isEmpty(hint)) {
                promptHint.setText(hint);
            } else {
                promptHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(promptHint, View.GONE);
            }
            // show() stores this under a literal key, and it becomes the EditText's placeholder
            // hint, not its text.
            String editHint = bundle.getString("edittextStr");
            if (!KitCheck.isEmpty(editHint)) {
                promptEdit.setHint(editHint);
            }
            String cancel = bundle.getString(PROMPT_CANCEL);
            // Cancel gets its click listener only when it is shown, whereas sure always gets one
            // below.
            if (!KitCheck.isEmpty(cancel)) {
                promptCancel.setOnClickListener(this);
                promptCancel.setText(cancel);
            } else {
                promptCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(promptCancel, View.GONE);
            }
            String sure = bundle.getString(PROMPT_SURE);
            if (!KitCheck.isEmpty(sure)) {
                promptSure.setText(sure);
            }
            promptSure.setOnClickListener(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.abs_prompt_button_sure) {
            // Text is trimmed only for the blank check: "  " trims to empty and just dismisses,
            // while " ab " is delivered with its spaces. With a listener, this path leaves the
            // dialog open.
            if (onPromptClick != null && !TextUtils.isEmpty(promptEdit.getText().toString().trim())) {
                onPromptClick.onClick(getDialog(), true, promptEdit.getText().toString());
            } else {
                getDialog().dismiss();
            }
        } else {
            // Any other click, in practice cancel, reports submit false; without a listener the
            // tap does nothing and the dialog stays up.
            if (onPromptClick != null) {
                onPromptClick.onClick(getDialog(), false, null);
            }
        }
    }

    void bindClick(OnPromptClick onPromptClick) {
        this.onPromptClick = onPromptClick;
    }

    /**
     * Entry point of the chain; absUI supplies the string resources and the fragment manager that
     * show() uses.
     */
    static public HintBuilder with(AbsUI absUI) {
        return new HintBuilder(absUI);
    }
}
