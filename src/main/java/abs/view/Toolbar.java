/*
 * A white title bar inflated from a layout, with back, spare and menu buttons, a title slot and a
 * bottom divider. The constructor wires all three buttons to one onClick, which passes each tap to
 * the matching bound listener and drops it when none is bound. Texts and icons come either from a
 * Builder through bindValue or from the setters one by one; a button given neither text nor
 * drawable is hidden. resizeHeight updates the height field that height() reports, so the two stay
 * in step.
 */
package abs.view;

import abs.ui.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 标题栏：后退键、标题、次要键、菜单键与底部分隔线 */
public class Toolbar extends RelativeLayout implements View.OnClickListener {
	private Button backView;
	private Button spareView;
	private Button menuView;
	private TextView titleView;
	private FrameLayout titleLayout;
	private View dividerView;
	/** Bar height plus the status bar when the window is translucent; set by resizeHeight. */
	private int height;

	private OnToolbarBackListener backListener;
	private OnToolbarMenuListener menuListener;
	private OnToolbarSpareListener spareListener;

	public Toolbar(Context context) {
		this(context, null);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFFFFFFF);
		LayoutInflater.from(context).inflate(R.layout.abs_view_toolbar, this, true);
		backView = findViewById(R.id.abs_toolbar_button_back);
		spareView = findViewById(R.id.abs_toolbar_button_spare);
		menuView = findViewById(R.id.abs_toolbar_button_menu);
		titleView = findViewById(R.id.abs_toolbar_title);
		titleLayout = findViewById(R.id.abs_toolbar_title_layout);
		dividerView = findViewById(R.id.abs_toolbar_divider);
		backView.setOnClickListener(this);
		spareView.setOnClickListener(this);
		menuView.setOnClickListener(this);
		// Starts at the bar's own height, so height() gives an answer before resizeHeight is ever
		// called.
		height = getResources().getDimensionPixelSize(R.dimen.abs_toolbar_height);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			if (backListener != null) {
				backListener.onBackClick();
			}
		} else if (v == menuView) {
			if (menuListener != null) {
				menuListener.onMenuClick();
			}
		} else if (v == spareView) {
			if (spareListener != null) {
				spareListener.onSpareClick();
			}
		}
	}

	public void bindToolbarBackListener(OnToolbarBackListener listener) {
		backListener = listener;
	}

	public void bindToolbarMenuListener(OnToolbarMenuListener listener) {
		menuListener = listener;
	}

	public void bindToolbarSpareListener(OnToolbarSpareListener listener) {
		spareListener = listener;
	}

	/** 调整高度：状态栏透明时，标题栏向下让出状态栏的高度 */
	public void resizeHeight(boolean statusTranslucent) {
		int status = 0;
		if (statusTranslucent) {
			// Looks up the platform's status bar dimension by name; an id of 0 means it was not
			// found, and then no room is made.
			int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
			status = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
		}
		height = getResources().getDimensionPixelSize(R.dimen.abs_toolbar_height) + status;
		// The top padding pushes the buttons below the status bar while the background still fills
		// it; for example, a 48px bar over a 24px status bar gets height 72 and padding 24.
		setPadding(0, status, 0, 0);
		// The bar must already sit in a parent, because getLayoutParams() returns null before the
		// view has layout params.
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		setLayoutParams(lp);
	}

	/** 标题栏高度，布局之前也可用 */
	public int height() {
		return height;
	}

	/** 按照Builder赋值 */
	public void bindValue(Builder builder) {
		// The spare button is left as it is, since Builder carries no values for it.
		setTitle(builder.title);
		bindButtonDrawableAndText(backView, builder.backText, builder.backDrawable);
		bindButtonDrawableAndText(menuView, builder.menuText, builder.menuDrawable);
	}

	public Button getBackView() {
		return backView;
	}

	public Button getSpareView() {
		return spareView;
	}

	public Button getMenuView() {
		return menuView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitle(CharSequence title) {
		// setTitle(View) removes titleView from the slot, so it is put back here before its text
		// is set.
		if (titleView.getParent() == null) {
			titleLayout.removeAllViews();
			titleLayout.addView(titleView);
		}
		titleView.setText(title);
	}

	/** A title view takes the place of the title text. */
	public void setTitle(View title) {
		// This also removes titleView; a later setTitle(CharSequence) puts it back.
		titleLayout.removeAllViews();
		titleLayout.addView(title);
	}

	/** 按钮的文本与左侧图片，两者皆空时隐藏按钮 */
	public void bindButtonDrawableAndText(Button button, CharSequence tip, Drawable drawable) {
		button.setText(tip);
		button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		button.setVisibility(TextUtils.isEmpty(tip) && drawable == null ? View.GONE : View.VISIBLE);
	}

	/** 分隔线，null为无 */
	public void setDivider(Drawable drawable) {
		dividerView.setBackground(drawable);
		dividerView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	/** 分隔线颜色 */
	public void setDivider(int colorId) {
		// Takes a color resource id, not a color value, and always shows the divider.
		dividerView.setBackgroundColor(getResources().getColor(colorId));
		dividerView.setVisibility(View.VISIBLE);
	}

	public interface OnToolbarBackListener {
		void onBackClick();
	}

	public interface OnToolbarMenuListener {
		void onMenuClick();
	}

	public interface OnToolbarSpareListener {
		void onSpareClick();
	}

	/** 标题栏的取值 */
	public static class Builder {
		CharSequence title;
		String backText;
		Drawable backDrawable;
		String menuText;
		Drawable menuDrawable;
	}

	/** 默认带后退图标的标题栏 */
	public static class TitleBuilder extends Builder {

		public TitleBuilder(Context context) {
			// Every TitleBuilder starts with the back icon, so the back button is shown even
			// without backText.
			backDrawable = context.getResources().getDrawable(R.drawable.abs_toolbar_back);
		}

		public TitleBuilder title(String title) {
			this.title = title;
			return this;
		}

		/** The text shows beside the back icon. */
		public TitleBuilder backText(String text) {
			backText = text;
			return this;
		}

		public TitleBuilder menuButton(String text, Drawable drawable) {
			menuText = text;
			menuDrawable = drawable;
			return this;
		}

		/**
		 * Returns the same object, typed as Builder for bindValue.
		 */
		public Builder build() {
			return this;
		}
	}
}
