/*
 * Lists accounts as rows with an avatar, a name and a follow toggle button. Tapping the avatar or
 * the name opens ProfileAct for that account's id. Confirming the button's dialog sends the
 * toggled follow state through AccountLoader, stores the account through the activity's DAO
 * session, and removes the row from the list.
 */
package com.garvedex.tvguide.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FollowerAdapter extends BaseListAdapter<Account>{
	private ImageLoader loader = ImageLoader.getInstance();
	/**
	 * When true, the follow button is hidden on every row.
	 */
	private boolean follower;
	private BaseSlidingAct context;
	/**
	 * Id of the profile this list belongs to, compared with the user id stored in PrefUtils.
	 */
	private String userId;
	private AccountLoader acLoader;
	public FollowerAdapter(final BaseSlidingAct context, boolean follower, String userId) {
		super(context);
		this.follower = follower;
		this.context = context;
		this.userId = userId;
		acLoader = new AccountLoader(context);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FollowerViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_follower, null);
			holder = new FollowerViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FollowerViewHolder) convertView.getTag();
		}
		final Account n = mListData.get(position);

		holder.txtTitle.setText(n.getName());
		loader.displayImage(n.getImage(), holder.imgAvatar);
		// Minus icon for an account already followed, plus icon otherwise.
		if (n.getAlreadyFollwing()) {
			holder.btnFollow.setBackgroundResource(R.drawable.ic_circleminus);
		} else holder.btnFollow.setBackgroundResource(R.drawable.ic_circleplus);
		// Either condition hides the button: a followers list, or a list whose userId differs from
		// the stored user id.
		if (follower || !PrefUtils.getUserId(mContext).equals(userId)) holder.btnFollow.setVisibility(View.GONE);
		holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext,ProfileAct.class);
				i.putExtra("member_id", n.getId());
				mContext.startActivity(i);
			}
		});
		holder.txtTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext,ProfileAct.class);
				i.putExtra("member_id", n.getId());
				mContext.startActivity(i);
			}
		});
		holder.btnFollow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("are you sure you want to unfollow "+n.getName()+" ?");
				builder.setNegativeButton("Cancel", null);
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends the opposite of the current state, then flips the local flag to
						// match before insertOrReplace saves the account.
						acLoader.follow(n.getId(), !n.getAlreadyFollwing());
						n.setAlreadyFollwing(!n.getAlreadyFollwing());
						context.getDaoSession().getAccountDao().insertOrReplace(n);
						// position was captured at bind time. notifyDataSetChanged rebinds the
						// remaining rows, so their listeners capture their new positions.
						mListData.remove(position);
						notifyDataSetChanged();
					}
				});
				// Any exception from showing the dialog is ignored, and then no dialog appears.
				try {
					builder.show();
				} catch(Exception e) {}
			}
		});
		return convertView;
	}
	public static class FollowerViewHolder {
	    @InjectView(R.id.imgAvatar)
	    public ImageView imgAvatar;
	    @InjectView(R.id.btnFollow)
	    public Button btnFollow;
	    @InjectView(R.id.txtTitle)
	    public TextView txtTitle;

	    public FollowerViewHolder(View view) {
	        ButterKnife.inject(this, view);
	        
	        // Applies the RobotoCondensed typeface across the inflated row.
	        Typeface roboto = FontFactory.RobotoCondensed(mContext);
			ViewGroup vg = (ViewGroup)view;
			FontFactory.applyCustomFont(vg, roboto);	
	        
	    }
	}
}
