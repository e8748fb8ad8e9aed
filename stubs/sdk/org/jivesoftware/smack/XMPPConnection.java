// Stands in for the Smack XMPP library's XMPPConnection, as the Easemob chat SDK carries it. Only
// the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the bodies
// stay empty.
package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;

public class XMPPConnection {
	public void addPacketListener(PacketListener listener, PacketTypeFilter filter) {
	}

	public void sendPacket(Packet packet) {
	}
}
