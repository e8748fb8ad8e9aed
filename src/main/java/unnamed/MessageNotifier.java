/*
 * Two separate paths. playNotification plays the default notification sound once, and
 * notifyNewMessage posts a status-bar notification titled with the sender's id. Both take their
 * Context from AppContext, which must already be set.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.zalriro.skidding.R;

/**
 * Tells the user of new chat messages: a sound for the open chat, a status bar notification
 * naming the sender for any other.
 */
public class MessageNotifier {

	private static final String CHANNEL = "chat";

	public void playNotification(EMMessage message) {
		Ringtone ringtone = RingtoneManager.getRingtone(AppContext.getContext(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// getRingtone can return null when no sound is available, and then nothing plays.
		if (ringtone != null)
			ringtone.play();
	}

	public void notifyNewMessage(EMMessage message) {
		Context context = AppContext.getContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel. Creating one again with the same id updates
		// it rather than adding a second.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// Uses the sender as tag with id 0, so a new message from the same sender replaces that
		// sender's notification, while other senders get their own.
		manager.notify(message.getFrom(), 0, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(message.getFrom()).setAutoCancel(true).build());
	}
}
