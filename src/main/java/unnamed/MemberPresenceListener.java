/*
 * Interprets MUC presence packets and turns them into membership events on the chat-room or group
 * manager. processPacket reads the muc#user extension and classifies the room by its roomtype
 * extension. It then tests, in order, kick status, available presence, self status, destroy, and
 * none affiliation and role, and dispatches on the first match. Presences without the extension
 * are ignored, and the method is synchronized so packets are handled one at a time.
 */
package unnamed;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class MemberPresenceListener implements PacketListener {
    final MultiUserChatManager outerManager;

    public MemberPresenceListener(MultiUserChatManager multiUserChatManager) {
        this.outerManager = multiUserChatManager;
    }

    @Override
    public synchronized void processPacket(Packet packet) {
        boolean isChatRoom;
        try {
            // Relies on registration with a Presence type filter; any exception, including a
            // failed cast, is caught and printed below.
            Presence presence = (Presence) packet;
            MucUserExtension mucUserExtension = (MucUserExtension) presence.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (mucUserExtension != null) {
                // Later branches test substrings of this raw XML, so they match only attributes
                // written exactly like role="participant".
                String xml = mucUserExtension.getXml();
                isChatRoom = false;
                RoomTypeExtension roomType = this.outerManager.getRoomType(presence);
                // Only an explicit chatroom roomtype sets isChatRoom. Everything else takes the
                // group paths.
                if (roomType != null && roomType.getKind() == RoomKind.chatroom) {
                    isChatRoom = true;
                }
                // MUC status 307: occupant was kicked; 110: presence refers to the user itself
                if (!(mucUserExtension.getStatus() == null || mucUserExtension.getStatus().getCode() == null || !mucUserExtension.getStatus().getCode().contains("307"))) {
                    if (isChatRoom) {
                        this.outerManager.chatRoomManager.onKicked(packet.getFrom());
                    } else {
                        this.outerManager.groupChatManager.onMemberRemoved(packet.getFrom());
                    }
                } else if (presence.getType() != Presence.Type.unavailable) {
                    if (xml.contains("role=\"participant\"") && isChatRoom) {
                        this.outerManager.chatRoomManager.onMemberJoined(packet.getFrom());
                    }
                } else if (mucUserExtension.getStatus() != null && mucUserExtension.getStatus().getCode() != null && mucUserExtension.getStatus().getCode().contains("110")) {
                    if (isChatRoom) {
                        this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                    }
                } else if (xml.contains("destroy")) {
                    String from = packet.getFrom();
                    if (isChatRoom) {
                        this.outerManager.chatRoomManager.onRoomDestroyed(from);
                    } else {
                        String roomName = XmppStrings.parseRoomName(from);
                        if (this.outerManager.chatRoomManager.findRoom(roomName) != null) {
                            this.outerManager.chatRoomManager.onRoomDestroyed(from);
                        } else {
                            this.outerManager.groupChatManager.onRoomDestroyed(from);
                        }
                    }
                } else if (xml.contains("affiliation=\"none\"") && xml.contains("role=\"none\"")) {
                    if (isChatRoom) {
                        this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                    } else {
                        this.outerManager.groupChatManager.onMemberRemoved(packet.getFrom());
                    }
                } else if (xml.contains("role=\"none\"") && isChatRoom) {
                    this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
