/*
 * Opens the detail screen for one DatesAdapter row, passing the ID of the entry at the stored
 * position. The entry is read from the adapter's list at the time of the tap.
 */
package unnamed;

import android.view.View;

import com.zalriro.skidding.ui.SkiddingDetailActivity;

class DateClickListener implements View.OnClickListener {
    final DatesAdapter adapter;
    private final int position;

    DateClickListener(DatesAdapter owner, int position) {
        this.adapter = owner;
        this.position = position;
    }

    public void onClick(View v) {
    	SkiddingDetailActivity.launch(adapter.activity, adapter.dates.get(this.position).ID);
    }
}
