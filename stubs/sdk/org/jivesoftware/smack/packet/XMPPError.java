// Stands in for the Smack XMPP library's XMPPError (a stanza error), as the Easemob chat SDK
// carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection,
// so the bodies stay empty.
package org.jivesoftware.smack.packet;

public class XMPPError {
	public int getCode() {
		return 0;
	}
}
