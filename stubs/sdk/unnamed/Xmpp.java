// Stands in for the rest of the XMPP layer under the Easemob chat SDK (ping, the room type, the MUC
// user extension with its group applications, JID helpers); the Smack types it builds on stand in
// stubs/sdk/org/jivesoftware, and the invitation in Invitation.java. Only the unreached XMPP/MUC
// helpers of unnamed name these types; nothing creates a connection, so the bodies stay empty.
package unnamed;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.PacketExtension;

class PingPacket extends IQ {
}

class RoomTypeExtension implements PacketExtension {
	RoomKind getKind() {
		return null;
	}
}

enum RoomKind {
	chatroom
}

class MucUserExtension implements PacketExtension {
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
