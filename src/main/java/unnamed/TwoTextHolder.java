/*
 * Caches the two text views of one TimelineAdapter row and keeps a reference to that adapter.
 */
package unnamed;

import android.widget.TextView;

class TwoTextHolder {
    public TextView yearMonthText;

    public TextView monthTotalText;

    final TimelineAdapter owner;

    TwoTextHolder(TimelineAdapter owner) {
        this.owner = owner;
    }
}
