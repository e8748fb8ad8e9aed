/*
 * Builds barcode bitmaps with ZXing and stacks bitmaps vertically. encodeQrCode asks
 * MultiFormatWriter for a 400 by 400 matrix in the requested format with UTF-8 text. It then turns
 * each set module into an opaque black pixel of an ARGB_8888 bitmap. concatBitmapsVertically draws
 * three bitmaps one below another onto a new bitmap of their combined height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap encodeQrCode(String contents, BarcodeFormat format) throws WriterException {
        Bitmap bitmap;
        MultiFormatWriter writer = new MultiFormatWriter();
        int w = 400;
        int h = 400;

        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The UTF-8 hint sets how non-ASCII text in contents is encoded. The writer throws
        // WriterException if it cannot encode the contents.
        BitMatrix matrix = writer.encode(contents, format, w, h, hints);

        // The pixel array is sized from the matrix itself, so the y * width + x indexing stays in
        // bounds whatever size the writer returns.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        // set modules become opaque black, the rest stays transparent
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // The pixels are stored row by row, matching the stride passed to setPixels
                    // below.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    public static Bitmap concatBitmapsVertically(Bitmap top, Bitmap middle, Bitmap bottom) {
        int totalHeight = top.getHeight() + middle.getHeight() + bottom.getHeight();
        // Width and config come from top alone, so wider middle or bottom bitmaps are cut off on
        // the right. With heights 100, 400 and 50, the result is 550 tall, middle starts at y 100
        // and bottom at y 500.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), totalHeight, top.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(middle, 0, top.getHeight(), null);
        canvas.drawBitmap(bottom, 0, top.getHeight() + middle.getHeight(), null);
        return bitmap;
    }
}
