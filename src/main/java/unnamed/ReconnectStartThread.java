/*
 * Runs the manager's startReconnection on its own thread; the connectivity receiver starts it.
 */
package unnamed;

class ReconnectStartThread extends Thread {
	final ConnectivityReceiver receiver;

	ReconnectStartThread(ConnectivityReceiver connectivityReceiver) {
		this.receiver = connectivityReceiver;
	}
	
	@Override
	public void run() {
		receiver.manager.startReconnection();
	}
}
