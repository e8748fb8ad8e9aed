/*
 * Fills a list with ten rows showing only their place number, positions 0-9 shown as 1-10.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;

/**
 * A fixed list of ten numbered rows.
 */
public class RankNumberAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only the number text is rewritten on each bind.
		View row = convertView != null ? convertView : AppContext.inflate(R.layout.item_activity_skate_datail);
		((TextView) row.findViewById(R.id.rank_number)).setText(String.valueOf(position + 1));
		return row;
	}
}
