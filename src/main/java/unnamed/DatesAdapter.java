/*
 * Lists the daily sessions of one month, one row per entry in dates, showing the date, start time,
 * duration, distance and average speed. Each row is bound from the entry's string fields, with the
 * start time and duration parsed as seconds. With a non-null activity, rows show an arrow and open
 * the detail screen through DateClickListener. Without one, the rows are not clickable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skidding.beans.PersonBean;
import com.zalriro.skidding.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class DatesAdapter extends BaseAdapter {
    Activity activity;

    /**
     * The same list object DateClickListener reads at tap time. It is kept by reference, so
     * changes to it show after a redraw.
     */
    List<PersonBean.info.MonHistory.Dates> dates;

    public DatesAdapter(Activity activity, List<PersonBean.info.MonHistory.Dates> dates) {

        this.dates = dates;

        // A null activity stays null, and getView takes that as the signal to hide the arrow and
        // skip the click listener.
        if (activity != null) {
            this.activity = activity;
        }

    }

    public int getCount() {
        return this.dates.size();
    }

    /**
     * Returns the position itself, not the entry.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;

        DateHolder holder = null;
        if (convertView == null) {
            row = AppContext.inflate(R.layout.date_history_item);

            holder = new DateHolder(this);
            holder.dateText = (TextView) row.findViewById(R.id.date);
            holder.distanceText = (TextView) row.findViewById(R.id.distance_units);
            holder.timeText = (TextView) row.findViewById(R.id.time_stamp);
            holder.durationText = (TextView) row.findViewById(R.id.time);
            holder.speedText = (TextView) row.findViewById(R.id.speed_units);
            holder.arrowIcon = (ImageView) row.findViewById(R.id.arrow_icon);
            holder.rowLayout = (RelativeLayout) row.findViewById(R.id.row_layout);
            row.setTag(holder);
        } else {
            holder = (DateHolder) convertView.getTag();
        }

        // The font is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        holder.dateText.setTypeface(tf);
        holder.distanceText.setTypeface(tf);
        holder.timeText.setTypeface(tf);
        holder.durationText.setTypeface(tf);
        holder.speedText.setTypeface(tf);

        String distance = this.dates.get(position).Kilometers;
        String distanceWithUnit = distance + " km";
        holder.distanceText.setText(TextStyler.applyStyle(distance, distanceWithUnit, 20, Color.WHITE));
        
        String speed = this.dates.get(position).AverageSpeed;
        String speedWithUnit = speed+" km/h";
        holder.speedText.setText(TextStyler.applyStyle(speed, speedWithUnit, 20, Color.WHITE));
        
        // StartTime is in seconds and may be fractional: for example, "2.5" becomes 2500 ms. A
        // non-numeric string throws NumberFormatException.
        long startMillis = (long) (Double.parseDouble(this.dates.get(position).StartTime)*1000);
        Date date = new Date(startMillis);
        // Formats in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        holder.timeText.setText(formatter.format(date));
        
        // Duration must be whole seconds: for example, "90" passes 90000 ms to
        // DurationFormatter.format, while "1.5" throws NumberFormatException.
        holder.durationText.setText(DurationFormatter.format(Long.parseLong(this.dates.get(position).Duration)*1000));
        holder.dateText.setText(this.dates.get(position).Date);

        if (activity != null) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
            // A new listener is made on each bind, so a recycled row opens the entry it now shows.
            holder.rowLayout.setOnClickListener(new DateClickListener(this, position));
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }

        return row;
    }

   
}
