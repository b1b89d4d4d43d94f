/*
 * Shows the judgement options of one DetailAcara as a list of tappable rows and lets a signed-in
 * user cast a vote. The DetailAcara passed to newInstance is read back from the arguments in
 * onCreate, and onActivityCreated builds the rows through bindData. Each row click sends the vote
 * through an AccountLoader. That loader's completion closes the progress dialog and, when the host
 * is a DetailAcaraAct, asks that activity to refresh. Users without a stored session are sent to
 * the login dialog instead.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.models.Judgement;
import com.garvedex.tvguide.util.PrefUtils;

import java.util.List;

public class JudgmentFragment extends BaseFragment{
	
	@InjectView(R.id.lyItem) LinearLayout lyItem;
	@InjectView(R.id.txtTitle) TextView txtTitle;

	protected LayoutInflater mInflater;
	
	private DetailAcara da;

	private AccountLoader loader;
	
	/**
	 * The fragment must be created through this method: da is kept in the field and in the
	 * arguments Bundle, and onActivityCreated and the row listeners read it.
	 */
	public static JudgmentFragment newInstance(DetailAcara da){
		JudgmentFragment fragment = new JudgmentFragment();
		fragment.da = da;
		Bundle args = new Bundle();
		args.putSerializable("da", da);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading da from the arguments instead of relying on the field lets it survive the system
		// recreating the fragment, when newInstance is not called again.
		da = (DetailAcara) getArguments().getSerializable("da");
	}
	

	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct, because any other activity makes this cast throw.
		mContext = (BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext); 
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_judgment, null);
		ButterKnife.inject(this, v);
		FontFactory.applyCustomFont((ViewGroup)v, FontFactory.RobotoCondensed(mContext));		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		try {
			// The loader has to exist before bindData runs, because the row click listeners call
			// loader.addJudgement.
			loader = new AccountLoader(mContext){
				@Override
				protected void onCompleted(boolean data) {
					super.onCompleted(data);
					mContext.closeProgressDialog();
					if (mContext instanceof DetailAcaraAct) {
						((DetailAcaraAct)mContext).refresh();
					}
				}
			};
			
			bindData(da.getJudge());
		} catch (Exception e) {
		}
	}
	
	private void bindData(final List<Judgement> listData){
		try {
			mContext.runOnUiThread(new Runnable() {
				public void run() {			
					// Clearing first keeps a repeated bind from stacking duplicate rows under the
					// old ones.
					lyItem.removeAllViews();
					
					// An empty list shows a single placeholder layout instead of rows, and the
					// loop below then adds nothing.
					if (listData.size() == 0) {
	  					final View itemView =  mInflater.inflate(R.layout.text, null);
						FontFactory.applyCustomFont((ViewGroup)itemView, FontFactory.RobotoCondensed(mContext));
	  					lyItem.addView(itemView);		
					}
					
					for (int i = 0; i < listData.size(); i++) {
						final Judgement j = listData.get(i);
	  					final View itemView =  mInflater.inflate(R.layout.list_item_judgment, null);
						FontFactory.applyCustomFont((ViewGroup)itemView, FontFactory.RobotoCondensed(mContext));
	  					itemView.setOnClickListener(new View.OnClickListener() {					
							@Override
							public void onClick(View v) {
								// Any exception in this block leads to the login dialog, not only
								// the missing session.
								try {
									// No session: fall through to the login dialog
									if (PrefUtils.getSession(mContext).length() == 0) {
										throw new Exception();
									}
									mContext.showProgressDialog("Loading...");
									loader.addJudgement("pdc", da.getProgram_pdc_id(), j.getId());
								} catch (Exception e) {
									Intent i = new Intent(mContext, LoginDialogAct.class);
									i.putExtra("object_type", 5);
									startActivity(i);								
								}
							}
						});
	  					
	  					// The row whose id matches the user's current judgement, ignoring case, is
	  					// drawn green, and every other row is gray.
	  					if (da.getMyJudge().equalsIgnoreCase(j.getId())) {
	  						itemView.findViewById(R.id.lyBackground).setBackgroundColor(getResources().getColor(R.color.green_item_judgment));
	  					}else{
	  						itemView.findViewById(R.id.lyBackground).setBackgroundColor(getResources().getColor(R.color.gray_item_judgment));	  						
	  					}
	  					
	  					// This local txtTitle shadows the injected field and points to the row's
	  					// own title view, not the fragment's.
	  					TextView txtTitle = (TextView)itemView.findViewById(R.id.txtTitle);
	  					TextView txtSubTitle = (TextView)itemView.findViewById(R.id.txtSubTitle);
	  					
	  					txtTitle.setText(j.getName());
	  					// For example, a percentage of 40 is shown as "40%".
	  					txtSubTitle.setText(j.getPercentage()+"%");
	  					
	  					lyItem.addView(itemView);	
	  				}		
					FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
				}
			});
		} catch (Exception e) {
		}
	}
}
