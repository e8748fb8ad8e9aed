/*
 * Caches the views of one MonthHistoryAdapter row, including the nested list that gets a new
 * adapter on each bind.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.skidding.view.MyListView;

class MonthHolder {
    public TextView monthLabel;

    public TextView totalDistance;

    public MyListView dateList;

    final MonthHistoryAdapter owner;

    MonthHolder(MonthHistoryAdapter owner) {
        this.owner = owner;
    }
}
