// Stands in for the Smack XMPP library's IQ (an info/query stanza) and its Type, as the Easemob
// chat SDK carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a
// connection, so the bodies stay empty.
package org.jivesoftware.smack.packet;

public class IQ extends Packet {
	public enum Type {
		GET, RESULT
	}

	private Type type;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
