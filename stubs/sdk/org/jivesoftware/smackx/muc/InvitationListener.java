// Stands in for the Smack XMPP library's InvitationListener (room invitations), as the Easemob chat
// SDK carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a
// connection, so the bodies stay empty.
package org.jivesoftware.smackx.muc;

import org.jivesoftware.smack.XMPPConnection;

import unnamed.Invitation;

public interface InvitationListener {
	void invitationReceived(XMPPConnection connection, String room, String inviter, String reason,
			String password, Invitation invitation);
}
