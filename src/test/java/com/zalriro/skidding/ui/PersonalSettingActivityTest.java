/*
 * Exercises the personal settings screen: editing gender, height, weight, birthday and address
 * through its dialogs and saving them, getting an avatar from the camera or the album through crop
 * and upload, and compressing a large bitmap. Each test logs in its own phone number, opens the
 * screen and waits for its info adapter. After saving, serverProfile reads the profile back from
 * the server, so the check covers what was stored and not only what is shown. Media store queries
 * go to MediaProvider subclasses registered under the media store authority, each overriding only
 * the one call that its test needs.
 */
package com.zalriro.skidding.ui;

import static com.zalriro.skidding.ui.ProfileTestSupport.await;
import static com.zalriro.skidding.ui.ProfileTestSupport.handler;
import static com.zalriro.skidding.ui.ProfileTestSupport.login;
import static com.zalriro.skidding.ui.ProfileTestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.UserInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PersonalInfoDialog;
import unnamed.SkiddingHttpImp;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {

	private static PersonalSettingActivity open() throws InterruptedException {
		PersonalSettingActivity a = Robolectric.setupActivity(PersonalSettingActivity.class);
		// The info adapter is created only after the profile loads, so open blocks until it
		// exists.
		await(() -> PersonalSettingActivity.getInfoAdapter(a) != null);
		return a;
	}

	private static String rows(PersonalSettingActivity a) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			// Joins the first five adapter items with '|', including one after the last item, so
			// an empty fifth row ends in "||".
			rows.append(PersonalSettingActivity.getInfoAdapter(a).getItem(i)).append('|');
		}
		return rows.toString();
	}

	private static void pickRow(PersonalSettingActivity a, int row) {
		((ListView) a.findViewById(R.id.person_setting_listview)).performItemClick(null, row, row);
	}

	/**
	 * Sets the number picker in the newest dialog to the given value and presses that dialog's
	 * confirm button.
	 */
	private static void confirm(int picker, int value) {
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((NumberPicker) dialog.findViewById(picker)).setValue(value);
		dialog.findViewById(R.id.dialog_confirm).performClick();
	}

	/** The media store, answering only what a test overrides. */
	private static class MediaProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static UserInfoBean.UserInfo serverProfile() throws InterruptedException {
		new SkiddingHttpImp().fetchUserProfile(handler);
		// The profile comes back as JSON in the handler's reply; Gson maps it onto UserInfoBean,
		// whose errDesc holds the user's fields.
		return new Gson().fromJson(reply(), UserInfoBean.class).errDesc;
	}

	@Test
	public void editsTheProfileWithThePickersAndSavesIt() throws Exception {
		login("13900000001");
		PersonalSettingActivity a = open();
		assertEquals("13900000001", ((EditText) a.findViewById(R.id.personal_edit_name_et)).getText().toString());
		// The defaults shown for a new account are: the first gender label, 170 cm, 60 kg,
		// 1990-01-01 and an empty address.
		assertEquals("男|170 cm|60 kg|1990-01-01||", rows(a));

		pickRow(a, 0);
		assertTrue(((ImageView) a.findViewById(R.id.gender_picker_dialog_female)).getDrawable() instanceof BitmapDrawable); // worded
		a.findViewById(R.id.gender_picker_dialog_female).performClick();
		pickRow(a, 1);
		confirm(R.id.value_picker, 181);
		pickRow(a, 2);
		confirm(R.id.value_picker, 55);
		pickRow(a, 3);
		View dateDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(1995, 2, 4);
		dateDialog.findViewById(R.id.dialog_confirm).performClick();
		pickRow(a, 4);
		// The address dialog appears only after its data loads, so the test waits for it.
		await(() -> ShadowDialog.getLatestDialog() instanceof PersonalInfoDialog);
		PersonalInfoDialog addressDialog = (PersonalInfoDialog) ShadowDialog.getLatestDialog();
		NumberPicker provinces = addressDialog.findViewById(R.id.province_picker);
		int guangdong = Arrays.asList(provinces.getDisplayedValues()).indexOf("广东");
		provinces.setValue(guangdong);
		// setValue does not fire the change listener, so onValueChange is called by hand to reload
		// the city list for the chosen province.
		addressDialog.onValueChange(provinces, 0, guangdong);
		NumberPicker cities = addressDialog.findViewById(R.id.city_picker);
		cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf("深圳"));
		addressDialog.findViewById(R.id.address_confirm).performClick();
		// After editing, height and weight rows show the bare values, without the cm and kg
		// suffixes of the loaded defaults.
		assertEquals("女|181|55|1995-03-04|广东深圳|", rows(a));

		((EditText) a.findViewById(R.id.personal_edit_name_et)).setText("Ann");
		a.findViewById(R.id.tv_title_right).performClick();
		// The save is done once the screen's popup window reference has been cleared.
		await(() -> PersonalSettingActivity.getPopupWindow(a) == null);
		assertEquals("修改个人资料成功", ShadowToast.getTextOfLatestToast());
		UserInfoBean.UserInfo saved = serverProfile();
		// The female choice is stored as Sex "0", and the picked values reach the server
		// unchanged.
		assertEquals("Ann|0|181|55|1995-03-04|广东深圳", saved.UserName + "|" + saved.Sex + "|" + saved.Height + "|"
				+ saved.Weight + "|" + saved.Birthday + "|" + saved.Address);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cancelledCameraCropsNothingAndALargePhotoStillSaves() throws Exception {
		login("13900000003");
		// External storage must report mounted for the camera path to be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonalSettingActivity a = open();
		// the media scanner that hands the camera a content Uri for the photo file
		ContentProvider scanner = new MediaProvider() {
			public Bundle call(String authority, String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
				return out;
			}
		};
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		scanner.attachInfo(a, media);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
		a.findViewById(R.id.person_setting_headimage).performClick();
		// The first item in the image group starts the camera for a result.
		a.findViewById(R.id.image_group_item_1).performClick();
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		// A cancelled capture must not go on to start the crop screen.
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		// a photo whose JPEG stays above 50 KB even at the lowest quality
		int[] pixels = new int[2400 * 2400];
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		File saved = new File(a.getExternalCacheDir(), "large.jpg");
		a.saveBitmap(Bitmap.createBitmap(pixels, 2400, 2400, Bitmap.Config.ARGB_8888), saved);
		// The file must still be written when even the lowest quality exceeds 50 KB (51200 bytes);
		// native graphics mode makes the compression real.
		assertTrue(saved.length() > 50 * 1024);
	}

	@Test
	public void newAvatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
		login("13900000002");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dcim.mkdirs();
		// A 400 x 300 PNG is written to the external storage root, the parent of DCIM.
		File photo = new File(dcim.getParentFile(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PersonalSettingActivity a = open();

		// the picked image is copied to DCIM/zhinenglunhua.jpg and cropped
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider() {
			// The cursor uses whatever projection is asked for and holds one row with the photo
			// path as its only value.
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
				MatrixCursor c = new MatrixCursor(p);
				c.addRow(new Object[] { photo.getPath() });
				return c;
			}
		});
		a.findViewById(R.id.person_setting_headimage).performClick();
		a.findViewById(R.id.image_group_item_2).performClick();
		IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
		ImageChooseActivity_new chooser = Robolectric.buildActivity(ImageChooseActivity_new.class, choose.intent).setup().get();
		((GridView) chooser.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
		// Tapping the first grid item sets result code 88, which is passed back to the settings
		// screen along with the chooser's result intent.
		assertEquals(88, shadowOf(chooser).getResultCode());
		shadowOf(a).receiveResult(choose.intent, 88, shadowOf(chooser).getResultIntent());
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The crop screen gets the path of a copy whose length equals the picked photo's.
		assertEquals(photo.length(), new File(crop.intent.getStringExtra("imgURL")).length());

		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		cropper.findViewById(R.id.confirm_button).performClick();
		await(cropper::isFinishing);
		// The cropper's result code is passed back by hand once it finishes, because Robolectric
		// does not pass results between activities.
		shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);

		a.findViewById(R.id.tv_title_right).performClick();
		await(() -> PersonalSettingActivity.getPopupWindow(a) == null);
		String icon = serverProfile().Icon;
		// The uploaded avatar URL must begin with the files path followed by the logged-in uid and
		// an underscore; the full value is the assertion message.
		assertTrue(icon, icon.startsWith("http://appserv.example/files/" + SkiddingHttpImp.uid + "_"));
	}
}
