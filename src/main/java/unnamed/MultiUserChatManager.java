/*
 * Process-wide singleton that owns a chat-room manager and the group manager from
 * GroupChatManager.getInstance(), and fronts them for multi-user chat. init() registers the
 * invitation and presence listeners on the current connection and then initializes both managers,
 * so a connection must exist when it runs. destroy() removes the invitation listener and tears
 * both managers down. Lookups choose a manager by chat type or try the chat-room manager first.
 * Lifecycle calls and room events go to the single manager that handles them.
 */
package unnamed;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMultiUserChatRoomModelBase;
import com.easemob.util.EMLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;

final class MultiUserChatManager {
    private static MultiUserChatManager instance = null;
    private InvitationListener invitationListener = null;
    ChatRoomManager chatRoomManager = null;
    GroupChatManager groupChatManager = null;

    private MultiUserChatManager() {
        this.chatRoomManager = new ChatRoomManager();
        this.groupChatManager = GroupChatManager.getInstance();
    }

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized MultiUserChatManager getInstance() {
        if (instance == null) {
            instance = new MultiUserChatManager();
        }
        return instance;
    }

    /**
     * Returns null for any chat type other than ChatRoom or GroupChat.
     */
    MultiUserChat getRoomByType(String roomId, EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return this.chatRoomManager.getRoom(roomId);
        }
        if (chatType == EMMessage.ChatType.GroupChat) {
            return this.groupChatManager.getRoom(roomId);
        }
        return null;
    }

    RoomTypeExtension getRoomType(Packet packet) {
        RoomTypeExtension roomTypeExtension;
        try {
            // Null when the packet has no roomtype extension or the lookup throws; callers treat
            // null as a group.
            roomTypeExtension = (RoomTypeExtension) packet.getExtension("roomtype", "easemob:x:roomtype");
        } catch (Exception e) {
            e.printStackTrace();
            roomTypeExtension = null;
        }
        return roomTypeExtension;
    }

    void applyRoomInfo(EMMultiUserChatRoomModelBase room, boolean members, JSONObject info) throws JSONException {
        RoomInfoParser.apply(room, members, info);
    }

    void leaveRoom(String roomId) {
        this.chatRoomManager.leave(roomId, null);
    }

    public void handleRoomEvent(RoomEvent roomEvent) {
        this.chatRoomManager.handle(roomEvent);
    }

    EMMultiUserChatRoomModelBase findRoom(String roomId) {
        EMMultiUserChatRoomModelBase room = this.chatRoomManager.findRoom(roomId);
        // When both managers know the id, the chat room wins.
        return room == null ? this.groupChatManager.findRoom(roomId) : room;
    }

    public void onStop() {
        this.groupChatManager.stop();
    }

    void onPause() {
        this.groupChatManager.pause();
    }

    public void init() {
        EMLog.i("EMMultiUserChatManager", "init EMMultiUserChatManager");
        this.invitationListener = new InvitationListener(this);
        MultiUserChat.addInvitationListener(ConnectionManager.getInstance().getConnection(), this.invitationListener);
        ConnectionManager.getInstance().getConnection().addPacketListener(new MemberPresenceListener(this), new PacketTypeFilter(Presence.class));
        this.chatRoomManager.init();
        this.groupChatManager.init();
    }

    public void destroy() {
        // Skipped before init() or without a connection. A removal failure is swallowed so both
        // managers are still destroyed.
        if (!(this.invitationListener == null || ConnectionManager.getInstance().getConnection() == null)) {
            try {
                MultiUserChat.removeInvitationListener(ConnectionManager.getInstance().getConnection(), this.invitationListener);
            } catch (Exception e) {
            }
        }
        this.chatRoomManager.destroy();
        this.groupChatManager.destroy();
    }
}
