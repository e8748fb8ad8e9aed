/*
 * Passes Smack connection events on to the connection manager and then to the manager's optional
 * listener. A normal close only cleans up. A close on error also closes the connection and starts
 * reconnection before cleanup, unless its message mentions a conflict. A successful reconnection
 * is first handled by the manager, then an available presence is sent, and only then is the
 * listener told.
 */
package unnamed;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.packet.Presence;

class ConnectionListener implements org.jivesoftware.smack.ConnectionListener {
	final ConnectionManager manager;
    ConnectionListener(ConnectionManager connectionManager) {
    	this.manager = connectionManager;
    }

	@Override
	public void connectionClosed() {
		EMLog.e(ConnectionManager.TAG, "connectionClosed");
		manager.cleanup();
	}

	@Override
	public void reconnectingIn(int seconds) {
		if(manager.connectionListener != null)
			manager.connectionListener.reconnectingIn(seconds);
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		EMLog.e(ConnectionManager.TAG, "connectionClosedOnError in " + e);
		// A conflict error skips reconnection, so only cleanup and the listener callback run.
		if (e != null && e.getMessage() != null && e.getMessage().contains("conflict")) {
		    EMLog.e(ConnectionManager.TAG, "connection closed caused by conflict. set autoreconnect to false");
		}
		else {
		    manager.closeConnection();
	        manager.startReconnection();
		}
        manager.cleanup();
        if(manager.connectionListener != null)
        	manager.connectionListener.connectionClosedOnError(e);
	}

	@Override
	public void reconnectionSuccessful() {
		EMLog.i(ConnectionManager.TAG, "reconnectionSuccessful");
        manager.handleReconnectSuccess();
        
        EMLog.i(ConnectionManager.TAG, "send available presence after reconnected");
        // Marks the client as online again on the restored connection.
        Presence onlinePresence = new Presence(Presence.Type.available);
        manager.connection.sendPacket(onlinePresence);
		if(manager.connectionListener != null)
        	manager.connectionListener.reconnectionSuccessful();
	}

}
