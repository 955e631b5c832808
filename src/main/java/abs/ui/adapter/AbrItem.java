/*
 * Wraps a list item and caches its child views by id in a SparseArray, so repeated binds of a
 * recycled item avoid findViewById.
 */
package abs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** 列表条目：按id查找并缓存其中的控件 */
public class AbrItem extends RecyclerView.ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();

	public AbrItem(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			// When an id is not found, null is stored, and null reads as a miss, so the search
			// runs again on the next call.
			views.put(id, view);
		}
		return (V) view;
	}

	public void setText(int id, CharSequence text) {
		TextView view = getView(id);
		view.setText(text);
	}

	public void setVisibility(int id, int visibility) {
		getView(id).setVisibility(visibility);
	}
}
