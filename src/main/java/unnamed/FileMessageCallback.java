/*
 * Receives the download result for a received voice clip and passes it to the UI thread, because
 * the holder's views may only be touched there. On success the progress bar is hidden and the list
 * redrawn. On error only the bar is hidden, and progress updates are ignored.
 */
package unnamed;

import com.easemob.EMCallBack;

class FileMessageCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    private final VoiceMessageHolder holder;

    FileMessageCallback(ChatMessageAdapter owner, VoiceMessageHolder holder) {
        this.adapter = owner;
        this.holder = holder;
    }

    public void onSuccess() {
        this.adapter.activity.runOnUiThread(new HideProgressAndNotifyRunnable(this, this.holder));
    }

    public void onProgress(int progress, String status) {
    }

    public void onError(int code, String error) {
        this.adapter.activity.runOnUiThread(new HideProgressRunnable(this, this.holder));
    }
}
