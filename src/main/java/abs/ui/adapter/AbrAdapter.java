/*
 * Shows rows read from a local table in a RecyclerView, with an optional head view at adapter
 * position 0. Rows are loaded in the constructor and again on refresh() or from(), each time
 * through reflection on clz's static list(From). Binding and clicks shift positions by
 * headCount(). Subclasses supply the item layout and fill each AbrItem. Clicks reach the
 * ItemClickCallback only for holders created after bindItemClick.
 */
package abs.ui.adapter;

import abs.sqlite.query.From;
import abs.ui.AbsUI;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：条目为本地表中的行。The rows are those of clz's table that the From selects (all
 * rows with a null From), read through clz's static list(From); an optional head view comes
 * first.
 */
public abstract class AbrAdapter<T> extends RecyclerView.Adapter<AbrItem> {
	/**
	 * Rows all use view type 0, so this value is what lets onCreateViewHolder hand back the head
	 * view instead of inflating a row layout.
	 */
	private static final int TYPE_HEAD = Integer.MIN_VALUE;

	private final AbsUI ui;
	private final Class<T> clz;
	private From from;
	private List<T> rows;
	private View headView;
	private ItemClickCallback<T> itemClick;

	public AbrAdapter(AbsUI ui, RecyclerView.LayoutManager layoutManager, Class<T> clz, From from) {
		this.ui = ui;
		this.clz = clz;
		this.from = from;
		if (layoutManager instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) layoutManager;
			// The head takes a whole row of a grid.
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Example: with 3 spans and a head, position 0 takes all 3 spans, and every
					// row takes 1.
					return getItemViewType(position) == TYPE_HEAD ? grid.getSpanCount() : 1;
				}
			});
		}
		rows = list();
	}

	@SuppressWarnings("unchecked")
	private List<T> list() {
		try {
			// invoke with a null target works only for a static method, and getMethod finds only
			// public ones. A missing method, or one that throws, surfaces as a RuntimeException.
			return (List<T>) clz.getMethod("list", From.class).invoke(null, from);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 更换查询条件并重读 */
	public void from(From from) {
		this.from = from;
		refresh();
	}

	/** 重读表中的行 */
	public void refresh() {
		rows = list();
		notifyDataSetChanged();
	}

	/** 行数，不含头部 */
	public int size() {
		return rows.size();
	}

	public void bindHeadView(View headView) {
		this.headView = headView;
		notifyDataSetChanged();
	}

	public void bindItemClick(ItemClickCallback<T> itemClick) {
		this.itemClick = itemClick;
	}

	private int headCount() {
		return headView == null ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		return rows.size() + headCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 can be the head, and only when a head view is bound.
		return position < headCount() ? TYPE_HEAD : 0;
	}

	@Override
	public AbrItem onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEAD) {
			return new AbrItem(headView);
		}
		final AbrItem item = new AbrItem(LayoutInflater.from(ui).inflate(bindItemLayout(viewType),
				parent, false));
		if (itemClick != null) {
			item.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click(v, item, false);
				}
			});
			item.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return click(v, item, true);
				}
			});
		}
		return item;
	}

	/** The index given is the row's, the head not counted. */
	private boolean click(View view, AbrItem item, boolean isLong) {
		// Example: with a head, adapter position 3 is row index 2. NO_POSITION (-1) during a
		// removal gives a negative index, so the click is ignored and a long click goes
		// unconsumed.
		int index = item.getAdapterPosition() - headCount();
		if (index < 0 || index >= rows.size()) {
			return false;
		}
		itemClick.onItemClick(view, rows.get(index), index, isLong);
		return true;
	}

	@Override
	public void onBindViewHolder(AbrItem item, int position) {
		if (position >= headCount()) {
			// With a head, position 1 binds row 0. The head itself is bound once, by whoever built
			// the view.
			bindItemValue(item, rows.get(position - headCount()));
		}
	}

	public abstract int bindItemLayout(int viewType);

	public abstract void bindItemValue(AbrItem item, T data);

	/** 条目点击 */
	public interface ItemClickCallback<T> {
		void onItemClick(View view, T data, int index, boolean isLong);
	}
}
