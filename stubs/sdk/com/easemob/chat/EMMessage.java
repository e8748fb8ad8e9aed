// Stands in for the Easemob chat SDK's EMMessage: one chat message (type, direction, status, body,
// attributes).
package com.easemob.chat;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ChatType;
import unnamed.MessageDirection;
import unnamed.MessageStatus;
import unnamed.MessageType;

public class EMMessage {
	/** Direction. */
	public MessageDirection direct;
	/** Send status. */
	public MessageStatus c;
	/** Read ack sent. */
	public boolean isAcked;
	/** Delivered. */
	public boolean isDelivered;
	/** Status as the XMPP error handler writes it. */
	public MessageStatus status;

	private MessageType type;
	private String id;
	private long time;
	private String from;
	private String to;
	private ChatType chatType = ChatType.Chat;
	private boolean listened;
	private int errorCode;
	private FileMessageBody body;
	private final Map<String, Boolean> attributes = new HashMap<String, Boolean>();

	private EMMessage() {
	}

	/** Nothing writes messages to parcels here, so the parcel is not read. */
	public EMMessage(Parcel in, Object unused) {
	}

	/** A new outgoing message, not yet sent. */
	public static EMMessage createSendMessage(MessageType type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.id = UUID.randomUUID().toString();
		message.time = System.currentTimeMillis();
		message.direct = MessageDirection.SEND;
		message.c = MessageStatus.CREATE;
		return message;
	}

	public MessageType getType() {
		return type;
	}

	public void addBody(FileMessageBody body) {
		this.body = body;
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	public FileMessageBody getBody() {
		return body;
	}

	public boolean getBooleanAttribute(String name, boolean def) {
		Boolean value = attributes.get(name);
		return value != null ? value : def;
	}

	public long getMsgTime() {
		return time;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return id;
	}

	public ChatType getChatType() {
		return chatType;
	}

	/** Listened to (voice). */
	public boolean isListened() {
		return listened;
	}

	public void setListened(boolean listened) {
		this.listened = listened;
	}

	/** Error code of the last failed send. */
	public int getError() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
