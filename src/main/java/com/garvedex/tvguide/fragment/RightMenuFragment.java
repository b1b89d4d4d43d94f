/*
 * Hosts two child fragments in two FrameLayout containers and shows one container at a time.
 * onActivityCreated places profileFragment and loginFragment into their containers with two
 * separate transactions on the activity's fragment manager. hideProfile and hideLogin swap the
 * visibility of the two containers. Both fragment fields are protected and are not assigned in
 * this class, so they have to be set before onActivityCreated runs.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.factory.FontFactory;

public class RightMenuFragment extends BaseFragment {
	protected ProfileFragment profileFragment;
	protected LoginFragment loginFragment;
	@InjectView(R.id.rightMenuLoginFragmentContainer)
	FrameLayout rightMenuLoginFragmentContainer;
	@InjectView(R.id.rightMenuProfileFragmentContainer)
	FrameLayout rightMenuProfileFragmentContainer;


	public static RightMenuFragment newInstance() {
        RightMenuFragment f = new RightMenuFragment();
        return f;
    }
	
	@Override
	public void onAttach(Activity activity) {
		mContext=(BaseSlidingAct)activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.layout_right_menu, null);
		ButterKnife.inject(this,v);
		FontFactory.applyCustomFont((ViewGroup)v, FontFactory.RobotoCondensed(mContext));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// commit schedules each replace rather than running it at once. The container ids are
		// resolved in the activity's view hierarchy, which this fragment's view is part of.
		mContext.getSupportFragmentManager().beginTransaction().replace(R.id.rightMenuProfileFragmentContainer, profileFragment).commit();
		mContext.getSupportFragmentManager().beginTransaction().replace(R.id.rightMenuLoginFragmentContainer, loginFragment).commit();
	}

	/**
	 * Both methods use the bound containers, so they work only after onCreateView has run.
	 */
	public void hideProfile(){
		rightMenuProfileFragmentContainer.setVisibility(View.GONE);
		rightMenuLoginFragmentContainer.setVisibility(View.VISIBLE);
	}
	public void hideLogin(){
		rightMenuProfileFragmentContainer.setVisibility(View.VISIBLE);
		rightMenuLoginFragmentContainer.setVisibility(View.GONE);
	}
	
}
