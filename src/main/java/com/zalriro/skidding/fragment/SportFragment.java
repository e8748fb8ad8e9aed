/*
 * Runs the sport tab. Tapping start shows a hint bar if GPS is off; otherwise it starts a
 * countdown, with countdown holding the number and a SportCountdownHandler receiving the first
 * tick one second later. A menu overlay opens plan, range and personal screens, and two frames
 * switch the app-wide routeMode flag. The Bluetooth icon opens a confirm, scan or operations popup
 * depending on the shared BleDeviceManager's state. Operations set a request code on the manager
 * and post its retryTask. onResume refreshes the GPS and Bluetooth indicators and registers a link
 * listener, which onPause clears.
 */
package com.zalriro.skidding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.ui.DeviceUpgradeActivity;
import com.zalriro.skidding.ui.PersonalActivity;
import com.zalriro.skidding.ui.SafeRangeActivity;
import com.zalriro.skidding.ui.SportPlanActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.AppContext;
import unnamed.BleDeviceManager;
import unnamed.GpsUtils;
import unnamed.Logger;
import unnamed.SportCountdownHandler;
import unnamed.SportLinkListener;
import unnamed.SportTouchListener;

public class SportFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.text_title)
    private TextView titleText;
    @ViewInject(R.id.img_bluetooth)
    private ImageView bluetoothIcon;
    @ViewInject(R.id.text_start)
    private TextView startButton;
    @ViewInject(R.id.text_menu)
    private TextView menuText;
    @ViewInject(R.id.tv_gpsconnect)
    private TextView gpsStatusText;
    @ViewInject(R.id.text_countdown)
    private TextView countdownText;
    @ViewInject(R.id.view_gps_hint)
    private View hintView;
    @ViewInject(R.id.text_hint)
    private TextView hintText;
    @ViewInject(R.id.text_settings)
    private TextView settingsText;
    @ViewInject(R.id.text_later)
    private TextView laterText;
    @ViewInject(R.id.layout_menu)
    private RelativeLayout menuLayout;
    @ViewInject(R.id.fragment_camera_gps_on)
    private FrameLayout gpsOnFrame;
    @ViewInject(R.id.fragment_camera_gps_off)
    private FrameLayout gpsOffFrame;

    /**
     * Application singleton; only its routeMode flag is read and written here.
     */
    private BaseApplication app;
    /**
     * Shared Bluetooth manager singleton whose connection, pendingRequest, deviceName,
     * electricity, handler and retryTask are read and written directly by the click handlers.
     */
    private BleDeviceManager deviceManager;
    /**
     * Rename popup; assigned only inside showInputPopup, so the click cases that dismiss it assume
     * that popup has been shown.
     */
    private PopupWindow inputPopup;
    /**
     * Operations popup; assigned only inside showMenuPopup, which the menu-item click cases rely
     * on before calling dismiss.
     */
    private PopupWindow menuPopup;
    private EditText nameInput;

    /**
     * Starts at 3; it is not reset when start is tapped, so the number shown is whatever was last
     * stored through setCountdown.
     */
    private int countdown = 3;

    /**
     * Created with the fragment and public so the countdown ticks can be scheduled on it; the
     * start button sends it message 0 after 1000 ms.
     */
    public Handler handler = new SportCountdownHandler(this);

    /**
     * 开始倒计时的缩放动画
     */
    private void startCountdownAnimation() {
        // Grows from half size to full size about the text's centre while the alpha animation
        // below fades it out, giving a pulse on each number.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        // false means each child keeps its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setRepeatCount(Animation.INFINITE);
        // An AnimationSet pushes its duration down to its children, so each pulse lasts 1000 ms
        // rather than the 500 ms set on them; the children's own INFINITE repeat keeps it looping.
        animationSet.setDuration(1000);
        // setAnimation attaches the set to the view rather than calling startAnimation.
        countdownText.setAnimation(animationSet);
    }

    private void showInputPopup() {
        // Inflated with a null parent because the view becomes the root of its own popup window.
        View view = View.inflate(getActivity(), R.layout.popup_name_input, null);

        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_in));

        RelativeLayout inputLayout = (RelativeLayout) view.findViewById(R.id.layout_popup);
        nameInput = (EditText) view.findViewById(R.id.edit_name);
        // Prefills the field with the connected device's trimmed address; this needs a non-null
        // connection, which holds because the rename item is reachable only from the operations
        // menu.
        nameInput.setText(deviceManager.connection.address.trim());
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        // Full-screen and focusable (the last argument), so the EditText can take keyboard input.
        inputPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        inputPopup.setTouchable(true);
        // Touches inside the popup first go through SportTouchListener, which is given this
        // fragment.
        inputPopup.setTouchInterceptor(new SportTouchListener(this));
        // Gives the window a background drawable.
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        // The anchor view only supplies a window token; with full-screen size the popup covers the
        // screen.
        inputPopup.showAtLocation(bluetoothIcon, Gravity.START, 0, 0);

        // 添加点击事件
        inputLayout.setOnClickListener(this);
        // The background layout, cancel and confirm all route to onClick; the first two only
        // dismiss, and confirm also sends the new name.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void showMenuPopup() {
        // Builds and shows the operations popup; it is reached only when a connection exists.
        View view = AppContext.inflate(R.layout.popup_bluetooth_operation);
        LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.layout_bluetooth_operation);
        TextView disconnectText = (TextView) view.findViewById(R.id.text_disconnect);
        TextView renameText = (TextView) view.findViewById(R.id.text_rename);
        TextView electricityText = (TextView) view.findViewById(R.id.text_electricity);
        TextView manufacturerText = (TextView) view.findViewById(R.id.text_manufacturer);
        TextView swVersionText = (TextView) view.findViewById(R.id.text_sw_version);
        TextView upgradeText = (TextView) view.findViewById(R.id.text_upgrade);
        TextView electricityValue = (TextView) view.findViewById(R.id.text_electricity_value);

        // 请求电量
        deviceManager.pendingRequest = 8;
        // Requests the battery level with code 8 by posting retryTask at once. The result is not
        // awaited, so the value shown below is the one the manager already held.
        deviceManager.handler.postDelayed(deviceManager.retryTask, 0);

        // The value 120 is shown as a background image with empty text; any other value is shown
        // as a percentage, for example 76 becomes "76%".
        if (deviceManager.electricity == 120) {
            electricityValue.setBackgroundResource(R.drawable.bluetooth_electricity_image);
            electricityValue.setText("");
        } else {
            electricityValue.setText(String.valueOf(deviceManager.electricity) + "%");
        }
        TextView hwVersionText = (TextView) view.findViewById(R.id.text_hw_version);
        TextView manufacturerValue = (TextView) view.findViewById(R.id.text_manufacturer_value);
        TextView swVersionValue = (TextView) view.findViewById(R.id.text_sw_version_value);
        TextView hwVersionValue = (TextView) view.findViewById(R.id.text_hw_version_value);

        // Every label and value view, plus the outer layout, routes to onClick; tapping the outer
        // layout dismisses the popup.
        menuLayout.setOnClickListener(this);
        disconnectText.setOnClickListener(this);
        renameText.setOnClickListener(this);
        electricityText.setOnClickListener(this);
        manufacturerText.setOnClickListener(this);
        swVersionText.setOnClickListener(this);
        upgradeText.setOnClickListener(this);
        hwVersionText.setOnClickListener(this);
        manufacturerValue.setOnClickListener(this);
        swVersionValue.setOnClickListener(this);
        hwVersionValue.setOnClickListener(this);

        menuPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // A transparent background keeps the screen behind visible through the full-screen popup.
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.showAtLocation(gpsStatusText, Gravity.TOP, 0, 0);
        // Called after showAtLocation.
        menuPopup.setOutsideTouchable(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);

        // Scales from zero with the pivot at the right edge and top (1.0, 0.0 of the view), so the
        // menu grows out of the top-right corner while fading in over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Sets the initial visibility of each piece and wires every clickable view to onClick; it
     * fetches nothing.
     */
    @Override
    protected View createView() {
        View sportView = AppContext.inflate(R.layout.content_sport);
        ViewUtils.inject(this, sportView);

        // Both singletons are fetched here, so onResume, onPause and onClick depend on createView
        // having run first.
        app = BaseApplication.getInstance();
        deviceManager = BleDeviceManager.getInstance();

        titleText.setText(AppContext.getString(R.string.text_tabname_sport));
        bluetoothIcon.setVisibility(View.VISIBLE);
        bluetoothIcon.setOnClickListener(this);

        // The start button and the menu text both route to onClick.
        startButton.setOnClickListener(this);
        menuText.setOnClickListener(this);

        countdownText.setTypeface(Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf"));

        // 初始化视图显示情况
        countdownText.setVisibility(View.GONE);
        // The countdown text and the menu overlay start hidden; the start and menu taps reveal
        // them.
        menuLayout.setVisibility(View.GONE);

        // Each route frame is clickable; tapping the visible one flips routeMode and swaps the two
        // frames.
        gpsOnFrame.setOnClickListener(this);
        gpsOffFrame.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        sportView.findViewById(R.id.text_menu_plan).setOnClickListener(this);
        sportView.findViewById(R.id.text_menu_range).setOnClickListener(this);
        sportView.findViewById(R.id.text_menu_events).setOnClickListener(this);

        // routeMode picks which frame shows; INVISIBLE keeps the hidden frame's space, so swapping
        // does not shift the layout.
        if (app.routeMode) {
            // Mirrors the swap done in onClick, so a recreated view shows whichever mode the
            // application last stored.
            gpsOnFrame.setVisibility(View.VISIBLE);
            gpsOffFrame.setVisibility(View.INVISIBLE);
        } else {
            gpsOnFrame.setVisibility(View.INVISIBLE);
            gpsOffFrame.setVisibility(View.VISIBLE);
        }

        // 初始化GPS提示条
        hintView.setVisibility(View.GONE);
        // The hint bar and both of its buttons route to onClick; all three hide the bar, and
        // settings also opens the location settings page.
        hintView.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        laterText.setOnClickListener(this);
        hintText.setText(getString(R.string.text_gps_open));
        settingsText.setText(getString(R.string.text_settings));
        laterText.setText(getString(R.string.text_later));

        return sportView;
    }

    /**
     * Intentionally does nothing, so no network fetch happens on resume; the state refresh is done
     * in the onResume override instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Views from the fragment, the operations popup and the rename popup all share this one
        // listener, so every id must be unique across those layouts.
        switch (v.getId()) {
            case R.id.view_gps_hint: {
                hintView.setVisibility(View.GONE);
            }
            break;

            case R.id.text_settings: {
                hintView.setVisibility(View.GONE);
                // Opens the location settings page, where GPS is turned on.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            break;

            case R.id.text_later: {
                hintView.setVisibility(View.GONE);
            }
            break;

            case R.id.text_start: {
                // The countdown starts only while GPS is enabled; otherwise only the hint bar
                // appears.
                if (GpsUtils.isEnabled(getActivity())) {
                    Logger.log("SportFragment", "GPSCount=" + GpsUtils.getCount(getActivity()));

                    // Shows the current countdown value (3 on first use) and starts the pulse
                    // before the first tick is scheduled.
                    countdownText.setVisibility(View.VISIBLE);
                    countdownText.setText(String.valueOf(countdown));
                    startCountdownAnimation();

                    // Message 0 reaches SportCountdownHandler after 1000 ms; further ticks are
                    // left to that handler.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }

            }
            break;

            case R.id.text_menu: {
                // The overlay stays visible until its own layout is tapped (layout_menu) or a
                // screen is opened from it.
                menuLayout.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.text_menu_plan:
                startActivity(new Intent(getActivity(), SportPlanActivity.class));
                break;

            case R.id.text_menu_range:
                startActivity(new Intent(getActivity(), SafeRangeActivity.class));
                break;

            case R.id.text_menu_events:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;

            case R.id.layout_menu: {
                menuLayout.setVisibility(View.GONE);
            }
            break;

            case R.id.fragment_camera_gps_on: {
                // Tapping the GPS-on frame turns route mode off and shows the GPS-off frame; the
                // next case is the exact reverse.
                app.routeMode = false;
                gpsOnFrame.setVisibility(View.INVISIBLE);
                gpsOffFrame.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.fragment_camera_gps_off: {
                app.routeMode = true;
                gpsOnFrame.setVisibility(View.VISIBLE);
                gpsOffFrame.setVisibility(View.INVISIBLE);
            }
            break;

            case R.id.img_bluetooth: {
                // The order of these checks matters: a null adapter means no Bluetooth support,
                // and must be ruled out before isEnabled is called on it.
                if (deviceManager.adapter == null) {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.message_not_support_bluetooth), Toast.LENGTH_SHORT).show();
                } else if (!deviceManager.adapter.isEnabled()) {
                    // The adapter exists but is off, so the manager's confirm popup asks to turn
                    // it on.
                    deviceManager.showConfirmPopup(bluetoothIcon);
                } else if (BleDeviceManager.getInstance().connection == null) {
                    // Bluetooth is on but nothing is connected, so the manager's scan popup is
                    // shown.
                    BleDeviceManager.getInstance().showScanPopup(bluetoothIcon);
                } else {
                    // 弹出蓝牙操作菜单框
                    showMenuPopup();
                }
            }
            break;

            case R.id.layout_bluetooth_operation: {
                // Tapping the dimmed area of the operations popup closes it.
                menuPopup.dismiss();
            }
            break;

            case R.id.text_disconnect: {
                if (deviceManager.connection != null) {
                    // Disconnects and then clears the shared reference, so later checks see no
                    // connection.
                    deviceManager.connection.disconnect();
                    deviceManager.connection = null;
                    bluetoothIcon.setImageResource(R.drawable.bluetooth_disconnect_image);
                    // Drops any queued retryTask so that no request runs after the connection has
                    // been cleared.
                    deviceManager.handler.removeCallbacks(deviceManager.retryTask);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_rename: {
                // Opens the rename popup while the connection still exists, then closes the
                // operations menu.
                showInputPopup();
                menuPopup.dismiss();
            }
            break;

            case R.id.text_electricity: {
                // Each request item follows the same pattern: set a request code on the manager,
                // post retryTask at once, and close the menu whether or not a connection exists.
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 8;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_manufacturer: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 2;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_sw_version: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 3;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_upgrade: {
                // Opens the upgrade screen without checking the connection.
                startActivity(new Intent(getActivity(), DeviceUpgradeActivity.class));
                menuPopup.dismiss();
            }
            break;

            case R.id.text_hw_version: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 9;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_manufacturer_value: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 7;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_sw_version_value: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 5;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
                menuPopup.dismiss();
            }
            break;

            case R.id.text_hw_version_value: {
                if (deviceManager.connection != null) {
                    deviceManager.pendingRequest = 4;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }

                menuPopup.dismiss();
            }
            break;

            // Tapping the rename popup's background or its cancel button only closes it, and the
            // typed name is discarded.
            case R.id.layout_popup:
            case R.id.btn_cancel: {
                inputPopup.dismiss();
            }
            break;

            case R.id.btn_confirm: {
                // The popup is dismissed first, so it closes even when there is no connection.
                inputPopup.dismiss();

                if (deviceManager.connection != null) {
                    // The trimmed name is stored before code 1 is requested, so retryTask can read
                    // deviceName when it runs; an all-space entry is stored as an empty string.
                    deviceManager.deviceName = nameInput.getText().toString().trim();
                    deviceManager.pendingRequest = 1;
                    deviceManager.handler.postDelayed(deviceManager.retryTask, 0);
                }
            }
            break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume() {
        // The superclass call also runs loadData, which does nothing in this class.
        super.onResume();
        // GPS状态的显示
        if (!GpsUtils.isEnabled(getActivity())) {
            // GPS off shows the disconnected text in one fixed colour; GPS on shows the connected
            // text in another.
            gpsStatusText.setText(getResources().getString(R.string.text_disconnect));
            gpsStatusText.setTextColor(Color.parseColor("#ea4322"));
        } else {
            gpsStatusText.setText(getResources().getString(R.string.text_connected));
            gpsStatusText.setTextColor(Color.parseColor("#3bffc7"));
        }

        // 更新蓝牙图标
        if (deviceManager.connection != null) {
            // The icon reflects only whether the manager holds a connection at the moment of
            // resuming.
            bluetoothIcon.setImageResource(R.drawable.bluetooth_connect_image);
        } else {
            bluetoothIcon.setImageResource(R.drawable.bluetooth_disconnect_image);
        }

        // A new link listener is handed to the manager on every resume and taken back on pause.
        deviceManager.setLinkListener(new SportLinkListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is set only while the fragment
        // is resumed.
        deviceManager.setLinkListener(null);
    }

    /**
     * Static accessors expose the countdown value and two views to code holding the fragment,
     * which lets the countdown ticks read and write them.
     */
    public static int getCountdown(SportFragment f) {
        return f.countdown;
    }

    public static void setCountdown(SportFragment f, int countdown) {
        f.countdown = countdown;
    }

    public static TextView getCountdownText(SportFragment f) {
        return f.countdownText;
    }

    public static ImageView getBluetoothIcon(SportFragment f) {
        return f.bluetoothIcon;
    }
}
