/*
 * Drives the Sport tab's Bluetooth icon under Robolectric with a shadowed Bluetooth adapter,
 * playing the skate through answer(), which feeds checksummed notification packets into the
 * manager's connection. connect() walks the scan popup (one reported device, pick, connect) and
 * returns the live link, whose written list holds the packets the app sent. tap() opens the menu
 * and checks the request code the manager now awaits. The BleDeviceManager singleton is shared by
 * the fragment, the upgrade screen and the test, so setUp reuses it and forgetManager clears it
 * after each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.fragment.SportFragment;
import com.zalriro.skidding.ui.DeviceUpgradeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SkateSensorTest {

    /**
     * Link events reported by the listener set in connect(), in arrival order; tests compare its
     * toString, e.g. "[connected, disconnected]".
     */
    private final List<String> heard = new ArrayList<>();
    private BleDeviceManager manager;
    private View bluetooth;

    /** The Sport tab, whose Bluetooth icon opens the confirm, scan or menu popup. */
    @Before
    public void setUp() {
        manager = BleDeviceManager.getInstance(); // initAdapter ran in BaseApplication.onCreate
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // executePendingTransactions runs the commit now, so the fragment's view exists before
        // img_bluetooth is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        bluetooth = host.findViewById(R.id.img_bluetooth);
    }

    @After
    public void forgetManager() throws Exception {
        // Clears the static singleton field so the next test's getInstance builds a fresh manager
        // with no connection, listener or pending request left from this one.
        Field instance = BleDeviceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs what is queued on the main looper; popups, listener calls and parsed answers only
     * appear after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time so results
     * posted from other threads reach the UI; the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Device side: notifies the packet with its checksum appended. */
    private void answer(int... bytes) {
        // The extra last byte is the sum of all preceding bytes, wrapping in byte arithmetic:
        // answer(0xA8, 1, 0) sends {0xA8, 0x01, 0x00, 0xA9}, since (byte) 0xA8 is -88 and -88 + 1
        // + 0 = -87, which is 0xA9.
        byte[] packet = new byte[bytes.length + 1];
        for (int i = 0; i < bytes.length; i++) {
            packet[i] = (byte) bytes[i];
            packet[bytes.length] += packet[i];
        }
        manager.connection.deliver("3000", packet);
        idle();
    }

    /** Taps an entry of the Bluetooth menu (which asks for the battery level as it opens); checks the code it posted. */
    private void tap(int entry, int code) {
        bluetooth.performClick();
        popup().getContentView().findViewById(entry).performClick();
        idle();
        // pendingRequest holds the code still awaiting an answer and is -1 once answered; for an
        // entry that only opens another popup, the code seen is the battery query's 8.
        assertEquals(code, manager.pendingRequest);
    }

    /** Scans with the adapter on, picks the one device the radio reports and connects it. */
    private DeviceConnection connect() {
        manager.setLinkListener(new LinkStateListener() {
            public void onConnected() { heard.add("connected"); }
            public void onDisconnected() { heard.add("disconnected"); }
            public void onClosed() { heard.add("closed"); }
        });
        // With the adapter on, the icon opens the scan popup instead of the confirm popup.
        shadowOf(manager.adapter).setEnabled(true);
        bluetooth.performClick();
        PopupWindow scan = popup();
        BluetoothDevice device = manager.adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Skate");
        // One scan result through the LE scan callback the click registered makes the scan list
        // show one row.
        shadowOf(manager.adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[] { 2, 1, 6 });
        ListView list = scan.getContentView().findViewById(R.id.scan_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Skate", ((TextView) row.findViewById(R.id.device_name)).getText().toString());

        TextView button = scan.getContentView().findViewById(R.id.popup_button_connect);
        assertFalse(button.isEnabled());
        list.performItemClick(row, 0, 0);
        assertTrue(button.isEnabled());
        button.performClick();
        // The label changes to the connecting text at once; the connection completes and the popup
        // closes only after idle.
        assertEquals(string(R.string.connecting), button.getText().toString());
        idle();
        assertFalse(scan.isShowing());
        return manager.connection;
    }

    @Test
    public void bluetoothOffShowsTheConfirmPopupWhoseConfirmTurnsItOn() {
        shadowOf(manager.adapter).setEnabled(false);
        bluetooth.performClick();
        PopupWindow confirm = popup();
        assertTrue(confirm.isShowing());
        assertEquals(string(R.string.prompt),
                ((TextView) confirm.getContentView().findViewById(R.id.tv_top)).getText().toString());
        // btn_setName is this popup's confirm button; it both enables the adapter and dismisses
        // the popup.
        confirm.getContentView().findViewById(R.id.btn_setName).performClick();
        assertTrue(manager.adapter.isEnabled());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void pickedDeviceConnectsSyncsTimeAndListenersHearTheLink() {
        DeviceConnection link = connect();
        assertEquals("[connected]", heard.toString());
        // The first packet written after connecting is the time sync: 7 bytes, 0xA8 first, code 1
        // and a valid checksum.
        byte[] time = link.written.get(0);
        assertEquals(7, time.length);
        assertEquals((byte) 0xA8, time[0]);
        assertEquals(1, time[1]);
        assertTrue(ProtocolUtil.verifyChecksum(time));
        // Where the code is checked, an answer's second byte is the pending code plus one (rename
        // posts 1, writes 2 and is answered with 2); this answer returns pendingRequest to -1.
        answer(0xA8, 1, 0);
        assertEquals(-1, manager.pendingRequest);

        link.disconnect();
        idle();
        assertEquals("[connected, disconnected]", heard.toString());
    }

    @Test
    public void menuRequestsPostTheirCodesAndTheAnswersLandInTheManager() {
        DeviceConnection link = connect();
        answer(0xA8, 1, 0);
        bluetooth.performClick();
        idle();
        View menu = popup().getContentView();
        assertEquals("Steps and falls|Factory reset", ((TextView) menu.findViewById(R.id.text_manufacturer_value)).getText()
                + "|" + ((TextView) menu.findViewById(R.id.text_sw_version_value)).getText());
        View upgrade = menu.findViewById(R.id.text_upgrade);
        upgrade.requestRectangleOnScreen(new Rect(0, 0, upgrade.getWidth(), upgrade.getHeight()), true);
        assertTrue(upgrade.getGlobalVisibleRect(new Rect())); // the last entry scrolls into a 320x470 screen
        // Dismissed so tap's click opens a fresh menu, which popup() then returns.
        popup().dismiss();
        // Counting written packets shows the tap sends a request, not only records a code.
        int sent = link.written.size();
        tap(R.id.text_manufacturer, 2);
        assertTrue(link.written.size() > sent);
        answer(0xA8, 3, 0);
        assertEquals(-1, manager.pendingRequest);
        tap(R.id.text_electricity, 8);
        answer(0xA8, 9, 75);
        assertEquals(75, manager.electricity);
        tap(R.id.text_hw_version, 9);
        // The firmware version comes back as ASCII bytes, read as "S0V1.0".
        answer(0xA8, 10, 'S', '0', 'V', '1', '.', '0');
        assertEquals("S0V1.0", manager.firmwareVersion);
        tap(R.id.text_manufacturer_value, 7);
        // Steps and falls are two big-endian 16-bit values: 0x01 0x2C is 256 + 44 = 300 steps,
        // 0x00 0x03 is 3 falls.
        answer(0xA8, 8, 0x01, 0x2C, 0, 3);
        assertEquals(300, manager.stepCount);
        assertEquals(3, manager.fallTimes);

        tap(R.id.text_sw_version, 3);
        // After this answer the manager drops its connection and listeners hear onClosed.
        answer(0xA8, 4, 0);
        assertNull(manager.connection);
        assertTrue(heard.contains("closed"));
    }

    @Test
    public void renameSendsTheNamePacketAndRefusesLongOrEmptyNames() {
        DeviceConnection link = connect();
        answer(0xA8, 1, 0);
        tap(R.id.text_rename, 8);
        View input = popup().getContentView();
        ((TextView) input.findViewById(R.id.edit_name)).setText(" Skate01 ");
        input.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(1, manager.pendingRequest);
        byte[] packet = link.written.get(link.written.size() - 1);
        // 20 bytes: code 2 at index 1, the trimmed 7-byte name from index 2, zero from index 9,
        // checksum last.
        assertEquals(20, packet.length);
        assertEquals(2, packet[1]);
        assertEquals("Skate01", new String(packet, 2, 7));
        assertEquals(0, packet[9]);
        assertTrue(ProtocolUtil.verifyChecksum(packet));
        answer(0xA8, 2, 0);
        assertEquals("", manager.deviceName);

        manager.deviceName = "ABCDEFGHIJKLMNOPQR";
        manager.sendDeviceName();
        // The second call, with no name set in between, gets the empty-name toast, so the refused
        // name is not kept.
        assertEquals("名字过长，请重新设置", ShadowToast.getTextOfLatestToast());
        manager.sendDeviceName();
        assertEquals("设备名字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareUpgradeChecksTheServerDownloadsAndShowsProgress() throws Exception {
        BackendServer.start();
        // With no device linked, checking only shows the no-device toast; await allows for it
        // arriving later.
        ActivityController<DeviceUpgradeActivity> unlinked = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup();
        unlinked.get().findViewById(R.id.btn_check_update).performClick();
        await(() -> string(R.string.device_firmware_no_device).equals(ShadowToast.getTextOfLatestToast()));
        unlinked.destroy();

        DeviceConnection link = connect();
        answer(0xA8, 1, 0);
        DeviceUpgradeActivity screen = Robolectric.setupActivity(DeviceUpgradeActivity.class);
        // Opening the upgrade screen with a link up queries the firmware version (code 9).
        assertEquals(9, manager.pendingRequest);
        answer(0xA8, 10, 'S', '0', 'V', '2', '.', '0');
        TextView status = screen.findViewById(R.id.text_firmware_version);
        assertEquals("Firmware version: S0V2.0", status.getText().toString());
        screen.findViewById(R.id.btn_check_update).performClick();
        // The server's latest is S0V2.0, the device's own version, so the check reports it as
        // latest.
        await(() -> string(R.string.device_version_is_latest).equals(ShadowToast.getTextOfLatestToast()));

        answer(0xA8, 10, 'S', '0', 'V', '1', '.', '0');
        PopupWindow before = popup();
        screen.findViewById(R.id.btn_check_update).performClick();
        await(() -> popup() != before && popup().isShowing());
        View upgrade = popup().getContentView();
        upgrade.findViewById(R.id.btn_upgrade_start).performClick();
        idle();
        // The link received exactly the bytes the server serves as the S0V2.0 image.
        assertArrayEquals("placeholder firmware image S0V2.0".getBytes("UTF-8"), link.firmware);
        assertEquals(100, ((ProgressBar) upgrade.findViewById(R.id.progress_upgrade)).getProgress());
        assertEquals(string(R.string.device_upgrade_done),
                ((TextView) upgrade.findViewById(R.id.text_upgrade_progress)).getText().toString());
        // Within 200 ms after the upgrade the manager drops the connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(manager.connection);

        // The link is gone: a second upgrade says so instead of throwing.
        PopupWindow done = popup();
        screen.findViewById(R.id.btn_check_update).performClick();
        await(() -> popup() != done && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_upgrade_start).performClick();
        assertEquals(string(R.string.device_firmware_no_device), ShadowToast.getTextOfLatestToast());
    }
}
