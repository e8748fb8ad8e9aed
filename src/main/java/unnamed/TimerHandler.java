/*
 * Turns each message from TimerThread into an onTick call on the tracker's current listener, run
 * on the thread whose looper this Handler was created with.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {

	final MapTracker owner;

	TimerHandler(MapTracker owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		if (owner.trackListener != null) {
			owner.trackListener.onTick();
		}
	}
}
