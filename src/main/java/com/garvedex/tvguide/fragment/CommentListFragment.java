/*
 * Lists the comments for one item with a loading indicator and an ad footer, and lets a signed-in
 * user post a new one. newInstance stores mode, item id and profile flag as arguments that
 * onCreate reads back. onCreateView binds the views and adds the footer, and onActivityCreated
 * builds the adapter and two loaders and starts the first load. A comment sent from showKomentar
 * goes through AccountLoader, whose completion reloads the list with the same mode and id.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.CommentAdapter;
import com.garvedex.tvguide.dao.Comment;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.CommentLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentListFragment extends BaseFragment {

	@InjectView(R.id.loadMoreView) LoadMoreView loadMoreView;
	@InjectView(R.id.lyNoData) LinearLayout lyNoData;
	@InjectView(R.id.section) SectionHome section;
	@InjectView(R.id.list) ListView list;
	
	private CommentAdapter adapter;
	private CommentLoader loader;
	private ImageLoader mImageLoader;
	protected LayoutInflater mInflater;
	
	private String pdcId, mode;
	private boolean profile;
	private AccountLoader acLoader;
	
	private AdView adsBottom;
	
	/**
	 * Sets the mode, item id and profile flag on the instance and in its arguments, which onCreate
	 * reads back. The loaders and isProfile() read these values later.
	 */
	public static CommentListFragment newInstance(String mode, String pdcId, boolean profile){
		CommentListFragment fragment = new CommentListFragment();
		fragment.pdcId = pdcId;
		fragment.mode = mode;
		fragment.profile = profile;
		Bundle args = new Bundle();
		args.putString("pdcId", pdcId);
		args.putString("mode", mode);
		args.putBoolean("profile", profile);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must be a BaseSlidingAct or the cast throws; mContext is what the
		// loaders, dialogs and ad view use.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is dereferenced without a check, so the fragment must come from
		// newInstance or carry the same keys; reading them here restores the values when the
		// system recreates the fragment.
		pdcId = getArguments().getString("pdcId");
		mode = getArguments().getString("mode");
		profile = getArguments().getBoolean("profile");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_follower, null);
		ButterKnife.inject(this, v);
		
		loadMoreView.setText("Loading");
		loadMoreView.setBackgroundColor( getResources().getColor( android.R.color.transparent ) );
		loadMoreView.start();
		
		// The footer is added here, before onActivityCreated calls setAdapter; ListView on older
		// platform versions rejects footers added after an adapter is set.
		addFooterAds("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Completion handler for a posted comment: it runs after showKomentar has opened a
			// progress dialog, so it closes that dialog, shows the returned message whether or not
			// complete is true, and reloads the list.
			acLoader = new AccountLoader(mContext) {
				@Override
				public void onComplete(boolean complete, String message) {
					super.onComplete(complete, message);
					
					mContext.closeProgressDialog();
					mContext.showErrorDialog(message);
					loader.loadComment(mode, pdcId); // reload comment adapter
				}
			};
			mImageLoader = ImageLoader.getInstance();
			section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
			section.setTitle(getResources().getString(R.string.comment_terkait).toUpperCase());
			section.setIconVisibilty(View.GONE);
			section.setMoreVisibilty(View.GONE);
			
			loadMoreView.setText("Loading");
			loadMoreView.setBackgroundColor( getResources().getColor( android.R.color.transparent ) );
			loadMoreView.start();
			
			adapter = new CommentAdapter(mContext, this);
			list.setAdapter(adapter);
			// On success the rows are pushed into the adapter and the indicator is hidden; the
			// first load starts right after the loader is built.
			loader = new CommentLoader(getBaseAct()) {
				@Override
				protected void onLoadSucces(List<com.garvedex.tvguide.dao.Comment> listData) {
					super.onLoadSucces(listData);
					adapter.pushData(listData);
					loadMoreView.setVisibility(View.GONE);
				};
			}; loader.loadComment(mode, pdcId);
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
				}
			});
		} catch (Exception e) {}
	}
	
	public void showKomentar(){
		try {
			// An empty session string counts as signed out; the thrown exception jumps to the
			// catch block, which opens the login screen instead of the dialog.
			if(PrefUtils.getSession(mContext).length() == 0) throw new Exception();
	    	// custom dialog
	    	final Dialog rankDialog = new Dialog(mContext);
	    	rankDialog.setContentView(R.layout.dialog_ulasan);
	    	rankDialog.setCancelable(true);
	    	rankDialog.setTitle("Ulasan");

	    	// get rank_dialog views
	    	Button updateButton = (Button) rankDialog.findViewById(R.id.rank_dialog_button);
	    	final EditText txtTitle =  (EditText) rankDialog.findViewById(R.id.txtTitle);
	    	final EditText txtReview =  (EditText) rankDialog.findViewById(R.id.txtReview);
	    	final RelativeLayout lyRatingBar = (RelativeLayout) rankDialog.findViewById(R.id.lyRatingBar);
	    	// The shared review layout is trimmed to a comment form: the rating row and title are
	    	// hidden, leaving only the text field and button.
	    	lyRatingBar.setVisibility(View.GONE);
	    	txtTitle.setVisibility(View.GONE);
	    	txtReview.setHint("Komentar");
	    	updateButton.setText("Beri Komentar");
	    	final RatingBar ratingBar = (RatingBar) rankDialog.findViewById(R.id.dialog_ratingbar);
	    	ratingBar.setRating(0);

	    	// click listener
	    	updateButton.setOnClickListener(new View.OnClickListener() {

	    		@Override
	    		public void onClick(View v) {
	    			// Whitespace-only input is rejected in place and the dialog stays open;
	    			// otherwise the dialog closes and the progress dialog stays up until
	    			// acLoader's onComplete closes it.
	    			if(txtReview.getText().toString().trim().length() == 0){
	    				txtReview.setError("Komentar tidak boleh kosong!");
	    			} else {
	    				rankDialog.dismiss();
	    				mContext.showProgressDialog("Loading..");
	    				// The comment goes to the same type and item that the list loads.
	    				acLoader.beriKomentar(mode, pdcId, txtReview.getText().toString());
	    			}
	    		}
	    	});  

	    	// now that the dialog is set up, it's time to show it 
	    	rankDialog.show();
		} catch (Exception e) {
			// Any other exception while building the dialog also lands here and opens the login
			// screen, with object_type 1 as its extra.
			e.printStackTrace();
			Intent i = new Intent(mContext, LoginDialogAct.class);
			i.putExtra("object_type", 1);
			startActivity(i);
		}
	}
	
	public boolean isProfile(){
		return profile;
	}
	
	public void addFooterAds(String adUnitId){
		// Builds a medium rectangle ad view for the given unit, requests an ad at once and adds it
		// as a list footer; list must already be injected.
		adsBottom = new AdView(mContext);
		adsBottom.setAdUnitId(adUnitId);
		adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);
		list.addFooterView(adsBottom);
	}

}
