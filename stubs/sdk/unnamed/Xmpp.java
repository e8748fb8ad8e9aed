// Stands in for the XMPP client library under the Easemob chat SDK (Smack-style packets, packet
// listeners, the connection, MUC and receipt extensions, JID helpers). Only the unreached XMPP/MUC
// helpers of unnamed name these types; nothing creates a connection, so the bodies stay empty.
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class Packet {
	private String packetId;
	private String from;
	private String to;

	public String toXML() {
		return "";
	}

	String getPacketID() {
		return packetId;
	}

	void setPacketID(String packetId) {
		this.packetId = packetId;
	}

	String getFrom() {
		return from;
	}

	void setTo(String to) {
		this.to = to;
	}

	PacketError getError() {
		return null;
	}

	ExtensionElement getExtension(String elementName, String namespace) {
		return null;
	}
}

class PacketError {
	int getCode() {
		return 0;
	}
}

class XmppMessage extends Packet {
}

class Presence extends Packet {
	private final PresenceType type;

	Presence(PresenceType type) {
		this.type = type;
	}

	PresenceType getType() {
		return type;
	}
}

enum PresenceType {
	available, unavailable
}

class Invitation extends Packet {
	String getMessage() {
		return null;
	}
}

class IqQuery extends Packet {
	private IqType type;

	IqType getType() {
		return type;
	}

	void setType(IqType type) {
		this.type = type;
	}
}

enum IqType {
	GET, RESULT
}

class PingPacket extends IqQuery {
}

interface PacketListener {
	void processPacket(Packet packet);
}

class PresenceFilter {
	PresenceFilter(Class<?> packetType) {
	}
}

class XmppConnection {
	void addPacketListener(PacketListener listener, PresenceFilter filter) {
	}

	void sendPacket(Packet packet) {
	}
}

interface ExtensionElement {
}

interface ExtensionProvider {
	ExtensionElement parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException;
}

class NamedElement implements ExtensionElement {
	private final String elementName;
	private final String namespace;
	private final Map<String, String> attributes = new HashMap<String, String>();

	NamedElement(String elementName, String namespace) {
		this.elementName = elementName;
		this.namespace = namespace;
	}

	public String toXML() {
		return "";
	}

	String getElementName() {
		return elementName;
	}

	String getNamespace() {
		return namespace;
	}

	String getAttribute(String name) {
		return attributes.get(name);
	}

	void setAttribute(String name, String value) {
		attributes.put(name, value);
	}
}

class TimestampExtension implements ExtensionElement {
	TimestampExtension(Date stamp) {
	}
}

class RoomTypeExtension implements ExtensionElement {
	RoomKind getKind() {
		return null;
	}
}

enum RoomKind {
	chatroom
}

class MucUserExtension implements ExtensionElement {
	InviteInfo getInvite() {
		return null;
	}

	AcceptInfo getAccept() {
		return null;
	}

	DeclineInfo getDecline() {
		return null;
	}

	MucStatus getStatus() {
		return null;
	}

	String getXml() {
		return null;
	}
}

class MucStatus {
	String getCode() {
		return null;
	}
}

class GroupApplyInfo {
	String getFrom() {
		return null;
	}

	String getGroupId() {
		return null;
	}

	String getGroupName() {
		return null;
	}

	String getReason() {
		return null;
	}
}

class InviteInfo extends GroupApplyInfo {
}

class AcceptInfo extends GroupApplyInfo {
}

class DeclineInfo extends GroupApplyInfo {
}

class JidCodec {
	static String decodeName(String jid) {
		return jid;
	}

	static String decodeJid(String jid) {
		return jid;
	}
}

class XmppStrings {
	static String parseRoomName(String jid) {
		return jid;
	}

	static String parseBareName(String jid) {
		return jid;
	}
}
