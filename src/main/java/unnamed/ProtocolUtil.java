package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Packet helpers of the sensor protocol, and a view-to-bitmap copy.
 */
public class ProtocolUtil {

    /**
     * Whole seconds of the given milliseconds, big-endian in 4 bytes.
     */
    public static byte[] timeToBytes(long millis) {
        long seconds = millis / 1000;
        return new byte[] { (byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds };
    }

    /**
     * Sum of all bytes, modulo 256.
     */
    public static byte checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b;
        }
        return (byte) sum;
    }

    /**
     * True when the last byte is the checksum of the bytes before it.
     */
    public static boolean verifyChecksum(byte[] packet) {
        byte[] body = new byte[packet.length - 1];
        System.arraycopy(packet, 0, body, 0, body.length);
        return packet[packet.length - 1] == checksum(body);
    }

    /**
     * Unsigned big-endian value of two bytes.
     */
    public static int combine(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static Bitmap convert(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
