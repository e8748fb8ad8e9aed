package com.zalriro.skidding.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a drawable under a crop frame in the middle of the view. The drawable is scaled to cover
 * the frame and can be dragged; getCropImage returns the part inside the frame.
 */
public class CropImageView extends View {

	private Drawable drawable;
	private int frameWidth;
	private int frameHeight;
	private float imageWidth;
	private float imageHeight;
	private float offsetX;
	private float offsetY;
	private float lastX;
	private float lastY;
	private final Paint shade = new Paint();
	private final Paint border = new Paint();

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shade.setColor(0x99000000);
		border.setColor(Color.WHITE);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2);
	}

	/**
	 * Sets the image (null leaves the view empty) and the size of the crop frame.
	 */
	public void setDrawable(Drawable drawable, int frameWidth, int frameHeight) {
		this.drawable = drawable;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		offsetX = 0;
		offsetY = 0;
		if (drawable != null) {
			float w = Math.max(1, drawable.getIntrinsicWidth());
			float h = Math.max(1, drawable.getIntrinsicHeight());
			float scale = Math.max(frameWidth / w, frameHeight / h);
			imageWidth = w * scale;
			imageHeight = h * scale;
		}
		invalidate();
	}

	/**
	 * Draws the image with the frame's centre at the canvas origin.
	 */
	private void drawImage(Canvas canvas) {
		int left = Math.round(offsetX - imageWidth / 2);
		int top = Math.round(offsetY - imageHeight / 2);
		drawable.setBounds(new Rect(left, top, left + Math.round(imageWidth), top + Math.round(imageHeight)));
		drawable.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.save();
		canvas.translate(cx, cy);
		drawImage(canvas);
		canvas.restore();
		float left = cx - frameWidth / 2f;
		float top = cy - frameHeight / 2f;
		float right = left + frameWidth;
		float bottom = top + frameHeight;
		canvas.drawRect(0, 0, getWidth(), top, shade);
		canvas.drawRect(0, bottom, getWidth(), getHeight(), shade);
		canvas.drawRect(0, top, left, bottom, shade);
		canvas.drawRect(right, top, getWidth(), bottom, shade);
		canvas.drawRect(left, top, right, bottom, border);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float maxX = (imageWidth - frameWidth) / 2;
			float maxY = (imageHeight - frameHeight) / 2;
			offsetX = Math.max(-maxX, Math.min(maxX, offsetX + event.getX() - lastX));
			offsetY = Math.max(-maxY, Math.min(maxY, offsetY + event.getY() - lastY));
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	/**
	 * The part of the image inside the frame, frame-sized; null without an image.
	 */
	public Bitmap getCropImage() {
		if (drawable == null) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(frameWidth / 2f, frameHeight / 2f);
		drawImage(canvas);
		return bitmap;
	}
}
