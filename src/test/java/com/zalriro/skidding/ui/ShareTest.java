/*
 * Verifies two share screens: a poster built from bitmaps kept on the application object, and a
 * statistics card built from a StatisticBean or from the stored user info. The checks cover the QR
 * codes they draw, the figures they show, and sharing to each of four platforms. Screens are
 * started through their static launchers from a bare host activity, and the captured intent is
 * used to build the real screen. Native graphics mode is set for the class so the bitmaps hold
 * real pixels that the QR reader can decode.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.StatisticBean;
import com.zalriro.skidding.beans.UserInfoBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.QrCodeUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** Opens the screen the way the app does: through its static launcher. */
    private ActivityController<? extends Activity> open(Class<? extends Activity> type, StatisticBean bean) {
        // The plain host activity only records the launcher's startActivity call; bean is not used
        // for ShareActivity.
        Activity host = Robolectric.setupActivity(Activity.class);
        if (type == ShareActivity.class) {
            ShareActivity.start(host);
        } else {
            ShareStatisticActivity.launch(host, bean);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        // Idling runs the work posted during setup, such as drawing the QR code, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static String decodeQr(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            // The QR bitmap's background is fully transparent (0), which reads as black luminance,
            // so it is turned to opaque white before ZXing binarizes and decodes it.
            px[i] = px[i] == 0 ? 0xffffffff : px[i]; // transparent background read as white
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** Picks each platform: controls hide, the capture goes to that platform, resume restores. */
    private void shareToEach(ActivityController<? extends Activity> c, int[] buttons, String[] names,
            int group, int back, int mask, int captured, String url) {
        Activity a = c.get();
        View shared = a.findViewById(captured);
        // For each platform: the controls hide and the mask shows; OnekeyShare records the share;
        // the started chooser wraps a send intent with the same text and type image/png; and the
        // image matches the captured view's size.
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) a.findViewById(buttons[i])).performClick();
            assertEquals(View.GONE, a.findViewById(group).getVisibility());
            assertEquals(View.INVISIBLE, a.findViewById(back).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(mask).getVisibility());
            OnekeyShare s = OnekeyShare.lastShown;
            assertEquals(names[i], s.platform);
            Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(s.text + "|image/png", send.getStringExtra(Intent.EXTRA_TEXT) + "|" + send.getType());
            assertEquals(shared.getWidth(), s.viewImage.getWidth());
            assertEquals(shared.getHeight(), s.viewImage.getHeight());
            // Only platforms whose name starts with "Q" get the link url; for the others it is
            // null.
            assertEquals(names[i].startsWith("Q") ? url : null, s.url);
            // Pausing and resuming, as on return from the share sheet, must bring the controls
            // back and hide the mask.
            c.pause().resume();
            assertEquals(View.VISIBLE, a.findViewById(group).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(back).getVisibility());
            assertEquals(View.INVISIBLE, a.findViewById(mask).getVisibility());

            // back from the share sheet, the same platform shares again
            ((RadioButton) a.findViewById(buttons[i])).performClick();
            // A second tap on the same platform starts another chooser.
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
            c.pause().resume();
        }
    }

    /**
     * The order matches the button arrays that both tests pass in.
     */
    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};

    @Test
    public void posterShowsStackedBitmapsAndInviteQrAndSharesToEachPlatform() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        app.summaryBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        app.mapBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        app.resultBitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        ActivityController<? extends Activity> c = open(ShareActivity.class, null);
        Activity a = c.get();

        ImageView poster = a.findViewById(R.id.post_image_view);
        // The three 40-pixel-wide bitmaps, 30, 20 and 10 high, stack vertically into a
        // 60-pixel-high poster.
        assertEquals(60, ((BitmapDrawable) poster.getDrawable()).getBitmap().getHeight());
        assertEquals("http://www.vendor.example", decodeQr((ImageView) a.findViewById(R.id.qr_image_view)));
        shareToEach(c, new int[] {R.id.share_dialog_wechat, R.id.share_dialog_wechat_moments,
                R.id.share_dialog_qq, R.id.share_dialog_qzone}, NAMES, R.id.share_dialog_radiogroup,
                R.id.iv_title_back, R.id.recommend_layout_id, R.id.invitation_Layout,
                "http://www.vendor.example");
        assertEquals(a.getString(R.string.ti_ping), OnekeyShare.lastShown.title);
    }

    @Test
    public void statisticCardShowsFiguresAndShares() throws Exception {
        StatisticBean bean = new StatisticBean();
        bean.errDesc = new StatisticBean.Statistic();
        bean.errDesc.UserName = "Ann";
        bean.errDesc.KeloPercent = "72.5%";
        bean.errDesc.UsedDate = "30";
        bean.errDesc.Kilometers = "12.8";
        bean.errDesc.Duration = "7200";
        bean.errDesc.Caroline = "350";
        bean.errDesc.FallDown = "3";
        bean.errDesc.AverageSpeed = "1,234.5";
        bean.errDesc.Steps = "5000";
        bean.errDesc.AverageStep = "63.9";
        ActivityController<? extends Activity> c = open(ShareStatisticActivity.class, bean);
        Activity a = c.get();

        // Each pair holds an expected text and a view id written as a string: 12.8 km shows as
        // "12", 7200 s as "2.00", "1,234.5" as "1234.50" and 63.9 as "63".
        String[][] shown = {{"Ann", "" + R.id.userName}, {"72.5%", "" + R.id.keloPercentText},
                {a.getString(R.string.one_in_five_hundred), "" + R.id.levelText},
                {a.getString(R.string.used_date) + "30" + a.getString(R.string.used_day), "" + R.id.dateText},
                {"12", "" + R.id.kelometerText}, {"2.00", "" + R.id.durationText},
                {"350", "" + R.id.carolineText}, {"3", "" + R.id.fallDownText},
                {"1234.50", "" + R.id.averageSpeedText}, {"5000", "" + R.id.stepsText},
                {"63", "" + R.id.averageStepText}};
        for (String[] s : shown) {
            assertEquals(s[0], ((TextView) a.findViewById(Integer.parseInt(s[1]))).getText().toString());
        }
        assertEquals("http://www.share-site.example", decodeQr((ImageView) a.findViewById(R.id.qrCodeView)));
        shareToEach(c, new int[] {R.id.shareWechatButton, R.id.shareWechatMomentsButton,
                R.id.shareQQButton, R.id.shareQzoneButton}, NAMES, R.id.shareGroup, R.id.backButton,
                R.id.shareMask, R.id.shareContentView, "http://www.share-site.example");
        assertEquals(a.getString(R.string.share), OnekeyShare.lastShown.text);
    }

    @Test
    public void statisticCardWithoutBeanShowsTheUsersAvatarAndName() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoBean user = new UserInfoBean();
        user.errDesc = user.new UserInfo();
        user.errDesc.UserName = "Bob";
        user.errDesc.Icon = icon.toURI().toString();
        BaseApplication.getInstance().userInfo = user;
        Activity a = open(ShareStatisticActivity.class, null).get();

        assertEquals("Bob", ((TextView) a.findViewById(R.id.userName)).getText().toString());
        // Without a bean, the used-days figure is 0.
        assertEquals(a.getString(R.string.used_date) + "0" + a.getString(R.string.used_day),
                ((TextView) a.findViewById(R.id.dateText)).getText().toString());
        ImageView avatar = a.findViewById(R.id.avatar);
        // The avatar loads from the file URI asynchronously, so the test waits for a drawable to
        // appear.
        await(() -> avatar.getDrawable() != null);
    }

    @Test(expected = WriterException.class)
    public void encodingErrorReachesCallerAsWriterException() throws Exception {
        // 8000 lowercase 'x' characters exceed the most a QR code can hold in byte mode (2953
        // bytes), so encoding fails and the WriterException must reach the caller.
        QrCodeUtils.encodeQrCode(new String(new char[8000]).replace('\0', 'x'), BarcodeFormat.QR_CODE);
    }
}
