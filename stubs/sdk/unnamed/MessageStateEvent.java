// Stands in for the Easemob chat SDK's message state event (part of its connection layer, beside
// ChatConnection.java): the event kind, the message and its old and new status.
package unnamed;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

public class MessageStateEvent {
	public EMNotifierEvent.Event eventType;
	public EMMessage message;

	void setStatus(EMMessage.Status status) {
	}

	void setOldStatus(EMMessage.Status status) {
	}
}
