package unnamed;

import com.zalriro.skidding.view.CircularSeekBarBcg;

/**
 * The ring's listener until another is set: does nothing.
 */
public class DefaultSeekBarChangeListener implements SeekBarChangeListener {
	public DefaultSeekBarChangeListener(CircularSeekBarBcg view) {
	}

	@Override
	public void onProgressChanged(CircularSeekBarBcg view, int progress) {
	}
}
