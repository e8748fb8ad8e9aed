/*
 * Runs the manager's connect call on its own thread; the connectivity receiver starts it.
 */
package unnamed;

 class ConnectThread extends Thread {
	final ConnectivityReceiver receiver;

	ConnectThread(ConnectivityReceiver connectivityReceiver) {
		this.receiver = connectivityReceiver;
	}

	@Override
	public void run() {
		receiver.manager.connect();
	}
}
