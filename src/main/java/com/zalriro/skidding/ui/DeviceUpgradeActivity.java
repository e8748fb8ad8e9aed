/*
 * Runs the skate sensor's firmware upgrade. On open it registers for DFU progress broadcasts and,
 * when a connection exists, asks the device for its version. The check button asks the server for
 * the latest version. The static accessors let the handlers and callbacks it creates store the
 * versions, URL, file name and image bytes. startDownload saves the image under the app's files
 * directory, and openUpdatePopup shows the progress view. The start button calls startDfuService,
 * and dispatchDfuState writes progress into the popup.
 */
package com.zalriro.skidding.ui;

import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.zalriro.skidding.R;

import java.io.File;

import unnamed.BleDeviceManager;
import unnamed.CancelNotificationRunnable;
import unnamed.DeviceUpgradeCallback;
import unnamed.DeviceUpgradeTouchListener;
import unnamed.DfuProgressReceiver;
import unnamed.DismissClickListener;
import unnamed.ReleaseConnectionRunnable;
import unnamed.SkiddingHttpImp;
import unnamed.UpgradeHandler;
import unnamed.UpgradeInfoHandler;
import unnamed.UpgradeVersionListener;

/**
 * Firmware upgrade of the skate sensor: shows the device's firmware version, asks the server for the
 * latest, downloads it when newer and hands it to the device's upgrade service, showing its progress.
 */
public class DeviceUpgradeActivity extends BaseActivity implements View.OnClickListener {

    public static String firmwarePath;

    /**
     * Public so the handlers and runnables it is given can post to it. dispatchDfuState also uses
     * it to delay the work that follows completion.
     */
    public Handler handler = new UpgradeHandler(this);

    private final BleDeviceManager deviceManager = BleDeviceManager.getInstance();
    private final Gson gson = new Gson();
    /**
     * Registered in initView and unregistered in onDestroy, so its lifetime matches this activity.
     */
    private final DfuProgressReceiver dfuReceiver = new DfuProgressReceiver(this);
    private String firmwareVersion = ""; // the device's, "" until it answers
    private byte[] firmwareBytes; // the downloaded image
    private String latestVersion; // the server's latest version
    private String downloadUrl;
    private String firmwareFileName;
    private TextView statusText;
    private PopupWindow popupWindow;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_device_upgrade);
        statusText = (TextView) findViewById(R.id.text_firmware_version);
        findViewById(R.id.btn_check_update).setOnClickListener(this);
        // LocalBroadcastManager keeps the receiver until it is unregistered. The action string
        // must equal the one the upgrade service broadcasts, or no progress arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver,
                new IntentFilter("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS"));
        // The listener is installed before the request below, so the device's answer has somewhere
        // to go.
        deviceManager.setStepListener(new UpgradeVersionListener(this));
        // With no connection nothing is requested, and firmwareVersion stays "".
        if (deviceManager.connection != null) {
            // Marks which request retryTask should send, then posts it with zero delay on the
            // manager's handler.
            deviceManager.pendingRequest = 9;
            deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check_update) {
            // UpgradeInfoHandler receives the server's answer for this activity.
            new SkiddingHttpImp().fetchLastVersion(new UpgradeInfoHandler(this));
        } else if (v.getId() == R.id.btn_upgrade_start) {
            // Disabled so a second tap cannot start another upgrade while one is running.
            v.setEnabled(false);
            startDfuService();
        }
    }

    /**
     * Precondition: firmwareBytes was set through setFirmwareBytes. Without a connection this
     * shows a toast and returns.
     */
    public void startDfuService() {
        if (deviceManager.connection == null) {
            Toast.makeText(this, getString(R.string.device_firmware_no_device), Toast.LENGTH_SHORT).show();
            return;
        }
        deviceManager.connection.upgrade(firmwareBytes);
    }

    public static void openUpdatePopup(DeviceUpgradeActivity a) {
        // progressBar and progressText are kept in fields so dispatchDfuState can update them.
        View view = View.inflate(a, R.layout.popupwindow_updatedevice, null);
        a.progressBar = (ProgressBar) view.findViewById(R.id.progress_upgrade);
        a.progressText = (TextView) view.findViewById(R.id.text_upgrade_progress);
        view.findViewById(R.id.btn_upgrade_start).setOnClickListener(a);
        view.findViewById(R.id.btn_upgrade_close).setOnClickListener(new DismissClickListener(a));
        // Full-screen and focusable, so the popup takes input while it is open.
        a.popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        a.popupWindow.setTouchInterceptor(new DeviceUpgradeTouchListener(a));
        // An empty BitmapDrawable background is set, so the popup has a background drawable.
        a.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        a.popupWindow.showAtLocation(a.statusText, Gravity.CENTER, 0, 0);
    }

    /**
     * Progress 0-100 of the upgrade; -6 when it has completed.
     */
    public static void dispatchDfuState(DeviceUpgradeActivity a, int progress, int part, int total) {
        // Precondition: openUpdatePopup has run, since progressText and progressBar are only set
        // there.
        if (progress == -6) {
            a.progressText.setText(a.getString(R.string.device_upgrade_done));
            // Both runnables run about 200 ms later on this activity's handler, after the done
            // text is shown.
            a.handler.postDelayed(new CancelNotificationRunnable(a), 200);
            a.handler.postDelayed(new ReleaseConnectionRunnable(a), 200);
        } else {
            // For example, progress 42 sets the bar to 42 and the text to "42%".
            a.progressBar.setProgress(progress);
            a.progressText.setText(progress + "%");
        }
    }

    public static void startDownload(DeviceUpgradeActivity a) {
        // Needs downloadUrl and firmwareFileName set beforehand. DeviceUpgradeCallback receives
        // the download's outcome.
        new HttpUtils().download(a.downloadUrl, new File(a.getFilesDir(), a.firmwareFileName).getAbsolutePath(),
                new DeviceUpgradeCallback(a));
    }

    /**
     * Static accessors give the activity's collaborators access to its private state.
     */
    public static void setFirmwareVersion(DeviceUpgradeActivity a, String version) {
        a.firmwareVersion = version;
    }

    public static void setFirmwareBytes(DeviceUpgradeActivity a, byte[] bytes) {
        a.firmwareBytes = bytes;
    }

    public static String getFirmwareVersion(DeviceUpgradeActivity a) {
        return a.firmwareVersion;
    }

    public static BleDeviceManager getDeviceManager(DeviceUpgradeActivity a) {
        return a.deviceManager;
    }

    public static PopupWindow getPopupWindow(DeviceUpgradeActivity a) {
        return a.popupWindow;
    }

    public static Gson getGson(DeviceUpgradeActivity a) {
        return a.gson;
    }

    public static void setLatestVersion(DeviceUpgradeActivity a, String version) {
        a.latestVersion = version;
    }

    public static String getLatestVersion(DeviceUpgradeActivity a) {
        return a.latestVersion;
    }

    public static void setDownloadUrl(DeviceUpgradeActivity a, String url) {
        a.downloadUrl = url;
    }

    public static String getDownloadUrl(DeviceUpgradeActivity a) {
        return a.downloadUrl;
    }

    public static void setFirmwareFileName(DeviceUpgradeActivity a, String name) {
        a.firmwareFileName = name;
    }

    public static TextView getStatusText(DeviceUpgradeActivity a) {
        return a.statusText;
    }
}
