/*
 * Reacts to error replies to sent packets by marking the matching stored message as failed.
 * processPacket maps error code 406 to -2000 and 408 to -2001. updateFailedMessage then sets the
 * code and FAIL status, persists the message and queues a state-change event.
 */
package unnamed;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class ErrorMessageHandler implements PacketListener {
    final ChatErrorHandler outerHandler;

    ErrorMessageHandler(ChatErrorHandler chatErrorHandler) {
        this.outerHandler = chatErrorHandler;
    }

    /**
     * Does nothing when the id is unknown. The queued event carries both the new and prior status
     * so listeners see the transition.
     */
    private void updateFailedMessage(String messageId, int errorCode) {
        EMMessage message = EMChatManager.getInstance().getMessage(messageId);
        if (message != null) {
            // Captured before the status is overwritten, to become the event's old status.
            EMMessage.Status oldStatus = message.status;
            message.setErrorCode(errorCode);
            message.status = EMMessage.Status.FAIL;
            EMChatManager.getInstance().updateMessage(message);
            // Ids that MessageUtils.isLocal accepts are persisted as failed but get no
            // MessageState event.
            if (!MessageUtils.isLocal(messageId)) {
                MessageStateEvent messageStateEvent = new MessageStateEvent();
                messageStateEvent.eventType = EMNotifierEvent.Event.MessageState;
                messageStateEvent.message = message;
                messageStateEvent.setStatus(EMMessage.Status.FAIL);
                messageStateEvent.setOldStatus(oldStatus);
                EMChatManager.getInstance().addEvent(messageStateEvent);
            }
        }
    }

    @Override
    public void processPacket(Packet packet) {
        String id = packet.getPacketID();
        EMLog.w(ChatErrorHandler.TAG, "received error, id=" + id);
        // Any code other than 406 or 408 is logged above but otherwise ignored.
        int code = packet.getError().getCode();
        // 406 and 408 error replies mark the sent message as failed
        if (code == 406) {
            updateFailedMessage(id, -2000);
        } else if (code == 408) {
            // A 408 for an unknown id is only logged; updateFailedMessage would skip it anyway, so
            // this check just adds the log line.
            if (EMChatManager.getInstance().getMessage(id) == null) {
                EMLog.i(ChatErrorHandler.TAG, "the message : " + id + " is not found in sdk!");
            } else {
                updateFailedMessage(id, -2001);
            }
        }
    }
}
