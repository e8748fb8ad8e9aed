package unnamed;

class MemberPresenceListener implements PacketListener {
    final MultiUserChatManager outerManager;

    public MemberPresenceListener(MultiUserChatManager multiUserChatManager) {
        this.outerManager = multiUserChatManager;
    }

    @Override
    public synchronized void processPacket(Packet packet) {
        boolean z;
        try {
            Presence presence = (Presence) packet;
            MucUserExtension mucUserExtension = (MucUserExtension) presence.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (mucUserExtension != null) {
                String xml = mucUserExtension.getXml();
                z = false;
                RoomTypeExtension roomType = this.outerManager.getRoomType(presence);
                // Only an explicit chatroom roomtype sets z. Everything else takes the group
                // paths.
                if (roomType != null && roomType.getKind() == RoomKind.chatroom) {
                    z = true;
                }
                // MUC status 307: occupant was kicked; 110: presence refers to the user itself
                if (!(mucUserExtension.getStatus() == null || mucUserExtension.getStatus().getCode() == null || !mucUserExtension.getStatus().getCode().contains("307"))) {
                    if (z) {
                        this.outerManager.chatRoomManager.onKicked(packet.getFrom());
                    } else {
                        this.outerManager.groupChatManager.onMemberRemoved(packet.getFrom());
                    }
                } else if (presence.getType() != PresenceType.unavailable) {
                    // An available presence only reports chat room joins with role participant.
                    // Group joins trigger no callback.
                    if (xml.contains("role=\"participant\"") && z) {
                        this.outerManager.chatRoomManager.onMemberJoined(packet.getFrom());
                    }
                } else if (mucUserExtension.getStatus() != null && mucUserExtension.getStatus().getCode() != null && mucUserExtension.getStatus().getCode().contains("110")) {
                    if (z) {
                        this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                    }
                } else if (xml.contains("destroy")) {
                    String from = packet.getFrom();
                    if (z) {
                        this.outerManager.chatRoomManager.onRoomDestroyed(from);
                    } else {
                        // A destroy without the chatroom type still goes to the chat room manager
                        // when it knows the room.
                        String parseRoomName = XmppStrings.parseRoomName(from);
                        if (this.outerManager.chatRoomManager.findRoom(parseRoomName) != null) {
                            this.outerManager.chatRoomManager.onRoomDestroyed(from);
                        } else {
                            this.outerManager.groupChatManager.onRoomDestroyed(from);
                        }
                    }
                } else if (xml.contains("affiliation=\"none\"") && xml.contains("role=\"none\"")) {
                    if (z) {
                        this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                    } else {
                        this.outerManager.groupChatManager.onMemberRemoved(packet.getFrom());
                    }
                } else if (xml.contains("role=\"none\"") && z) {
                    this.outerManager.chatRoomManager.onMemberLeft(packet.getFrom());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
