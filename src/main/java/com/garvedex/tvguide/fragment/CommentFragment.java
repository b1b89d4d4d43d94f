/*
 * Lists the comments on one news item under a SectionHome header, followed by a button for posting
 * a comment. onActivityCreated sets up a CommentLoader whose success callback calls bindData, and
 * an AccountLoader whose completion callback reports the result and loads the comments again.
 * Posting runs in a loop: the button calls showKomentar, the dialog calls beriKomentar, onComplete
 * calls loadComment again, and bindData rebuilds the list. Both loaders always use "news" as the
 * type and pdcId as the id. Without a stored session, the button opens LoginDialogAct instead of
 * the dialog.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Comment;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.CommentLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.ExpandableTextView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CommentFragment extends BaseFragment {

	@InjectView(R.id.section)
	SectionHome section;
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	
	protected LayoutInflater mInflater;

	private CommentLoader loader;
	private  String pdcId;
	
	SectionHome.SectionHomeListener listener;

	private ImageLoader mImageLoader;
	
	/**
	 * Comment dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd MMM yyyy HH:mm:ss".
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
	SimpleDateFormat sdfFrom=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Posts new comments; its completion callback refreshes the list through loader.
	 */
	private AccountLoader acLoader;

	/**
	 * Keeps pdcId in the arguments so onCreate can read it back after the fragment is recreated.
	 */
	public  static CommentFragment newInstance(String pdcId){
		CommentFragment frag=new CommentFragment();
		frag.pdcId=pdcId;
		Bundle args=new Bundle();
		args.putString("pdcId", pdcId);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdcId = getArguments().getString("pdcId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same section-and-container layout as the related-news fragment.
		View v=inflater.inflate(R.layout.fragment_terkait, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.komentar).toUpperCase());
		section.setIconVisibilty(View.GONE);
	    section.setMoreListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Calls the listener from setMoreListener, which must be set before the user taps
				// "more".
				listener.onMoreListener();
			}
		});
	    
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			mImageLoader = ImageLoader.getInstance();
			
			// After a comment is posted, show the result and reload the comments
			acLoader=new AccountLoader(mContext) {
				public void onComplete(boolean complete ,String message) {
					super.onComplete(complete, message);
					mContext.closeProgressDialog();
					mContext.showErrorDialog(message);
					// loader is assigned just below; this works because onComplete only runs after
					// a post, and by then loader exists.
					loader.loadComment("news",pdcId);
				};
			};
			loader=new CommentLoader(getBaseAct()) {
				protected void onLoadSucces(final List<Comment> listData) {
					super.onLoadSucces(listData);
					// bindData posts its work to the UI thread itself, so this callback may run on
					// any thread.
					bindData(listData);										
					
				};
			};
			// With a null pdcId nothing is loaded, so neither the list nor the post button
			// appears.
			if(pdcId!=null)
			loader.loadComment("news",pdcId);	
		} catch (Exception e) {
			
		}
	}
	
	private void bindData(final List<Comment> listData) {
		mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				lyItem.removeAllViews();
				// An empty list shows a prompt to be the first commenter; the loop then adds
				// nothing, and the button is still appended.
				if(listData.size()==0)
				{
					View view = mInflater.inflate(R.layout.text, null);
					TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
					txtTitle.setText("Jadilah orang pertama yang memberikan komentar pada berita ini");
					
					lyItem.addView(view);
				}
				for (Comment comment : listData) {
					View view = mInflater.inflate(R.layout.list_item_komentar, null);						
					CommentViewHolder holder=new CommentViewHolder(view);
					
					holder.txtTitle.setText(comment.getMemberName());
					holder.txtContent.setText(comment.getContent());
					
					mImageLoader.displayImage(comment.getMemberImage(), holder.imgAvatar);
					try {
						// If the date is not in sdfFrom's pattern, the exception is printed and
						// the time text keeps its inflated value.
						holder.txtTime.setText(sdf.format(sdfFrom.parse(comment.getDate())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
							
					lyItem.addView(view);
				}
				
				// The post button is appended after the comments in every case, including when the
				// list is empty.
				View view = mInflater.inflate(R.layout.button, null);
				Button btn = ((Button)view.findViewById(R.id.btn));
				btn.setText("BERIKAN KOMENTAR ANDA");				
				btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showKomentar();
						
					}
				});
				lyItem.addView(view);
				FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
			}
		});
		
		
	}
	/**
	 * Any exception in this method, not only a missing session, ends in the catch and opens the
	 * login screen with object_type 1.
	 */
	public void showKomentar() {
		try {
			// Without a session the user is sent to the login screen instead
			if (PrefUtils.getSession(mContext).length() == 0)
				throw new Exception();
			final Dialog rankDialog = new Dialog(mContext);
			rankDialog.setContentView(R.layout.dialog_ulasan);
			rankDialog.setCancelable(true);
			rankDialog.setTitle("Ulasan");
			final Button updateButton = (Button) rankDialog
					.findViewById(R.id.rank_dialog_button);
			
			final EditText txtTitle=(EditText)rankDialog.findViewById(R.id.txtTitle);
			final EditText txtReview=(EditText)rankDialog.findViewById(R.id.txtReview);
			
			final RelativeLayout lyRatingBar=(RelativeLayout)rankDialog.findViewById(R.id.lyRatingBar);
			
			// Reuses the review dialog layout but hides the rating bar and the title field, so
			// only the comment text is entered.
			lyRatingBar.setVisibility(View.GONE);
			txtTitle.setVisibility(View.GONE);
			
			txtReview.setHint("Komentar");
			updateButton.setText("Beri Komentar");
			
			RatingBar rb=(RatingBar)rankDialog.findViewById(R.id.dialog_ratingbar);
			rb.setRating(0);
			
			updateButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Text made only of whitespace is rejected with an inline error; text that
					// passes is sent untrimmed.
					if(txtReview.getText().toString().trim().length()==0)
					{
						txtReview.setError("Komentar tidak boleh kosong!");
					}else
					{						
						// Dismisses the dialog and shows progress before posting; acLoader's
						// onComplete closes the progress dialog and shows the result message.
						rankDialog.dismiss();
						mContext.showProgressDialog("Loading..");
						acLoader.beriKomentar("news", pdcId, txtReview.getText().toString());
					}
					
				}
			});
			rankDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			
			Intent intent=new Intent(mContext, LoginDialogAct.class);
			intent.putExtra("object_type", 1);
			startActivity(intent);
		}
		
	}
	
	public void setMoreListener(SectionHome.SectionHomeListener listener)
	{
		this.listener=listener;
	}

	/**
	 * Holds the views of one comment row, bound by id from the inflated list_item_komentar view.
	 */
	public static class CommentViewHolder{
		@InjectView(R.id.txtSubTitle)	public TextView txtSubTitle;
		@InjectView(R.id.txtTitle)		public TextView txtTitle;
		@InjectView(R.id.txtContent)	public ExpandableTextView txtContent;
		@InjectView(R.id.txtTime)		public TextView txtTime;
		@InjectView(R.id.imgAvatar)		public ImageView imgAvatar;
		public CommentViewHolder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}
}
