package unnamed;

/**
 * Thrown when contents cannot be encoded as a barcode.
 */
public class QrEncodeException extends Exception {
    public QrEncodeException(Throwable cause) {
        super(cause);
    }
}
