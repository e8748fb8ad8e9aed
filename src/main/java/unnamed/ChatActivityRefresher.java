/*
 * Each run asks the chat activity's adapter, fetched through ChatActivity.getChatAdapter, to
 * reload its contents.
 */
package unnamed;

import com.zalriro.skidding.ui.ChatActivity;

public class ChatActivityRefresher implements Runnable {
	final ChatActivity activity;

	public ChatActivityRefresher(ChatActivity chatActivity) {
		this.activity=chatActivity;
	}

	@Override
	public void run() {
		ChatActivity.getChatAdapter(activity).requestReload();
	}
	
	
	
	}
