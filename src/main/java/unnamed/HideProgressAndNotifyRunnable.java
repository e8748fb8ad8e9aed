/*
 * Hides one row's download progress bar and redraws the whole list, so the row of the finished
 * clip is rebuilt.
 */
package unnamed;

import android.view.View;

class HideProgressAndNotifyRunnable implements Runnable {
    final FileMessageCallback callback;
    private final VoiceMessageHolder holder;

    HideProgressAndNotifyRunnable(FileMessageCallback callback, VoiceMessageHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public void run() {
        this.holder.progress.setVisibility(View.INVISIBLE);
        this.callback.adapter.notifyDataSetChanged();
    }
}
