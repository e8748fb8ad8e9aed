// Stands in for the Easemob chat SDK's chat manager (EMChatManager): one in-process store of the
// conversations, message sending, and events to the registered listeners. There is no server:
// a send succeeds while the device has a network connection, and onMessageReceived is where a
// message from the other side arrives.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ChatChangeListener;
import unnamed.MessageStateEvent;
import unnamed.NetworkUtils;

public class EMChatManager {
	/** Error code of a send without a network connection. */
	public static final int ERROR_NOT_CONNECTED = -1001;

	private static EMChatManager instance;

	/** Every message per chat id, oldest first, whether its conversation is loaded or not. */
	private final Map<String, List<EMMessage>> stored = new HashMap<String, List<EMMessage>>();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<ChatChangeListener> chatListeners = new ArrayList<ChatChangeListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized EMChatManager getInstance() {
		if (instance == null)
			instance = new EMChatManager();
		return instance;
	}

	public EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
		return getConversation(id);
	}

	/** The conversation is loaded on first use, with none of its stored messages loaded yet. */
	public synchronized EMConversation getConversation(String id) {
		EMConversation conversation = conversations.get(id);
		if (conversation == null) {
			conversation = new EMConversation(storedMessages(id));
			conversations.put(id, conversation);
		}
		return conversation;
	}

	private List<EMMessage> storedMessages(String id) {
		List<EMMessage> messages = stored.get(id);
		if (messages == null) {
			messages = new ArrayList<EMMessage>();
			stored.put(id, messages);
		}
		return messages;
	}

	/** Kept until removed; the app's listener has no method that the service calls. */
	public synchronized void addChatListener(ChatChangeListener listener) {
		chatListeners.add(listener);
	}

	public synchronized void removeChatListener(ChatChangeListener listener) {
		chatListeners.remove(listener);
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] types) {
		listeners.put(listener, Arrays.asList(types));
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	private void notifyListeners(EMNotifierEvent event) {
		List<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>> entries;
		synchronized (this) {
			entries = new ArrayList<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>>(listeners.entrySet());
		}
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : entries)
			if (entry.getValue().contains(event.getEvent()))
				entry.getKey().onEvent(event);
	}

	/** Stores the message in the chat with its peer: the sender of a received one, else the receiver. */
	public synchronized void saveMessage(EMMessage message) {
		String peer = message.direct == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
		EMConversation conversation = conversations.get(peer);
		if (conversation != null)
			conversation.addMessage(message);
		else
			storedMessages(peer).add(message);
	}

	/**
	 * The service side's entry: a voice message from the other side arrives with its file. It is
	 * stored in the chat with the sender and reported as EventNewMessage.
	 */
	public EMMessage onMessageReceived(String from, File voice, int seconds) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		message.setFrom(from);
		message.addBody(new VoiceMessageBody(voice, seconds));
		saveMessage(message);
		notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
		return message;
	}

	/**
	 * Marks the message in progress at once and completes it on the main thread: SUCCESS while the
	 * device has a network connection, else FAIL with ERROR_NOT_CONNECTED.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		message.status = EMMessage.Status.INPROGRESS;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (NetworkUtils.isConnected(AppContext.getContext())) {
					message.status = EMMessage.Status.SUCCESS;
					callback.onSuccess();
				} else {
					message.setErrorCode(ERROR_NOT_CONNECTED);
					message.status = EMMessage.Status.FAIL;
					callback.onError(ERROR_NOT_CONNECTED, "not connected");
				}
			}
		});
	}

	/** There is no server to tell; the caller marks the message acked itself. */
	public void ackMessageRead(String from, String messageId) {
	}

	public synchronized EMMessage getMessage(String messageId) {
		for (List<EMMessage> messages : stored.values())
			for (EMMessage message : messages)
				if (message.getMsgId().equals(messageId))
					return message;
		return null;
	}

	/** Messages are kept as the objects themselves, so a changed one is already up to date. */
	public void updateMessage(EMMessage message) {
	}

	public void addEvent(MessageStateEvent event) {
		notifyListeners(new EMNotifierEvent(event.eventType, event.message));
	}

	/** No account is signed in to the chat service here. */
	public String getCurrentUser() {
		return null;
	}
}
