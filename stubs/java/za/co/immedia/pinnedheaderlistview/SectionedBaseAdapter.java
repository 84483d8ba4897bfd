/*
 * Stand-in for the PinnedHeaderListView library's SectionedBaseAdapter
 * (za.co.immedia.pinnedheaderlistview): a small working replacement written from the app's
 * callers. It flattens the sections into rows, each section a header row followed by its items.
 */
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0, TYPE_ITEM = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int s = 0; s < getSectionCount(); s++) {
			count += 1 + getCountForSection(s);
		}
		return count;
	}

	/** Returns {section, position in section}; the position is -1 for the section's header row. */
	private int[] locate(int row) {
		int s = 0;
		while (row > getCountForSection(s)) {
			row -= 1 + getCountForSection(s);
			s++;
		}
		return new int[] { s, row - 1 };
	}

	@Override
	public Object getItem(int row) {
		int[] at = locate(row);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int row) {
		int[] at = locate(row);
		return at[1] < 0 ? 0 : getItemId(at[0], at[1]);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int row) {
		return locate(row)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		int[] at = locate(row);
		return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
				: getItemView(at[0], at[1], convertView, parent);
	}
}
