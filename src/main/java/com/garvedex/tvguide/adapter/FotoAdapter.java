/*
 * Shows photos as a grid of square thumbnails sized from the screen width. The constructor works
 * out the cell side once. getView builds a new ImageView of that size on each call and loads the
 * photo's getThumb315 image into it. pushData swaps in a new list.
 */
package com.garvedex.tvguide.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FotoAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Foto> fotos = new ArrayList<Foto>();
	private ImageLoader mImageLoader;
	int gridSize;
	float margin;
	public FotoAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
		mImageLoader = ImageLoader.getInstance();
		mContext = c;
		
		// The context must be an Activity, because its window manager supplies the display width.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
		        .getMetrics(displayMetrics);
		
		float margin = c.getResources().getDimension(R.dimen.margin);
		// A quarter of the width, using integer division, minus the margin dimension: a 1080 px
		// width with an 8 px margin gives 270 - 8 = 262 px.
		gridSize = (int) ((displayMetrics.widthPixels / 4) - margin); 
		Logger.log(Log.DEBUG, "Grid Size : "+ gridSize);
		Logger.log(Log.DEBUG, "Margin : "+ margin);
	}

	@Override
	public int getCount() {
		return fotos.size();
	}

	@Override
	public Foto getItem(int position) {
		return fotos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Foto f = fotos.get(position);
		// A new view is built on each call, and convertView is not used.
		ImageView img = new ImageView(mContext);
		img.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(gridSize, gridSize);
		img.setLayoutParams(lp);
		mImageLoader.displayImage(f.getThumb315(), img);
		return img;
	}

	public void pushData(List<Foto> listData) {
		fotos.clear();
		fotos.addAll(listData);
		notifyDataSetChanged();
	}
}
