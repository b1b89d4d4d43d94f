/*
 * Shows the accounts that follow a user, or that the user follows, selected by the follower flag.
 * newInstance stores userId and the flag in the arguments, and onCreate reads them back.
 * onActivityCreated starts the loading view, titles the section, builds the adapter and loader,
 * and requests the list. The loader's success callback pushes rows into the adapter, hides the
 * loading view and toggles the empty-state layout.
 */
package com.garvedex.tvguide.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.FollowerAdapter;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;

public class FollowerFragment extends BaseFragment {

    private String userId;
    boolean follower;
    @InjectView(R.id.list)
    ListView list;
    FollowerAdapter adapter;
    private AccountLoader loader;
    @InjectView(R.id.loadMoreView)
    LoadMoreView loadMoreView;
    @InjectView(R.id.lyNoData)
    LinearLayout lyNoData;
    @InjectView(R.id.section)
    SectionHome section;

    SectionHome.SectionHomeListener listener;

    /**
     * Sets the fields directly and also in the arguments. Only the arguments are re-read in
     * onCreate, so they are what survive re-creation.
     */
    public static FollowerFragment newInstance(String userId, boolean follower){
        FollowerFragment frag = new FollowerFragment();
        frag.userId = userId;
        frag.follower = follower;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("follower", follower);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("userId");
        follower = getArguments().getBoolean("follower");
    }

    /**
     * Casts the host to BaseSlidingAct, so attaching to any other activity type throws. mContext
     * and mInflater are set before super.onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_follower, null);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMoreView.setText("Loading");
        loadMoreView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        loadMoreView.start();

        section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        // The flag picks the title: followers when true, following when false.
        section.setTitle(getResources().getString(follower ? R.string.followers : R.string.following).toUpperCase());
        section.setIconVisibilty(View.GONE);
        section.setMoreVisibilty(View.GONE);
        loader =  new AccountLoader(mContext){

            @Override
            protected void onLoadSucces(List<Account> listData) {
                super.onLoadSucces(listData);
                try{
                    // Errors from pushData are ignored, so the loading view is still hidden below.
                    adapter.pushData(listData);
                }catch(Exception e){}


                loadMoreView.setVisibility(View.GONE);
                // An empty result shows lyNoData, and any other size hides it.
                if(listData.size() == 0){
                    lyNoData.setVisibility(View.VISIBLE);
                }else{
                    lyNoData.setVisibility(View.GONE);
                }
            }

        };
        // Created before loadMyFollower is called, so the success callback finds the adapter set.
        adapter = new FollowerAdapter(mContext,follower,userId);
        list.setAdapter(adapter);

        loader.loadMyFollower(userId, follower);
    }
}
