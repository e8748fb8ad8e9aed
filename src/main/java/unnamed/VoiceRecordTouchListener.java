/*
 * Press-and-hold voice button for the chat activity. A press while online shows the recording
 * overlay, takes the wake lock, stops any playing voice and starts recording for the current chat
 * user. Dragging above the button switches the hint to release-to-cancel. Releasing stops the
 * recorder and sends the clip through ChatActivity.sendVoice, unless the release is above the
 * button. The return value tells the view whether the event was consumed.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.ChatActivity;

public class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatActivity activity;
	public VoiceRecordTouchListener(ChatActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		Toast toast;

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// When offline only a toast is shown, no lock is taken, and handled stays false.
			if (!NetworkUtils.isConnected(activity))
			{
				String offlineText = activity.getResources().getString(
						R.string.chat_voice_offline);
				toast = Toast.makeText(activity, offlineText, Toast.LENGTH_SHORT);
				toast.show();
			}else{
			try {
				v.setPressed(true);
				// Acquired here; the catch below, ACTION_UP and the other actions release it, each
				// checking isHeld() first.
				ChatActivity.getWakeLock(activity).acquire();
				ChatActivity.getModeRadio(activity).setVisibility(View.GONE);
				ChatActivity.getInfoText(activity).setVisibility(View.VISIBLE);
	
				// A voice message that is already playing is stopped first, using the static
				// playing flag and current player on VoicePlayClickListener.
				if (VoicePlayClickListener.playing) {
					VoicePlayClickListener.current.stopPlayback();
				}
				ChatActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
				ChatActivity.getStatusText(activity)
						.setText(activity.getString(R.string.move_up_to_cancel));
				ChatActivity.getStatusText(activity).setBackgroundColor(Color.TRANSPARENT);
				// start recording
				ChatActivity.getVoiceRecorder(activity).startRecording(null, ChatActivity.getChatUserId(activity),activity.getApplicationContext());
				// Set only after startRecording returns without throwing; a failure leaves handled
				// false.
				handled = true;
				
			} catch (Exception e) {
				// Any failure during setup rolls back the pressed state, the wake lock, the
				// partial recording and the overlay, then shows a failure toast.
				e.printStackTrace();
				v.setPressed(false);
				if (ChatActivity.getWakeLock(activity).isHeld())
				{
					ChatActivity.getWakeLock(activity).release();
				}
				if (ChatActivity.getVoiceRecorder(activity) != null) {
					ChatActivity.getVoiceRecorder(activity).discardRecording();
				}
				ChatActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
				Toast.makeText(activity, R.string.recoding_fail,
						Toast.LENGTH_SHORT).show();
			}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// getY is relative to the view, so a negative value means the finger is above the
			// button's top edge.
			if (event.getY() < 0) {
				ChatActivity.getStatusText(activity).setText(
						activity.getString(R.string.release_to_cancel));
				ChatActivity.getStatusText(activity)
						.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				ChatActivity.getStatusText(activity).setText(
						activity.getString(R.string.move_up_to_cancel));
				ChatActivity.getStatusText(activity).setBackgroundColor(Color.TRANSPARENT);
			}
			// Move events are consumed whether the finger is above the button or not.
			handled = true;
			break;

		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			ChatActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
			ChatActivity.getModeRadio(activity).setVisibility(View.VISIBLE);

			ChatActivity.getInfoText(activity).setVisibility(View.GONE);
			// isHeld is checked because the lock may never have been taken, as on the offline path
			// of the down event.
			if (ChatActivity.getWakeLock(activity).isHeld()) {
				ChatActivity.getWakeLock(activity).release();
			}

			// releasing above the button cancels the recording
			if (event.getY() < 0) {
				// discard recording
				ChatActivity.getVoiceRecorder(activity).discardRecording();
			} else {
				String tooShortText = activity.getResources().getString(
						R.string.imai_send_voice_recordingsigner);
				activity.getResources().getString(
						R.string.imai_speack_waringtoofewwords);
				// Shown by the catch below if stopping or sending throws.
				String sendErrorText = activity.getResources().getString(
						R.string.chat_voice_send_error);
				try {
					// Only a positive length is sent. -1011 shows the tooShortText toast, and any other value
					// is dropped without a message.
					int duration = ChatActivity.getVoiceRecorder(activity).stopRecording();
					if (duration > 0) {
						ChatActivity.sendVoice(activity,ChatActivity
								.getVoiceRecorder(activity).getVoiceFilePath(), ChatActivity.getVoiceRecorder(activity).getVoiceFileName(ChatActivity.getChatUserId(activity)),
								Integer.toString(duration), false);
						
					} else if (duration == -1011) {
						Toast.makeText(activity.getApplicationContext(), tooShortText,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity,
							sendErrorText, Toast.LENGTH_SHORT)
							.show();
				}
			}
			// Up is always reported handled, whether the clip was sent, discarded or rejected as
			// too short.
			handled = true;
			break;
		// Any other action, such as ACTION_CANCEL, undoes the press like ACTION_UP, discards the
		// recording and returns false.
		default:
			v.setPressed(false);
			ChatActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
			ChatActivity.getModeRadio(activity).setVisibility(View.VISIBLE);
			ChatActivity.getInfoText(activity).setVisibility(View.GONE);
			if (ChatActivity.getWakeLock(activity).isHeld()) {
				ChatActivity.getWakeLock(activity).release();
			}
			if (ChatActivity.getVoiceRecorder(activity) != null) {
				ChatActivity.getVoiceRecorder(activity).discardRecording();
			}
			// Returning false reports this event as not consumed, unlike the up and move paths.
			handled = false;
		
		}
		return handled;

		
	}
	
	
}
