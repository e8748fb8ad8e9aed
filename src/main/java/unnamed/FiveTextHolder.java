package unnamed;

import android.widget.TextView;

/**
 * Holds five text views of one row, tied to its TimelineAdapter.
 */
class FiveTextHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public TextView fifthText;

    final TimelineAdapter owner;

    FiveTextHolder(TimelineAdapter owner) {
        this.owner = owner;
    }
}
