/*
 * Feeds a fixed eight-row timeline with two row layouts, a month header and a history record. Each
 * layout's holder is stored under its own view tag key, so a recycled view is reused only when it
 * already carries the holder for the requested type. Only the header's year-month text and the
 * record's day-time text are filled in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;

public class TimelineAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 8;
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
    public int getItemViewType(int position) {
        // Positions 0, 3 and 6 are headers; the other five rows are records.
        if (position % 3 == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int TOP_TWO_ROW_TEXT = 0;
        int type = getItemViewType(position);
        TwoTextHolder topTwoRowHolder = null;
        FiveTextHolder fiveTextHolder = null;
        // Each view type keeps its holder under its own tag key.
        if (convertView == null || convertView.getTag(type + 2131165184) == null) {
            // The tag key is the type plus a fixed base, so type 0 uses the base and type 1 uses
            // the base plus one; these are the two keys read back below.
            if (type == TOP_TWO_ROW_TEXT) {
                convertView = AppContext.inflate(R.layout.item_timeline_top_line);
                topTwoRowHolder = new TwoTextHolder(this);
                topTwoRowHolder.yearMonthText = (TextView) convertView.findViewById(R.id.timeline_year_month);
                topTwoRowHolder.monthTotalText = (TextView) convertView.findViewById(R.id.timeline_month_total);
                convertView.setTag(type + 2131165184, topTwoRowHolder);
            } else {
                convertView = AppContext.inflate(R.layout.item_histroy_record);
                fiveTextHolder = new FiveTextHolder(this);
                fiveTextHolder.stepRewardText = (TextView) convertView.findViewById(R.id.step_reward);
                fiveTextHolder.calorieRewardText = (TextView) convertView.findViewById(R.id.calorie_reward);
                fiveTextHolder.dayTimeText = (TextView) convertView.findViewById(R.id.timeline_day_time);
                fiveTextHolder.trainDurationText = (TextView) convertView.findViewById(R.id.timeline_train_duration);
                fiveTextHolder.trainYearText = (TextView) convertView.findViewById(R.id.timeline_train_year);
                convertView.setTag(type + 2131165184, fiveTextHolder);
            }
        } else if (type == TOP_TWO_ROW_TEXT) {
            // An existing view's holder is read under the key that matches its type.
            topTwoRowHolder = (TwoTextHolder) convertView.getTag(2131165184);
        } else {
            fiveTextHolder = (FiveTextHolder) convertView.getTag(2131165185);
        }
        if (type == TOP_TWO_ROW_TEXT) {
            // For example, position 3 gives a header label with 3 as the month.
            topTwoRowHolder.yearMonthText.setText("2015年" + position + "月");
        } else {
            // Record rows show the position as the day, followed by a fixed time string.
            fiveTextHolder.dayTimeText.setText(position + "日 15：30：31");
        }
        return convertView;
    }
}
