/*
 * One shared loader runs downloads on a two-thread pool and posts decoded bitmaps to the main
 * thread's Handler. Each ImageView is tagged with its latest URL, so a result is shown only if the
 * view still wants that URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image off the main thread and shows it in the ImageView.
 */
public class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static ImageLoader getInstance() {
		return instance;
	}

	public void displayImage(final String url, final ImageView view) {
		// A null or empty URL returns at once, leaving the view's image and tag as they were.
		if (url == null || url.isEmpty()) {
			return;
		}
		view.setTag(url);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Drops a bitmap that failed to decode, and one meant for a view that
							// a newer call has since retagged, as happens with recycled rows.
							if (bitmap != null && url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// Network and decode errors are only logged, and the view keeps whatever it
					// showed.
					Logger.log("ImageLoader", url + ": " + e);
				}
			}
		});
	}
}
