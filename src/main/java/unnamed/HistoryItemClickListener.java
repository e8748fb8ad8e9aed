/*
 * Opens SkateDetailActivity whenever any row in the history list is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skidding.ui.HistroyRecordActivity;
import com.zalriro.skidding.ui.SkateDetailActivity;

public class HistoryItemClickListener 
	implements AdapterView.OnItemClickListener {

	final HistroyRecordActivity activity;
	
	public HistoryItemClickListener(HistroyRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// No extras are added and position and id are ignored, so each row starts the detail
		// screen in the same way.
		activity.startActivity(new Intent(activity, SkateDetailActivity.class));
	}
}
