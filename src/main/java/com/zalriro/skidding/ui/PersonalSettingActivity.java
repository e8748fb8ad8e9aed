/*
 * Lets the user view and edit their profile: nickname, signature, gender, height, weight,
 * birthday, address and avatar. initView wires the clicks and then asks the API client for the
 * profile, passing PersonalInfoHandler as the callback. fillUserInfo later copies the stored bean
 * into the String fields and into a new list adapter. An avatar comes from the camera or the
 * album, goes through CropImageActivity with request 3, and ends up in avatarBitmap. On submit,
 * the code uploads that bitmap first if there is one; otherwise it saves the profile fields
 * directly. The static accessors at the bottom give outside classes access to the private state
 * and methods.
 */
package com.zalriro.skidding.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.beans.UserInfoBean;
import com.zalriro.skidding.view.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import unnamed.AvatarUploadHandler;
import unnamed.HideKeyboardRunnable;
import unnamed.ImageLoader;
import unnamed.NoopTouchListener;
import unnamed.PersonalInfoAdapter;
import unnamed.PersonalInfoEditDialog;
import unnamed.PersonalInfoHandler;
import unnamed.PersonalSaveHandler;
import unnamed.PersonalSettingItemClickListener;
import unnamed.PersonalSettingLoadTask;
import unnamed.PersonalSettingPickCallback;
import unnamed.PhotoFileUtils;
import unnamed.SkiddingHttp;
import unnamed.SkiddingHttpImp;

/**
 * 个人信息编辑界面
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_title_right)
	private TextView submitView;// 提交按钮

	@ViewInject(R.id.iv_title_back)
	private ImageView backView;// 返回按钮

	@ViewInject(R.id.person_setting_headimage)
	private CircleImageView headImageView;// 头像

	@ViewInject(R.id.person_setting_editText)
	private EditText signEdit;

	@ViewInject(R.id.person_setting_listview)
	private ListView listView;

	@ViewInject(R.id.person_image_choose_layout)
	private RelativeLayout photoChooseLayout;

	@ViewInject(R.id.image_group_item_1)
	private TextView cameraView;// 头像来源:拍照

	@ViewInject(R.id.image_group_item_2)
	private TextView albumView;// 头像来源:相册

	@ViewInject(R.id.image_group_item_3)
	private TextView cancelView;// 头像来源:取消

	@ViewInject(R.id.gender_picker_dialog_layout)
	private RelativeLayout sexDialogLayout;// 性别选择对话框

	@ViewInject(R.id.gender_picker_dialog_male)
	private ImageView maleView;// 性别选择:男

	@ViewInject(R.id.gender_picker_dialog_female)
	private ImageView femaleView;// 性别选择:女

	@ViewInject(R.id.personal_edit_name_et)
	private EditText nameEdit; // 昵称EditText

	/**
	 * Created only in fillUserInfo, so it is null until the profile has been filled. The gender
	 * taps refresh it by passing all five current values to updateValues.
	 */
	private PersonalInfoAdapter infoAdapter;
	/**
	 * cities and firstCity start null and are only set through setCities and setFirstCity.
	 */
	private List<String> cities;
	private HashMap<String, Integer> firstCity;

	/**
	 * Starting values that fillUserInfo replaces with the server's values. sex holds the display
	 * text 女 or 男, not the code sent to the server.
	 */
	private String sex = "女";
	private String height = "165cm";
	private String weight = "49Kg";
	private String birthday = "1992年5月21日";
	private String address = "广东深圳";
	/**
	 * Avatar URL sent back on save. fillUserInfo sets it from the profile, and outside code can
	 * change it through setIconUrl.
	 */
	private String iconUrl;
	private String motto = "这一路，我们都不容易，且行且珍惜";
	/**
	 * Non-null only after a crop returns RESULT_OK under request 3. On submit it decides between
	 * uploading first and saving directly.
	 */
	private Bitmap avatarBitmap;

	/**
	 * The compressed avatar always goes to this one file in the app's external cache directory.
	 * saveAndUploadAvatar deletes the old file before each write, so only one copy is kept.
	 */
	private static final String cachePhotoName = "MyImgcache.jpg";
	private SkiddingHttp apiClient;
	/**
	 * Holds the full-screen popup shown on submit. Outside code reaches it through getPopupWindow
	 * and setPopupWindow.
	 */
	private PopupWindow popupWindow;
	private UserInfoBean userInfo;
	private Gson gson;
	private final String logTag = "PersonalSettingActivity";

	@Override
	public void initView() {
		// The layout must be set before ViewUtils.inject, because the @ViewInject fields are
		// looked up by id in the inflated views.
		setContentView(R.layout.mine_personsetting_new);
		ViewUtils.inject(this);

		gson = new Gson();
		apiClient = new SkiddingHttpImp();

		submitView.setVisibility(View.VISIBLE);// 提交按钮
		submitView.setOnClickListener(this);

		backView.setOnClickListener(this);// 返回按钮
		headImageView.setOnClickListener(this);// 头像

		// Both overlays start hidden. Tapping their background layout hides them again in onClick.
		photoChooseLayout.setVisibility(View.GONE);
		photoChooseLayout.setOnClickListener(this);
		cameraView.setOnClickListener(this);// 拍照选择
		albumView.setOnClickListener(this);// 相册选择
		cancelView.setOnClickListener(this);// 取消选择

		sexDialogLayout.setVisibility(View.GONE);
		sexDialogLayout.setOnClickListener(this);
		maleView.setOnClickListener(this);// 男
		femaleView.setOnClickListener(this);// 女

		// Called last, so the views and apiClient already exist when the request is made.
		requestUserInfo();

	}

	/**
	 * 填充用户个人信息到UI
	 */
	private void fillUserInfo() {
		// Requires userInfo to have been stored through setUserInfo first. Every value is read
		// from its errDesc.
		iconUrl = userInfo.errDesc.Icon;
		ImageLoader.getInstance().displayImage(iconUrl, headImageView);
		nameEdit.setText(userInfo.errDesc.UserName);
		signEdit.setText(userInfo.errDesc.Signature);
		// Only the code "0" gives 女. Any other value, including null or "2", shows 男 and is saved
		// back as "1".
		if ("0".equals(userInfo.errDesc.Sex)) {
			sex = "女";
		} else {
			sex = "男";
		}
		height = userInfo.errDesc.Height;
		weight = userInfo.errDesc.Weight;
		birthday = userInfo.errDesc.Birthday;
		address = userInfo.errDesc.Address;

		// The constructor takes the values in the same order as updateValues: sex, height, weight,
		// birthday, address.
		infoAdapter = new PersonalInfoAdapter(sex,height, weight, birthday,address);
		
		listView.setAdapter(infoAdapter);
		// The item click listener is handed this activity, so it works on the same fields.
		listView.setOnItemClickListener(new PersonalSettingItemClickListener(this));
	}

	/**
	 * 请求用户的个人信息
	 */
	private void requestUserInfo() {
		apiClient.fetchUserProfile(new PersonalInfoHandler(this));
	}

	/**
	 * 保存用户个人信息
	 */
	private void saveUserInfo() {
		String sexCode;
		// Inverse of the mapping in fillUserInfo: 女 becomes "0" and everything else becomes "1".
		if ("女".equals(sex)) {
			sexCode = "0";
		} else {
			sexCode = "1";
		}
		// Name and signature are read from the edit texts at save time, while the other values
		// come from the fields. A change made in the list is only sent once it has been written
		// back into its field.
		apiClient.updateUserProfile(nameEdit.getText().toString(), iconUrl,
				sexCode, birthday, height, weight, signEdit.getText().toString(), address, "", "", "",
				new PersonalSaveHandler(this));
	}

	/**
	 * 上传头像
	 */
	private void saveAndUploadAvatar() {

		// Same fixed file in the external cache directory each time, so each avatar upload
		// overwrites the previous one.
		File cachePhotoFile = new File(getExternalCacheDir(), cachePhotoName);

		// 如果缓存文件已经存在，则删除
		if (cachePhotoFile.exists())
			cachePhotoFile.delete();

		// The bitmap is compressed and written before the upload starts, so the uploaded file
		// holds the new avatar.
		saveBitmap(avatarBitmap, cachePhotoFile);

		apiClient.uploadFile(cachePhotoFile, new AvatarUploadHandler(this));

	}

	/**
	 * Exposed to other classes through the static showAddressDialog accessor.
	 */
	private void showAddressDialog() {
		new PersonalSettingLoadTask(this).execute();
	}

	/**
	 * Starts at JPEG quality 80 and lowers it by 10 while the size is above 50 KB, down to quality
	 * 0 at most. Because of integer division, 52223 bytes passes (51 KB) but 52224 does not. For
	 * example, 60000 bytes gives 58 KB, so the image is compressed again at 70.
	 */
	public void saveBitmap(Bitmap bitmap, File file) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

		// 循环判断如果压缩后图片是否大于50kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 50 && quality > 0) {
			// 重置baos即清空baos
			baos.reset();
			// 每次都减少10
			quality -= 10;
			// 这里压缩quality%，把压缩后的数据存放到baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// 使用FileOutputStream这个流进行保存
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			// A write failure is only printed; the caller is not told.
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		switch (requestCode) {
		// Request 1 is the camera capture, which writes to DCIM/zhinenglunhua.jpg through
		// EXTRA_OUTPUT. Cropping starts when a photo was taken and storage is mounted.
		case 1:
			if (resultCode == RESULT_OK && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				// The path is rebuilt here rather than read from the result Intent. It must match
				// the file set as EXTRA_OUTPUT in onClick's camera case.
				final File photoFile = new File(dcimDir, "zhinenglunhua.jpg");
				CropImageActivity.launch(this, photoFile.getPath(), 3);
			}

			break;
		case 2:
			// Only result code 88 is handled. Any other code from the album screen leaves the
			// avatar unchanged.
			if (resultCode == 88) {
				String picturePath = result.getStringExtra("pictureURI");
				Log.e("PersonaldataActivity", "pictureURI=" + picturePath);
				File sourceFile = new File(picturePath);
				File sdcardPublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				// The picked image is copied over the same DCIM file the camera writes, after
				// deleting any old copy. Cropping therefore always starts from that one path.
				File destFile = new File(sdcardPublicDirectory, "zhinenglunhua.jpg");
				if (destFile.exists())
					destFile.delete();
				File newFile = PhotoFileUtils.copyFile(sourceFile, destFile);
				// If copyFile returns null, no crop is started and the avatar stays as it was.
				if (newFile != null) {
					CropImageActivity.launch(this, newFile.getPath(), 3);
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// The cropped image is read from the application singleton, not from the result
				// Intent.
				avatarBitmap = BaseApplication.getInstance().croppedBitmap;
				headImageView.setImageBitmap(avatarBitmap);

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A Handler created here on the main thread runs HideKeyboardRunnable 50 ms after the
		// screen resumes.
		new Handler().postDelayed(new HideKeyboardRunnable(this), 50);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_title_right:

			// The popup is shown before the network call starts.
			showSubmitPopup(nameEdit);

			// With a cropped avatar the file is uploaded first; otherwise the fields are saved
			// straight away.
			if (avatarBitmap != null) {
				saveAndUploadAvatar();
			} else {
				saveUserInfo();
			}
			break;
		case R.id.iv_title_back:
			finish();
			break;

		case R.id.person_setting_headimage:
			photoChooseLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.person_image_choose_layout:
			photoChooseLayout.setVisibility(View.GONE);
			break;
		case R.id.image_group_item_1:// 确定选择拍照修改头像
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// If storage is not mounted, the camera still starts but without an output file. Case
			// 1 of onActivityResult checks the same condition and then skips cropping.
			if (Environment.getExternalStorageState().equals(
			// 判断内存卡存在否
					Environment.MEDIA_MOUNTED)) {
				final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				final File photoFile = new File(dcimDir, "zhinenglunhua.jpg");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));// 设置输出地址
			}
			startActivityForResult(intent, 1);
			photoChooseLayout.setVisibility(View.GONE);
			break;
		case R.id.image_group_item_2:// 确定选择相册修改头像
			intent = new Intent(this, ImageChooseActivity_new.class);
			startActivityForResult(intent, 2);
			photoChooseLayout.setVisibility(View.GONE);
			break;
		case R.id.image_group_item_3:// 取消选择
			photoChooseLayout.setVisibility(View.GONE);
			break;

		case R.id.gender_picker_dialog_layout:
			sexDialogLayout.setVisibility(View.GONE);
			break;

		// Each gender pick hides the dialog and pushes all five current values to the adapter.
		case R.id.gender_picker_dialog_male:
			sexDialogLayout.setVisibility(View.GONE);
			sex = "男";
			infoAdapter.updateValues(sex, height, weight, birthday,address);
			break;

		case R.id.gender_picker_dialog_female:
			sexDialogLayout.setVisibility(View.GONE);
			sex = "女";
			infoAdapter.updateValues(sex, height, weight, birthday,address);
			break;

		}
	}

	/*
	 * 提交时弹出全屏弹窗
	 */

	private void showSubmitPopup(View v) {
		// The last constructor argument makes the popup focusable. Its background drawable is set
		// and touches go to NoopTouchListener.
		View popupView = View.inflate(getApplicationContext(), R.layout.share_img, null);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoopTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(nameEdit, Gravity.CENTER, 0, 0);
	}

	/**
	 * Static accessors like this one give classes that are handed the activity read and write
	 * access to private fields and methods.
	 */
	public static RelativeLayout getSexDialogLayout(PersonalSettingActivity a) {
		return a.sexDialogLayout;
	}

	public static Gson getGson(PersonalSettingActivity a) {
		return a.gson;
	}

	public static String getAddress(PersonalSettingActivity a) {
		return a.address;
	}

	public static String getSex(PersonalSettingActivity a) {
		return a.sex;
	}

	public static List getCities(PersonalSettingActivity a) {
		return a.cities;
	}

	public static HashMap getFirstCity(PersonalSettingActivity a) {
		return a.firstCity;
	}

	public static String getHeight(PersonalSettingActivity a) {
		return a.height;
	}

	public static String getWeight(PersonalSettingActivity a) {
		return a.weight;
	}

	public static String getBirthday(PersonalSettingActivity a) {
		return a.birthday;
	}

	public static void fillUserInfo(PersonalSettingActivity a) {
		a.fillUserInfo();
	}

	public static void setUserInfo(PersonalSettingActivity a, UserInfoBean u) {
		a.userInfo = u;
	}

	public static void setCities(PersonalSettingActivity a, List s) {
		a.cities = s;
	}

	public static void setFirstCity(PersonalSettingActivity a, HashMap h) {
		a.firstCity = h;
	}

	public static void setHeight(PersonalSettingActivity a, String height) {
		a.height = height;
	}

	public static void setWeight(PersonalSettingActivity a, String weight) {
		a.weight = weight;
	}

	public static void setBirthday(PersonalSettingActivity a, String birthday) {
		a.birthday = birthday;
	}

	public static void setAddress(PersonalSettingActivity a, String address) {
		a.address = address;
	}

	public static void setIconUrl(PersonalSettingActivity a, String iconUrl) {
		a.iconUrl = iconUrl;
	}

	public static void setPopupWindow(PersonalSettingActivity a, PopupWindow p) {
		a.popupWindow = p;
	}

	public static PopupWindow getPopupWindow(PersonalSettingActivity a) {
		return a.popupWindow;
	}

	public static EditText getNameEdit(PersonalSettingActivity a) {
		return a.nameEdit;
	}

	public static void saveUserInfo(PersonalSettingActivity a) {
		a.saveUserInfo();
	}

	public static void showAddressDialog(PersonalSettingActivity a) {
		a.showAddressDialog();
	}

	public static void showEditDialog(PersonalSettingActivity a, int type, String first, String second,
			String third) {
		a.showEditDialog(type, first, second, third);
	}

	public static PersonalInfoAdapter getInfoAdapter(PersonalSettingActivity a) {
		return a.infoAdapter;
	}

	/**
	 * Reached through the static showEditDialog. first, second and third are forwarded to the
	 * dialog unchanged.
	 */
	private void showEditDialog(int type, String first, String second, String third) {
		// The same type value is passed to both the dialog and the pick callback.
		new PersonalInfoEditDialog(this, type, new PersonalSettingPickCallback(
				this, type), first, second, third).show();
	}

	public static void start(Context c) {
		c.startActivity(new Intent(c, PersonalSettingActivity.class));
	}

}
