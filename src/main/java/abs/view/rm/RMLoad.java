/*
 * A full-size layer laid over content that shows one of three states: loading with a spinner or a
 * network image, empty with an optional icon glyph and button, and failure. Every state goes
 * through state(), which fills the views and stores the Runnable that a tap on the button or on
 * the whole layer runs through onClick. Defaults for the empty state are set once through the
 * builder that bindProfile returns, and empty() falls back to them for null arguments. A tap on
 * the failure state switches back to loading and notifies the RMLoadNotify bound by bindProfile.
 * success() and hide() both just hide the layer.
 */
package abs.view.rm;

import abs.ui.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** 加载层：加载中、空数据与失败，盖住其下的内容 */
public class RMLoad extends FrameLayout implements View.OnClickListener {
	private ProgressBar progressView;
	private ImageView imageView;
	private TextView iconView;
	private TextView tipView;
	private TextView buttonView;

	/**
	 * Null until bindProfile is called; a failure tap then only shows loading again.
	 */
	private RMLoadNotify loadNotify;
	/** The click of the shown state: empty's listener, failure's reload, or a cancel. */
	private Runnable click;

	/** The empty state set through EmptyBuilder; the overloads of empty() fall back to it. */
	private int emptyIcon;
	private String emptyTip = "暂无数据";
	private String emptyButton;
	private RMClickNotify emptyClick;

	public RMLoad(Context context) {
		this(context, null);
	}

	public RMLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFFFFFFF);
		LayoutInflater.from(context).inflate(R.layout.abs_view_load, this, true);
		progressView = findViewById(R.id.abs_load_progress);
		imageView = findViewById(R.id.abs_load_image);
		iconView = findViewById(R.id.abs_load_icon);
		tipView = findViewById(R.id.abs_load_tip);
		buttonView = findViewById(R.id.abs_load_button);
		// The button and the whole layer share onClick, and state() decides which of the two is
		// live.
		buttonView.setOnClickListener(this);
	}

	/** 绑定重新加载的通知，返回空数据的设置 */
	public IngBuilder bindProfile(RMLoadNotify notify) {
		loadNotify = notify;
		return new IngBuilder(this);
	}

	@Override
	public void onClick(View v) {
		if (click != null) {
			click.run();
		}
	}

	public void loading() {
		loading(0, null, false);
	}

	public void loading(boolean cancelable) {
		loading(0, null, cancelable);
	}

	public void loading(int tipId, boolean cancelable) {
		// tipId is a string resource, read once into the tip text.
		loading(0, getResources().getString(tipId), cancelable);
	}

	/** 以网络图片作为加载图 */
	public void loading(String imgUrl, boolean cancelable) {
		// Sets up the plain loading state first, then swaps the spinner for the image that Glide
		// loads into imageView.
		loading(0, null, cancelable);
		progressView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		Glide.with(getContext()).load(imgUrl).into(imageView);
	}

	/** A cancelable loading hides on a tap; otherwise the layer only swallows the taps. */
	public void loading(int drawId, String tip, boolean cancelable) {
		state(true, drawId, 0, tip == null ? "加载中..." : tip, null, cancelable ? new Runnable() {
			@Override
			public void run() {
				hide();
			}
		} : null);
		// state() leaves the layer unclickable when there is no cancel Runnable, so this forces it
		// clickable and taps never reach the content beneath while loading.
		setClickable(true);
	}

	public void success() {
		setVisibility(View.GONE);
	}

	public void empty() {
		empty(0, null, null, null);
	}

	public void empty(int drawId) {
		empty(drawId, null, null, null);
	}

	public void empty(String tip) {
		empty(0, tip, null, null);
	}

	public void empty(int drawId, String tip) {
		empty(drawId, tip, null, null);
	}

	public void empty(String tip, RMClickNotify listener) {
		empty(0, tip, null, listener);
	}

	public void empty(String tip, String btn, RMClickNotify listener) {
		empty(0, tip, btn, listener);
	}

	/**
	 * Null values take the EmptyBuilder's. With a button text the button takes the click,
	 * otherwise the whole layer does when there is a listener.
	 */
	public void empty(int drawId, String tip, String btn, RMClickNotify listener) {
		// The emptyIcon glyph is used only when no drawable is given, so an image and a glyph
		// never show together; for example, empty() shows emptyIcon with emptyTip.
		final RMClickNotify notify = listener == null ? emptyClick : listener;
		String button = btn == null ? emptyButton : btn;
		state(false, drawId, drawId == 0 ? emptyIcon : 0, tip == null ? emptyTip : tip, button,
				notify == null ? null : new Runnable() {
					@Override
					public void run() {
						notify.onRMClick();
					}
				});
	}

	public void failure() {
		failure(0, null);
	}

	public void failure(int drawId) {
		failure(drawId, null);
	}

	public void failure(String tip) {
		failure(0, tip);
	}

	/** 失败：点击后重新加载，并通知bindProfile的RMLoadNotify */
	public void failure(int drawId, String tip) {
		// Failure never has a button, so the whole layer takes the tap.
		state(false, drawId, 0, tip == null ? "加载失败，点击重新加载" : tip, null, new Runnable() {
			@Override
			public void run() {
				loading();
				if (loadNotify != null) {
					loadNotify.onRMLoading();
				}
			}
		});
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	private void state(boolean progress, int drawId, int iconId, String tip, String button,
			Runnable click) {
		this.click = click;
		progressView.setVisibility(progress ? View.VISIBLE : View.GONE);
		// A drawId of 0 means no image.
		imageView.setVisibility(drawId == 0 ? View.GONE : View.VISIBLE);
		if (drawId != 0) {
			imageView.setImageResource(drawId);
		}
		iconView.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
		if (iconId != 0) {
			// setText(int) reads iconId as a string resource, which here is a glyph of the icon
			// font.
			iconView.setText(iconId);
		}
		tipView.setText(tip);
		boolean hasButton = !TextUtils.isEmpty(button);
		buttonView.setVisibility(hasButton ? View.VISIBLE : View.GONE);
		buttonView.setText(button);
		// The layer takes taps only when they do something, so an empty list below can still be
		// pulled to refresh.
		setOnClickListener(click != null && !hasButton ? this : null);
		setClickable(click != null && !hasButton);
		// Every state call makes the layer visible again after hide() or success().
		setVisibility(View.VISIBLE);
	}

	/** 加载中的通知：失败后点击重新加载 */
	public interface RMLoadNotify {
		void onRMLoading();
	}

	/** 空数据的点击通知 */
	public interface RMClickNotify {
		void onRMClick();
	}

	/** 设置的结果 */
	public static class ValueBuilder {
		final RMLoad load;

		ValueBuilder(RMLoad load) {
			this.load = load;
		}
	}

	/** 空数据的设置，立即作用于RMLoad */
	public static class EmptyBuilder extends ValueBuilder {

		EmptyBuilder(RMLoad load) {
			super(load);
		}

		/** iconStrRes is a string: a glyph of the icon font. */
		public EmptyBuilder empty(int iconStrRes, String tip) {
			// Writes straight into the RMLoad's fields; emptyIcon stays 0, meaning no glyph,
			// unless this overload sets it.
			load.emptyIcon = iconStrRes;
			load.emptyTip = tip;
			return this;
		}

		public EmptyBuilder empty(String tip) {
			load.emptyTip = tip;
			return this;
		}

		/**
		 * A null btn or notify here leaves the default empty state without a button or a tap
		 * action, unless a later empty() call passes one.
		 */
		public EmptyBuilder empty(String tip, String btn, RMClickNotify notify) {
			load.emptyTip = tip;
			load.emptyButton = btn;
			load.emptyClick = notify;
			return this;
		}

		/**
		 * Typed as ValueBuilder, which RMLayout.bindList takes to reach this RMLoad.
		 */
		public ValueBuilder build() {
			return this;
		}
	}

	/** bindProfile的结果 */
	public static class IngBuilder extends EmptyBuilder {

		/**
		 * Adds nothing to EmptyBuilder; it is only the type that bindProfile returns.
		 */
		IngBuilder(RMLoad load) {
			super(load);
		}
	}
}
