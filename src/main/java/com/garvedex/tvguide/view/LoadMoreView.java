/*
 * Shows a "load more" row with a title and a refresh icon that spins while loading. The
 * constructor inflates the layout into this view, binds the child views, applies a condensed font
 * and prepares an endlessly repeating rotation. start runs that rotation on the icon, and stop
 * clears it and restores the icon's identity image matrix. The colour, text and visibility setters
 * each forward to one bound child.
 */
package com.garvedex.tvguide.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.factory.FontFactory;

public class LoadMoreView extends LinearLayout {
	final static int ROTATION_ANIMATION_DURATION = 1200;

	final static Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	@InjectView(R.id.imgRefresh)
	ImageView mHeaderImage;
	@InjectView(R.id.lyLoadMore)
	LinearLayout lyLoadMore;
	@InjectView(R.id.txtTitle)
	TextView txtTitle;

	private Matrix mHeaderImageMatrix;
	private Animation mRotateAnimation;

	public LoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching the inflated layout to this view makes its views children here, which binding
		// needs before the ids can be found.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.load_more, this, true);
		ButterKnife.inject(this);

		FontFactory.applyCustomFont(this, FontFactory.RobotoCondensed(context));

		// With the MATRIX scale type the icon is drawn through mHeaderImageMatrix, which starts as
		// identity and which stop resets.
		mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
		mHeaderImageMatrix = new Matrix();
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);

		// Two full turns around the image centre, repeated endlessly
		mRotateAnimation = new RotateAnimation(0, 180 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		// Rotating 720 degrees in 1200 ms with a linear interpolator turns the icon at a steady
		// 0.6 degrees per millisecond.
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
	}

	/**
	 * Calls the listener's onLoadMore at once, so a null listener throws NullPointerException.
	 */
	public void onLoadMoreListener(LoadMoreListener mListener) {
		mListener.onLoadMore();
	}

	public void stop() {
		mHeaderImage.clearAnimation();
		if (null != mHeaderImageMatrix) {
			mHeaderImageMatrix.reset();
			mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		}
	}

	public void start() {
		mHeaderImage.startAnimation(mRotateAnimation);
	}

	public interface LoadMoreListener {
		public void onLoadMore();
	}

	@Override
	public void setBackgroundColor(int color) {
		// Overridden so the colour lands on the inner lyLoadMore layout instead of this outer
		// view.
		lyLoadMore.setBackgroundColor(color);
	}

	public void setText(String text) {
		txtTitle.setText(text);
	}

	public void setTextColor(int color) {
		txtTitle.setTextColor(color);
	}

	public void setImageVisibility(int visibility) {
		mHeaderImage.setVisibility(visibility);
	}

}
