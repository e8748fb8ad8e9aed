/*
 * Hides one row's progress bar after a failed download, without redrawing the list.
 */
package unnamed;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final FileMessageCallback callback;
    private final VoiceMessageHolder holder;

    HideProgressRunnable(FileMessageCallback callback, VoiceMessageHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public void run() {
        this.holder.progress.setVisibility(View.INVISIBLE);
    }
}
