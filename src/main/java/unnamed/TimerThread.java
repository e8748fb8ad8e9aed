package unnamed;

import android.os.Message;

class TimerThread extends Thread {

	final MapTracker owner;

	TimerThread(MapTracker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Exits when interrupted, as MapTracker.release does. While running, it refreshes duration
		// and posts one tick every 300 ms.
		while (true) {
			try {
				// sleep 300ms
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}

			if (owner.running) {

				if (owner.startTime != System.currentTimeMillis()) {
					owner.duration = owner.pausedElapsed
							+ System.currentTimeMillis() - owner.startTime;
				}

				owner.uiHandler.sendMessage(new Message());
			}
		}
	}
}
