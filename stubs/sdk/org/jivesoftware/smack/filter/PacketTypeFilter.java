// Stands in for the Smack XMPP library's PacketTypeFilter, as the Easemob chat SDK carries it. Only
// the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the bodies
// stay empty.
package org.jivesoftware.smack.filter;

public class PacketTypeFilter {
	public PacketTypeFilter(Class<?> packetType) {
	}
}
