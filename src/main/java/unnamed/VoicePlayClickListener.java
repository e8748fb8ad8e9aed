package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.zalriro.skidding.ui.ChatActivity;

/**
 * Tapping a voice row plays its clip; tapping the playing row again stops it. One clip plays at a
 * time: current is the listener playing, and the chat's title holds its message id, so the row
 * shows the playing animation.
 */
public class VoicePlayClickListener implements View.OnClickListener {

	public static boolean playing;
	public static VoicePlayClickListener current;

	private final EMMessage message;
	private final ChatMessageAdapter adapter;
	private final Activity activity;
	private MediaPlayer player;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, ImageView unreadDot,
			ChatMessageAdapter adapter, Activity activity, String chatId) {
		this.message = message;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (playing) {
			boolean same = message.getMsgId().equals(((ChatActivity) activity).title);
			current.stopPlayback();
			if (same)
				return;
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(message.getBody().getLocalFile().getAbsolutePath());
			player.prepare();
		} catch (Exception e) {
			Logger.log("VoicePlayClickListener", "cannot play " + message.getMsgId() + ": " + e);
			player.release();
			player = null;
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopPlayback();
			}
		});
		player.start();
		playing = true;
		current = this;
		((ChatActivity) activity).title = message.getMsgId();
		message.setListened(true);
		adapter.notifyDataSetChanged();
	}

	public void stopPlayback() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		playing = false;
		current = null;
		((ChatActivity) activity).title = null;
		adapter.notifyDataSetChanged();
	}
}
