/*
 * Shows one program's reviews as an inline list that ends in a button opening a dialog for writing
 * a review. The program id comes from newInstance through the arguments Bundle. onActivityCreated
 * builds a review loader that hands its results to bindData, and an account loader that submits a
 * review and then reloads through the review loader. bindData rebuilds the container on the UI
 * thread with one inflated row per review, reached through UlasanViewHolder. showUlasan sends
 * users without a session to the login screen instead of the dialog.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Ulasan;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.UlasanLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.ExpandableTextView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class UlasanFragment extends BaseFragment{

    /**
     * Container that bindData clears and refills with review rows, dividers and the write-review
     * button.
     */
    @InjectView(R.id.lyItem)
    LinearLayout lyItem;

    @InjectView(R.id.section)
    SectionHome section;
	/**
	 * Program id whose reviews are loaded and to which new reviews are posted; when it is null,
	 * the initial load is skipped.
	 */
	private String pdcId;
	private UlasanLoader loader;
	private AccountLoader acLoader;
    private ImageLoader mImageLoader;

    /**
     * pdcId is also kept in the arguments Bundle, so a fragment the system re-creates reads it
     * back.
     */
    public static UlasanFragment newInstance(String pdcId){
		UlasanFragment fragDetail=new UlasanFragment();
		fragDetail.pdcId=pdcId;
		Bundle args = new Bundle();
		args.putString("pdcId", pdcId);
		fragDetail.setArguments(args);
		return fragDetail;
	}

	/**
	 * Reads the id back from the arguments, so the fragment must be built through newInstance, or
	 * getArguments returns null here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdcId = getArguments().getString("pdcId");
	}
	
	/**
	 * The host must be a BaseSlidingAct or the cast throws; the inflater set here is the one
	 * bindData uses.
	 */
	@Override
    public void onAttach(Activity activity) {
    	mContext=(BaseSlidingAct) activity;
    	mInflater = LayoutInflater.from(mContext);
    	super.onAttach(activity);
    }
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_terkait, null);
        ButterKnife.inject(this,v);

        section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        section.setTitle(getResources().getString(R.string.ulasan).toUpperCase());
        section.setIconVisibilty(View.GONE);
        // The click reads listener at tap time, so setMoreListener must have been called by then,
        // or the call meets a null field.
        section.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreListener();
            }
        });
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Exceptions here are swallowed, which leaves the list empty.
		try{
			mImageLoader=ImageLoader.getInstance();
			// Runs when a submission finishes. It closes the progress dialog opened by showUlasan
			// and shows the message without checking success. It then reloads through loader,
			// which is read at callback time and so may be assigned after this block.
			acLoader=new AccountLoader(mContext){
				@Override
				public void onComplete(boolean success, String message) {
					super.onComplete(success, message);
                    mContext.closeProgressDialog();
                    mContext.showErrorDialog(message);
					loader.loadUlasanByPdc(pdcId);
				}
			};
			// Each successful load passes the whole list to bindData, which replaces everything
			// shown before.
			loader=new UlasanLoader(getBaseAct()){
				@Override
				protected void onLoadSucces(java.util.List<Ulasan> listData) {
					super.onLoadSucces(listData);
					bindData(listData);
				}
			};
			if(pdcId!=null)
				loader.loadUlasanByPdc(pdcId);
		}catch(Exception e){}
	}
	
	protected LayoutInflater mInflater;
	SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy hh:mm:ss");
	
	/**
	 * Rebuilds the review list from scratch. Posting to the UI thread lets the loader deliver its
	 * results from any thread.
	 */
	private void bindData(final List<Ulasan> listData) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // Clearing first means that repeated loads, such as the reload after a submission,
                // never stack duplicate rows.
                lyItem.removeAllViews();
                // For an empty list, only this invitation text and the write button are added,
                // since the loop below does nothing.
                if(listData.size()==0){
                    View view = mInflater.inflate(R.layout.text, null);
                    ((TextView)view.findViewById(R.id.txtTitle)).setText("Jadilah orang pertama yang memberikan review pada acara ini");
                    lyItem.addView(view);
                }

				for(final Ulasan ulasan:listData){
                    View view = mInflater.inflate(R.layout.list_item_ulasan, null);

                    final UlasanViewHolder holder = new UlasanViewHolder(view);
                    holder.txtTitle.setText(ulasan.getReviewTitle());
                    holder.txtContent.setText(ulasan.getReviewDescription());
                    holder.txtTitleAcara.setText(ulasan.getMemberName());
                    // Both the member name and the avatar open that member's profile, passing
                    // getMemberId as member_id.
                    holder.txtTitleAcara.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ProfileAct.class);
                            i.putExtra("member_id", ulasan.getMemberId());
                            mContext.startActivity(i);
                        }
                    });
                    holder.imgContent.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ProfileAct.class);
                            i.putExtra("member_id", ulasan.getMemberId());
                            mContext.startActivity(i);
                        }
                    });
                    mImageLoader.displayImage(ulasan.getMemberAvatar(), holder.imgContent);
                    holder.txtTime.setText(sdf.format(ulasan.getDate()));
                    holder.bindScore(ulasan.getRating());
                    lyItem.addView(view);

                    // thin divider line between reviews
                    LinearLayout ly = new LinearLayout(mContext);
                    // Every review, the last one included, is followed by a full-width divider 2
                    // pixels high.
                    LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    ly.setLayoutParams(lyParams);
                    ly.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                    lyItem.addView(ly);
				}

                // The write-review button is always added last, after the rows or the empty-state
                // text.
                View view = mInflater.inflate(R.layout.button, null);
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showUlasan();
                    }
                });
                lyItem.addView(view);

                FontFactory.applyCustomFont(lyItem,FontFactory.RobotoCondensed(mContext));
			}
		});
	}

    /**
     * Gives typed access to the views of one list_item_ulasan row; the constructor fills all the
     * fields at once through ButterKnife.
     */
    public static class UlasanViewHolder{
        @InjectView(R.id.imgStar1) public ImageView imgStar1;
        @InjectView(R.id.imgStar2) public ImageView imgStar2;
        @InjectView(R.id.imgStar3) public ImageView imgStar3;
        @InjectView(R.id.imgStar4) public ImageView imgStar4;
        @InjectView(R.id.imgStar5) public ImageView imgStar5;

        @InjectView(R.id.txtTitle) public TextView txtTitle;
        @InjectView(R.id.txtContent) public ExpandableTextView txtContent;
        @InjectView(R.id.txtTime) public TextView txtTime;
        @InjectView(R.id.txtTitleAcara) public TextView txtTitleAcara;
        @InjectView(R.id.imgContent) public ImageView imgContent;


        public UlasanViewHolder(View itemView) {
            ButterKnife.inject(this,itemView);
        }

        /**
         * Sets the star images by recursion: each step fills the lower stars through a smaller
         * score, then sets its own star. For 3.5, bindScore(3) leads down to bindScore(1), which
         * fills star 1; stars 2 and 3 then fill and star 4 turns half. Scores that are not exact
         * multiples of 0.5 from 0.5 to 5, including 0, change no image.
         */
        public void bindScore(double score){
            if(score==0.5){
                imgStar1.setImageResource(R.drawable.icon_star_half);
            }
            if(score==1){
                imgStar1.setImageResource(R.drawable.icon_star_full);
            }
            if(score==1.5){
                bindScore(1);
                imgStar2.setImageResource(R.drawable.icon_star_half);
            }
            if(score==2){
                bindScore(1);
                imgStar2.setImageResource(R.drawable.icon_star_full);
            }
            if(score==2.5){
                bindScore(2);
                imgStar3.setImageResource(R.drawable.icon_star_half);
            }
            if(score==3){
                bindScore(2);
                imgStar3.setImageResource(R.drawable.icon_star_full);
            }
            if(score==3.5){
                bindScore(3);
                imgStar4.setImageResource(R.drawable.icon_star_half);
            }
            if(score==4){
                bindScore(3);
                imgStar4.setImageResource(R.drawable.icon_star_full);
            }
            if(score==4.5){
                bindScore(4);
                imgStar5.setImageResource(R.drawable.icon_star_half);
            }
            // A score of 5 goes through 4.5, which sets star 5 to half, and then replaces it with
            // the full star.
            if(score==5){
                bindScore(4.5);
                imgStar5.setImageResource(R.drawable.icon_star_full);
            }
        }

    }

    /**
     * Opens the review dialog for a signed-in user. An empty session string throws, so the catch
     * opens the login screen, and any other exception raised while building the dialog ends there
     * too.
     */
    @SuppressWarnings("deprecation")
    public void showUlasan(){
        try{
            if(PrefUtils.getSession(mContext).length()==0)
                throw new Exception();
            final Dialog rankDialog = new Dialog(mContext);
            rankDialog.setContentView(R.layout.dialog_ulasan);
            rankDialog.setCancelable(true);
            rankDialog.setTitle("Ulasan");
            Button updateButton = (Button) rankDialog.findViewById(R.id.rank_dialog_button);
            final EditText txtTitle = (EditText)rankDialog.findViewById(R.id.txtTitle);
            final EditText txtReview = (EditText)rankDialog.findViewById(R.id.txtReview);
            final RatingBar ratingBar = (RatingBar)rankDialog.findViewById(R.id.dialog_ratingbar);
            ratingBar.setRating(0f);
            final EditText errorRating = (EditText)rankDialog.findViewById(R.id.txtErrorRating);
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order. A zero rating is rejected first. A blank title is
                    // rejected only when the review has text, and a blank review only when the
                    // title has text, so with both left blank the rating is sent alone.
                    if(ratingBar.getRating()==0){
                        errorRating.setError("Rating harus diisi");
                        errorRating.requestFocus();
                    }else if(txtTitle.getText().toString().trim().length()==0&&txtReview.getText().toString().trim().length()>0){
                        txtTitle.setError("Judul tidak boleh kosong!");
                    }else if(txtReview.getText().toString().trim().length()==0&&txtTitle.getText().toString().trim().length()>0){
                        txtReview.setError("Review tidak boleh kosong!");
                    }else{
                        // The dialog closes and a progress dialog opens before the submission, and
                        // acLoader's onComplete closes it. The rating is cut to a whole number, so
                        // 3.5 stars is sent as "3".
                        rankDialog.dismiss();
                        mContext.showProgressDialog("Loading..");
                        acLoader.beriUlasan(pdcId, txtTitle.getText().toString(), txtReview.getText().toString(), String.valueOf((int) ratingBar.getRating()));
                    }
                }
            });
            rankDialog.show();
        }catch (Exception e){
            Intent i=new Intent(mContext, LoginDialogAct.class);
            i.putExtra("object_type", 4);
            startActivity(i);
        }

    }

    SectionHome.SectionHomeListener listener;

    public void setMoreListener(SectionHome.SectionHomeListener listener){
        this.listener = listener;
    }
}
