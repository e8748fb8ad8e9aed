package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.ChatActivity;

/**
 * Touches on the message list; it leaves them all to the list.
 */
public class MessageListTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	public MessageListTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
