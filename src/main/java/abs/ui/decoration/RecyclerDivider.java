/*
 * Reserves a gap after each item of a RecyclerView and, unless built as a space, paints that gap
 * in one color. The Builder turns the dp size into pixels and creates the decoration.
 * getItemOffsets picks each item's gap from the layout manager, and onDraw calls it again for
 * every visible child to learn where to paint.
 */
package abs.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线。Below each row of a vertical list, right of each of a horizontal one, both in a
 * grid; the last row of a list gets none. Size is in dp.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
	private final Paint paint = new Paint();
	private final int size;
	private final boolean space;

	RecyclerDivider(int color, int size, boolean space) {
		paint.setColor(color);
		this.size = size;
		this.space = space;
	}

	public static Builder with(Context context) {
		return new Builder(context);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		if (lm instanceof GridLayoutManager) {
			// In a grid every item, including the last, gets a gap on its right and bottom, so
			// lines run between both columns and rows.
			outRect.set(0, 0, size, size);
			return;
		}
		int position = parent.getChildAdapterPosition(view);
		// NO_POSITION covers a child that is being removed. Comparing with getItemCount() - 1
		// leaves the final item with no gap.
		if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
			outRect.set(0, 0, 0, 0);
		} else if (lm instanceof LinearLayoutManager
				&& ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
			outRect.set(0, 0, size, 0);
		} else {
			// Vertical linear lists, and any layout manager that is neither grid nor linear, get a
			// bottom gap.
			outRect.set(0, 0, 0, size);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (space) {
			return;
		}
		Rect rect = new Rect();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			getItemOffsets(rect, child, parent, state);
			// Translation is added so the line follows an item while it animates.
			int left = child.getLeft() + (int) child.getTranslationX();
			int top = child.getTop() + (int) child.getTranslationY();
			int right = child.getRight() + (int) child.getTranslationX();
			int bottom = child.getBottom() + (int) child.getTranslationY();
			if (rect.right > 0) {
				// The right strip reaches down by rect.bottom, so in a grid it also fills the
				// corner where the two lines cross.
				c.drawRect(right, top, right + rect.right, bottom + rect.bottom, paint);
			}
			if (rect.bottom > 0) {
				c.drawRect(left, bottom, right, bottom + rect.bottom, paint);
			}
		}
	}

	public static class Builder {
		private final float density;
		private int color = 0xFFE5E5E5;
		private int size = 1;
		private boolean space;

		Builder(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public Builder color(int color) {
			this.color = color;
			return this;
		}

		public Builder size(int size) {
			this.size = size;
			return this;
		}

		/** Leaves the space without drawing a line. */
		public Builder asSpace() {
			space = true;
			return this;
		}

		public RecyclerView.ItemDecoration build() {
			// Example: size 1 at density 2.75 gives (int) 3.25 = 3 px. Math.max keeps a size of 0
			// at one pixel.
			return new RecyclerDivider(color, Math.max(1, (int) (size * density + 0.5f)), space);
		}
	}
}
