/*
 * Lets a SlidingDrawer take the size of its handle and content instead of filling the parent. The
 * constructor reads the orientation and top offset from the same XML attributes SlidingDrawer
 * uses. onMeasure then measures the handle first and gives the content whatever is left along the
 * sliding axis. The drawer's size is the handle, offset and content added along that axis, and the
 * larger of handle and content across it.
 */
package com.garvedex.tvguide.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose size follows its content instead of filling the parent, so it can sit at
 * the bottom of a screen with wrap_content. The handle and content ids are given in XML as for
 * SlidingDrawer.
 */
@SuppressWarnings("deprecation")
public class WrappingSlidingDrawer extends SlidingDrawer {

	/**
	 * True unless the XML orientation attribute is horizontal; it picks which axis onMeasure adds
	 * up.
	 */
	private final boolean vertical;
	/**
	 * The top offset in pixels, 0 when the attribute is absent; it counts toward the drawer's size
	 * along the sliding axis.
	 */
	private final int topOffset;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The same attributes SlidingDrawer reads; the ids are in ascending order, as
		// obtainStyledAttributes requires.
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.orientation, android.R.attr.topOffset });
		// A missing orientation reads as ORIENTATION_VERTICAL, so a drawer without the attribute
		// measures as vertical.
		vertical = a.getInt(0, ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
		topOffset = a.getDimensionPixelSize(1, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		final View handle = getHandle();
		final View content = getContent();
		// The handle is measured first because the content's room is what the handle and offset
		// leave.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		if (vertical) {
			// Example: a height spec of 800 with a 40 px handle and offset 10 leaves 750 for the
			// content, in the parent's mode.
			int height = heightSpecSize - handle.getMeasuredHeight() - topOffset;
			// The room is clamped at 0 when the handle and offset already exceed the parent's
			// size, so makeMeasureSpec never gets a negative size.
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), heightSpecMode));
			// The height becomes the sum, not the parent's size: with the numbers above and
			// content measuring 300, the drawer is 40 + 10 + 300 = 350 high.
			heightSpecSize = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
			// The width is the wider of content and handle, so a handle wider than the content is
			// never clipped.
			widthSpecSize = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > widthSpecSize) widthSpecSize = handle.getMeasuredWidth();
		} else {
			// The horizontal case mirrors the vertical one, with the width as the sliding axis.
			int width = widthSpecSize - handle.getMeasuredWidth() - topOffset;
			content.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), widthSpecMode), heightMeasureSpec);
			widthSpecSize = handle.getMeasuredWidth() + topOffset + content.getMeasuredWidth();
			heightSpecSize = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > heightSpecSize) heightSpecSize = handle.getMeasuredHeight();
		}

		// Both values come from the children, so the parent's spec sizes only bound what the
		// content was offered.
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}
}
