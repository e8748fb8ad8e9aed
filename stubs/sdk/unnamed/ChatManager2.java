// Stands in for the Easemob chat SDK's chat manager under the second name its callers use: the same
// store as ConversationManager.
package unnamed;

class ChatManager2 {
	static ConversationManager getInstance() {
		return ConversationManager.getInstance();
	}
}
