/*
 * Forwards each frame's animated value to the gauge through VelocimeterView's static updater.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.skidding.velocimeter.view.VelocimeterView;

/**
 * Carries the gauge's displayed value along with the secondary animation.
 */
public class SecondaryAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final VelocimeterView view;

	public SecondaryAnimatorListener(VelocimeterView view, Object unused) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce floats; any other value type fails this cast.
		VelocimeterView.updateDisplayValue(view, (Float) animation.getAnimatedValue());
	}
}
