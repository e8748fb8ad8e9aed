/*
 * Shows a fixed five-row list of labels beside values, with alternating row backgrounds. The
 * labels come from string resources when the adapter is built. The values come from the
 * constructor and can be replaced with updateValues, which redraws the list.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;

public class PersonalInfoAdapter extends BaseAdapter {
    /**
     * Read through AppContext at construction, so AppContext must be able to return strings before
     * any instance is made. Its length, five, sets the size of values and the row count.
     */
    private String[] labels = { AppContext.getString(R.string.height),
            AppContext.getString(R.string.sitting_height),
            AppContext.getString(R.string.weight),
            AppContext.getString(R.string.leg_length),
            AppContext.getString(R.string.foot_size) };

    private String[] values;

    /**
     * Appends " cm" to height and " kg" to weight. The other values are shown as given.
     */
    public PersonalInfoAdapter(String sex, String height, String weight, String birthday, String address) {

        // values[i] is shown beside labels[i].
        this.values = new String[labels.length];
        this.values[0] = sex;
        this.values[1] = height + " cm";
        this.values[2] = weight + " kg";
        this.values[3] = birthday;
        this.values[4] = address;

    }

    /**
     * Stores the values exactly as given, with no unit suffix, then calls notifyDataSetChanged so
     * the list redraws.
     */
    public void updateValues(String sex, String height, String weight, String birthday, String address) {
        this.values = new String[labels.length];
        this.values[0] = sex;
        this.values[1] = height;
        this.values[2] = weight;
        this.values[3] = birthday;
        this.values[4] = address;
        this.notifyDataSetChanged();

    }

    public int getCount() {
        return this.values.length;
    }

    public Object getItem(int position) {
        return this.values[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every row, and convertView is ignored.
        View v = AppContext.inflate(R.layout.measurement_item);

        // Even positions 0, 2 and 4 get the first colour, and odd positions 1 and 3 get the
        // second.
        if (position % 2 == 0) {
            v.setBackgroundColor(Color.parseColor("#4f343434"));
        } else {
            v.setBackgroundColor(Color.parseColor("#4f000000"));
        }

        TextView labelText = (TextView) v.findViewById(R.id.label_text);
        TextView valueText = (TextView) v.findViewById(R.id.value_text);

        labelText.setText(this.labels[position]);
        valueText.setText(this.values[position]);

        return v;
    }
}
