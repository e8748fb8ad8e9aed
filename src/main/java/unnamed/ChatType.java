package unnamed;

/**
 * Kind of conversation: one-to-one, group chat, or chat room.
 */
public enum ChatType {
    Chat, GroupChat, ChatRoom
}
