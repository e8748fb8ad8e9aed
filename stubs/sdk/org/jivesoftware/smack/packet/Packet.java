// Stands in for the Smack XMPP library's Packet (a stanza), as the Easemob chat SDK carries it.
// Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the
// bodies stay empty.
package org.jivesoftware.smack.packet;

public class Packet {
	private String packetId;
	private String from;
	private String to;

	public String toXML() {
		return "";
	}

	public String getPacketID() {
		return packetId;
	}

	public void setPacketID(String packetId) {
		this.packetId = packetId;
	}

	public String getFrom() {
		return from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public XMPPError getError() {
		return null;
	}

	public PacketExtension getExtension(String elementName, String namespace) {
		return null;
	}
}
