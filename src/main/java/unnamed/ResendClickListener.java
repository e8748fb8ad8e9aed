/*
 * Handles a tap on a sent message's status icon by asking, through the AlertDialog activity,
 * whether to resend. The request carries the prompt text, the title, a cancel flag and the row
 * position, and it is started for a result with ChatActivity.POPUP_REQUEST.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.AlertDialog;
import com.zalriro.skidding.ui.ChatActivity;
import com.easemob.chat.EMMessage;

class ResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    private final int position;
    private final EMMessage message;

    ResendClickListener(ChatMessageAdapter owner, int position, EMMessage message) {
        this.adapter = owner;
        this.position = position;
        this.message = message;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, AlertDialog.class);
        intent.putExtra("msg", this.adapter.activity.getString(R.string.confirm_resend));
        intent.putExtra("title", this.adapter.activity.getString(R.string.resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", this.position);
        // Only voice messages open the prompt. Taps on other message types do nothing.
        if (this.message.getType() == EMMessage.Type.VOICE)
            this.adapter.activity
                    .startActivityForResult(intent, ChatActivity.POPUP_REQUEST);
    }
}
