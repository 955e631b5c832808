package abs.view.rm;

import abs.view.rm.behavoir.AbsBehavior;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * The behavior of the RMLayout's content: pulled down past its top it moves down for a refresh,
 * pushed up past its end it asks for more.
 */
public class RMBehavior extends AbsBehavior<View> {
	private final RMLayout layout;

	RMBehavior(RMLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild,
			View target, int axes, int type) {
		return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && type == ViewCompat.TYPE_TOUCH;
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy,
			int[] consumed, int type) {
		// Pushing up a pulled content takes it back before the content scrolls.
		int offset = getTopAndBottomOffset();
		if (dy > 0 && offset > 0) {
			consumed[1] = Math.min(dy, offset);
			layout.offset(offset - consumed[1]);
		}
	}

	@Override
	public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed,
			int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		if (dyUnconsumed < 0) {
			layout.pull(-dyUnconsumed);
		} else if (dyUnconsumed > 0) {
			layout.more();
		}
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
		layout.release();
	}
}
