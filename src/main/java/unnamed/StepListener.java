package unnamed;

/**
 * Told by BleDeviceManager when the device has reported its firmware version.
 */
public interface StepListener {
    void onVersionReceived();
}
