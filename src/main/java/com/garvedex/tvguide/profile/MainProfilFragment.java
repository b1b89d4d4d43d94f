/*
 * Shows one member's profile, with avatar, name, follower, following and activity counts, and a
 * follow toggle, inside a pager hosted by a BaseSlidingAct. The member id comes from newInstance
 * and is read back from the arguments in onCreate. onActivityCreated compares it with the stored
 * user id to pick loadProfile or loadMemberProfile, to decide whether the follow button shows, and
 * to decide whether the recommended child fragment is added. The AccountLoader callback fills the
 * views and stores the Account in ac, which the follow branch of onClick reads. Tapping a counter
 * moves the host pager to a page whose index depends on whether the profile is the user's own.
 */
package com.garvedex.tvguide.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.AktifitasFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainProfilFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.btnFollow)
	Button btnFollow;

	@InjectView(R.id.txtFollowers)
	TextView txtFollowers;

	@InjectView(R.id.lyFollowing)
	LinearLayout lyFollowing;

	@InjectView(R.id.txtTitle)
	TextView txtTitle;

	@InjectView(R.id.imgAvatar)
	ImageView imgAvatar;

	@InjectView(R.id.txtFollowing)
	TextView txtFollowing;

	@InjectView(R.id.lyFollowers)
	LinearLayout lyFollowers;

	@InjectView(R.id.lyRecomended)
	LinearLayout lyRecomended;

	@InjectView(R.id.lyAktifitas)
	LinearLayout lyAktifitas;

	@InjectView(R.id.txtAktifitas)
	TextView txtAktifitas;

	private ViewPager viewPager;

	private AktifitasFragment aktifitasFragment;

	private RecomendedShowFragment recomendedFragment;

	private String userId;

	/**
	 * Handed to the recommended child fragment in onActivityCreated, so setMoreListener has to be
	 * called before that step to reach it.
	 */
	SectionHome.SectionHomeListener listener;

	private View rootView;

	private AccountLoader loader;

	private ImageLoader imageLoader;
	/**
	 * Stays null until onAccountComplete runs; the follow branch of onClick reads and changes it.
	 */
	private Account ac;

	/**
	 * Lets a host supply the pager that counter taps move. When it is not supplied,
	 * onActivityCreated looks the pager up in the host activity instead.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * The member id is also put in the fragment arguments, so a fragment that the system
	 * recreates reads it back in onCreate.
	 */
	public static MainProfilFragment newInstance(String uid) {
		MainProfilFragment fragment = new MainProfilFragment();
		fragment.userId = uid;
		Bundle args = new Bundle();
		args.putString("userId", uid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the Bundle that newInstance sets. A fragment built without newInstance has no
		// arguments here.
		userId = getArguments().getString("userId");
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct, or this cast throws. mContext and mInflater are set
		// before super.onAttach runs.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_detail_profile, null);
		// Injection has to come before the next line, because btnFollow is null until inject
		// assigns it.
		ButterKnife.inject(this, rootView);
		btnFollow.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment the system recreates has no pager passed in; it is the host's.
		if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);
		lyAktifitas.setOnClickListener(this);
		lyFollowers.setOnClickListener(this);
		lyFollowing.setOnClickListener(this);
		imageLoader = ImageLoader.getInstance();

		loader = new AccountLoader(mContext) {

			@Override
			public void onAccountComplete(Account ac) {
				super.onAccountComplete(ac);
				mContext.closeProgressDialog();
				MainProfilFragment.this.ac = ac;
				imageLoader.displayImage(ac.getImage(), imgAvatar);
				txtTitle.setText(ac.getName());
				txtFollowers.setText(ac.getTotalFollower());
				txtFollowing.setText(ac.getTotalFollowing());
				txtAktifitas.setText(ac.getTotalAktifitas());
				// Minus icon when the member is already followed, plus icon otherwise. onClick
				// uses the same mapping after a toggle.
				if (ac.getAlreadyFollwing()) {
					btnFollow.setBackgroundResource(R.drawable.ic_circleminus);
				} else {
					btnFollow.setBackgroundResource(R.drawable.ic_circleplus);
				}
			}
		};
		try {

			// Own profile: loads it through loadProfile and hides the follow button. Another
			// member's profile: loads it by id, shows the follow button and hides the recommended
			// section. If the comparison or the load throws, the catch loads the profile as a
			// member's with both the button and the recommended section hidden.
			if (PrefUtils.getUserId(mContext).equals(userId)) {
				mContext.showProgressDialog("Loading...");
				loader.loadProfile();
				btnFollow.setVisibility(View.GONE);

			} else {
				mContext.showProgressDialog("Loading...");
				loader.loadMemberProfile(userId);
				btnFollow.setVisibility(View.VISIBLE);
				lyRecomended.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			loader.loadMemberProfile(userId);
			btnFollow.setVisibility(View.GONE);
			lyRecomended.setVisibility(View.GONE);
		}

		// The activity list is always keyed by member_id with this profile's id. The recommended
		// list is attached only when the profile is the user's own.
		aktifitasFragment = AktifitasFragment.newInstance("member_id", userId);
		recomendedFragment = RecomendedShowFragment.newInstance();
		recomendedFragment.setMoreListener(listener);
		// Any exception from these transactions is caught and ignored, leaving the containers as
		// they were.
		try {

			getChildFragmentManager().beginTransaction().replace(R.id.aktifitasContainer, aktifitasFragment).commit();
			if (PrefUtils.getUserId(mContext).equals(userId)) {
				getChildFragmentManager().beginTransaction().replace(R.id.recomendedContainer, recomendedFragment).commit();
			}
		} catch (Exception e) {
		}
		FontFactory.applyCustomFont((ViewGroup) rootView, FontFactory.RobotoCondensed(mContext));
	}

	public void setMoreListener(SectionHome.SectionHomeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == btnFollow) {
			// Sends the opposite of the current follow state, then flips ac to that state, stores
			// it with insertOrReplace and swaps the icon. All of this happens without waiting for
			// the server's reply.
			loader.follow(userId, !ac.getAlreadyFollwing());
			ac.setAlreadyFollwing(ac.getAlreadyFollwing() ? false : true);
			mContext.getDaoSession().getAccountDao().insertOrReplace(ac);
			if (ac.getAlreadyFollwing()) {
				btnFollow.setBackgroundResource(R.drawable.ic_circleminus);
			} else {
				btnFollow.setBackgroundResource(R.drawable.ic_circleplus);
			}
		} else if (v == lyAktifitas) {
			// Page indices for an own profile are activity 2, followers 4 and following 5. For
			// another member they are 1, 3 and 4. For example, tapping followers on one's own
			// profile selects page 4 with a smooth scroll.
			viewPager.setCurrentItem(PrefUtils.getUserId(mContext).equals(userId) ? 2 : 1, true);
		} else if (v == lyFollowers) {
			viewPager.setCurrentItem(PrefUtils.getUserId(mContext).equals(userId) ? 4 : 3, true);
		} else if (v == lyFollowing) {
			viewPager.setCurrentItem(PrefUtils.getUserId(mContext).equals(userId) ? 5 : 4, true);
		}
	}

}
