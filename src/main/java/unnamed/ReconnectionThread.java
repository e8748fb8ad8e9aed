/*
 * Retries the manager's connection until it is connected or the manager is stopped. After a random
 * start delay, each round calls reconnect if the network is up. It then counts down the manager's
 * reconnection delay one second at a time and reports the remaining seconds to the countdown
 * listener.
 */
package unnamed;

import com.easemob.util.EMLog;

import java.util.Random;

class ReconnectionThread extends Thread {
	final ConnectionManager manager;
    ReconnectionThread(ConnectionManager connectionManager) {
    	this.manager = connectionManager;
    }

    @Override
    public void run() {
        EMLog.i(ConnectionManager.TAG, "run in reconnectionThread");
        try {
            Random rand = new Random();
            // A random pause of 0 to 1999 ms before the first attempt.
            int delay = rand.nextInt(2000);
            sleep(delay);
        }
        catch (InterruptedException e1) {
            e1.printStackTrace();
            // An interrupt ends the thread only if the manager was stopped; otherwise the attempts
            // begin at once.
            if (manager.stopped) {
                return;
            }
        }
        while (!manager.isConnected() && !manager.stopped) {
            try {
                EMLog.i(ConnectionManager.TAG, "run in reconnectionThread with connection " + manager.connection.hashCode());
                if (NetworkUtils.isConnected(manager.context)) {
                    manager.reconnect();
                }
                else {
                    EMLog.i(ConnectionManager.TAG, "skip the reconnection since there is no data connection!");
                }
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
            int delay = manager.getReconnectionDelay();
            while (!manager.isConnected() && !manager.stopped && delay > 0) {
                try {
                    sleep(1000);
                    delay--;
					// For example, a delay of 3 reports 2, then 1, then 0.
					manager.countdownListener.reconnectingIn(delay);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    if (manager.stopped) {
                        return;
                    }
                    else {
                        // An interrupt without a stop cuts the wait short and starts the next
                        // attempt.
                        break;
                    }
                }
            }
        }
    }
}
