package unnamed;

/**
 * Told by BleDeviceManager when the sensor link comes up, drops, or is closed by the device.
 */
public interface LinkStateListener {
    void onConnected();

    void onDisconnected();

    void onClosed();
}
