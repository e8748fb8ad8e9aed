package unnamed;

import com.easemob.chat.EMChatManager;

/**
 * The app's chat helper: one instance for the process, the message store and the notifier.
 */
public class ChatManager {

	private static ChatManager instance;

	private final MessageNotifier notifier = new MessageNotifier();

	public static synchronized ChatManager getInstance() {
		if (instance == null)
			instance = new AppChatManager();
		return instance;
	}

	public MessageNotifier getNotifier() {
		return notifier;
	}

	public EMChatManager getMessages() {
		return EMChatManager.getInstance();
	}
}
