// Stands in for ViewPagerIndicator's TabPageIndicator (com.viewpagerindicator), a library that no
// registry serves as a usable jar. A small replacement written from the app's calls: a scrolling
// strip with one tab per page of the bound ViewPager, titled from the adapter's getPageTitle; a tap
// on a tab shows its page, and the tab of the current page is drawn bold and fully opaque.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private PagerAdapter mAdapter;

	// Rebuilds the tabs when the adapter's pages change.
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unlike the library's setViewPager, this stub does not return early when given the same pager
	 * again, and it does not clear its listener from a previous pager. It also registers an
	 * adapter observer, where the library relies on the app calling notifyDataSetChanged.
	 */
	public void setViewPager(ViewPager view) {
		PagerAdapter adapter = view.getAdapter();
		if (adapter == null)
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mViewPager = view;
		mAdapter = adapter;
		adapter.registerDataSetObserver(mObserver);
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		int padH = (int) (16 * density);
		int padV = (int) (8 * density);
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(mAdapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padH, padV, padH, padV);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		select(mViewPager.getCurrentItem());
		requestLayout();
	}

	private void select(int position) {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			TextView tab = (TextView) mTabLayout.getChildAt(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTypeface(Typeface.create(tab.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL));
			tab.setAlpha(selected ? 1f : 0.6f);
		}
		if (position < 0 || position >= mTabLayout.getChildCount())
			return;
		// Scrolls the selected tab to the middle of the strip once it is laid out.
		final View tab = mTabLayout.getChildAt(position);
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
	}

	/**
	 * The library forwards this call and onPageScrollStateChanged to a listener set through its
	 * setOnPageChangeListener. This stub has no such method and drops both calls.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
