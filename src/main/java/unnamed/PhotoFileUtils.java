package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoFileUtils {

	/**
	 * Copies source to dest and returns dest, or null when the copy fails.
	 */
	public static File copyFile(File source, File dest) {
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return dest;
		} catch (IOException e) {
			Logger.log("PhotoFileUtils", e.toString());
			return null;
		}
	}
}
