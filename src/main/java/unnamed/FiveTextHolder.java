/*
 * Caches five text views of one TimelineAdapter row and keeps a reference to that adapter.
 */
package unnamed;

import android.widget.TextView;

class FiveTextHolder {
    public TextView stepRewardText;
    public TextView calorieRewardText;
    public TextView dayTimeText;
    public TextView trainDurationText;

    public TextView trainYearText;

    final TimelineAdapter owner;

    FiveTextHolder(TimelineAdapter owner) {
        this.owner = owner;
    }
}
