package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalriro.skidding.ui.ChatActivity;

/**
 * Shows the microphone level the recorder reports (what = 0..6) as one of the chat's seven voice
 * level icons.
 */
public class VoiceLevelHandler extends Handler {
	final ChatActivity activity;

	public VoiceLevelHandler(ChatActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ChatActivity.getAvatarView(activity).setImageDrawable(ChatActivity.getVoiceLevelIcons(activity)[msg.what]);
	}
}
