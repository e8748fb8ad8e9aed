/*
 * Drawing contract for the gauge needle. onSizeChanged takes height before width.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * The gauge's moving part.
 */
public interface Needle {
	void setValue(float value);

	void setMax(float max);

	void draw(Canvas canvas);

	void onSizeChanged(int height, int width);
}
