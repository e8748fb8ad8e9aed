// Stands in for the Easemob chat SDK's conversation kinds (EMConversationType).
package unnamed;

public enum ConversationType {
	Chat
}
