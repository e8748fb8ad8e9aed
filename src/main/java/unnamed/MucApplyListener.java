/*
 * Turns XMPP messages carrying a MUC user extension into group invite, accept or decline events
 * for the GroupManager's listeners. Sender and group ids are decoded through JidCodec, then the
 * AppState online flag picks the path: online, each GroupApplyCallback is called at once; offline,
 * the event is stored in groupManager.pendingApplications as a PendingApplication tagged with a
 * GroupApplyType. An accept is first fetched and saved as a group before listeners hear of it, and
 * a failed fetch falls back to queueing.
 */
package unnamed;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.util.EMLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;

class MucApplyListener implements PacketListener {

    final GroupManager groupManager;

    MucApplyListener(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet instanceof Message) {
            Message message = (Message) packet;
            // Messages without the muc#user extension are ignored; the cast below assumes the
            // extension parsed for this namespace is a MucUserExtension.
            PacketExtension ext = message.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (ext != null) {
                boolean isOnline;
                MucUserExtension mucUserExt = (MucUserExtension) ext;
                InviteInfo invite = mucUserExt.getInvite();
                AcceptInfo accept = mucUserExt.getAccept();
                DeclineInfo decline = mucUserExt.getDecline();
                String userJid;
                String groupJid;
                // Only one part is handled per message, checked in the order invite, accept,
                // decline; an extension carrying none of them does nothing.
                if (invite != null) {
                    userJid = JidCodec.decodeName(invite.getFrom());
                    groupJid = JidCodec.decodeJid(invite.getGroupId());
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        // With no registered listeners, an online event is simply dropped; it is
                        // not queued.
                        for (GroupApplyCallback callback : this.groupManager.listeners) {
                            EMLog.i("MucApplyListener", "fire group application received event for group:" + invite.getGroupName());
                            callback.onApplyReceived(groupJid, invite.getGroupName(), userJid, invite.getReason());
                        }
                        // Returning here skips the offline queueing below; the accept and decline
                        // branches reach the same end through else instead.
                        return;
                    }

                    // Offline: keep the event until the connection is back
                    EMLog.i("MucApplyListener", "aff offline group application received event for group:" + invite.getGroupName());
                    // An incoming invite part is queued under type Apply, keeping its group name
                    // and reason with it.
                    this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.Apply, groupJid, invite.getGroupName(), userJid, invite.getReason()));
                } else if (accept != null) {
                    userJid = JidCodec.decodeName(accept.getFrom());
                    groupJid = JidCodec.decodeJid(accept.getGroupId());
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        try {
                            // The group is fetched for the current user and saved before any
                            // listener is told; the fetch takes the raw group id while listeners
                            // get the decoded one.
                            EMGroup group = this.groupManager.fetchGroup(accept.getGroupId(), EMChatManager.getInstance().getCurrentUser(), false, true);
                            this.groupManager.saveGroup(group);
                            for (GroupApplyCallback callback : this.groupManager.listeners) {
                                EMLog.i("MucApplyListener", "fire group application accept received event for group:" + accept.getGroupName());
                                callback.onApplyAccepted(groupJid, accept.getGroupName(), userJid);
                            }
                        } catch (GroupFetchException e) {
                            // If the fetch fails, the acceptance is queued as when offline.
                            e.printStackTrace();
                            this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationAccept, groupJid, accept.getGroupName(), userJid, accept.getReason()));
                        }
                    } else {
                        EMLog.i("MucApplyListener", "aff offline group application accetpt received event for group:" + accept.getGroupName());
                        this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationAccept, groupJid, accept.getGroupName(), userJid, accept.getReason()));
                    }
                } else if (decline != null) {
                    userJid = JidCodec.decodeName(decline.getFrom());
                    groupJid = JidCodec.decodeJid(decline.getGroupId());
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        // Each listener gets the decline with the decoded applicant name and the
                        // reason.
                        for (GroupApplyCallback callback : this.groupManager.listeners) {
                            EMLog.i("MucApplyListener", "fire group application declind received event for group:" + decline.getGroupName());
                            callback.onApplyDeclined(groupJid, decline.getGroupName(), userJid, decline.getReason());
                        }
                    } else {
                        EMLog.i("MucApplyListener", "aff offline group application declind received event for group:" + decline.getGroupName());
                        this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationDeclind, groupJid, decline.getGroupName(), userJid, decline.getReason()));
                    }
                }
            }
        }
    }
}
