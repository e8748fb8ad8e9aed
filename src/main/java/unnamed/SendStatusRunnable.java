/*
 * Runs on the UI thread after a send finishes. It reports a failure with a toast and then redraws
 * the list, so bindVoiceMessage rebuilds the row's icons from the new status.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.zalriro.skidding.R;

class SendStatusRunnable implements Runnable {
    final ChatMessageAdapter adapter;
    private final EMMessage message;
    private final VoiceMessageHolder holder;

    SendStatusRunnable(ChatMessageAdapter owner, EMMessage msg, VoiceMessageHolder holder) {
        this.adapter = owner;
        this.message = msg;
        this.holder = holder;
    }

    public void run() {
        // Video messages have their duration label hidden.
        if (this.message.getType() == EMMessage.Type.VIDEO) {
            this.holder.durationText.setVisibility(View.GONE);
        }
        EMLog.i("msg", "message status : " + this.message.status);
        if (this.message.status == EMMessage.Status.SUCCESS) {
        } else if (this.message.status == EMMessage.Status.FAIL) {
            // Each of the two specific error codes adds its own reason string to the failure text.
            // Every other error gets the connection-failure string.
            if (this.message.getError() == -2001) {
                Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.send_fail) +
                        this.adapter.activity.getString(R.string.error_send_invalid_content), Toast.LENGTH_SHORT).show();
            } else if (this.message.getError() == -2000) {
                Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.send_fail) +
                        this.adapter.activity.getString(R.string.error_send_not_in_the_group), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.send_fail) + this.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every status, so the row's progress bar and resend icon are always rebuilt from
        // message.status.
        this.adapter.notifyDataSetChanged();
    }
}
