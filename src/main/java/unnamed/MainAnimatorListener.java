/*
 * On each animation frame, passes the animator's current value to VelocimeterView.moveNeedle. The
 * animator must animate floats, or the Float cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.skidding.velocimeter.view.VelocimeterView;

/**
 * Moves the gauge's needle along with the main animation.
 */
public class MainAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final VelocimeterView view;

	public MainAnimatorListener(VelocimeterView view, Object unused) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		VelocimeterView.moveNeedle(view, (Float) animation.getAnimatedValue());
	}
}
