package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message from the microphone into a file of its own, and reports the microphone
 * level (0..6) to the handler every 100 ms while recording.
 */
public class VoiceRecorder {

	/** stopRecording's result for a recording shorter than one second. */
	private static final int TOO_SHORT = -1011;

	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private boolean recording;
	private long startTime;

	private final Runnable levelPoller = new Runnable() {
		@Override
		public void run() {
			if (recording) {
				handler.sendEmptyMessage(Math.min(6, recorder.getMaxAmplitude() * 7 / 32768));
				handler.postDelayed(this, 100);
			}
		}
	};

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Records into a new file under dir, or the app's files when dir is null. */
	public void startRecording(String dir, String userId, Context context) throws IOException {
		file = new File(dir != null ? new File(dir) : context.getFilesDir(), getVoiceFileName(userId));
		recorder = new MediaRecorder();
		file.createNewFile();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		recording = true;
		startTime = SystemClock.elapsedRealtime();
		handler.post(levelPoller);
	}

	public boolean isRecording() {
		return recording;
	}

	private void release() {
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded yet
			}
			recorder.release();
			recorder = null;
		}
	}

	/** Stops and deletes the recording, or a start that failed; the last clip stays otherwise. */
	public void discardRecording() {
		if (recorder == null)
			return;
		release();
		file.delete();
	}

	/**
	 * Stops the recording and returns its length in whole seconds, TOO_SHORT (file deleted), or 0
	 * when no recording is under way.
	 */
	public int stopRecording() {
		if (!recording)
			return 0;
		release();
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		if (seconds < 1) {
			file.delete();
			return TOO_SHORT;
		}
		return seconds;
	}

	public String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	public String getVoiceFileName(String userId) {
		return userId + System.currentTimeMillis() + ".amr";
	}
}
