/*
 * Draws a stroked arc of 270 degrees that starts at 135 degrees, the lower left, and runs
 * clockwise round to the lower right, inside bounds recomputed on each size change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The gauge face: a 270 degree arc open at the bottom.
 */
public class BackgroundDrawable implements Background {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF bounds = new RectF();

	public BackgroundDrawable(int color, int strokeWidthPx, Context context) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidthPx);
	}

	@Override
	public void onSizeChanged(int height, int width) {
		// Insets by half the stroke so the whole stroke stays in the view. For example, a 10 px
		// stroke on a 200 by 200 view gives bounds from 5 to 195.
		float inset = paint.getStrokeWidth() / 2;
		bounds.set(inset, inset, width - inset, height - inset);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawArc(bounds, 135, 270, false, paint);
	}
}
