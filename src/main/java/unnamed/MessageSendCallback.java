package unnamed;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Success and error both lead to the same refresh. SendStatusRunnable decides what to show from status.
 */
class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    private final EMMessage message;
    private final VoiceMessageHolder holder;

    MessageSendCallback(ChatMessageAdapter owner, EMMessage msg, VoiceMessageHolder holder) {
        this.adapter = owner;
        this.message = msg;
        this.holder = holder;
    }

    public void onSuccess() {
        this.adapter.updateMessageStatus(this.message, this.holder);
    }

    public void onError(int code, String error) {
        this.adapter.updateMessageStatus(this.message, this.holder);
    }

    public void onProgress(int progress, String status) {
    }
}
