package unnamed;

import com.zalriro.skidding.ui.ChatActivity;

/**
 * Registered with the chat store for the chat screen; the store calls nothing on it.
 */
public class ChatChangeListener {
	final ChatActivity activity;

	public ChatChangeListener(ChatActivity activity) {
		this.activity = activity;
	}
}
