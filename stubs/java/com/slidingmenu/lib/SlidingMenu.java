// Stands in for SlidingMenu (com.slidingmenu.lib.SlidingMenu), a library that no registry serves
// as a usable jar. A small replacement written from the app's calls: the content, the left menu
// and the right (secondary) menu are siblings in this FrameLayout. A menu opens by showing over
// the content, leaving the behind offset of the content uncovered (a tap there closes it), and
// closes by hiding again. Menus open and close through the calls only; there is no dragging.
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int LEFT_RIGHT = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private final FrameLayout mContent;
	private final View mScrim;
	private final FrameLayout mMenu;
	private final FrameLayout mSecondaryMenu;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;

	public SlidingMenu(Context context) {
		super(context);
		mContent = new FrameLayout(context);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Covers the content while a menu is open: the content gets no touches, and a tap on the
		// part left uncovered by the menu closes it.
		mScrim = new View(context);
		mScrim.setVisibility(GONE);
		mScrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
		addView(mScrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMenu = behindFrame(context, Gravity.LEFT);
		mSecondaryMenu = behindFrame(context, Gravity.RIGHT);
	}

	private FrameLayout behindFrame(Context context, int gravity) {
		FrameLayout frame = new FrameLayout(context);
		frame.setVisibility(GONE);
		// Clickable so that taps on an open menu never reach the content below it.
		frame.setClickable(true);
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
		return frame;
	}

	public View getContent() {
		return mContent;
	}

	/** Replaces the content, as Activity.setContentView does. */
	public void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view);
	}

	/** The left menu. */
	public void setMenu(View view) {
		mMenu.removeAllViews();
		mMenu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The right menu. */
	public void setSecondaryMenu(View view) {
		mSecondaryMenu.removeAllViews();
		mSecondaryMenu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Both menus are always available here, as with LEFT_RIGHT, the only mode the app sets. */
	public void setMode(int mode) {
	}

	/** Menus are not dragged here, so the touch mode has no effect. */
	public void setTouchModeAbove(int touchMode) {
	}

	/** The width of content that an open menu leaves uncovered. */
	public void setBehindOffsetRes(int resId) {
		int offset = getContext().getResources().getDimensionPixelSize(resId);
		((LayoutParams) mMenu.getLayoutParams()).rightMargin = offset;
		((LayoutParams) mSecondaryMenu.getLayoutParams()).leftMargin = offset;
		requestLayout();
	}

	public void setShadowWidth(int pixels) {
		mShadowWidth = pixels;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	/**
	 * Opens at once, whereas SlidingMenu slides the content aside with an animation.
	 */
	public void showMenu() {
		open(mMenu, mSecondaryMenu);
	}

	public void showSecondaryMenu() {
		open(mSecondaryMenu, mMenu);
	}

	private void open(View menu, View other) {
		if (menu.getVisibility() == VISIBLE)
			return;
		other.setVisibility(GONE);
		menu.setVisibility(VISIBLE);
		mScrim.setVisibility(VISIBLE);
		invalidate();
		if (mOpenListener != null)
			mOpenListener.onOpen();
	}

	public void showContent() {
		if (!isMenuShowing())
			return;
		mMenu.setVisibility(GONE);
		mSecondaryMenu.setVisibility(GONE);
		mScrim.setVisibility(GONE);
		invalidate();
		if (mCloseListener != null)
			mCloseListener.onClose();
	}

	/** Closes an open menu (either one), otherwise opens the left menu. */
	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	/** True while either menu is open. */
	public boolean isMenuShowing() {
		return mMenu.getVisibility() == VISIBLE || mSecondaryMenu.getVisibility() == VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return mSecondaryMenu.getVisibility() == VISIBLE;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow falls on the content along the inner edge of the open menu.
		if (mShadowDrawable == null || mShadowWidth <= 0)
			return;
		if (mMenu.getVisibility() == VISIBLE) {
			mShadowDrawable.setBounds(mMenu.getRight(), 0, mMenu.getRight() + mShadowWidth, getHeight());
			mShadowDrawable.draw(canvas);
		} else if (mSecondaryMenu.getVisibility() == VISIBLE) {
			// The right menu reuses the same drawable, whereas SlidingMenu draws a right-side
			// shadow only from setSecondaryShadowDrawable.
			mShadowDrawable.setBounds(mSecondaryMenu.getLeft() - mShadowWidth, 0, mSecondaryMenu.getLeft(), getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}
