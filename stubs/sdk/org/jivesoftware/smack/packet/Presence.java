// Stands in for the Smack XMPP library's Presence and its Type, as the Easemob chat SDK carries it.
// Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the
// bodies stay empty.
package org.jivesoftware.smack.packet;

public class Presence extends Packet {
	public enum Type {
		available, unavailable
	}

	private final Type type;

	public Presence(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
