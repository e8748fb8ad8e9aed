/*
 * Routes incoming room invitations to the chat-room or group manager held by the owning
 * MultiUserChatManager. Before dispatch, the inviter address is reduced to its bare name and the
 * room address to its room name. The roomtype extension on the invitation decides which manager is
 * called.
 */
package unnamed;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.XMPPConnection;

class InvitationListener implements org.jivesoftware.smackx.muc.InvitationListener {
    final MultiUserChatManager outerManager;

    InvitationListener(MultiUserChatManager multiUserChatManager) {
        this.outerManager = multiUserChatManager;
    }

    @Override
    public void invitationReceived(XMPPConnection connection, String room, String inviter, String reason, String password, Invitation invitation) {
        EMLog.i("EMMultiUserChatManager", "invitation received room:" + room + " inviter:" + inviter + " reason:" + reason + " message:" + invitation.getMessage());
        String inviterName = XmppStrings.parseBareName(inviter);
        String roomName = XmppStrings.parseRoomName(room);
        RoomTypeExtension roomType = this.outerManager.getRoomType(invitation);
        // A missing roomtype extension, or any kind other than chatroom, is handled as a group
        // invitation.
        if (roomType == null || roomType.getKind() != RoomKind.chatroom) {
            this.outerManager.groupChatManager.onInvitation(roomName, inviterName, reason);
        } else {
            this.outerManager.chatRoomManager.onInvitation(roomName, inviterName, reason);
        }
    }
}
