// Stands in for the Easemob chat SDK's event kinds (EMNotifierEvent.Event).
package unnamed;

public enum EventType {
	EventNewMessage, EventOfflineMessage, EventReadAck, EventDeliveryAck, MessageState
}
