package unnamed;

import com.zalriro.skidding.ui.ChatActivity;

/**
 * Shows a message that arrived for the open chat: reloads the list and scrolls to its end.
 */
public class NewMessageRefresher implements Runnable {
	final ChatActivity activity;

	public NewMessageRefresher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChatActivity.getChatAdapter(activity).reloadAndScrollToBottom();
	}
}
