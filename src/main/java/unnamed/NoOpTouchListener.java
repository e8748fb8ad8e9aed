/*
 * Touch listener that keeps the activity but never uses it. It returns false for every event, so
 * it consumes no touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.CommonModelActivity;

public class NoOpTouchListener implements View.OnTouchListener {
		final CommonModelActivity activity;
	
		public NoOpTouchListener(CommonModelActivity commonModelActivity) {
			this.activity=commonModelActivity;
	}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	}
