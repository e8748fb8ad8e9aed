package unnamed;

class InvitationListener implements InvitationCallback {
    final MultiUserChatManager outerManager;

    InvitationListener(MultiUserChatManager multiUserChatManager) {
        this.outerManager = multiUserChatManager;
    }

    @Override
    public void onInvitationReceived(XmppConnection xmppConnection, String str, String str2, String str3, String str4, Invitation invitation) {
        Logger2.i("EMMultiUserChatManager", "invitation received room:" + str + " inviter:" + str2 + " reason:" + str3 + " message:" + invitation.getMessage());
        // The inviter is reduced to a bare name and the room to its room name before dispatch.
        String parseBareName = XmppStrings.parseBareName(str2);
        String parseRoomName = XmppStrings.parseRoomName(str);
        RoomTypeExtension roomType = this.outerManager.getRoomType(invitation);
        // Only an explicit chatroom roomtype goes to the chat room manager. A missing extension or
        // any other kind is treated as a group invitation.
        if (roomType == null || roomType.getKind() != RoomKind.chatroom) {
            this.outerManager.groupChatManager.onInvitation(parseRoomName, parseBareName, str3);
        } else {
            this.outerManager.chatRoomManager.onInvitation(parseRoomName, parseBareName, str3);
        }
    }
}
