/*
 * Shows a one-to-one chat with the user id taken from the intent, backed by an EMChatManager
 * conversation and a ChatMessageAdapter on the list view. initView binds the views, builds the
 * voice-level icons, the recorder and the wake lock, and sets the title from the robot map. It
 * then calls loadMessages before initAdapter, so the conversation is fetched and paged in before
 * the list is first filled. Between onResume and onStop the activity receives new-message,
 * offline, delivery and read events and reloads the list on the UI thread. Helper listeners,
 * handlers and runnables reach its private state through the static accessors at the end.
 */
package com.zalriro.skidding.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.RobotUser;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.VoiceRecorder;
import unnamed.ChatMessageAdapter;
import unnamed.VoicePlayClickListener;
import unnamed.ChatManager;
import unnamed.AppChatManager;
import unnamed.VoiceLevelHandler;
import unnamed.ChatRefreshListener;
import unnamed.ChatChangeListener;
import unnamed.MessageListTouchListener;
import unnamed.NewMessageRefresher;
import unnamed.ChatActivityRefresher;
import unnamed.ChatScrollListener;
import unnamed.VoiceRecordTouchListener;

/**
 * 聊天
 * 
 *
 */
public class ChatActivity extends BaseActivity implements OnClickListener,
		OnItemLongClickListener, EMEventListener {
	/**
	 * The view fields below are filled by ViewUtils.inject in initView and stay null until that
	 * call.
	 */
	@ViewInject(R.id.statusLabel)
	private TextView statusText;
	@ViewInject(R.id.listview)
	private ListView messageList;
	@ViewInject(R.id.inputBar)
	private RelativeLayout inputBar;
	@ViewInject(R.id.textButton)
	private RadioButton modeRadio;
	@ViewInject(R.id.infoText)
	private TextView infoText;
	@ViewInject(R.id.avatarImage)
	private ImageView avatarView;
	@ViewInject(R.id.overlay)
	private View overlayView;
	@ViewInject(R.id.refresh_layout)
	private SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.title_back)
	private ImageView backButton;
	@ViewInject(R.id.user_name)
	private TextView titleView;
	public String title;
	private ChatMessageAdapter chatAdapter;
	/**
	 * Created in initView but not acquired here; onPause releases it only while held, and helpers
	 * reach it through getWakeLock.
	 */
	private WakeLock wakeLock;
	/**
	 * Seven drawables, index 0 to 6, in the order of the voice_level resources; handed to helpers
	 * through getVoiceLevelIcons.
	 */
	private Drawable[] voiceLevelIcons;
	private VoiceRecorder voiceRecorder;
	/**
	 * Starts true and is read and written only through isActive and setActive.
	 */
	private boolean isActive = true;

	private EMConversation conversation;
	/**
	 * The conversation, the title and the robot lookup are all keyed by this id. initView takes it
	 * from the intent's "userId" extra when one is given.
	 */
	private String chatUserId = "1878";

	private ChatChangeListener chatChangeListener;

	/**
	 * Static, so all instances share one value; updateMessageStatus uses it as the conversation
	 * position of the message to reset.
	 */
	static int messagePosition;

	/**
	 * Request code that onActivityResult matches before it resets the message at messagePosition.
	 */
	public static final int POPUP_REQUEST = 6;

	/**
	 * Both the page threshold and the number of messages asked for in loadMessages.
	 */
	private final int pageSize = 20;

	/**
	 * Set in initView when the chat id is a key of the robot map; sendVoiceMessage then tags each
	 * outgoing message with em_robot_message.
	 */
	public boolean robotChat;

	/**
	 * Read and written only through isLoading and setLoading.
	 */
	private boolean isLoading;

	@Override
	public void initView() {
		setContentView(R.layout.activity_chat);
		ViewUtils.inject(this);
		// A null extra keeps the default id; any non-null value, even an empty string, replaces
		// it.
		String userId = getIntent().getStringExtra("userId");
		if (userId != null)
			chatUserId = userId;
		
		voiceLevelIcons = new Drawable[]{
				getResources().getDrawable(R.drawable.voice_level_0), 
				getResources().getDrawable(R.drawable.voice_level_1),
				getResources().getDrawable(R.drawable.voice_level_2), 
				getResources().getDrawable(R.drawable.voice_level_3),
				getResources().getDrawable(R.drawable.voice_level_4), 
				getResources().getDrawable(R.drawable.voice_level_5),
				getResources().getDrawable(R.drawable.voice_level_6)
				};
		// The recorder reports to the VoiceLevelHandler held in handler.
		voiceRecorder = new VoiceRecorder(handler);
		// Touches on the input bar go to VoiceRecordTouchListener, which gets this activity.
		inputBar.setOnTouchListener(new VoiceRecordTouchListener(this));
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

		// The cast fails with ClassCastException if the ChatManager instance is not an
		// AppChatManager.
		Map<String, RobotUser> robotMap = ((AppChatManager) ChatManager.getInstance()).getRobotUsers();
		if (robotMap != null && robotMap.containsKey(chatUserId)) {
			robotChat = true;
			String nick = robotMap.get(chatUserId).getNick();
			// TextUtils.isEmpty is true for both null and "", so a robot with no nick shows its id
			// as the title.
			if (!TextUtils.isEmpty(nick))
				((TextView) findViewById(R.id.user_name)).setText(nick);
			else
				((TextView) findViewById(R.id.user_name)).setText(chatUserId);
		} else {
			((TextView) findViewById(R.id.user_name)).setText(chatUserId);
		}
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// Pull-to-refresh on the list is handled by ChatRefreshListener.
		refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

		// loadMessages must run before initAdapter so the conversation is fetched, marked read and
		// paged in before the adapter's first reload.
		loadMessages();
		initAdapter();
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		titleView.setOnClickListener(this);
		inputBar.setOnClickListener(this);
		// Long presses reach onItemLongClick, which returns false and so does not consume them.
		messageList.setOnItemLongClickListener(this);
	}

	private Handler handler = new VoiceLevelHandler(this);

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only the four event types registered in onResume reach this switch.
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();
			// Group and chat-room messages are matched on getTo(), all others on getFrom().
			String userId = message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom ? message
					.getTo() : message.getFrom();
			// A message for this chat refreshes the list and plays the notification; any other
			// message posts a new-message notification instead.
			if (userId.equals(getChatId())) {
				refreshAdapter();
				ChatManager.getInstance().getNotifier().playNotification(message);
			} else
				ChatManager.getInstance().getNotifier().notifyNewMessage(message);
			break;
		case EventOfflineMessage:
			// Offline messages, read acks and delivery acks each trigger a full reload of the
			// list.
			reloadAdapter();
			break;
		case EventReadAck:
			message = (EMMessage) event.getData();
			reloadAdapter();
			break;
		case EventDeliveryAck:
			message = (EMMessage) event.getData();
			reloadAdapter();
			break;
		default:
			break;
		}
	}

	public String getChatId() {
		return chatUserId;
	}

	/**
	 * Pages in older messages only when fewer are cached than the conversation holds and fewer
	 * than one page of 20. Example: 5 cached of 100 calls loadMoreMsgFromDB with the first cached
	 * getMsgId() and 20, while 25 cached loads nothing. With none cached the start id is null.
	 */
	protected void loadMessages() {
		conversation = EMChatManager.getInstance().getConversationByType(this.chatUserId, EMConversationType.Chat);
		// All messages are marked read before the cached count is taken.
		conversation.markAllMessagesAsRead();
		List<EMMessage> messages = conversation.getAllMessages();
		int existMessageSize = messages != null ? messages.size() : 0;
		if (existMessageSize < conversation.getAllMsgCount() && existMessageSize < pageSize) {
			String startMsgId = null;
			if (messages != null && messages.size() > 0)
				startMsgId = messages.get(0).getMsgId();
			conversation.loadMoreMsgFromDB(startMsgId, pageSize);
		}
		// onDestroy removes this listener again.
		chatChangeListener = new ChatChangeListener(this);
		EMChatManager.getInstance().addChatListener(chatChangeListener);
	}

	protected void initAdapter() {
		chatAdapter = new ChatMessageAdapter(this, chatUserId);
		messageList.setAdapter(chatAdapter);
		// Scrolling is handled by ChatScrollListener, created with this activity and null.
		messageList.setOnScrollListener(new ChatScrollListener(this, null));
		// Fills the list and shows the newest messages.
		chatAdapter.reloadAndScrollToBottom();
		messageList.setOnTouchListener(new MessageListTouchListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String newChatUserId = intent.getStringExtra("userId");
		// The same id keeps this activity; a different or missing id finishes it and starts a new
		// one from the intent. Example: chatting with "1878" and receiving "42" restarts with
		// "42".
		if (chatUserId.equals(newChatUserId))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((resultCode == RESULT_OK) && (requestCode == POPUP_REQUEST)) {
			updateMessageStatus();
		}
	}

	private void updateMessageStatus() {
		// Resets the status of the message at messagePosition to CREATE, then reloads the list and
		// scrolls to that position.
		EMMessage message = conversation.getMessage(messagePosition);
		message.status = EMMessage.Status.CREATE;
		chatAdapter.reloadAndScrollTo(messagePosition);
	}

	private void sendVoiceMessage(String localPath, String name, String audioLen,
			boolean isReplySound) {
		// A missing file ends the call without sending or changing the list.
		if (!new File(localPath).exists())
			return;
		try {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.setReceipt(chatUserId);
			// A non-numeric audioLen throws NumberFormatException; the catch prints it and the
			// message is never added to the conversation.
			int len = Integer.parseInt(audioLen);
			VoiceMessageBody body = new VoiceMessageBody(new File(localPath), len);
			message.addBody(body);
			if (robotChat) {
				message.setAttribute("em_robot_message", true);
			}
			conversation.addMessage(message);
			chatAdapter.reloadAndScrollToBottom();
			// Sets RESULT_OK as this activity's result for whoever started it.
			setResult(RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onPause() {
		super.onPause();
		// Releasing a reference-counted wake lock that is not held throws, so it is checked first.
		if (wakeLock.isHeld())
			wakeLock.release();
		// Stops any voice clip still playing through the static current listener.
		if (VoicePlayClickListener.playing) {
			VoicePlayClickListener playListener = VoicePlayClickListener.current;
			if (playListener != null)
				playListener.stopPlayback();
		}
		// Any exception from the recorder is swallowed so the pause completes.
		try {
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				overlayView.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	protected void onResume() {
		super.onResume();
		if (chatAdapter != null)
			chatAdapter.requestReload();
		((AppChatManager) AppChatManager.getInstance()).pushActivity(this);
		EMChatManager.getInstance().registerEventListener(this,
				new Event[] { Event.EventNewMessage,
						Event.EventOfflineMessage,
						Event.EventDeliveryAck, Event.EventReadAck });
	}

	protected void onStop() {
		// Events arriving after this and before the next onResume are not delivered to this
		// activity.
		EMChatManager.getInstance().unregisterEventListener(this);
		((AppChatManager) AppChatManager.getInstance()).popActivity(this);
		super.onStop();
	}

	protected void onDestroy() {
		// Removes the chat listener added in loadMessages.
		EMChatManager.getInstance().removeChatListener(chatChangeListener);
		super.onDestroy();
	}

	public void onClick(View v) {
		// Only the back button acts; clicks on the title and input bar fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}

	}
	
	private void refreshAdapter(){
		if (chatAdapter != null){
			// runOnUiThread runs the refresher at once when already on the UI thread and posts it
			// otherwise; nothing runs before initAdapter has made the adapter.
			runOnUiThread(new NewMessageRefresher(this));
		}
	}
	
	private void reloadAdapter(){
		if (chatAdapter != null){
			// Same guard and threading as refreshAdapter, but with ChatActivityRefresher.
			runOnUiThread(new ChatActivityRefresher(this));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {

		return false;
	}
	
	
	
	public ListView getListView(){
		return messageList;
	}

	// Static accessors used by the helper listeners, handlers and runnables.
	public static ImageView getAvatarView(ChatActivity activity) {
		return activity.avatarView;
	}

	public static void sendVoice(ChatActivity activity, String localPath, String name, String audioLen,
			boolean isReplySound) {
		// Lets helpers send through the private sendVoiceMessage with its file and length checks.
		activity.sendVoiceMessage(localPath, name, audioLen, isReplySound);
	}

	public static void setActive(ChatActivity activity, boolean active) {
		activity.isActive = active;
	}

	public static void setLoading(ChatActivity activity, boolean loading) {
		activity.isLoading = loading;
	}

	public static Drawable[] getVoiceLevelIcons(ChatActivity activity) {
		return activity.voiceLevelIcons;
	}

	public static WakeLock getWakeLock(ChatActivity activity) {
		return activity.wakeLock;
	}

	public static RadioButton getModeRadio(ChatActivity activity) {
		return activity.modeRadio;
	}

	public static TextView getInfoText(ChatActivity activity) {
		return activity.infoText;
	}

	public static View getOverlayView(ChatActivity activity) {
		return activity.overlayView;
	}

	public static TextView getStatusText(ChatActivity activity) {
		return activity.statusText;
	}

	public static VoiceRecorder getVoiceRecorder(ChatActivity activity) {
		return activity.voiceRecorder;
	}

	public static String getChatUserId(ChatActivity activity) {
		return activity.chatUserId;
	}

	public static ListView getMessageList(ChatActivity activity) {
		return activity.messageList;
	}

	public static boolean isLoading(ChatActivity activity) {
		return activity.isLoading;
	}

	public static boolean isActive(ChatActivity activity) {
		return activity.isActive;
	}

	public static EMConversation getConversation(ChatActivity activity) {
		return activity.conversation;
	}

	public static ChatMessageAdapter getChatAdapter(ChatActivity activity) {
		return activity.chatAdapter;
	}

	public static SwipeRefreshLayout getRefreshLayout(ChatActivity activity) {
		return activity.refreshLayout;
	}
	
}
