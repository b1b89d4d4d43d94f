/*
 * Holds a list's rows in one mutable list and uses the position as the row id; subclasses draw the
 * rows. pushData replaces the rows and addData appends to them, and both then call
 * notifyDataSetChanged so the bound list view redraws.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in mListData. Subclasses supply getView, and some
 * replace getCount or pushData. Call pushData and addData on the main thread.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Static, as the view holders nested in the subclasses read it: it is the context of the most
	 * recently created adapter.
	 */
	protected static Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Never null; the incoming lists are copied by addAll, so later changes to a caller's list
	 * show only after the next push.
	 */
	protected List<T> mListData = new ArrayList<T>();

	public BaseListAdapter(Activity context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces all rows with the given list.
	 */
	public void pushData(List<T> list) {
		mListData.clear();
		// A null list throws NullPointerException here, after clear has already emptied the rows
		// and before the view is notified.
		mListData.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Appends the given list after the current rows, as load-more pages do.
	 */
	public void addData(List<T> list) {
		mListData.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public T getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so a row's id changes when rows are replaced or inserted before
		// it.
		return position;
	}
}
