/*
 * Scroll listener for a chat list view whose two callbacks are both empty, so attaching it leaves
 * scrolling behaviour unchanged.
 */
package unnamed;

import android.widget.AbsListView;

import com.zalriro.skidding.ui.ChatActivity;

public class ChatScrollListener implements AbsListView.OnScrollListener {
	final ChatActivity activity;
private ChatScrollListener(ChatActivity chatActivity) {
		this.activity=chatActivity;
	}
/**
 * The second parameter is ignored; this public constructor only forwards to the private one.
 */
public ChatScrollListener(ChatActivity chatActivity, ChatScrollListener ignored) {
		this(chatActivity);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	}
