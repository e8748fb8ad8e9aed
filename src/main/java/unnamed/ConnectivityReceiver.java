/*
 * Reacts to network connectivity broadcasts on behalf of the connection manager. With no data
 * network and no live reconnection thread, it starts a connect thread if the manager still reports
 * a connection. With a network up and no connection, it prepares reconnection, interrupts any
 * existing reconnection thread and starts reconnection on a new thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.easemob.util.EMLog;

class ConnectivityReceiver extends BroadcastReceiver {
	final ConnectionManager manager;
    ConnectivityReceiver(ConnectionManager connectionManager) {
    	manager = connectionManager;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        	EMLog.i(ConnectionManager.TAG, "skip no connectivity action");
        	return;
        }
        EMLog.i(ConnectionManager.TAG, "connectivity receiver onReceiver");
        // True when NetworkUtils reports no connected network.
        boolean noDataConnectivity = NetworkUtils.isConnected(context) ? false : true;

        if (noDataConnectivity) {
        	// A live reconnection thread already covers the offline case, so nothing more is
        	// started.
        	if (manager.reconnectionThread != null && manager.reconnectionThread.isAlive()) {
        		return;
        	} else if (manager.isConnected()) {
        		new ConnectThread(this).start();
			}
        	return;
        }

        if (context == null) {
            return;
        }

        boolean currentOnline = NetworkUtils.isConnected(context);
        if (!currentOnline) {
            EMLog.i(ConnectionManager.TAG, "in connectivity broadcast, skip since no data connection");
            return;
        }

        // Nothing is done while the manager is still connected.
        if (!manager.isConnected()) {
            manager.prepareReconnect();
            // The old thread is interrupted and a new start issued only when a reconnection thread
            // already exists; with none, only prepareReconnect runs.
            if (manager.reconnectionThread != null) {
                manager.reconnectionThread.interrupt();
                new ReconnectStartThread(this).start(); 
            }
        }
    }
}
