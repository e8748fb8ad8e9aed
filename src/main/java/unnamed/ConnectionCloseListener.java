package unnamed;

/**
 * Called by ConfirmDialog when the user confirms closing the device connection.
 */
public interface ConnectionCloseListener {
	void onConnectionClosed();
}
