package unnamed;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;

/**
 * Turns group invite, accept and decline messages into listener callbacks, or queues them while
 * offline.
 */
class MucApplyListener implements PacketListener {

    final GroupManager groupManager;

    MucApplyListener(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet instanceof XmppMessage) {
            XmppMessage xmppmsg = (XmppMessage) packet;
            // Only messages carrying the group user extension are handled; others are ignored.
            ExtensionElement ext = xmppmsg.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (ext != null) {
                boolean isOnline;
                // Assumes the extension found under this namespace is always a MucUserExtension.
                MucUserExtension mucUserExt = (MucUserExtension) ext;
                InviteInfo iinfo = mucUserExt.getInvite();
                AcceptInfo ainfo = mucUserExt.getAccept();
                DeclineInfo dinfo = mucUserExt.getDecline();
                String userJid;
                String groupJid;
                // Only the first present element is handled, checked in the order invite, accept,
                // decline.
                if (iinfo != null) {
                    userJid = JidCodec.decodeName(iinfo.getFrom());
                    groupJid = JidCodec.decodeJid(iinfo.getGroupId());
                    // Online state is read per message, so each event is either delivered now or
                    // queued.
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        // Each listener gets its own log line; with no listeners the event is
                        // dropped, not queued.
                        for (GroupApplyCallback callback2 : this.groupManager.listeners) {
                            Logger2.log("MucApplyListener", "fire group application received event for group:" + iinfo.getGroupName());
                            callback2.onApplyReceived(groupJid, iinfo.getGroupName(), userJid, iinfo.getReason());
                        }
                        return;
                    }

                    // Offline: keep the event until the connection is back
                    Logger2.log("MucApplyListener", "aff offline group application received event for group:" + iinfo.getGroupName());
                    // An invite is queued with the Apply type and keeps its reason.
                    this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.Apply, groupJid, iinfo.getGroupName(), userJid, iinfo.getReason()));
                } else if (ainfo != null) {
                    userJid = JidCodec.decodeName(ainfo.getFrom());
                    groupJid = JidCodec.decodeJid(ainfo.getGroupId());
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        try {
                            // Uses the raw group id rather than the decoded one.
                            EMGroup emGroup = this.groupManager.fetchGroup(ainfo.getGroupId(), EMChatManager.getInstance().getCurrentUser(), false, true);
                            // The fetched group is saved before listeners hear of the acceptance.
                            this.groupManager.saveGroup(emGroup);
                            for (GroupApplyCallback callback2 : this.groupManager.listeners) {
                                Logger2.log("MucApplyListener", "fire group application accept received event for group:" + ainfo.getGroupName());
                                callback2.onApplyAccepted(groupJid, ainfo.getGroupName(), userJid);
                            }
                        } catch (GroupFetchException e) {
                            // If the fetch fails, the acceptance is queued as when offline.
                            e.printStackTrace();
                            this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationAccept, groupJid, ainfo.getGroupName(), userJid, ainfo.getReason()));
                        }
                    } else {
                        Logger2.log("MucApplyListener", "aff offline group application accetpt received event for group:" + ainfo.getGroupName());
                        // The queued entry keeps the reason, though the online callback receives
                        // none.
                        this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationAccept, groupJid, ainfo.getGroupName(), userJid, ainfo.getReason()));
                    }
                } else if (dinfo != null) {
                    userJid = JidCodec.decodeName(dinfo.getFrom());
                    groupJid = JidCodec.decodeJid(dinfo.getGroupId());
                    isOnline = AppState.getInstance().online;
                    if (isOnline) {
                        for (GroupApplyCallback callback2 : this.groupManager.listeners) {
                            Logger2.log("MucApplyListener", "fire group application declind received event for group:" + dinfo.getGroupName());
                            callback2.onApplyDeclined(groupJid, dinfo.getGroupName(), userJid, dinfo.getReason());
                        }
                    } else {
                        Logger2.log("MucApplyListener", "aff offline group application declind received event for group:" + dinfo.getGroupName());
                        this.groupManager.pendingApplications.add(new PendingApplication(this.groupManager, GroupApplyType.ApplicationDeclind, groupJid, dinfo.getGroupName(), userJid, dinfo.getReason()));
                    }
                }
            }
        }
    }
}
