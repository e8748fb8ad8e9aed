package unnamed;

import android.graphics.Canvas;

/**
 * The gauge face drawn under the needle.
 */
public interface Background {
	void draw(Canvas canvas);

	void onSizeChanged(int height, int width);
}
