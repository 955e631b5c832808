/*
 * Base Activity that wraps each screen's layout in a shared frame holding a toolbar and a
 * load-state view. onCreate optionally goes full screen, then inflates bindUILayout through the
 * overridden setContentView, which builds the frame, lets subclasses configure it through
 * bindUILoad and bindUIToolbar, and only then calls bindUIValue. The toolbar and load view fields
 * are set only inside setContentView, so the getters, toolbar setters and ui* state methods need
 * it to have run. The content sits below the toolbar through top padding computed from its
 * original padding, and onDestroy cancels network calls keyed by this Activity's toString().
 */
package abs.ui;

import abs.Api;
import abs.kit.KitPermission;
import abs.kit.KitStatus;
import abs.kit.KitSystem;
import abs.view.Prompt;
import abs.view.Toolbar;
import abs.view.rm.RMLoad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/** UI层Activity父类 */
public abstract class AbsUI extends FragmentActivity implements Toolbar.OnToolbarBackListener, Toolbar.OnToolbarMenuListener,
		Toolbar.OnToolbarSpareListener, RMLoad.RMLoadNotify {
	/**
	 * The caller's content view; its top padding is rewritten each time toolbar visibility
	 * changes.
	 */
	private View contentView;
	private Toolbar toolbar;
	private int contentPTop;
	private RMLoad loadView;
	/**
	 * Set in onDestroy just before the superclass call, so it reads true from then on.
	 */
	private boolean isFinish;

	/** 取代系统方法 */
	@Override
	public final void setContentView(int layoutResID) {
		// Inflated with a null parent, so the view carries no LayoutParams and the two-argument
		// path falls back to MATCH_PARENT.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	/** 取代系统方法 */
	@Override
	public final void setContentView(View view) {
		setContentView(view, null);
	}

	/** 取代系统方法 */
	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		// The shared frame becomes the content first, so the toolbar and load view exist before
		// subclasses configure them; calling any setContentView again replaces the frame and
		// re-runs the bind hooks.
		super.setContentView(R.layout.abs_ui); // 初始化UI结构

		// 限制：最外层父容器为FrameLayout
		FrameLayout contentLayout = findViewById(android.R.id.content);
		if (contentLayout == null) {
			contentLayout = getWindow().getDecorView().findViewById(
					android.R.id.content);
		}
		FrameLayout.LayoutParams lp;
		if (params == null) {
			lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			// Caller-supplied params must be FrameLayout.LayoutParams; any other type throws
			// ClassCastException on this cast.
			lp = (FrameLayout.LayoutParams) params;
		}

		// 初始化其他界面控件
		toolbar = findViewById(R.id.abs_toolbar);
		loadView = findViewById(R.id.abs_load);

		// ----------------------------------- UI处理开始 --------------------------------------
		// 方法1步骤: 初始化全局LOAD显示
		bindUILoad(loadView.bindProfile(this));
		// 方法2步骤: 按照业务需求进行赋值
		Toolbar.Builder bar = bindUIToolbar(new Toolbar.TitleBuilder(this));
		// 方法3步骤: 绑定其他几个监听
		toolbar.bindToolbarBackListener(this);
		// With the back listener above, menu and spare clicks are routed to this Activity's
		// onMenuClick and onSpareClick.
		toolbar.bindToolbarMenuListener(this);
		toolbar.bindToolbarSpareListener(this);
		// ----------------------------------- UI处理结束 --------------------------------------
		// 初始化ContentViewUI
		contentView = view;

		// 特殊处理: 是否需要设置高度
		if (bindStatusTranslucent()) {
			// Resizing runs before setToolbarVisibility below, so the content padding uses the
			// toolbar height after this adjustment.
			KitStatus.setTranslucentForImageView(this, 0, null);
			toolbar.resizeHeight(true);
		} else {
			toolbar.resizeHeight(false);
		}

		// Kept with or without a builder, so a later setToolbarVisibility call adds to the view's
		// own top padding.
		contentPTop = view.getPaddingTop();
		// A null builder from bindUIToolbar leaves the toolbar unbound and skips the padding
		// offset, so the content keeps its own top padding.
		if (bar != null) {
			toolbar.bindValue(bar);
			// 是否需要重新修正界面，注意这部分会修正View，请勿日常使用
			setToolbarVisibility(true);
		}

		// A content view that is not a ViewGroup fails the cast and is added without these
		// settings; clipToPadding false lets children draw into the padding area kept for the
		// toolbar.
		try {
			ViewGroup vg = (ViewGroup) view;
			vg.setClipToPadding(false);
			vg.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} catch (Exception e) {
		}

		// 将界面加载
		view.setLayoutParams(lp);
		// Index 0 puts the content first in the content FrameLayout, so it is drawn beneath the
		// frame's toolbar and load view.
		contentLayout.addView(view, 0, lp);
	}

	/** 过程方法 */
	public boolean bindStatusTranslucent() {
		return getResources().getBoolean(R.bool.abs_window_status_translucent);
	}

	@CallSuper
	@Override
	protected final void onCreate(Bundle instance) {
		super.onCreate(instance);
		// Window features must be requested before content is added, so the full-screen step
		// precedes setContentView.
		if (bindFullScreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		KitSystem.uiCreate(this);
		// bindUIValue runs after the frame and hooks are in place and gets the saved-state Bundle,
		// which is null on first creation.
		setContentView(bindUILayout());
		bindUIValue(instance);
	}

	/** 获取当前的Toolbar对象 */
	public Toolbar getToolbar() {
		return toolbar;
	}

	/** 当前界面是否存在Toolbar */
	public final boolean hasToolbar() {
		// Reads the toolbar's visibility, so it needs setContentView to have run; both GONE and
		// INVISIBLE count as no toolbar.
		return toolbar.getVisibility() == View.VISIBLE;
	}

	/** 更新Toolbar的显示隐藏 */
	public void setToolbarVisibility(boolean visibility) {
		if (visibility) {
			toolbar.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(toolbar, View.VISIBLE);
			// Padding is rebuilt from contentPTop each time, so calls don't stack: with an
			// original top padding of 10 and a toolbar height of 48, showing gives 58 and hiding
			// returns 10.
			contentView.setPadding(contentView.getPaddingLeft(),
					contentPTop + toolbar.height(), contentView.getPaddingRight(),
					contentView.getPaddingBottom());
		} else {
			toolbar.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(toolbar, View.GONE);
			contentView.setPadding(contentView.getPaddingLeft(), contentPTop,
					contentView.getPaddingRight(), contentView.getPaddingBottom());
		}
	}

	/** 获取后退按钮 */
	public Button getBackView() {
		return toolbar.getBackView();
	}

	/** 过程方法设置后退文本 */
	public void setBackText(int tipId) {
		setBackText(getResources().getString(tipId));
	}

	/** 过程方法设置后退文本 */
	public void setBackText(String tip) {
		// The text variant keeps the default back drawable, while setBackDrawable passes null
		// text.
		setBackButton(tip, getResources().getDrawable(R.drawable.abs_toolbar_back));
	}

	/** 过程方法设置后退图片 */
	public void setBackDrawable(int drawableId) {
		setBackDrawable(getResources().getDrawable(drawableId));
	}

	/** 过程方法设置后退图片 */
	public void setBackDrawable(Drawable drawable) {
		setBackButton(null, drawable);
	}

	/** 过程方法设置后退文本或图片 */
	public void setBackButton(int tipId, int drawableId) {
		// An id of 0 means no text or no drawable and becomes null; the spare and menu variants
		// follow the same rule.
		String tip = tipId == 0 ? null : getResources().getString(tipId);
		Drawable drawable = drawableId == 0 ? null : getResources().getDrawable(drawableId);
		setBackButton(tip, drawable);
	}

	/** 过程方法设置后退文本或图片 */
	public void setBackButton(String tip, Drawable drawable) {
		// Setting any toolbar button first shows a hidden toolbar, which also re-applies the
		// content padding.
		if (!hasToolbar()) {
			setToolbarVisibility(true);
		}
		toolbar.bindButtonDrawableAndText(toolbar.getBackView(), tip, drawable);
	}

	/** 后退键点击方法 */
	@Override
	public void onBackClick() {
		// Default back action finishes the Activity; override to intercept it.
		finish();
	}

	/** 获取标题按钮 */
	public TextView getTitleView() {
		return toolbar.getTitleView();
	}

	/** 取代系统方法设置标题 */
	@Override
	public void setTitle(int titleId) {
		setTitle(getResources().getString(titleId));
	}

	/** 取代系统方法设置标题 */
	@Override
	public void setTitle(CharSequence tip) {
		toolbar.setTitle(tip);
	}

	/** 过程方法设置标题 */
	public void setTitle(View tip) {
		toolbar.setTitle(tip);
	}

	/** 获取次要按钮 */
	public Button getSpareView() {
		return toolbar.getSpareView();
	}

	/** 过程方法设置次要文本 */
	public void setSpareText(int tipId) {
		setSpareText(getResources().getString(tipId));
	}

	/** 过程方法设置次要文本 */
	public void setSpareText(CharSequence tip) {
		setSpareButton(tip, null);
	}

	/** 过程方法设置次要图片 */
	public void setSpareDrawable(int drawableId) {
		setSpareDrawable(getResources().getDrawable(drawableId));
	}

	/** 过程方法设置次要图片 */
	public void setSpareDrawable(Drawable drawable) {
		setSpareButton(null, drawable);
	}

	/** 过程方法设置次要按钮文本或图片 */
	public void setSpareButton(int tipId, int drawableId) {
		String tip = tipId == 0 ? null : getResources().getString(tipId);
		Drawable drawable = drawableId == 0 ? null : getResources().getDrawable(drawableId);
		setSpareButton(tip, drawable);
	}

	/** 过程方法设置次要按钮文本或图片 */
	public void setSpareButton(CharSequence tip, Drawable drawable) {
		if (!hasToolbar()) {
			setToolbarVisibility(true);
		}
		toolbar.bindButtonDrawableAndText(toolbar.getSpareView(), tip, drawable);
	}

	/** 次要键点击方法 */
	@Override
	public void onSpareClick() {
	}

	/** 获取菜单按钮 */
	public Button getMenuView() {
		return toolbar.getMenuView();
	}

	/** 过程方法设置菜单文本 */
	public void setMenuText(int tipId) {
		setMenuText(getResources().getString(tipId));
	}

	/** 过程方法设置菜单文本 */
	public void setMenuText(CharSequence tip) {
		setMenuButton(tip, null);
	}

	/** 过程方法设置菜单图片 */
	public void setMenuDrawable(int drawableId) {
		setMenuDrawable(getResources().getDrawable(drawableId));
	}

	/** 过程方法设置菜单图片 */
	public void setMenuDrawable(Drawable drawable) {
		setMenuButton(null, drawable);
	}

	/** 过程方法设置菜单按钮文本或图片 */
	public void setMenuButton(int tipId, int drawableId) {
		String tip = tipId == 0 ? null : getResources().getString(tipId);
		Drawable drawable = drawableId == 0 ? null : getResources().getDrawable(drawableId);
		setMenuButton(tip, drawable);
	}

	/** 过程方法设置菜单按钮文本或图片 */
	public void setMenuButton(CharSequence tip, Drawable drawable) {
		if (!hasToolbar()) {
			setToolbarVisibility(true);
		}
		toolbar.bindButtonDrawableAndText(toolbar.getMenuView(), tip, drawable);
	}

	/** 菜单键点击方法 */
	@Override
	public void onMenuClick() {
	}

	/** 设置菜单键与次要键是否可用 */
	private void menuSpareEnabled(boolean enabled) {
		// Disabled by uiLoading and uiShow and re-enabled by uiSuccess and uiHide; uiEmpty and
		// uiFailure leave them alone, so after a uiLoading they stay disabled.
		getToolbar().getMenuView().setEnabled(enabled);
		getToolbar().getSpareView().setEnabled(enabled);
	}

	/** 过程方法-设置分隔线 */
	public void setDivider(Drawable drawable) {
		toolbar.setDivider(drawable);
	}

	/** 过程方法-设置分隔线 */
	public void setDivider(int colorId) {
		toolbar.setDivider(colorId);
	}

	/** 过程方法-当前UI加载 */
	public void uiLoading() {
		menuSpareEnabled(false);
		loadView.loading();
	}

	/** 过程方法-当前UI加载 */
	public void uiLoading(boolean cancelable) {
		menuSpareEnabled(false);
		loadView.loading(cancelable);
	}

	/** 过程方法-当前UI加载 */
	public void uiLoading(int tipId, boolean cancelable) {
		menuSpareEnabled(false);
		loadView.loading(tipId, cancelable);
	}

	/** 过程方法-当前UI加载 */
	public void uiLoading(String imgUrl, boolean cancelable) {
		menuSpareEnabled(false);
		loadView.loading(imgUrl, cancelable);
	}

	/** 过程方法-当前UI加载 */
	public void uiLoading(int drawId, String tip, boolean cancelable) {
		menuSpareEnabled(false);
		loadView.loading(drawId, tip, cancelable);
	}

	/** 过程方法-当前界面数据显示 */
	public void uiSuccess() {
		menuSpareEnabled(true);
		loadView.success();
	}

	/** 过程方法-当前界面数据无法显示请稍后重试  */
	public void uiEmpty() {
		loadView.empty();
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiEmpty(int drawId) {
		loadView.empty(drawId);
	}

	/** 过程方法-当前界面数据无法显示请稍后重试  */
	public void uiEmpty(String tip) {
		loadView.empty(tip);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiEmpty(int drawId, String tip) {
		loadView.empty(drawId, tip);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiEmpty(String tip, RMLoad.RMClickNotify listener) {
		loadView.empty(tip, listener);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiEmpty(String tip, String btn, RMLoad.RMClickNotify listener) {
		loadView.empty(tip, btn, listener);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiEmpty(int drawId, String tip, String btn, RMLoad.RMClickNotify listener) {
		loadView.empty(drawId, tip, btn, listener);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiFailure() {
		loadView.failure();
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiFailure(int drawId) {
		loadView.failure(drawId);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiFailure(String tip) {
		loadView.failure(tip);
	}

	/** 过程方法-当前界面数据无法显示，点击重新加载  */
	public void uiFailure(int drawId, String tip) {
		loadView.failure(drawId, tip);
	}

	/** 过程方法-隐藏当前主界面 */
	public void uiHide() {
		menuSpareEnabled(true);
		loadView.hide();
	}

	/** 过程方法-显示当前主界面 */
	public void uiShow() {
		menuSpareEnabled(false);
		loadView.show();
	}

	/**
	 * Same accessor as AbsFM.getUI, so code holding either can reach the AbsUI.
	 */
	public AbsUI getUI() {
		return this;
	}

	@Override
	public void onRMLoading() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		KitPermission.handle(this, requestCode, permissions, grantResults);
	}

	/** 后UI销毁[包含取消所有网络请求] */
	@CallSuper
	@Override
	protected void onDestroy() {
		// Cancels requests bound with this Activity as tag, since CallAdapter.bind keys them by
		// the tag's toString().
		Api.cancel(toString()); // 取消网络请求
		Prompt.cancel(); // 取消加载圈
		KitSystem.uiDestroy(this);
		isFinish = true;
		super.onDestroy();
	}

	/** 当前Activity是否已经终止 */
	public boolean isFinish() {
		return isFinish;
	}

	// ----------------------------------------------------------------------------
	// 用户需要使用的方法
	// ----------------------------------------------------------------------------
	/** 初始化UI布局 */
	public abstract int bindUILayout();

	/** 过程方法 */
	public abstract Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder);

	/** 过程方法 */
	public RMLoad.ValueBuilder bindUILoad(RMLoad.IngBuilder builder) {
		return null;
	}

	/** 过程方法 */
	public abstract void bindUIValue(Bundle instance);

	/** 是否需要全屏显示 */
	public boolean bindFullScreen() {
		// Read once in onCreate before content is set, so a later change of result does not affect
		// the window.
		return false;
	}

}
