/*
 * Shows the image from the "imgURL" extra in a square crop view one screen width wide, with the
 * top and bottom bars splitting the height left over. launch opens it for a result; cancel
 * finishes it, and confirm runs CropResultRunnable on a new thread, which reaches the crop view
 * through getCropView.
 */
package com.zalriro.skidding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.view.CropImageView;

import unnamed.CropResultRunnable;
import unnamed.DisplayUtils;

public class CropImageActivity extends Activity implements OnClickListener{
	
	private CropImageView cropView;
	private String imagePath;
	private Drawable imageDrawable = null;
	private int screenWidth;
	private int screenHeight;
	private TextView cancelButton;
	private TextView confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		cropView = (CropImageView) this.findViewById(R.id.image);
		RelativeLayout topLayout = (RelativeLayout) this.findViewById(R.id.top);
		View bottom = this.findViewById(R.id.bottom);
		cancelButton = (TextView) this.findViewById(R.id.cancel_button);
		confirmButton = (TextView) this.findViewById(R.id.confirm_button);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
        
        // Each bar gets half the height left over after the square, minus 11 dp. Example:
        // 1080x1920 with dp2px returning 33 gives (1920-1080)/2 - 33 = 387 px.
        topLayout.getLayoutParams().height = (screenHeight - screenWidth)/2 - DisplayUtils.dp2px(this, 11.0F);
        bottom.getLayoutParams().height = (screenHeight - screenWidth)/2 - DisplayUtils.dp2px(this, 11.0F);
        
        this.imagePath = this.getIntent().getStringExtra("imgURL");
		if (imagePath != null) {
			// Drawable.createFromPath returns null for a missing or unreadable file; that result
			// is passed on as is.
			cropView.setDrawable(Drawable.createFromPath(imagePath), screenWidth, screenWidth);
		}
	}
	
	private void startCrop(){
		// The crop work runs on its own thread, off the UI thread.
		new Thread(new CropResultRunnable(this)).start();
	}
	
	/**
	 * The result comes back to the caller's onActivityResult with requestCode.
	 */
	public static void launch(Activity activity, final String imagePath, int requestCode){
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.putExtra("imgURL", imagePath);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			this.finish();
			break;
		case R.id.confirm_button:
			startCrop();
			break;
		default:
			break;
		}
	}
	public static CropImageView getCropView(CropImageActivity activity) {
		return activity.cropView;
	}
	
}
