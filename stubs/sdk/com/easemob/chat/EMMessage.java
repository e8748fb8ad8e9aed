// Stands in for the Easemob chat SDK's EMMessage: one chat message (type, direction, status, body,
// attributes) under the short member names the app calls.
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
	public MessageDirection b;
	/** Send status. */
	public MessageStatus c;
	/** Read ack sent. */
	public boolean h;
	/** Delivered. */
	public boolean i;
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
	public static EMMessage a(MessageType type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.id = UUID.randomUUID().toString();
		message.time = System.currentTimeMillis();
		message.b = MessageDirection.SEND;
		message.c = MessageStatus.CREATE;
		return message;
	}

	public MessageType a() {
		return type;
	}

	public void a(FileMessageBody body) {
		this.body = body;
	}

	public void a(String name, boolean value) {
		attributes.put(name, value);
	}

	public FileMessageBody b() {
		return body;
	}

	public boolean b(String name, boolean def) {
		Boolean value = attributes.get(name);
		return value != null ? value : def;
	}

	public long c() {
		return time;
	}

	public void c(String to) {
		this.to = to;
	}

	public String d() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String e() {
		return to;
	}

	public String f() {
		return id;
	}

	public ChatType g() {
		return chatType;
	}

	/** Listened to (voice). */
	public boolean h() {
		return listened;
	}

	public void setListened(boolean listened) {
		this.listened = listened;
	}

	/** Error code of the last failed send. */
	public int i() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
