package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The gauge's needle: the part of the face's arc up to value out of max.
 */
public class NeedleDrawable extends BackgroundDrawable implements Needle {
	float max;
	float value;

	public NeedleDrawable(int color, float max, int strokeWidthPx, Context context) {
		super(color, strokeWidthPx, context);
		this.max = max;
	}

	@Override
	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public void setMax(float max) {
		this.max = max;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawArc(bounds, 135, 270 * Math.min(1f, value / max), false, paint);
	}
}
