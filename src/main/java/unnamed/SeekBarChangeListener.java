package unnamed;

import com.zalriro.skidding.view.CircularSeekBarBcg;

/**
 * Told when the ring's progress changes.
 */
public interface SeekBarChangeListener {
	void onProgressChanged(CircularSeekBarBcg view, int progress);
}
