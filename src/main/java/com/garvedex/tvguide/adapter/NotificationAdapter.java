/*
 * Shows notifications as list rows and reuses row views through a holder stored in each view's
 * tag, with the holder's fields bound by the injector. Each row shows the message and a relative
 * time taken from the notification date, and the title view is hidden. pushData appends items and
 * refreshes the list.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Notification;
import com.garvedex.tvguide.util.DateTimeUtils;

import java.util.List;

public class NotificationAdapter  extends BaseListAdapter<Notification> {
	
	public NotificationAdapter(Activity context)
	{
		
		super(context);
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AcaraSekarangViewHolder holder=null;
		final Notification n=mListData.get(position);
		// A row is inflated and given a new holder only when no recycled view is passed. Otherwise
		// the holder kept in the tag is reused, so every row view this adapter returns must carry
		// one.
		if (convertView == null) {
			
			convertView = mInflater.inflate(R.layout.list_item_notification, null);
			holder = new AcaraSekarangViewHolder(convertView);	
			convertView.setTag(holder);

		}
		else
		{
			holder = (AcaraSekarangViewHolder)convertView.getTag();
		}
		
		
		holder.txtContent.setText(n.getMessage());
		
		holder.txtTitle.setVisibility(View.GONE);
		holder.txtTime.setText(DateTimeUtils.getPassedTime(n.getDate()));
		
		
		
		return convertView;
	}
	public static class AcaraSekarangViewHolder {
		@InjectView(R.id.txtTime)
		public TextView txtTime;
		@InjectView(R.id.txtTitle)
		public TextView txtTitle;
		@InjectView(R.id.txtContent)
		public TextView txtContent;
		
		public AcaraSekarangViewHolder(View view){
			ButterKnife.inject(this,view);
		}
	}

	/**
	 * Appends instead of replacing, so passing the same list twice shows each item twice.
	 */
	@Override
	public void pushData(List<Notification> list) {
		 mListData.addAll(list);
		 notifyDataSetChanged();
	}
}
