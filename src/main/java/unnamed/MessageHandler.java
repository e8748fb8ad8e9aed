/*
 * Runs the adapter's reload and scroll requests on the handler's thread, choosing the action by
 * what. A reload replaces the adapter's message array with a fresh copy of the conversation and
 * notifies the list. The scroll cases move the ChatActivity's ListView, so they rely on a reload
 * having run first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.zalriro.skidding.ui.ChatActivity;
import com.easemob.chat.EMMessage;

class MessageHandler extends Handler {
    final ChatMessageAdapter adapter;

    MessageHandler(ChatMessageAdapter owner) {
        adapter = owner;
    }

    private void reloadMessages() {
        // The array is replaced as a whole rather than edited in place, so getView never sees a
        // partly filled array.
        adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }
        adapter.notifyDataSetChanged();
    }

    // 0: reload messages, 1: scroll to the last message, 2: scroll to arg1
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                reloadMessages();
                break;
            case 1:
                // Scrolling is skipped unless the activity is a ChatActivity.
                if ((adapter.activity instanceof ChatActivity)) {
                    ListView listView = ((ChatActivity) adapter.activity).getListView();
                    // An empty conversation leaves the selection alone. For example, 12 messages
                    // select row 11.
                    if (adapter.messages.length > 0)
                        listView.setSelection(adapter.messages.length - 1);
                }
                break;
            case 2:
                int pos = msg.arg1;
                if ((adapter.activity instanceof ChatActivity)) {
                    ((ChatActivity) adapter.activity).getListView().setSelection(pos);
                }
                break;
        }
    }
}
