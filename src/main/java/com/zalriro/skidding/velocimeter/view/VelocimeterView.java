package com.zalriro.skidding.velocimeter.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.zalriro.skidding.R;

import unnamed.DisplayUtils;
import unnamed.Background;
import unnamed.BackgroundDrawable;
import unnamed.Needle;
import unnamed.NeedleDrawable;
import unnamed.SecondaryAnimatorListener;
import unnamed.MainAnimatorListener;

/**
 * Square gauge that draws a background and then a needle. Values are only shown within
 * minValue..max.
 */
public class VelocimeterView extends View {

	
	private Background background;
	private Needle    needle;
	
	private TextView valueText;
	
	/**
	 * The maximum possible value that can be represented by this view.
	 */
	private float max;
	/**
	 * The value to display.
	 */
	private float value;
	
	/**
	 * Used for updating the text related to a value
	 */
	private float displayValue;

	/**
	 * The minimum value that can be represented by this view. Default is zero.
	 */
	private int minValue;

	/**
	 * The base animation duration in milliseconds.
	 */
	private int animationDuration;

	/**
	 * Extra time added to the main animation's duration.
	 */
	private long extraDuration;

	/**
	 * The needle thickness in dp.
	 */
	private int strokeWidth;

	/**
	 * The interpolator used for the main animation
	 */
	private Interpolator interpolator;

	private int backgroundColor;

	private int progressColor;

	private ValueAnimator mainAnimator;

	private ValueAnimator secondaryAnimator;
	
	public VelocimeterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Defaults must come first because readStyleColors falls back to the current colors and
		// initFromAttributes reads strokeWidth.
		initDefaultValues();

		initFromAttributes(context, attrs);
	}

	public VelocimeterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initDefaultValues();

		initFromAttributes(context, attrs);
	}

	@SuppressLint("NewApi")
	private void setupAnimators() {
	

		mainAnimator = new ValueAnimator();
		mainAnimator.setInterpolator(interpolator);
		
		mainAnimator.addUpdateListener(new MainAnimatorListener(this, null));
		
		secondaryAnimator = new ValueAnimator();
		secondaryAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		secondaryAnimator.addUpdateListener(new SecondaryAnimatorListener(this, null));
		
	}

	/**
	 * Init view with default values.
	 */
	private void initDefaultValues() {

		interpolator = new AccelerateDecelerateInterpolator();

		minValue = 0;
		
		displayValue = minValue;

		max = 100;

		animationDuration = 2000;

		extraDuration = 350L;
		
		strokeWidth = 15;
		
		backgroundColor = Color.parseColor("#999999");
		
		progressColor = Color.parseColor("#ff6000");

	}

	/**
	 * Init view and init values before any drawings
	 */
	@SuppressLint("NewApi")
	private void initFromAttributes(Context context, AttributeSet attrs) {

		// Index 0 is the background color and index 1 the progress color. A missing attribute
		// keeps the default.
		readStyleColors(context.obtainStyledAttributes(attrs, R.styleable.VelocimeterView));

		// Converts the needle thickness from dp to pixels. For example, 15 dp at density 2.0 gives
		// 30 px.
		int strokeWidthPx =  DisplayUtils.dp2px(context, strokeWidth);
		
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		background = new BackgroundDrawable(backgroundColor, strokeWidthPx, getContext());
		
		// The needle is given max as it stands now. A later setMax passes the new max on to it.
		needle = new NeedleDrawable(progressColor, max, strokeWidthPx, getContext());

		setupAnimators();
	}

	/**
	 * Read style colors
	 * @param styleArray TypedArray with VelocimeterView styles
	 */
	private void readStyleColors(TypedArray styleArray) {
		backgroundColor = styleArray.getColor(R.styleable.VelocimeterView_velocimeter_background_color, backgroundColor);
		progressColor  = styleArray.getColor(R.styleable.VelocimeterView_velocimeter_progress_color, progressColor);
		styleArray.recycle();
	}

	/*
	 * ---------------- UPDATE VIEW
	 */

	/**
	 * Update the needle position
	 * @param position Animator motion value
	 */
	public static void moveNeedle(VelocimeterView view, float position) {
		view.updateNeedle(position);
	}

	/**
	 * Set the value used to animate the text.
	 */
	public static void updateDisplayValue(VelocimeterView view, float newDisplayValue) {
		view.displayValue = newDisplayValue;
		view.updateValueText(newDisplayValue);
	}

	/**
	 * Start the needle and display value animations from zero to the current value.
	 */
	@SuppressLint("NewApi")
	private void startAnimation() {
	
		// Both animators are created together in setupAnimators, so checking one covers both.
		if (mainAnimator != null) {
			mainAnimator.setFloatValues(0f, value);
			// The main run lasts 2000 + 350 = 2350 ms by default, outlasting the 2000 ms secondary
			// run over the same 0..value range.
			mainAnimator.setDuration(animationDuration + extraDuration);
			mainAnimator.start();
			
			secondaryAnimator.setFloatValues(0f, value);
			secondaryAnimator.setDuration(animationDuration);
			secondaryAnimator.start();
		}
		
	}

	/**
	 * Update the needle position
	 * @param position Animator motion value
	 */
	private void updateNeedle(float position) {
		needle.setValue(position);
		
	}

	/**
	 * Update the text with the desire value
	 * @param value Value to use in the text
	 */
	public void updateValueText(float value) {
		// The cast truncates toward zero, so 42.9 shows as "42". valueText is only assigned by
		// setValue(float, TextView); until then there is no text to update.
		if (valueText != null) {
			valueText.setText(String.valueOf((int)value));
		}
	}

	/*
	 * ---------------- PUBLIC SETTERS AND GETTERS
	 */

	public float getMax() {
		return max;
	}

	public void setMax(float max) {
		this.max = max;
		needle.setMax(max);
	}

	@SuppressLint("NewApi")
	public void setInterpolator(Interpolator interpolator) {
		
		this.interpolator = interpolator;
		
		if (mainAnimator != null) {
			// Only the main animator takes the new interpolator. The secondary one keeps
			// AccelerateDecelerateInterpolator.
			mainAnimator.setInterpolator(interpolator);
		}
		
	}

	/*
	 * ---------------- LAYOUT METHODS
	 */

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		background.draw(canvas);
		
		needle.draw(canvas);
		
		// updateNeedle never invalidates, so requesting a redraw here keeps needle changes
		// appearing on every frame.
		invalidate();
	}

	@Override
	protected void onMeasure( int widthMeasureSpec,
			 int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		/* Keep view in perfect square */
		int minSize;
		
		// The smaller measured side is used for both dimensions.
		if (width <= height) {
			minSize =  width;
		} else {
			minSize = height;
		}
	    
	    setMeasuredDimension(minSize, minSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		/* Pass the new size to the drawables */
		background.onSizeChanged(h, w);
		// Height is passed before width.
		needle.onSizeChanged(h, w);
	}

	public void setValue(float value, boolean animate) {
		// The value is stored even when it lies outside minValue..max. Such values then draw
		// nothing new.
		this.value = value;
		
	
		if (this.value <= max && this.value >= minValue) {
			if (!animate) 
			{
				updateNeedle(value);
				updateValueText(value);
			} 
			else 
			{
				startAnimation();
			}
		} 
	}

	public void setValue(float value, TextView valueText) 
	{
		this.value = value;
		this.valueText = valueText;
		
		if (this.value <= max && this.value >= minValue) 
		{
			startAnimation();
		}
	}
	
}
