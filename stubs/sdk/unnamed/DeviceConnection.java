// Stand-in for the BLE link library (the com.rfstar.kevin.service wrapper) and the skate sensor's
// firmware-upgrade (DFU) service, with no radio behind it. Connecting reports ACTION_GATT_CONNECTED,
// then ACTION_GATT_SERVICES_DISCOVERED, to the listener; writes are kept in `written` for the device
// side to read; the device side answers through deliver(...), which reaches the listener as
// ACTION_DATA_AVAILABLE once notifications are on. It answers nothing by itself. upgrade(...) takes a
// firmware image and reports its progress, 20-byte packet by packet, with the DFU library's progress
// broadcasts.
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceConnection {

    private static final String ACTION = "com.rfstar.kevin.service.";

    public String address;
    /** Every packet the app wrote to the device, in order. */
    public final List<byte[]> written = new ArrayList<byte[]>();
    /** The last firmware image handed to upgrade. */
    public byte[] firmware;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastListener listener;
    private boolean open = true;
    private boolean notifying;

    public DeviceConnection(Context context, BluetoothDevice device) {
        this.context = context;
        address = device.getAddress();
        report(new Intent(ACTION + "ACTION_GATT_CONNECTED"), null);
        report(new Intent(ACTION + "ACTION_GATT_SERVICES_DISCOVERED"), null);
    }

    public void setListener(BroadcastListener listener) {
        this.listener = listener;
    }

    public void send(String service, String characteristic, byte[] data) {
        if (open) {
            written.add(data);
        }
    }

    /** Turns notifications of the characteristic on or off. */
    public void send(String service, String characteristic, boolean enable) {
        notifying = enable;
    }

    public void disconnect() {
        close();
    }

    public void close() {
        if (open) {
            open = false;
            report(new Intent(ACTION + "ACTION_GATT_DISCONNECTED"), null);
        }
    }

    /** Device side: the sensor notifies a value on a characteristic. */
    public void deliver(String characteristic, byte[] value) {
        if (open && notifying) {
            Intent intent = new Intent(ACTION + "ACTION_DATA_AVAILABLE");
            intent.putExtra(ACTION + "characteristic", characteristic);
            intent.putExtra(ACTION + "EXTRA_DATA", value);
            report(intent, characteristic);
        }
    }

    /** The DFU service: takes the image and reports percent done, then -6 (completed). */
    public void upgrade(byte[] image) {
        firmware = image;
        int reported = -1;
        for (int sent = 0; sent < image.length;) {
            sent = Math.min(sent + 20, image.length);
            int percent = (int) (sent * 100L / image.length);
            if (percent != reported) {
                progress(percent);
                reported = percent;
            }
        }
        progress(-6);
    }

    private void progress(int value) {
        Intent intent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void report(final Intent intent, final String extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBroadcast(context, intent, address, extra);
                }
            }
        });
    }
}
