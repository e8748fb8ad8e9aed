/*
 * Caches the views of one DatesAdapter row so that recycled rows skip findViewById. It is stored
 * in the row's tag and keeps a reference to its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DateHolder {
    public TextView dateText;

    public TextView distanceText;

    public TextView timeText;

    public TextView durationText;

    public TextView speedText;

    public ImageView arrowIcon;

    public RelativeLayout rowLayout;

    final DatesAdapter owner;

    DateHolder(DatesAdapter owner) {
        this.owner = owner;
    }
}
