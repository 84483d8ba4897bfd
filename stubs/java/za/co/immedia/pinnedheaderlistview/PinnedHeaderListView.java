/*
 * Stand-in for the PinnedHeaderListView library (za.co.immedia.pinnedheaderlistview): a small
 * working replacement written from the app's callers. A plain ListView for a SectionedBaseAdapter;
 * section headers scroll with the rows and are not pinned at the top.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
