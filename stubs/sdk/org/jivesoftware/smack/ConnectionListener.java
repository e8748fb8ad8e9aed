// Stands in for the Smack XMPP library's ConnectionListener, as the Easemob chat SDK carries it.
// Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the
// bodies stay empty.
package org.jivesoftware.smack;

public interface ConnectionListener {
	void connectionClosed();

	void reconnectingIn(int seconds);

	void connectionClosedOnError(Exception e);

	void reconnectionSuccessful();
}
