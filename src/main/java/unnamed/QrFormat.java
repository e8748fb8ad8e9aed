package unnamed;

import com.google.zxing.BarcodeFormat;

/**
 * The barcode formats the app encodes.
 */
public class QrFormat {
    public static final BarcodeFormat QR_CODE = BarcodeFormat.QR_CODE;
}
