package unnamed;

import android.app.Activity;

import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.ui.CropImageActivity;

public class CropResultRunnable implements Runnable {
	final CropImageActivity activity;
	public CropResultRunnable(CropImageActivity cropImageActivity) {
		this.activity=cropImageActivity;
	}

	/**
	 * The cropped image is handed over through BaseApplication.croppedBitmap, not the result intent,
	 * so it is set before RESULT_OK.
	 */
	@Override
	public void run() {
		 BaseApplication.getInstance().croppedBitmap = CropImageActivity.getCropView(activity).getCropImage();
		 activity.setResult(Activity.RESULT_OK);
		 activity.finish();
		
	}

	
	
	}
