/*
 * Shows a confirm dialog through a builder chain: with() takes the screen, hint() the message and
 * optional title, and button() the button texts and listener, then show() packs the texts into the
 * fragment's arguments and shows it. onCreateView reads those arguments back to fill the layout.
 * An empty title or sure text keeps the layout's own, and an empty cancel text drops that button.
 * Taps go to the OnPromptClick listener, or just dismiss when there is none. The static sPrompt
 * lets cancel() reach the prompt shown last from anywhere.
 */
package abs.view;

import abs.ui.AbsUI;
import abs.ui.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/** 确认对话框：Prompt.with(ui).hint(...).button(...).show() */
public class Prompt extends DialogFragment implements View.OnClickListener {
	/**
	 * Bundle keys under which show() stores the four texts and onCreateView reads them back.
	 */
	static final String PROMPT_TITLE = "prompt:title";
	static final String PROMPT_HINT = "prompt:hint";
	static final String PROMPT_CANCEL = "prompt:cancel";
	static final String PROMPT_SURE = "prompt:sure";
	/** The prompt shown last, which cancel() closes. */
	static Prompt sPrompt;

	/**
	 * Set by show() as a plain field beside the arguments Bundle; when it is null, onClick
	 * dismisses the dialog instead of calling out.
	 */
	private OnPromptClick onPromptClick;

	public static HintBuilder with(AbsUI absUI) {
		return new HintBuilder(absUI);
	}

	/** 关闭当前的对话框 */
	public static void cancel() {
		if (sPrompt != null) {
			try {
				// getDialog() can be null when the fragment has no dialog yet or any more, so any
				// exception is swallowed and sPrompt is cleared either way.
				sPrompt.getDialog().dismiss();
			} catch (Exception ignore) {
			}
			sPrompt = null;
		}
	}

	public static class HintBuilder {
		private final AbsUI absUI;

		/**
		 * Package-private, like the other builders' constructors, so a chain can only start at
		 * with().
		 */
		HintBuilder(AbsUI absUI) {
			this.absUI = absUI;
		}

		public ButtonBuilder hint(String hint) {
			return hint(hint, null);
		}

		/** A null title keeps the layout's "提示". */
		public ButtonBuilder hint(String hint, String title) {
			return new ButtonBuilder(absUI, hint, title);
		}
	}

	public static class ButtonBuilder {
		private final ShowBuilder show;

		ButtonBuilder(AbsUI absUI, String hint, String title) {
			show = new ShowBuilder(absUI, hint, title);
		}

		/** A null or empty cancel hides the cancel button. */
		public ShowBuilder button(String sure, String cancel, OnPromptClick onPromptClick) {
			show.sure = sure;
			show.cancel = cancel;
			show.onPromptClick = onPromptClick;
			return show;
		}
	}

	public static class ShowBuilder {
		private final AbsUI absUI;
		private final String hint;
		private final String title;
		String sure;
		String cancel;
		OnPromptClick onPromptClick;
		/** Whether the back key and a tap outside close it. */
		boolean cancelable = true;

		ShowBuilder(AbsUI absUI, String hint, String title) {
			this.absUI = absUI;
			this.hint = hint;
			this.title = title;
		}

		/**
		 * The fragment tag is the screen's toString(), so all prompts of one screen share a tag;
		 * sPrompt is overwritten here, so cancel() reaches only the newest prompt.
		 */
		public void show() {
			Bundle bundle = new Bundle();
			bundle.putString(PROMPT_TITLE, title);
			bundle.putString(PROMPT_HINT, hint);
			bundle.putString(PROMPT_CANCEL, cancel);
			bundle.putString(PROMPT_SURE, sure);
			Prompt prompt = new Prompt();
			prompt.setArguments(bundle);
			prompt.onPromptClick = onPromptClick;
			// Applied before show() so that the back key and outside taps already follow it once
			// the dialog appears.
			prompt.setCancelable(cancelable);
			prompt.show(absUI.getSupportFragmentManager(), absUI.toString());
			sPrompt = prompt;
		}
	}

	/** isConfirm: the sure button; the dialog stays open until the listener dismisses it. */
	public interface OnPromptClick {
		void onClick(Dialog dialog, boolean isConfirm);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window's own title bar is removed because the layout draws its own title view.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.abs_view_prompt, container, false);
		Bundle bundle = getArguments();
		TextView title = view.findViewById(R.id.abs_prompt_title);
		TextView hint = view.findViewById(R.id.abs_prompt_hint);
		TextView cancel = view.findViewById(R.id.abs_prompt_button_cancel);
		TextView sure = view.findViewById(R.id.abs_prompt_button_sure);
		// For example, hint(msg) passes a null title, so the title view keeps the text from the
		// layout.
		if (!TextUtils.isEmpty(bundle.getString(PROMPT_TITLE))) {
			title.setText(bundle.getString(PROMPT_TITLE));
		}
		hint.setText(bundle.getString(PROMPT_HINT));
		if (TextUtils.isEmpty(bundle.getString(PROMPT_CANCEL))) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(bundle.getString(PROMPT_CANCEL));
			cancel.setOnClickListener(this);
		}
		if (!TextUtils.isEmpty(bundle.getString(PROMPT_SURE))) {
			sure.setText(bundle.getString(PROMPT_SURE));
		}
		// The sure button always gets the listener, even when its text is empty and the layout's
		// default text stays.
		sure.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (onPromptClick != null) {
			// isConfirm is true only for the sure button's id; the cancel button, the only other
			// view wired to this listener, gives false.
			onPromptClick.onClick(getDialog(), v.getId() == R.id.abs_prompt_button_sure);
		} else {
			dismiss();
		}
	}
}
