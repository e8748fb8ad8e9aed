// Stands in for the Easemob chat SDK's EMMessage: one chat message (type, direction, status, body,
// attributes), with its kinds (Type, Direct, Status, ChatType).
package com.easemob.chat;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
	/**
	 * Content kinds a message can carry, including command messages.
	 */
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	/**
	 * Whether a message was sent from here or received.
	 */
	public enum Direct {
		SEND, RECEIVE
	}

	/**
	 * Status values a message can take during its lifetime.
	 */
	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	/**
	 * Kind of conversation: one-to-one, group chat, or chat room.
	 */
	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	/** Direction. */
	public Direct direct;
	/** Send status. */
	public Status status;
	/** Read ack sent. */
	public boolean isAcked;
	/** Delivered. */
	public boolean isDelivered;

	private Type type;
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
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.id = UUID.randomUUID().toString();
		message.time = System.currentTimeMillis();
		message.direct = Direct.SEND;
		message.status = Status.CREATE;
		return message;
	}

	public Type getType() {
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
