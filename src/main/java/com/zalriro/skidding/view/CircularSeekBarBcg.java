/*
 * Draws a circular progress bar and lets the user set it by touching around the ring. onMeasure
 * fits a circle into the smaller side and stores the center, radii and arc bounds that both
 * drawing and touch handling read; these hold zero until the first measure pass. A touch inside
 * the accepted ring becomes a clockwise angle from the top. setAngle derives the percent and
 * progress from that angle, and setProgress stores the progress and notifies the
 * SeekBarChangeListener. onDraw then sweeps the arc by the stored angle.
 */
package com.zalriro.skidding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DefaultSeekBarChangeListener;
import unnamed.SeekBarChangeListener;

public class CircularSeekBarBcg extends View {
	private int width;
	private int height;
	private float centerX;
	private float centerY;
	private float outerRadius;
	private float innerRadius;

	private float arcLeft;
	private float arcRight;
	private float arcTop;
	private float arcBottom;

	/**
	 * Sweep of the drawn arc in degrees; setAngle keeps percent and progress in step with it.
	 */
	private int angle = 0;
	private int startAngle = 270;

	private int progress;
	private int progressPercent;
	private int barWidth = 5;
	private int maxProgress = 100;
	private float adjustmentFactor = 100;
	/**
	 * setAngle sets this just before it calls setProgress, so that setProgress does not turn the
	 * progress back into an angle; setProgress clears it again on every call.
	 */
	private boolean dragging = false;
	private RectF arcBounds = new RectF();
	private int[] gradientColors;
	private SeekBarChangeListener seekBarChangeListener = new DefaultSeekBarChangeListener(this);
	private Paint progressPaint = new Paint();
	/**
	 * Each constructor sets up the same stroke paint, so the arc is drawn as a 35 px band rather
	 * than a filled wedge.
	 */
	public CircularSeekBarBcg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		progressPaint.setColor(Color.parseColor("#4f3bffc7"));
		progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(35f);
        progressPaint.setStyle(Paint.Style.STROKE);

		
		gradientColors = new int[]{
				Color.parseColor("#52ff8a"), 
				Color.parseColor("#51fe7e"), 
				Color.parseColor("#52ff87"), 
				Color.parseColor("#59ffc1"), 
				Color.parseColor("#5dffe7"), 
				Color.parseColor("#5dffea"), 
				Color.parseColor("#5cffe4"), 
		};
		

	}

	public CircularSeekBarBcg(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressPaint.setColor(Color.parseColor("#4f3bffc7"));
		progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(35f);
        progressPaint.setStyle(Paint.Style.STROKE);
		
		gradientColors = new int[]{
				Color.parseColor("#52ff8a"), 
				Color.parseColor("#51fe7e"), 
				Color.parseColor("#52ff87"), 
				Color.parseColor("#59ffc1"), 
				Color.parseColor("#5dffe7"), 
				Color.parseColor("#5dffea"), 
				Color.parseColor("#5cffe4"), 
		};
		
	}

	public CircularSeekBarBcg(Context context) {
		super(context);

		progressPaint.setColor(Color.parseColor("#4f3bffc7"));
		progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(35f);
        progressPaint.setStyle(Paint.Style.STROKE);

		
		gradientColors = new int[]{
				Color.parseColor("#52ff8a"), 
				Color.parseColor("#51fe7e"), 
				Color.parseColor("#52ff87"), 
				Color.parseColor("#59ffc1"), 
				Color.parseColor("#5dffe7"), 
				Color.parseColor("#5dffea"), 
				Color.parseColor("#5cffe4"), 
		};
		
	}

	private void handleTouch(float x, float y, boolean isUp) {
		/*
		 * Calculate the distance from the center. The angle is only updated
		 * while the touch lies within the ring widened by the adjustmentFactor.
		 */
		float centerDistance = (float) Math.sqrt(Math.pow((x - centerX), 2.0)
				+ Math.pow((y - centerY), 2.0));
		// The accepted ring is widened by adjustmentFactor on both sides. With outerRadius 150,
		// barWidth 5 and the default 100, touches between 45 and 250 px from the center count.
		// isUp is true only for ACTION_UP, so lifting the finger never moves the bar.
		if (centerDistance < (outerRadius + adjustmentFactor)
				&& centerDistance > (innerRadius - adjustmentFactor) && !isUp) {
			// atan2 with the x offset first and the upward y offset second measures clockwise from
			// the top, since the screen y axis points down. A touch straight right of the center
			// gives atan2 of 90, plus 360 is 450, and the modulo leaves 90; straight left gives
			// -90, which becomes 270.
			float angle = (float) (Math.toDegrees(Math.atan2(x - centerX, centerY
					- y)) + 360);
			angle = angle % 360;
			setAngle(Math.round(angle < 0 ? (float) (angle + 2 * Math.PI) : angle));
			invalidate();
		} else {
			invalidate();
		}
	}

	public float getAdjustmentFactor() {
		return adjustmentFactor;
	}



	public int getAngle() {
		return angle;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public int getProgress() {
		return progress;
	}

	public int getProgressPercent() {
		return progressPercent;
	}

	

	public SeekBarChangeListener getSeekBarChangeListener() {
		return seekBarChangeListener;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
        // Starts at 270 degrees, which is the top in Canvas angles, and sweeps clockwise by angle.
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();

		// The smaller side bounds the circle. For a 300 by 400 view, the center becomes (150,
		// 200), outerRadius 150 and innerRadius 145.
		int fullRadius = (width > height) ? height : width;

		// Centers of the x and y axes
		centerX = width / 2;
		centerY = height / 2;

		// Outer and inner radii for the circle path
		outerRadius = fullRadius / 2;
		innerRadius = outerRadius - barWidth;

		// Bounding box for the foreground arc
		arcLeft = centerX - outerRadius;
		arcRight = centerX + outerRadius;
		arcTop = centerY - outerRadius;
		arcBottom = centerY + outerRadius;

		// The arc is inset 30 px on each side, so the 300 by 400 example gets bounds from (30, 80)
		// to (270, 320).
		arcBounds.set(arcLeft + 30, arcTop + 30, arcRight - 30, arcBottom - 30);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xPos = event.getX();
		float yPos = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				handleTouch(xPos, yPos, true);
				break;
			case MotionEvent.ACTION_MOVE:
				handleTouch(xPos, yPos, false);
				break;
			case MotionEvent.ACTION_DOWN:
				handleTouch(xPos, yPos, false);
				break;
		}
		// Returning true for every event keeps the later move and up events of the gesture coming
		// to this view; other actions are ignored.
		return true;
	}

	public void setAdjustmentFactor(float adjustmentFactor) {
		this.adjustmentFactor = adjustmentFactor;
	}

	public void setAngle(int angle) {
		this.angle = angle;
		// With maxProgress 100, an angle of 90 gives percent 25 and progress 25; with maxProgress
		// 200 it gives progress 50.
		float percent = this.angle / 360.0f * 100.0f;
		float progress = percent / 100.0f * this.getMaxProgress();
		this.setProgressPercent(Math.round(percent));
		dragging = true;
		this.setProgress(Math.round(progress));
	}

	public void setBackGroundColor(int color) {
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public void setProgress(int progress) {
		// An unchanged value skips the listener; dragging is cleared either way.
		if (this.progress != progress) {
			this.progress = progress;
			if (!dragging) {
				// Integer division truncates: progress 33 of 100 gives 33 percent and a rotation
				// of 118, not 118.8. A maxProgress of zero makes this throw ArithmeticException.
				int progressPercent = this.progress * 100 / maxProgress;
				int progressRotation = progressPercent * 360 / 100;
				// Called from outside with progress 50 of 100, this sets angle 180. setAngle then
				// calls setProgress(50) again, which finds the value unchanged and only clears
				// dragging, so the listener below fires once.
				this.setAngle(progressRotation);
				this.setProgressPercent(progressPercent);
			}
			seekBarChangeListener.onProgressChanged(this, getProgress());
		}
		dragging = false;
	}

	public void setProgressColor(int color) {
        progressPaint.setColor(color);
	}

	public void setProgressPercent(int progressPercent) {
		this.progressPercent = progressPercent;
	}

	public void setRingBackgroundColor(int colorId) {
	}



	public void setSeekBarChangeListener(
			SeekBarChangeListener seekBarChangeListener) {
		this.seekBarChangeListener = seekBarChangeListener;
	}

}
