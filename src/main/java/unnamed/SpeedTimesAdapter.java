/*
 * Reduces each item to three strings and writes them to the same three text views, so one row
 * layout serves both kinds; the kind is checked per row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.SkiddingBean;

import java.util.List;

/**
 * One row per kilometre of a ride: kilometre, duration and pace (KiloTimes), or kilometre, steps
 * and total steps (StepTimes). A null list shows no rows.
 */
public class SpeedTimesAdapter extends BaseAdapter {

	/**
	 * A wildcard so one adapter takes either kind of list.
	 */
	private final List<?> times;

	public SpeedTimesAdapter(List<?> times) {
		this.times = times;
	}

	@Override
	public int getCount() {
		// Zero rows for a null list, so getView and getItem are never asked for an item of it.
		return times == null ? 0 : times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : AppContext.inflate(R.layout.item_skidding_detail);
		Object item = times.get(position);
		String[] values;
		if (item instanceof SkiddingBean.EveryKiloSpeed.KiloTimes) {
			SkiddingBean.EveryKiloSpeed.KiloTimes kilo = (SkiddingBean.EveryKiloSpeed.KiloTimes) item;
			values = new String[] { kilo.kilometer, kilo.duration, kilo.speedDuration };
		} else {
			SkiddingBean.StepRate.StepTimes step = (SkiddingBean.StepRate.StepTimes) item;
			values = new String[] { step.kilometer, step.steps, step.totalSteps };
		}
		((TextView) row.findViewById(R.id.kilometer_text)).setText(values[0]);
		((TextView) row.findViewById(R.id.first_value_text)).setText(values[1]);
		((TextView) row.findViewById(R.id.second_value_text)).setText(values[2]);
		return row;
	}
}
