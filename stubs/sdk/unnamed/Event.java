// Stands in for the Easemob chat SDK's event (EMNotifierEvent): its kind and its message.
package unnamed;

public class Event {
	private final EventType type;
	private final Object data;

	public Event(EventType type, Object data) {
		this.type = type;
		this.data = data;
	}

	public EventType getEventType() {
		return type;
	}

	public EventType getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
