// Stands in for the Easemob chat SDK's event (EMNotifierEvent): its kind and its message; and for
// the event kinds (EMNotifierEvent.Event).
package com.easemob;

public class EMNotifierEvent {
	public enum Event {
		EventNewMessage, EventOfflineMessage, EventReadAck, EventDeliveryAck, MessageState
	}

	private final Event type;
	private final Object data;

	public EMNotifierEvent(Event type, Object data) {
		this.type = type;
		this.data = data;
	}

	public Event getEvent() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
