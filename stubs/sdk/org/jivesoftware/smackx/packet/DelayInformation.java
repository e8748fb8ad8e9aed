// Stands in for the Smack XMPP library's DelayInformation (a delayed stanza's time stamp), as the
// Easemob chat SDK carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing
// creates a connection, so the bodies stay empty.
package org.jivesoftware.smackx.packet;

import java.util.Date;

import org.jivesoftware.smack.packet.PacketExtension;

public class DelayInformation implements PacketExtension {
	public DelayInformation(Date stamp) {
	}
}
