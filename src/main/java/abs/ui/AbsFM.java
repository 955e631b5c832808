/*
 * Base Fragment for screens hosted inside an AbsUI: it inflates the layout from bindFMLayout,
 * hands the created view to bindFMValue, forwards permission results to KitPermission and cancels
 * network calls bound under its toString() key when its view is destroyed. Visibility and
 * pause/resume changes are also reported to VdsAgent.
 */
package abs.ui;

import abs.Api;
import abs.kit.KitPermission;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/** UI层Fragment父类，注意，此Fragment为嵌于Activity中使用 */
@Instrumented
public abstract class AbsFM extends Fragment {

	private AbsUI mUI;

	/** 获取父类UI */
	public AbsUI getUI() {
		return mUI;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host Activity must be an AbsUI; any other host throws ClassCastException here.
		mUI = (AbsUI) getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle instance) {
		super.onCreateView(inflater, container, instance);
		// Inflated without attaching and then given MATCH_PARENT FrameLayout params, so the
		// fragment fills its container whatever its layout root declares.
		View fmView = inflater.inflate(bindFMLayout(), container, false);
		fmView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return fmView;
	}

	/** 过程方法 */
	public abstract int bindFMLayout();

	/**
	 * Final, so subclasses fill in the view only through bindFMValue, which runs once the view
	 * exists.
	 */
	@Override
	public final void onViewCreated(View view, Bundle instance) {
		super.onViewCreated(view, instance);
		bindFMValue(view, instance);
	}

	/** 过程方法 */
	public abstract void bindFMValue(View view, Bundle instance);

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		KitPermission.handle(this, requestCode, permissions, grantResults);
	}

	@CallSuper
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Requests bound with this fragment as tag share its toString() key, so they stop with the
		// view rather than with the fragment itself.
		Api.cancel(toString()); // 取消网络请求
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}
}
