/*
 * Drives an expandable list whose groups are Channel objects and whose children are each channel's
 * AcaraSekarang entries, found in a map by the channel's id. push replaces both collections, and
 * every child lookup and count goes from group position to Channel to that id's list. Group rows
 * show the channel title and a button to the channel's schedule screen, visible only while the
 * group is expanded. Child rows show an image, a title and a time line, and open DetailAcaraAct on
 * tap.
 */
package com.garvedex.tvguide.adapter.expandable;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.acara.JadwalAcaraByChannelAct;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.Channel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JadwalAcaraExpandableAdapter extends BaseExpandableListAdapter {

	private ImageLoader mImageLoader;
	private Context _context;
	private List<Channel> _listDataHeader = new ArrayList<Channel>(); // header
															// channels
	// child data keyed by channel id
	private HashMap<String, List<AcaraSekarang>> _listDataChild = new HashMap<String, List<AcaraSekarang>>();

	/**
	 * sdf parses the entry's stored date text, and sdf1 formats it for display with the full month
	 * name.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");

	public JadwalAcaraExpandableAdapter(Context context) {
		this._context = context;
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Both collections are cleared before copying so that a push fully replaces the earlier data.
	 * The map keeps the caller's child lists as its values rather than copies of them.
	 */
	public void push(List<Channel> listDataHeader, HashMap<String, List<AcaraSekarang>> listChildData) {
		this._listDataHeader.clear();
		this._listDataChild.clear();

		this._listDataHeader.addAll(listDataHeader);
		this._listDataChild.putAll(listChildData);

		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The map must hold a list for the id of every channel that is shown, because this chained
		// lookup has no fallback.
		Channel group = (Channel) this.getGroup(groupPosition);
		return this._listDataChild.get(group.getId()).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final AcaraSekarang acaraSekarang = (AcaraSekarang) getChild(groupPosition, childPosition);

		final LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout depends on the child's place in its group, so a fresh view is inflated each
		// time instead of reusing convertView. With three children the result is top, center,
		// bottom.
		if (childPosition == 0)
			convertView = infalInflater.inflate(R.layout.list_item_jadwal_acara_top, null);
		else if (childPosition == getChildrenCount(groupPosition) - 1)
			convertView = infalInflater.inflate(R.layout.list_item_jadwal_acara_bottom, null);
		else
			convertView = infalInflater.inflate(R.layout.list_item_jadwal_acara_center, null);

		// A group with exactly one child is both first and last, so the single layout replaces the
		// top layout chosen above.
		if (childPosition == 0 && childPosition == getChildrenCount(groupPosition) - 1)
			convertView = infalInflater.inflate(R.layout.list_item_jadwal_acara_single, null);

		AcaraSekarangAdapter.AcaraSekarangViewHolder holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(convertView);
		convertView.setTag(holder);

		// Stripes restart with the first child of each channel, because they follow childPosition
		// and not a global index.
		if (childPosition % 2 == 0) {
			holder.lyBackground.setBackgroundColor(_context.getResources().getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(_context.getResources().getColor(R.color.gray_aktifitas_background));
		}

		holder.txtProgramName.setTextColor(_context.getResources().getColor(R.color.white));
		holder.txtTime.setTextColor(_context.getResources().getColor(R.color.gray));

		holder.imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);

		mImageLoader.displayImage(acaraSekarang.getChannelImage(), holder.imgContent);

		// This text without a date, for example "20:00 - 21:00 " followed by the channel title,
		// stays visible only if the date fails to parse. Otherwise the block below overwrites it
		// with the formatted date, a bar and the same times.
		holder.txtTime.setText(new StringBuilder(acaraSekarang.getTime().trim()).append(" - ").append(acaraSekarang.getTime_end().trim()).append(" ").append(acaraSekarang.getChannelTitle()).toString());

		try {
			Date d = sdf.parse(acaraSekarang.getDate());
			holder.txtTime.setText(new StringBuilder(sdf1.format(d)).append(" | ").append(acaraSekarang.getTime().trim()).append(" - ").append(acaraSekarang.getTime_end().trim()).append(" ")
					.append(acaraSekarang.getChannelTitle()).toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		holder.txtProgramName.setText(acaraSekarang.getTitle());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_context, DetailAcaraAct.class);
				intent.putExtra("film", acaraSekarang.toFilm());
				_context.startActivity(intent);
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any failure leaves the count at 0 and the group shows no children. Examples are a group
		// position out of range or a channel id with no list in the map.
		int size = 0;
		try {
			Channel group = (Channel) this.getGroup(groupPosition);
			size = this._listDataChild.get(group.getId()).size();
		} catch (Exception e) {

		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds reports false, so the list does not track rows
		// across data changes.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final Channel channel = (Channel) getGroup(groupPosition);
		// Group rows, unlike child rows, reuse the recycled view, since every group shares one
		// layout and each of its fields is set below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item_section_home, null);
		}

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		txtTitle.setText(channel.getTitle());
		convertView.findViewById(R.id.imgSection).setVisibility(View.INVISIBLE);
		((Button) convertView.findViewById(R.id.btnMore)).setText("semua jadwal " + channel.getTitle());
		// Expanded groups get the green background and show the button. Collapsed ones turn light
		// gray and hide the button with INVISIBLE, which keeps its space in the layout.
		if (isExpanded) {
			convertView.findViewById(R.id.lyBackground).setBackgroundColor(_context.getResources().getColor(R.color.persian_green_fitur_acara));
			convertView.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.lyBackground).setBackgroundColor(_context.getResources().getColor(R.color.gray_background_light));
			convertView.findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
		}

		// A focusable button inside the row would take the row's clicks, so it is made
		// non-focusable to keep the header able to expand and collapse.
		convertView.findViewById(R.id.btnMore).setFocusable(false);
		convertView.findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(_context, JadwalAcaraByChannelAct.class);
				i.putExtra("channel", channel);
				_context.startActivity(i);
			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
