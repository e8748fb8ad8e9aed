/*
 * Adapter over a device list that the caller owns and keeps filling. Each row reads name and
 * address from its BluetoothDevice and the signal from a separate map keyed by address. putRssi
 * and setCheckedPosition each change state and then call notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the scan popup: name, address and signal of each device found; the picked one is highlighted.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied, so devices the caller adds show up at the next
     * notifyDataSetChanged.
     */
    private final ArrayList<BluetoothDevice> devices;
    private final HashMap<String, Integer> rssiByAddress = new HashMap<String, Integer>();
    /**
     * -1 means no row is highlighted.
     */
    private int checkedPosition = -1;

    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void putRssi(String address, int rssi) {
        // A later reading for the same address replaces the earlier one.
        rssiByAddress.put(address, rssi);
        notifyDataSetChanged();
    }

    public void setCheckedPosition(int position, boolean scanning) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every text field and the background are set on each call. A reused
        // row therefore never keeps an old device's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_device, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        // Null until putRssi has seen this address, and the signal field then stays empty. A
        // reading of -67 shows as "-67 dBm".
        Integer rssi = rssiByAddress.get(device.getAddress());
        ((TextView) convertView.findViewById(R.id.device_name)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.device_address)).setText(device.getAddress());
        ((TextView) convertView.findViewById(R.id.device_rssi)).setText(rssi == null ? "" : rssi + " dBm");
        // Both branches set a color, so a recycled row that was highlighted is cleared.
        convertView.setBackgroundColor(position == checkedPosition ? Color.parseColor("#3bffc7") : Color.TRANSPARENT);
        return convertView;
    }
}
