/*
 * Shows monthly history rows, each with the month key as its label, the month's total distance and
 * a nested list of its days fed by a new DatesAdapter. Month order is fixed at construction from
 * the map's iteration order, and getView goes back to the map by key for each row.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.R;
import com.zalriro.skidding.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonthHistoryAdapter extends BaseAdapter {
    private Activity activity;

    /**
     * Kept by reference, so changed values show after a redraw. Keys added later do not appear,
     * because monthKeys is fixed.
     */
    private Map<String, PersonBean.info.MonHistory> monthHistories;

    private List<String> monthKeys;

    public MonthHistoryAdapter(Activity activity,
            Map<String, PersonBean.info.MonHistory> histories) {
        this.monthHistories = histories;

        // A null activity is passed on to each DatesAdapter, which then makes its rows
        // non-clickable.
        if (activity != null) {
            this.activity = activity;
        }

        // Key order follows the map's iteration order, for example insertion order for a
        // LinkedHashMap. A null map throws here.
        this.monthKeys = new ArrayList<String>();
        for (Map.Entry<String, PersonBean.info.MonHistory> entry : histories.entrySet()) {
        	this.monthKeys.add(entry.getKey());
        }
    }

    @Override
    public int getCount() {
        return this.monthKeys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the month.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        View row = convertView;
        MonthHolder holder = null;

        if (convertView == null) {
            row = AppContext.inflate(R.layout.month_history_item);
            holder = new MonthHolder(this);
            holder.monthLabel = (TextView) row.findViewById(R.id.month_label);
            holder.totalDistance = (TextView) row.findViewById(R.id.total_distance);
            holder.dateList = (MyListView) row.findViewById(R.id.date_list);
            row.setTag(holder);
        } else {
            holder = (MonthHolder) convertView.getTag();
        }

        // The font is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        holder.monthLabel.setTypeface(tf);
        holder.totalDistance.setTypeface(tf);
        PersonBean.info.MonHistory monthHistory = this.monthHistories.get(this.monthKeys.get(position));
        String distance = monthHistory.SumKilometers;
        String distanceWithUnit = distance + " km";
        // Passes the number alone and with its unit, e.g. "12.5" and "12.5 km", together with 20
        // and white.
        holder.totalDistance.setText(TextStyler.applyStyle(distance, distanceWithUnit, 20, Color.WHITE));
        
        holder.monthLabel.setText(this.monthKeys.get(position));

        // A fresh DatesAdapter is made on every bind, so a recycled row's nested list always
        // matches the month it now shows.
        holder.dateList.setAdapter(new DatesAdapter(activity,
                monthHistory.DateList));

        return row;
    }

}
