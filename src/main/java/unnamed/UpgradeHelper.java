/*
 * Loads a firmware file into a byte array, leaving out its first offset bytes.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a downloaded firmware file.
 */
public class UpgradeHelper {

    /**
     * The file's bytes from offset on; null when the file cannot be read.
     */
    public static byte[] readFirmware(int offset, File file, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                // An offset at or past the end leaves nothing to read and yields an empty array,
                // not null.
                in.skip(offset);
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closed in finally so the file is released when reading throws too; that
                // exception still reaches the catch below.
                in.close();
            }
        } catch (IOException e) {
            Logger.log("UpgradeHelper", e.toString());
            return null;
        }
        return out.toByteArray();
    }
}
