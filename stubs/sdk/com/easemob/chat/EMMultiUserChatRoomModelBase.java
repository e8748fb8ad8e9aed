// Stands in for the Easemob chat SDK's EMMultiUserChatRoomModelBase (a group or chat room); only
// named by the unreached MUC helpers.
package com.easemob.chat;

public class EMMultiUserChatRoomModelBase {
}
