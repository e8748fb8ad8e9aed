/*
 * Refresh handler that works on the chat screen's state through ChatActivity static accessors: the
 * conversation, the adapter, a loading flag, and an active flag that turns false once paging runs
 * out.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.easemob.chat.EMMessage;
import com.zalriro.skidding.ui.ChatActivity;

import java.util.List;

/**
 * Pulling the list down pages in the next 20 older messages. Once a pull finds none, later pulls
 * load nothing.
 */
public class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ChatActivity activity;

	public ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		List<EMMessage> loaded = ChatActivity.getConversation(activity).getAllMessages();
		// Pages only when no load is running, the screen is still active, and at least one message
		// is loaded, because the oldest loaded message's id is the paging anchor.
		if (!ChatActivity.isLoading(activity) && ChatActivity.isActive(activity) && !loaded.isEmpty()) {
			ChatActivity.setLoading(activity, true);
			// Loads up to 20 messages older than the first loaded one. With 20 found, the adapter
			// scrolls to position 19, the newest of the freshly loaded ones.
			int count = ChatActivity.getConversation(activity).loadMoreMsgFromDB(loaded.get(0).getMsgId(), 20).size();
			if (count > 0)
				ChatActivity.getChatAdapter(activity).reloadAndScrollTo(count - 1);
			else
				ChatActivity.setActive(activity, false);
			ChatActivity.setLoading(activity, false);
		}
		// Always stops the spinner, including when nothing was loaded.
		ChatActivity.getRefreshLayout(activity).setRefreshing(false);
	}
}
