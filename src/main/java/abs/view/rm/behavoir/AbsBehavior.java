package abs.view.rm.behavoir;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/** A behavior that moves its view up or down by an offset from where the layout put it. */
public class AbsBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
	private V view;
	private int layoutTop;
	private int offset;

	public AbsBehavior() {
	}

	public AbsBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
		parent.onLayoutChild(child, layoutDirection);
		view = child;
		layoutTop = child.getTop();
		apply();
		return true;
	}

	/** Returns whether the offset changed. */
	public boolean setTopAndBottomOffset(int offset) {
		if (this.offset == offset) {
			return false;
		}
		this.offset = offset;
		apply();
		return true;
	}

	public int getTopAndBottomOffset() {
		return offset;
	}

	private void apply() {
		if (view != null) {
			ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
		}
	}
}
