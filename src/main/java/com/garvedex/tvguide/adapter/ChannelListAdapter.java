/*
 * Draws each Channel as a padded TextView built in code, showing the channel's title, or its name
 * when the title is blank.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garvedex.tvguide.dao.Channel;

/**
 * The channel list of the left menu: one text row per Channel. getItem returns the Channel that
 * the menu's click handler hands to JadwalAcaraByChannelAct.
 */
public class ChannelListAdapter extends BaseListAdapter<Channel> {

	public ChannelListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row;
		// The row is built in code; a recycled row is always one of these TextViews.
		if (convertView == null) {
			// The parent's context, as mContext is shared by all adapters.
			row = new TextView(parent.getContext());
			// 10 dp converted to pixels: at density 3.0 pad is 30, so the left padding is 60 and
			// the other sides are 30.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					parent.getResources().getDisplayMetrics());
			row.setPadding(pad * 2, pad, pad, pad);
			// Given in SP, so the text follows the user's font scale.
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			row.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		} else {
			row = (TextView) convertView;
		}
		Channel channel = mListData.get(position);
		// The title is the display name; the name is the fallback when no title came.
		String title = channel.getTitle();
		// A title of only spaces counts as missing; the name is then used as it is, and a null
		// name gives an empty row.
		if (title == null || title.trim().length() == 0) {
			title = channel.getName();
		}
		row.setText(title);
		return row;
	}
}
