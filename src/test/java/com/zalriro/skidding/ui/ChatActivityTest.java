/*
 * Drives the chat screen through recording and sending voice clips, failure and resend, incoming
 * messages, paging of older history, and playback and cleanup when the screen pauses. Before each
 * test, freshChatState nulls the static instances of both chat managers and clears the voice
 * player's shared flags, so messages and listeners from an earlier test do not carry over.
 * Messages are injected with receive, the screen comes up through open, and gestures reach the
 * input bar as synthetic MotionEvents. The main looper is idled after each step so that posted UI
 * and send work runs before the assertions. recordAndSend hands back the newest message of the
 * open conversation, and later assertions follow that message's status.
 */
package com.zalriro.skidding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.RobotUser;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppChatManager;
import unnamed.ChatManager;
import unnamed.VoicePlayClickListener;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	/**
	 * Kept so that tests can drive the lifecycle themselves (pause, resume, destroy) after open or
	 * a custom build.
	 */
	private ActivityController<ChatActivity> controller;
	private ChatActivity chat;

	@Before
	public void freshChatState() {
		// Nulling the static instance fields makes the next getInstance call build new managers
		// with empty conversations and listener lists.
		ReflectionHelpers.setStaticField(EMChatManager.class, "instance", null);
		ReflectionHelpers.setStaticField(ChatManager.class, "instance", null);
		VoicePlayClickListener.playing = false;
		VoicePlayClickListener.current = null;
	}

	/**
	 * Runs only the tasks already due on the main looper; delayed tasks wait until the clock is
	 * advanced, as recordAndSend does.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The other side sends a voice clip of the given length. */
	private static EMMessage receive(String from, int seconds) throws Exception {
		// A new empty temp file becomes the clip's local file; the returned message is the object
		// that later assertions compare by identity or id.
		File clip = File.createTempFile("clip", ".amr");
		return EMChatManager.getInstance().onMessageReceived(from, clip, seconds);
	}

	private void open() {
		// Built without an intent, the screen opens its default chat, which the hold-and-release
		// test shows is user 1878.
		controller = Robolectric.buildActivity(ChatActivity.class).setup();
		chat = controller.get();
		idle();
	}

	private ListView list() {
		return (ListView) chat.findViewById(R.id.listview);
	}

	private View row(int position) {
		ListView list = list();
		// ListView keeps child views only for visible rows, so the adapter position is shifted by
		// the first visible position; a row scrolled out of view gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private void touchInputBar(int action) {
		touchInputBar(action, 10);
	}

	private void touchInputBar(int action, float y) {
		// Down time, event time and meta state are all 0; x is fixed at 10, and a negative y such
		// as -10 puts the touch above the bar.
		chat.findViewById(R.id.inputBar).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	private void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Relies on the shadow environment supplying an active NetworkInfo; only its connection
		// state is switched.
		shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online ? State.CONNECTED : State.DISCONNECTED);
	}

	private EMMessage recordAndSend(int seconds) {
		touchInputBar(MotionEvent.ACTION_DOWN);
		// Advancing the main looper clock by the given seconds between press and release is what
		// makes the hold last that long for the recorder.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		touchInputBar(MotionEvent.ACTION_UP);
		// If the release sends nothing, this still returns the newest earlier message, which the
		// offline test depends on.
		EMConversation open = EMChatManager.getInstance().getConversation(ChatActivity.getChatUserId(chat));
		return open.getMessage(open.getAllMessages().size() - 1);
	}

	@Test
	public void openShowsRobotNickAndStoredMessages() throws Exception {
		RobotUser robot = new RobotUser();
		robot.nick = "Coach";
		((AppChatManager) ChatManager.getInstance()).getRobotUsers().put("1878", robot);
		// Two messages from the robot's id, 3 and 7 seconds long, so row 1 is the later one and
		// shows 7".
		receive("1878", 3);
		receive("1878", 7);
		open();
		assertEquals("Coach", ((TextView) chat.findViewById(R.id.user_name)).getText().toString());
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("7\"", ((TextView) row(1).findViewById(R.id.chat_message_voice_duration)).getText().toString());
	}

	@Test
	public void intentChoosesTheChatAndClosingRemovesItsListener() throws Exception {
		receive("2000", 3);
		// The userId extra picks chat 2000; no robot is registered for it, so the id itself shows
		// as the name.
		controller = Robolectric.buildActivity(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "2000")).setup();
		chat = controller.get();
		idle();
		assertEquals("2000", ((TextView) chat.findViewById(R.id.user_name)).getText().toString());
		assertEquals(1, list().getAdapter().getCount());
		recordAndSend(2);
		assertEquals(2, EMChatManager.getInstance().getConversation("2000").getAllMessages().size());

		// A full teardown must leave the manager's private chatListeners list empty, which is read
		// through reflection.
		controller.pause().stop().destroy();
		List<?> chatListeners = ReflectionHelpers.getField(EMChatManager.getInstance(), "chatListeners");
		assertTrue(chatListeners.isEmpty());
	}

	@Test
	public void holdAndReleaseSendsVoiceAndAFailedOneIsResentAfterConfirm() {
		open();
		assertEquals("1878", ((TextView) chat.findViewById(R.id.user_name)).getText().toString());
		EMMessage first = recordAndSend(3);
		assertTrue(first.getBody().getLocalFile().exists());
		idle();
		// The send result is only applied when the queued work runs, so the status is checked
		// after idling.
		assertEquals(EMMessage.Status.SUCCESS, first.status);
		assertEquals("3\"", ((TextView) row(0).findViewById(R.id.chat_message_voice_duration)).getText().toString());
		assertEquals(View.GONE, row(0).findViewById(R.id.chat_message_status_icon).getVisibility());
		assertEquals(View.GONE, row(0).findViewById(R.id.chat_message_progress).getVisibility());

		// The network drops while the second one is sent: it fails and shows the resend icon.
		EMMessage second = recordAndSend(2);
		// Going offline after the release but before idling makes the queued send of the second
		// clip fail.
		setOnline(false);
		idle();
		assertEquals(EMMessage.Status.FAIL, second.status);
		// The failure toast is the two strings joined with nothing between them.
		assertEquals(chat.getString(R.string.send_fail) + chat.getString(R.string.connect_failuer_toast),
				ShadowToast.getTextOfLatestToast());
		View failedIcon = row(1).findViewById(R.id.chat_message_status_icon);
		assertEquals(View.VISIBLE, failedIcon.getVisibility());

		// Back online, tapping the icon and confirming sends that same message again.
		setOnline(true);
		failedIcon.performClick();
		// The resend confirmation is an activity started for a result; it is built from that same
		// intent so its own views can be checked.
		Intent confirm = shadowOf(chat).getNextStartedActivityForResult().intent;
		ActivityController<AlertDialog> dialog = Robolectric.buildActivity(AlertDialog.class, confirm).setup();
		assertEquals(chat.getString(R.string.confirm_resend),
				((TextView) dialog.get().findViewById(R.id.alert_message)).getText().toString());
		dialog.get().findViewById(R.id.alert_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog.get()).getResultCode());
		// Robolectric does not pass results between activities, so the dialog's RESULT_OK is
		// delivered to the chat screen by hand.
		shadowOf(chat).receiveResult(confirm, Activity.RESULT_OK, null);
		idle();
		assertEquals(EMMessage.Status.SUCCESS, second.status);
		// The resend reuses the failed message, so the list still has two rows.
		assertEquals(2, list().getAdapter().getCount());
		assertEquals(View.GONE, row(1).findViewById(R.id.chat_message_status_icon).getVisibility());
	}

	@Test
	public void offlinePressAndReleaseSendsNoClip() {
		open();
		// The first, 9-second clip is sent online; its file is kept to show that the later
		// cancelled gestures leave it alone.
		File sent = recordAndSend(9).getBody().getLocalFile();
		setOnline(false);
		// Offline, a 20-second hold adds no message.
		recordAndSend(20);
		// Sliding up above the button and lifting cancels a recording that never started.
		touchInputBar(MotionEvent.ACTION_DOWN);
		touchInputBar(MotionEvent.ACTION_MOVE, -10);
		touchInputBar(MotionEvent.ACTION_UP, -10);
		// Only the 9-second message is stored, so neither the offline hold nor the slide-up cancel
		// added one.
		assertEquals(1, EMChatManager.getInstance().getConversation("1878").getAllMessages().size());
		assertTrue(sent.exists());
	}

	@Test
	public void incomingMessageShowsInOpenChatOrGoesToTheNotifier() throws Exception {
		open();
		receive("1878", 4);
		idle();
		// A message from the open chat's user is listed and posts no notification.
		assertEquals(1, list().getAdapter().getCount());
		NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).size());

		receive("2000", 4);
		idle();
		assertEquals(1, list().getAdapter().getCount());
		// A message from another user leaves the list at one row and posts one notification
		// instead.
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void pullingDownPagesInOlderMessages() throws Exception {
		EMMessage oldest = receive("1878", 1);
		// Clips 2 to 25 follow the 1-second oldest, so 25 messages are stored in all.
		for (int i = 2; i <= 25; i++)
			receive("1878", i);
		open();
		// Only the newest 20 are loaded when the screen opens.
		assertEquals(20, list().getAdapter().getCount());
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) chat.findViewById(R.id.refresh_layout);
		// The refresh listener is read from the private mListener field and called directly,
		// because setting the refreshing state does not call it.
		SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
		pull.onRefresh();
		idle();
		assertEquals(25, list().getAdapter().getCount());
		// After the page-in, the oldest message sits at adapter position 0 and the spinner is
		// stopped.
		assertSame(oldest, list().getAdapter().getItem(0));
		assertFalse(refresh.isRefreshing());
	}

	@Test
	public void tapPlaysVoiceAndLeavingStopsPlaybackAndDropsRecording() throws Exception {
		EMMessage clip = receive("1878", 5);
		// The media player shadow needs info registered for the clip's path (5000 ms long, no
		// preparation delay), or preparing the player fails.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getBody().getLocalFile().getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		open();
		row(0).findViewById(R.id.chat_message_voice_icon).performClick();
		idle();
		assertTrue(VoicePlayClickListener.playing);
		// While playing, the screen's title field holds the id of the message that is playing, and
		// the unread dot hides.
		assertEquals(clip.getMsgId(), chat.title);
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.chat_message_voice_unread_dot).getVisibility());
		controller.pause();
		assertFalse(VoicePlayClickListener.playing);
		// Pausing stops playback and clears the title.
		assertNull(chat.title);

		controller.resume();
		touchInputBar(MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.overlay).getVisibility());
		// The press starts a recording whose file exists at once; pausing the screen must delete
		// it and hide the overlay.
		File recording = new File(ChatActivity.getVoiceRecorder(chat).getVoiceFilePath());
		assertTrue(recording.exists());
		controller.pause();
		assertFalse(recording.exists());
		assertEquals(View.INVISIBLE, chat.findViewById(R.id.overlay).getVisibility());
	}

	@Test
	public void tooShortOrFailedRecordingOnlyToasts() throws Exception {
		open();
		touchInputBar(MotionEvent.ACTION_DOWN);
		// Releasing without advancing the clock makes a zero-length recording, which only shows
		// the too-short toast.
		touchInputBar(MotionEvent.ACTION_UP);
		assertEquals(chat.getString(R.string.imai_send_voice_recordingsigner), ShadowToast.getTextOfLatestToast());

		// The system cancels the gesture while recording: the press is undone as on release.
		touchInputBar(MotionEvent.ACTION_DOWN);
		touchInputBar(MotionEvent.ACTION_CANCEL);
		assertFalse(ChatActivity.getWakeLock(chat).isHeld());
		assertFalse(chat.findViewById(R.id.inputBar).isPressed());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.textButton).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.infoText).getVisibility());

		// Emptying the files directory and replacing it with a plain file leaves the recorder
		// nowhere to create its file; listFiles only reaches direct children, so a non-empty
		// subdirectory would make the delete assertion fail.
		File files = chat.getApplicationContext().getFilesDir();
		for (File f : files.listFiles())
			f.delete();
		assertTrue(files.delete());
		assertTrue(files.createNewFile()); // storage that cannot take the recording
		touchInputBar(MotionEvent.ACTION_DOWN);
		assertEquals(chat.getString(R.string.recoding_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, chat.findViewById(R.id.overlay).getVisibility());
		// The failed press adds no message to the list.
		assertEquals(0, list().getAdapter().getCount());
	}
}
