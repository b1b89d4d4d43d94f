/*
 * Puts a FooterAdapter between the grid and the caller's adapter. The wrapper lists the caller's
 * items, then blank cells up to a full row, then one row per footer with the footer first and
 * invisible fillers after it. The grid and the wrapper share the footer list. The wrapper caches
 * the column count and refreshes it on every notifyDataSetChanged, which comes from inner-adapter
 * changes, addFooterView, or a new column count after measuring.
 */
package com.garvedex.tvguide.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that, like a ListView, can show views below its items with addFooterView. Each footer
 * takes a whole row: it starts a new row after the items, spans the grid's full width, and the
 * rest of its row holds empty cells of the same height. Footer cells are not clickable, so item
 * click positions stay those of the adapter. Footers may be added before or after setAdapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final java.util.ArrayList<View> footers = new java.util.ArrayList<View>();
	private FooterAdapter wrapper;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addFooterView(View v) {
		// A view that already has a parent is moved into its footer cell.
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		// The adapter returns this FullWidthLayout cell, not the footer view itself.
		FrameLayout cell = new FullWidthLayout(getContext());
		cell.addView(v);
		footers.add(cell);
		if (wrapper != null) wrapper.notifyDataSetChanged();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unhooks the old wrapper from its adapter, so that adapter's changes stop reaching a
		// wrapper the grid has dropped.
		if (wrapper != null) wrapper.setInner(null);
		wrapper = new FooterAdapter();
		wrapper.setInner(adapter);
		super.setAdapter(wrapper);
	}

	/**
	 * The column count once the grid has been measured; 1 before that.
	 */
	private int columns() {
		int n = getNumColumns();
		return n > 0 ? n : 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With auto_fit the column count is known only now; the footer rows are rebuilt for it.
		if (wrapper != null && wrapper.columns != columns()) {
			wrapper.notifyDataSetChanged();
		}
	}

	/**
	 * The footer's cell: measured as wide as the grid's content area, so it spans the row.
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			// Before the grid has been measured the width is 0, and the cell keeps the spec it was
			// given.
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Blank cell beside a footer, as tall as that footer.
	 */
	private static class FillerView extends View {
		View footer;

		FillerView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Uses the footer's last measured height; a filler with no footer is 0 high.
			int h = footer == null ? 0 : footer.getMeasuredHeight();
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
		}
	}

	/**
	 * The items of the inner adapter, padded with blank cells to a full row, then one row per
	 * footer.
	 */
	private class FooterAdapter extends BaseAdapter {
		private ListAdapter inner;
		int columns = 1;

		private final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		};

		void setInner(ListAdapter adapter) {
			if (inner != null) inner.unregisterDataSetObserver(observer);
			inner = adapter;
			if (inner != null) inner.registerDataSetObserver(observer);
		}

		@Override
		public void notifyDataSetChanged() {
			// Every count and position below divides by this cached value, which columns() keeps
			// at 1 or more.
			columns = columns();
			super.notifyDataSetChanged();
		}

		private int itemCount() {
			return inner == null ? 0 : inner.getCount();
		}

		/**
		 * Items rounded up to whole rows, when there are footers to follow them.
		 */
		private int paddedItemCount() {
			int items = itemCount();
			if (footers.isEmpty() || items % columns == 0) return items;
			// Example: 7 items in 3 columns give 7 + 3 - 1 = 9, which adds two blank cells to
			// close the last row.
			return items + columns - items % columns;
		}

		@Override
		public int getCount() {
			// With 2 footers that makes 9 + 2 * 3 = 15 positions: items 0-6, blanks 7-8, footers
			// at 9 and 12, and fillers at 10-11 and 13-14.
			return paddedItemCount() + footers.size() * columns;
		}

		@Override
		public Object getItem(int position) {
			return position < itemCount() ? inner.getItem(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position < itemCount() ? inner.getItemId(position) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the grid ask isEnabled for each position, which keeps blank,
			// footer and filler cells unclickable.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position < itemCount() && inner.isEnabled(position);
		}

		@Override
		public int getViewTypeCount() {
			// Inner types first, then the filler; footers are never recycled.
			return (inner == null ? 1 : inner.getViewTypeCount()) + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < itemCount()) return inner.getItemViewType(position);
			int fillerType = getViewTypeCount() - 1;
			int offset = position - paddedItemCount();
			// Footer positions get IGNORE_ITEM_VIEW_TYPE, so the recycler never hands a footer
			// cell to another position.
			if (offset >= 0 && offset % columns == 0) return IGNORE_ITEM_VIEW_TYPE;
			return fillerType;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < itemCount()) return inner.getView(position, convertView, parent);
			int offset = position - paddedItemCount();
			// A recycled filler may still point at a footer, so both branches below set footer
			// again.
			FillerView filler = convertView instanceof FillerView ? (FillerView) convertView
					: new FillerView(parent.getContext());
			if (offset < 0) {
				// blank cells closing the last row of items
				filler.footer = null;
				filler.setVisibility(View.INVISIBLE);
				return filler;
			}
			View footer = footers.get(offset / columns);
			// Offset 0 in a footer's row is the footer itself; offsets 1 to columns - 1 are its
			// fillers.
			if (offset % columns == 0) return footer;
			filler.footer = footer;
			filler.setVisibility(View.INVISIBLE);
			return filler;
		}
	}
}
