/*
 * Shows a full list of reviews for either one program or one member, in a ListView backed by
 * UlasanAdapter. newInstance stores the mode, the id and the profile flag in the arguments.
 * onActivityCreated picks the loader call from the mode, and each load result is pushed into the
 * adapter and hides the loading view. A submitted review goes through the account loader, whose
 * completion reloads the list the same way. For the "pdc" and "selebrity" modes a banner ad is
 * added as the list footer, and the lifecycle callbacks resume, pause and destroy it.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.UlasanAdapter;
import com.garvedex.tvguide.dao.Ulasan;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.UlasanLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UlasanListFragment extends BaseFragment {

    @InjectView(R.id.list)
    ListView list;

    @InjectView(R.id.section)
    SectionHome section;

    @InjectView(R.id.lyNoData)
    LinearLayout lyNoData;

    @InjectView(R.id.loadMoreView)
    LoadMoreView loadMoreView;

    private UlasanAdapter adapter;
	private String pdcId;
    /**
     * Selects the source: "pdc" loads by program id and "account" by member id, while "news" and
     * "selebrity" start no load.
     */
    public String mode;
	private UlasanLoader loader;
	private AccountLoader acLoader;
    private ImageLoader mImageLoader;
    private boolean profile;
    protected LayoutInflater mInflater;

    /**
     * The host must be a BaseSlidingAct or the cast throws.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    /**
     * value is a program id or a member id depending on type. All three values are also kept in
     * the arguments Bundle, so a fragment the system recreates reads them back.
     */
    public static UlasanListFragment newInstance(String type, String value, boolean profile){
        UlasanListFragment fragDetail=new UlasanListFragment();
        fragDetail.pdcId=value;
        fragDetail.mode = type;
        fragDetail.profile = profile;
        Bundle args = new Bundle();
        args.putString("pdcId", value);
        args.putString("mode", type);
        args.putBoolean("profile", profile);
        fragDetail.setArguments(args);
        return fragDetail;
    }

    /**
     * Reads all three values back, so the fragment must be created through newInstance, or
     * getArguments returns null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdcId = getArguments().getString("pdcId");
        mode = getArguments().getString("mode");
        profile = getArguments().getBoolean("profile");
    }

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_follower, null);

        ButterKnife.inject(this,v);

        section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        section.setTitle(getResources().getString(R.string.ulasan_terkait).toUpperCase());
        section.setIconVisibilty(View.GONE);
        section.setMoreVisibilty(View.GONE);

        // The loading view stays until the first successful load hides it; in modes that load
        // nothing, it stays visible.
        loadMoreView.setText("Loading");
        loadMoreView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        loadMoreView.start();

        adapter = new UlasanAdapter(mContext, this);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
            }
        });

		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        try{
            // After a submission it closes the progress dialog and shows the returned message
            // whatever success is. It then reloads following the same mode rules as the first
            // load.
            acLoader = new AccountLoader(mContext) {
                @Override
                public void onComplete(boolean success, String message) {
                    super.onComplete(success, message);
                    mContext.closeProgressDialog();
                    mContext.showErrorDialog(message);
                    if(mode.equals("pdc")){
                        loader.loadUlasanByPdc(pdcId);
                    }else if(mode.equals("news")){

                    }else if(mode.equals("selebrity")){

                    } else if(mode.equals("account")){
                        loader.loadUlasanByMemberId(pdcId);
                    }
                }
            };
            mImageLoader=ImageLoader.getInstance();
            loader = new UlasanLoader(getBaseAct()){
                @Override
                protected void onLoadSucces(java.util.List<Ulasan> listData) {
                    super.onLoadSucces(listData);
                    // Each loaded batch goes to pushData. The loading view is hidden only on
                    // success, so a failed load leaves it shown.
                    adapter.pushData(listData);
                    loadMoreView.setVisibility(View.GONE);
                }
            };
            if(mode.equals("pdc")){
                loader.loadUlasanByPdc(pdcId);
            }else if(mode.equals("news")){

            }else if(mode.equals("selebrity")){

            } else if(mode.equals("account")){
                loader.loadUlasanByMemberId(pdcId);
            }

            // Only the pdc and selebrity modes get a footer ad; in the other modes adsBottom stays
            // null.
            if(mode.equals("pdc"))
                addFooterAds("ca-app-pub-0000000000000000/0000000001");
            else if(mode.equals("selebrity"))
                addFooterAds("ca-app-pub-0000000000000000/0000000002");
        }catch(Exception e){}
	}

    /**
     * Follows the same flow as the inline review fragment. An empty session sends the user to
     * login; otherwise a dialog checks the rating, title and text, then submits through acLoader
     * with pdcId, which holds a member id in account mode.
     */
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
                    // A zero rating fails first. A blank title or a blank review is rejected only
                    // when the other field has text, so leaving both blank still submits.
                    if(ratingBar.getRating()==0){
                        errorRating.setError("Rating harus diisi");
                        errorRating.requestFocus();
                    }else if(txtTitle.getText().toString().trim().length()==0&&txtReview.getText().toString().trim().length()>0){
                        txtTitle.setError("Judul tidak boleh kosong!");
                    }else if(txtReview.getText().toString().trim().length()==0&&txtTitle.getText().toString().trim().length()>0){
                        txtReview.setError("Review tidak boleh kosong!");
                    }else{
                        rankDialog.dismiss();
                        mContext.showProgressDialog("Loading..");
                        // The rating is truncated to an int, so 4.5 stars is sent as "4";
                        // acLoader's onComplete closes the progress dialog shown just before.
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

    /**
     * Returns the flag passed to newInstance and restored in onCreate.
     */
    public boolean isProfile(){
        return profile;
    }

    private AdView adsBottom;

    /**
     * Builds a medium-rectangle ad for the given unit, starts its request and appends it below the
     * list; adsBottom keeps it for the lifecycle methods.
     */
    public void addFooterAds(String adUnitId){
        adsBottom = new AdView(mContext);
        adsBottom.setAdUnitId(adUnitId);
        adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adsBottom.loadAd(adRequest);
        list.addFooterView(adsBottom);
    }

    /**
     * adsBottom is null when no ad was added; the try absorbs that, so resume continues.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            adsBottom.resume();
        }catch (Exception e){}
    }

    /**
     * The ad is paused before super.onPause, with the same guard for a missing ad.
     */
    @Override
    public void onPause() {
        try{
            adsBottom.pause();
        }catch (Exception e){}
        super.onPause();
    }

    /**
     * The ad is destroyed before the fragment goes away; the try again absorbs a null adsBottom.
     */
    @Override
    public void onDestroy() {
        try{
            adsBottom.destroy();
        }catch (Exception e){}
        super.onDestroy();
    }
}
