// Stands in for the Easemob chat SDK's group and chat room managers (rooms, invitations, group
// applications); a room is Smack's MultiUserChat, an invitation listener Smack's
// InvitationListener. Only the unreached MUC helpers of unnamed name these types.
package unnamed;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMultiUserChatRoomModelBase;

import org.json.JSONObject;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.ArrayList;
import java.util.List;

interface RoomTask {
	void leaveRoom() throws ConnectionException;
}

interface RoomCallback {
	void exitRoom(String roomId);
}

class RoomEvent {
}

class ChatRoomManager {
	MultiUserChat getRoom(String roomId) {
		return null;
	}

	EMMultiUserChatRoomModelBase findRoom(String roomId) {
		return null;
	}

	void leave(String roomId, RoomCallback callback) {
	}

	void handle(RoomEvent event) {
	}

	void init() {
	}

	void destroy() {
	}

	void onKicked(String from) {
	}

	void onMemberJoined(String from) {
	}

	void onMemberLeft(String from) {
	}

	void onRoomDestroyed(String from) {
	}

	void onInvitation(String roomId, String inviter, String reason) {
	}
}

class GroupChatManager {
	private static final GroupChatManager instance = new GroupChatManager();

	static GroupChatManager getInstance() {
		return instance;
	}

	MultiUserChat getRoom(String groupId) {
		return null;
	}

	EMMultiUserChatRoomModelBase findRoom(String groupId) {
		return null;
	}

	void init() {
	}

	void stop() {
	}

	void pause() {
	}

	void destroy() {
	}

	void onMemberRemoved(String from) {
	}

	void onRoomDestroyed(String from) {
	}

	void onInvitation(String groupId, String inviter, String reason) {
	}
}

class GroupManager {
	final List<GroupApplyCallback> listeners = new ArrayList<GroupApplyCallback>();
	final List<PendingApplication> pendingApplications = new ArrayList<PendingApplication>();

	EMGroup fetchGroup(String groupId, String user, boolean members, boolean blocked) throws GroupFetchException {
		return null;
	}

	void saveGroup(EMGroup group) {
	}
}

interface GroupApplyCallback {
	void onApplyReceived(String groupId, String groupName, String applicant, String reason);

	void onApplyAccepted(String groupId, String groupName, String accepter);

	void onApplyDeclined(String groupId, String groupName, String decliner, String reason);
}

class PendingApplication {
	PendingApplication(GroupManager manager, GroupApplyType type, String groupId, String groupName,
			String user, String reason) {
	}
}

class GroupFetchException extends Exception {
}

class RoomInfoParser {
	static void apply(EMMultiUserChatRoomModelBase room, boolean members, JSONObject info) {
	}
}
