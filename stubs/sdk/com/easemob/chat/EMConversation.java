// Stands in for the Easemob chat SDK's conversation (EMConversation): every stored message of one
// chat, oldest first, of which the newest part is loaded for the screen; and for the conversation
// kinds (EMConversation.EMConversationType).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType {
		Chat
	}

	private final List<EMMessage> stored;
	private final List<EMMessage> loaded = new ArrayList<EMMessage>();

	EMConversation(List<EMMessage> stored) {
		this.stored = stored;
	}

	/** Nothing here reads unread counts, so none are kept. */
	public void markAllMessagesAsRead() {
	}

	/** The loaded messages, oldest first. */
	public List<EMMessage> getAllMessages() {
		return loaded;
	}

	/** All stored messages, loaded or not. */
	public int getAllMsgCount() {
		return stored.size();
	}

	public EMMessage getMessage(int position) {
		return loaded.get(position);
	}

	public void addMessage(EMMessage message) {
		stored.add(message);
		loaded.add(message);
	}

	/**
	 * Loads up to count stored messages older than the one with id startId (null: the newest) in
	 * front of the loaded ones, and returns them.
	 */
	public List<EMMessage> loadMoreMsgFromDB(String startId, int count) {
		int end = stored.size();
		for (int i = 0; startId != null && i < stored.size(); i++)
			if (startId.equals(stored.get(i).getMsgId()))
				end = i;
		List<EMMessage> older = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - count), end));
		loaded.addAll(0, older);
		return older;
	}
}
