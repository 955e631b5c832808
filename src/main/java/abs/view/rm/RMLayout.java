package abs.view.rm;

import abs.ui.R;
import abs.ui.adapter.AbrAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器。The first child is the content; pulled down it shows the refresh
 * head, pushed up past its end it loads more. success() ends either.
 */
public class RMLayout extends CoordinatorLayout {
	private static final int NONE = 0;
	private static final int REFRESH = 1;
	private static final int MORE = 2;

	private final RMBehavior behavior;
	private final TextView headView;
	private final TextView footView;
	private final int headHeight;
	private int state = NONE;
	private ValueAnimator animator;

	private boolean refreshEnabled;
	private boolean moreEnabled;
	private RMLayoutNotify notify;
	private AbrAdapter<?> adapter;
	private RMLoad load;

	public RMLayout(Context context) {
		this(context, null);
	}

	public RMLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		behavior = new RMBehavior(this);
		headHeight = getResources().getDimensionPixelSize(R.dimen.abs_rm_head_height);
		headView = text(context);
		footView = text(context);
		footView.setText("正在加载...");
		footView.setVisibility(View.GONE);
	}

	private static TextView text(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(0xFF999999);
		view.setTextSize(13);
		view.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			((LayoutParams) getChildAt(0).getLayoutParams()).setBehavior(behavior);
			// A plain ScrollView as content reports its drags only with nested scrolling on.
			ViewCompat.setNestedScrollingEnabled(getChildAt(0), true);
		}
		// The head waits above the content's top and comes down with it.
		LayoutParams head = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
		head.gravity = Gravity.TOP;
		addView(headView, 0, head);
		headView.setTranslationY(-headHeight);
		LayoutParams foot = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		foot.gravity = Gravity.BOTTOM;
		addView(footView, foot);
	}

	/** 绑定：可否下拉刷新、可否上拉加载，与加载通知 */
	public void bindLoad(boolean refresh, boolean more, RMLayoutNotify notify) {
		this.refreshEnabled = refresh;
		this.moreEnabled = more;
		this.notify = notify;
	}

	/**
	 * The list whose rows success() reads again from their table. With a builder, an empty list
	 * shows the builder's empty state over the content.
	 */
	public void bindList(AbrAdapter<?> adapter, RMLoad.ValueBuilder empty) {
		this.adapter = adapter;
		if (empty != null) {
			load = empty.load;
			load.hide();
			addView(load, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/** 刷新：通知onRMLoading(true)；show brings the head down while it runs. */
	public void refresh(boolean show) {
		state = REFRESH;
		footView.setVisibility(View.GONE);
		headView.setText("正在刷新...");
		if (show) {
			scroll(headHeight);
		}
		if (notify != null) {
			notify.onRMLoading(true);
		}
	}

	/** 加载结束：收起头尾，列表重读其表 */
	public void success() {
		state = NONE;
		footView.setVisibility(View.GONE);
		scroll(0);
		if (adapter != null) {
			adapter.refresh();
			if (load != null) {
				if (adapter.size() == 0) {
					load.empty();
				} else {
					load.hide();
				}
			}
		}
	}

	void offset(int offset) {
		behavior.setTopAndBottomOffset(offset);
		headView.setTranslationY(offset - headHeight);
		if (state != REFRESH) {
			headView.setText(offset >= headHeight ? "释放立即刷新" : "下拉刷新");
		}
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof IDependency) {
				((IDependency) getChildAt(i)).offset(offset);
			}
		}
	}

	/** The content moves half the distance pulled. */
	void pull(int dy) {
		if (refreshEnabled && state != MORE) {
			offset(behavior.getTopAndBottomOffset() + dy / 2);
		}
	}

	void more() {
		if (moreEnabled && state == NONE && notify != null) {
			state = MORE;
			footView.setVisibility(View.VISIBLE);
			notify.onRMLoading(false);
		}
	}

	/** Let go past the head's height, a pull refreshes; otherwise the content goes back. */
	void release() {
		int offset = behavior.getTopAndBottomOffset();
		if (offset == 0) {
			return;
		}
		if (state == NONE && offset >= headHeight) {
			refresh(true);
		} else {
			scroll(state == REFRESH ? headHeight : 0);
		}
	}

	private void scroll(int to) {
		if (animator != null) {
			animator.cancel();
		}
		int from = behavior.getTopAndBottomOffset();
		if (from == to) {
			return;
		}
		animator = ValueAnimator.ofInt(from, to).setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** 加载通知：refresh为true时从第一页开始 */
	public interface RMLayoutNotify {
		void onRMLoading(boolean refresh);
	}

	/** A child that follows the content's offset. */
	public interface IDependency {
		void offset(int offset);
	}
}
