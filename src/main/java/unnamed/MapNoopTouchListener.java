/*
 * Touch listener for the map screen that handles nothing: onTouch returns false, so each touch
 * passes on to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapNoopTouchListener 
	implements View.OnTouchListener {

	final MapModelActivity activity;
	
	public MapNoopTouchListener(MapModelActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
