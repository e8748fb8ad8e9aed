// Stands in for the Smack XMPP library's MultiUserChat (a room; its invitation listeners), as the
// Easemob chat SDK carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing
// creates a connection, so the bodies stay empty.
package org.jivesoftware.smackx.muc;

import org.jivesoftware.smack.XMPPConnection;

public class MultiUserChat {
	public static void addInvitationListener(XMPPConnection connection, InvitationListener listener) {
	}

	public static void removeInvitationListener(XMPPConnection connection, InvitationListener listener) {
	}
}
