/*
 * Base activity for the app's screens, built on SlidingMenu. It supplies a left navigation drawer,
 * a right account menu, a custom action bar and shared helpers for dialogs, fragments, ads and
 * intents. onCreate does all setup inside one runnable: it builds the action bar and both menus,
 * injects views, wires every button to onClick, creates the channel and account loaders, places
 * the login and profile fragments, applies fonts and advances an interstitial page counter. Most
 * drawer buttons close the drawer and then start another activity after a short delay.
 * navigateToFragment swaps the cached fragments and updates the highlight and title. onResume
 * chooses the login or profile panel from the stored session. The paidTv flag is shared by
 * onClick, loadChannel and the loader callback.
 */
package com.garvedex.tvguide;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.ActionBar;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedex.tvguide.acara.AcaraHariIniAct;
import com.garvedex.tvguide.acara.JadwalAcaraAct;
import com.garvedex.tvguide.acara.JadwalAcaraByChannelAct;
import com.garvedex.tvguide.acara.JadwalAcaraFragment;
import com.garvedex.tvguide.adapter.ChannelListAdapter;
import com.garvedex.tvguide.berita.BeritaAct;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.dao.DaoSession;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.film.DatabaseFilmAct;
import com.garvedex.tvguide.film.DatabaseFilmFragment;
import com.garvedex.tvguide.film.JadwalFilmAct;
import com.garvedex.tvguide.film.JadwalFilmFragment;
import com.garvedex.tvguide.fragment.LoginFragment;
import com.garvedex.tvguide.fragment.ProfileFragment;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.ChannelLoader;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.search.SearchAct;
import com.garvedex.tvguide.selebriti.SelebritiAct;
import com.garvedex.tvguide.selebriti.SelebritiFragment;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.util.streaming.ListStreamingAct;
import com.garvedex.tvguide.util.streaming.StreamingPlayerAct;
import com.garvedex.tvguide.util.streaming.VideoPlayerAct;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This instance is the click listener for the action bar buttons and every drawer button. Its
 * onItemClick is registered on listChannel first and then replaced in onCreate by an anonymous
 * listener.
 */
public class BaseSlidingAct extends SlidingFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * These three buttons live in the custom action bar view and are looked up from it in
	 * onCreate, not injected.
	 */
	private ImageButton btnDrawer;
	private ImageButton btnMytvg;
	private ImageButton btnSearch;
	
	
	
	/**
	 * Injected fields must not be private, because the generated injector assigns them directly,
	 * as in target.btnHome = view.
	 */
	@InjectView(R.id.btnAcaraHariIni)					public Button btnAcaraHariIni ;
	@InjectView(R.id.btnAcaraHariIniPaid)				public Button btnAcaraHariIniPaid ;
	@InjectView(R.id.btnBerita)							public Button btnBerita ;
	@InjectView(R.id.btnDatabaseFilm)					public Button btnDatabaseFilm ;
	@InjectView(R.id.btnHome)							public Button btnHome ;
	@InjectView(R.id.btnJadwalAcara)					public Button btnJadwalAcara ;
	@InjectView(R.id.btnJadwalAcaraTvBayar)				public Button btnJadwalAcaraTvBayar ;
	@InjectView(R.id.btnJadwalFilm)						public Button btnJadwalFilm ;
	@InjectView(R.id.btnOlahraga)						public Button btnOlahraga ;
	@InjectView(R.id.btnSelebriti)						public Button btnSelebriti ;
	@InjectView(R.id.btnStreaming)						public Button btnStreaming ;
	@InjectView(R.id.viewAcaraHariIni)					public View viewAcaraHariIni ;
	@InjectView(R.id.viewAcaraHariIniPaid)				public View viewAcaraHariIniPaid ;
	@InjectView(R.id.viewBerita)						public View viewBerita ;
	@InjectView(R.id.viewDatabaseFilm)					public View viewDatabaseFilm ;
	@InjectView(R.id.viewHome)							public View viewHome ;
	@InjectView(R.id.viewJadwalAcara)					public View viewJadwalAcara ;
	@InjectView(R.id.viewJadwalAcaraTvBayar)			public View viewJadwalAcaraTvBayar ;
	@InjectView(R.id.viewJadwalFilm)					public View viewJadwalFilm;
	@InjectView(R.id.viewOlahraga)						public View viewOlahraga ;
	@InjectView(R.id.viewSelebriti)						public View viewSelebriti ;
	@InjectView(R.id.viewStreaming)						public View viewStreaming ;
	@InjectView(R.id.listChannel)						ListView listChannel;
	/**
	 * Right-hand secondary menu, inflated in onCreate and given to SlidingMenu. Fonts are applied
	 * to it separately because it is not under android.R.id.content.
	 */
	private View layoutMenu;
	/**
	 * Created in onCreate on the main thread. It delays navigation by 300 ms after the drawer is
	 * toggled, so the drawer can move before the next screen starts.
	 */
	private Handler myHandler;
	
	@InjectView(R.id.btnFB) Button btnFB;
	@InjectView(R.id.btnTwitter) Button btnTwitter;
	@InjectView(R.id.btnLocalTv) Button btnLocalTv;
	@InjectView(R.id.btnPayTv) Button btnPayTv;
	
	private ImageView imgProfile;
	private ImageView imgLogo;
	private TextView txtTitle;
	private TextView txtSubTitle;
	
	/**
	 * Fragment cache used by navigateToFragment: the first instance of each type is kept and shown
	 * or hidden later. mCurrentFragment is whichever fragment was passed last.
	 */
	private JadwalAcaraFragment jadwalAcaraFragment;
	private JadwalFilmFragment jadwalFilmFragment;
	private DatabaseFilmFragment databaseFilmFragment;
	private SelebritiFragment selebrityFragment;
	private HomeFragment mHomeFragment;
	private Fragment mCurrentFragment;
	
	/**
	 * One ProgressDialog, created in onCreate and reused by showProgressDialog and
	 * closeProgressDialog.
	 */
	protected ProgressDialog mDialog ;
	// Loaders keep their own context to themselves, so code inside them reaches the host here.
	protected final BaseSlidingAct mContext = this;
	protected ProfileFragment profileFragment;
	protected LoginFragment loginFragment;
	
	/**
	 * Fed by the channel loader callback and read by the list item listener when its delayed
	 * runnable runs.
	 */
	private ChannelListAdapter adapter;
	private View actionBarCustomView;
	
	/**
	 * Its callback drops any result whose paid flag no longer matches paidTv.
	 */
	private ChannelLoader loader;
	private AccountLoader accountLoader;
	
	private ImageLoader imageLoader;

    /**
     * Holds the category dialog from showCategories. onKeyUp and onBackPressed dismiss it first.
     * Until showCategories has run it is null; the resulting exception is caught, and those
     * handlers fall through to their normal behaviour.
     */
    private AlertDialog dialog;
	
	/**
	 * Found by id in onCreate. onResume makes one of the two visible, depending on the stored
	 * session.
	 */
	FrameLayout rightMenuLoginFragmentContainer;
	FrameLayout rightMenuProfileFragmentContainer;

    /**
     * Created only in the onCreate where the page counter reads 40; otherwise it stays null.
     */
    private com.google.android.gms.ads.InterstitialAd interstitial;

	/**
	 * Everything after super.onCreate runs inside runOnUiThread. onCreate already runs on the UI
	 * thread, so Activity.runOnUiThread executes the runnable at once, and all setup is finished
	 * before onCreate returns.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate, before any view is inflated, or the
		// Sherlock action bar styling is not applied.
		setTheme(R.style.Theme_Sherlock); 
		super.onCreate(savedInstanceState);
		
		runOnUiThread(new Runnable() {
			public void run() {
				// Inflated without a parent; setCustomView then attaches it to the action bar.
				actionBarCustomView = getLayoutInflater().inflate(R.layout.custom_action_bar, null);
				ActionBar actionBar = getSupportActionBar();
				actionBar.setDisplayHomeAsUpEnabled(false);
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setCustomView(actionBarCustomView);
				FontFactory.applyCustomFont((ViewGroup) actionBarCustomView, FontFactory.RobotoCondensed(BaseSlidingAct.this));
				
				myHandler = new Handler();
				
				layoutMenu = getLayoutInflater().inflate(R.layout.layout_right_menu, null);
				
				// The left menu comes from layout_menu and the right menu is layoutMenu. Both are
				// attached before ButterKnife.inject, so the views inside them can already be
				// found by id.
				setBehindContentView(R.layout.layout_menu);
				getSlidingMenu().setSecondaryMenu(layoutMenu);

				ButterKnife.inject(BaseSlidingAct.this);
				
				rightMenuLoginFragmentContainer = (FrameLayout) findViewById(R.id.rightMenuLoginFragmentContainer);
				rightMenuProfileFragmentContainer = (FrameLayout) findViewById(R.id.rightMenuProfileFragmentContainer);
				
				SlidingMenu menu = getSlidingMenu();
				// With TOUCHMODE_MARGIN, a swipe opens a menu only from the screen edge.
				// LEFT_RIGHT enables the drawer on the left and layoutMenu on the right.
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				menu.setMode(SlidingMenu.LEFT_RIGHT);
				menu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
				menu.setShadowWidth(10);
				menu.setShadowDrawable(R.drawable.shadow);
				menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
					@Override
					public void onOpen() {
					}
				});
				menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
					@Override
					public void onClose() {
					}
				});
				
				// The action bar views are read through getCustomView(), because they are not part
				// of the activity content that inject searches.
				btnDrawer = (ImageButton) actionBar.getCustomView().findViewById(R.id.btnDrawer);
				btnMytvg = (ImageButton) actionBar.getCustomView().findViewById(R.id.btnMytvg);
				btnSearch = (ImageButton) actionBar.getCustomView().findViewById(R.id.btnSearch);
				imgProfile = (ImageView) actionBar.getCustomView().findViewById(R.id.imgProfile);
				imgLogo = (ImageView) actionBar.getCustomView().findViewById(R.id.imgLogo);
				txtTitle = (TextView) actionBar.getCustomView().findViewById(R.id.txtTitle);
				txtSubTitle = (TextView) actionBar.getCustomView().findViewById(R.id.txtSubTitle);
				
				// New fragment instances are created on every onCreate and placed into the right
				// menu by the transaction further down.
				loginFragment = LoginFragment.newInstance();
				profileFragment = ProfileFragment.newInstance();
				
				btnDrawer.setOnClickListener(BaseSlidingAct.this);
				btnMytvg.setOnClickListener(BaseSlidingAct.this);
				btnSearch.setOnClickListener(BaseSlidingAct.this);
				
				btnAcaraHariIni.setOnClickListener(BaseSlidingAct.this);
				btnAcaraHariIniPaid.setOnClickListener(BaseSlidingAct.this);
				btnBerita.setOnClickListener(BaseSlidingAct.this);
				btnDatabaseFilm.setOnClickListener(BaseSlidingAct.this);
				btnHome.setOnClickListener(BaseSlidingAct.this);
				btnJadwalAcara.setOnClickListener(BaseSlidingAct.this);
				btnJadwalAcaraTvBayar.setOnClickListener(BaseSlidingAct.this);
				btnJadwalFilm.setOnClickListener(BaseSlidingAct.this);
				btnOlahraga.setOnClickListener(BaseSlidingAct.this);
				btnSelebriti.setOnClickListener(BaseSlidingAct.this);
				btnStreaming.setOnClickListener(BaseSlidingAct.this);
				btnPayTv.setOnClickListener(BaseSlidingAct.this);
				btnLocalTv.setOnClickListener(BaseSlidingAct.this);
				
				btnFB.setOnClickListener(BaseSlidingAct.this);
				btnTwitter.setOnClickListener(BaseSlidingAct.this);
				
				// This registration is overwritten a few lines below, so list clicks reach the
				// anonymous listener and not this activity's onItemClick.
				listChannel.setOnItemClickListener(BaseSlidingAct.this);
				
				imgProfile.setOnClickListener(BaseSlidingAct.this);
				imgLogo.setOnClickListener(BaseSlidingAct.this);
				
				adapter = new ChannelListAdapter(BaseSlidingAct.this);
				listChannel.setAdapter(adapter);
				
		        listChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			        	// The drawer is toggled first and the channel screen starts 300 ms later.
			        	// The item is read from the adapter when the runnable fires, not at the
			        	// moment of the click.
			        	getSlidingMenu().toggle();
						myHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
					        	
					        	Intent intent = new Intent(BaseSlidingAct.this, JadwalAcaraByChannelAct.class);
					        	intent.putExtra("channel", adapter.getItem(position));
					        	startActivity(intent);
							}
						}, 300);
			        	
					}
		        });

				// The callback moves onto the UI thread before it touches the adapter. The isPaid
				// check discards stale results. Example: the user taps Local TV and then Pay TV,
				// so paidTv is true. If the local list (isPaid false) arrives afterwards, it is
				// ignored, and only the pay list is pushed.
				loader = new ChannelLoader(BaseSlidingAct.this){
					@Override
					protected void onLoadSucces(final List<Channel> listData,
							final boolean isPaid) {
						super.onLoadSucces(listData, isPaid);
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(paidTv == isPaid)
									adapter.pushData(listData);
							}
						});
					}
				};
				
				// paidTv is still false here, so the first load asks for local channels.
				loadChannel();
				
				imageLoader = ImageLoader.getInstance();
				// Only the callback is set up here; onResume calls loadProfile. When an account
				// arrives, its image is loaded into imgProfile and the image is made visible.
				accountLoader = new AccountLoader(BaseSlidingAct.this){
					@Override
					public void onAccountComplete(Account account) {
						super.onAccountComplete(account);
						imageLoader.displayImage(account.getImage(), imgProfile);
						imgProfile.setVisibility(View.VISIBLE);
					}
				};
				
				mDialog = new ProgressDialog(BaseSlidingAct.this);
				
				// Both fragments are added in one transaction. onResume then shows one container
				// and hides the other, so switching between them needs no further fragment work.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.rightMenuProfileFragmentContainer, profileFragment);
				ft.replace(R.id.rightMenuLoginFragmentContainer, loginFragment);
				ft.commit();
				
				// Fonts are applied to the activity content and to the right menu separately,
				// because layoutMenu is not inside android.R.id.content.
				FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(BaseSlidingAct.this));
				FontFactory.applyCustomFont((ViewGroup) layoutMenu, FontFactory.RobotoCondensed(BaseSlidingAct.this));

                // Show an interstitial once the page counter reaches 40, then reset the counter
                int COUNT_PAGE = 0;
                // The count is stored as a string. A missing or non-numeric value fails to parse
                // and leaves COUNT_PAGE at 0.
                try {
                    COUNT_PAGE = Integer.parseInt(PrefUtils.getCountPage(BaseSlidingAct.this));
                } catch (Exception e) {

                }
                // Trace: a stored "39" is read as 39 and rewritten as "40". The next onCreate
                // reads 40, requests an ad and writes "0". So reads run from 0 to 40, and one
                // interstitial is requested every 41 activity creations.
                if(COUNT_PAGE == 40) {

                    interstitial = new InterstitialAd(BaseSlidingAct.this);
                    // Insert the Ad Unit ID
                    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

                    // The ad is shown from onAdLoaded, once loading has succeeded. If it never
                    // loads, nothing is shown.
                    interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                        public void onAdLoaded() {
                            // Call displayInterstitial() function
                            displayInterstitial();
                        }
                    });

                    // Create ad request
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Begin loading your interstitial
                    interstitial.loadAd(adRequest);

                    // The counter is reset as soon as the request starts, whether or not the ad
                    // loads.
                    PrefUtils.setCountPage(BaseSlidingAct.this, "0");
                } else {
                    COUNT_PAGE++;
                    PrefUtils.setCountPage(BaseSlidingAct.this, String.valueOf(COUNT_PAGE));
                }
			}
		});
	}
	
	/**
	 * Casts the application to TVGuideApp; a different Application class would throw
	 * ClassCastException.
	 */
	public DaoSession getDaoSession() {
		return ((TVGuideApp)getApplication()).getDaoSession();
	}
	
	/**
	 * Requests channels for the current paidTv value. It needs loader, which onCreate creates.
	 */
	public void loadChannel(){
		loader.loadListChannel(false, paidTv);
	}
	
	/**
	 * Instance fields are initialised at construction whatever their position in the class, so
	 * this is false before onCreate uses it. onClick switches it, and the loader callback compares
	 * results against it.
	 */
	private boolean paidTv = false;
	
	/**
	 * Action bar buttons and the TV-type toggle act at once. Every other view closes the drawer if
	 * it is open and acts in a posted runnable.
	 */
	@Override
	public void onClick(final View v) {
		int delay = 0;
		if(v == btnDrawer){
			getSlidingMenu().toggle();
		}else if(v == btnMytvg){
			showSecondaryMenu();
		}
		else if(v == imgLogo){
			// The logo behaves like the Home drawer entry, so it takes the delayed-navigation
			// branch below.
			onClick(btnHome);
		}
		else if(v == imgProfile){
			Intent intent = new Intent(BaseSlidingAct.this, ProfileAct.class);
			intent.putExtra("member_id", PrefUtils.getUserId(BaseSlidingAct.this));
			startActivity(intent);
			overridePendingTransition(0, 0);
		}else if(v== btnSearch){
			Intent intent = new Intent(BaseSlidingAct.this, SearchAct.class);
			startActivity(intent);
		}
		else if(v == btnPayTv){
			// The selected tab turns blue and the other black, and then the list reloads. Results
			// for the previous type that are still on the way are dropped by the loader callback.
			paidTv = true;
			btnPayTv.setBackgroundColor(getResources().getColor(R.color.blue_background));
			btnLocalTv.setBackgroundColor(getResources().getColor(R.color.black));
			loadChannel();
		}else if(v == btnLocalTv){
			paidTv = false;
			btnPayTv.setBackgroundColor(getResources().getColor(R.color.black));
			btnLocalTv.setBackgroundColor(getResources().getColor(R.color.blue_background));
			loadChannel();
		}else{
			// Drawer entries reach this branch. The delay argument below is evaluated after this
			// toggle, so it is 300 ms only if the menu still reports showing at that moment, and 0
			// otherwise.
			if(getSlidingMenu().isMenuShowing()){
				getSlidingMenu().toggle();
			}
			
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(v == btnFB){
						openUrl("https://www.facebook.com/example_page");
					}
					else if(v == btnTwitter){
						openUrl("https://twitter.com/example_page");
					}
					else if(v == btnDatabaseFilm){
						Intent intent = new Intent(BaseSlidingAct.this, DatabaseFilmAct.class);
						// With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target in the
						// task has the activities above it finished, so repeated drawer navigation
						// does not pile up screens. overridePendingTransition(0, 0) removes the
						// switch animation.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnJadwalFilm){
						Intent intent = new Intent(BaseSlidingAct.this, JadwalFilmAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnHome){
						Intent intent = new Intent(BaseSlidingAct.this, HomeAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnAcaraHariIni){
						Intent intent = new Intent(BaseSlidingAct.this, AcaraHariIniAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						// Free and pay variants open the same activity and differ only in the
						// PAID_TV extra.
						intent.putExtra("PAID_TV", false);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnAcaraHariIniPaid){
						Intent intent = new Intent(BaseSlidingAct.this, AcaraHariIniAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("PAID_TV", true);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnJadwalAcara){
						Intent intent = new Intent(BaseSlidingAct.this, JadwalAcaraAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("PAID_TV", false);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnJadwalAcaraTvBayar){
						Intent intent = new Intent(BaseSlidingAct.this, JadwalAcaraAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("PAID_TV", true);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnBerita){
						Intent intent = new Intent(BaseSlidingAct.this, BeritaAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnOlahraga){
						// The sports entry reuses the news activity and sets the olahraga extra to
						// true.
						Intent intent = new Intent(BaseSlidingAct.this, BeritaAct.class);
						intent.putExtra("olahraga", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnSelebriti){
						Intent intent = new Intent(BaseSlidingAct.this, SelebritiAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					else if(v == btnStreaming){
						Intent intent = new Intent(BaseSlidingAct.this, ListStreamingAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
				}
			}, getSlidingMenu().isMenuShowing() ? 300 : delay);
			
		}
	}
	
	/**
	 * The first fragment of each of the five known types is stored and added to fragmentContainer;
	 * after that the stored one is hidden and shown so it keeps its state. Any other fragment is
	 * added to fragmentContainer and removed again when navigation leaves it.
	 */
	public void navigateToFragment(Fragment fragment){
		// Passing the fragment that is already current does nothing.
		if(mCurrentFragment == null || fragment != mCurrentFragment){
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			
			// Every cached fragment that is added is hidden, so after the commit only the target
			// is visible.
			if(mHomeFragment != null && mHomeFragment.isAdded()) ft.hide(mHomeFragment);
			if(jadwalFilmFragment != null && jadwalFilmFragment.isAdded()) ft.hide(jadwalFilmFragment);
			if(databaseFilmFragment != null && databaseFilmFragment.isAdded()) ft.hide(databaseFilmFragment);
			if(jadwalAcaraFragment != null && jadwalAcaraFragment.isAdded()) ft.hide(jadwalAcaraFragment);
			if(selebrityFragment != null && selebrityFragment.isAdded()) ft.hide(selebrityFragment);
			// A non-cached current fragment is removed here, not hidden, so it keeps no state when
			// the user comes back to it.
			if(isRemoveCurrentFragment()){
				ft.remove(mCurrentFragment);						
			}
			
			if(fragment instanceof HomeFragment){
				// Only the first HomeFragment passed is added. On later calls the cached instance
				// is shown and the passed instance is not added. The same rule applies to the four
				// cases below.
				if(mHomeFragment == null) ft.add(R.id.fragmentContainer, mHomeFragment = (HomeFragment) fragment);
				ft.show(mHomeFragment);
				showLogo();
				selectMenu(btnHome, viewHome);
			}
			else if(fragment instanceof JadwalFilmFragment){
				if(jadwalFilmFragment == null) ft.add(R.id.fragmentContainer, jadwalFilmFragment = (JadwalFilmFragment) fragment);
				ft.show(jadwalFilmFragment);
				selectMenu(btnJadwalFilm, viewJadwalFilm);
				setTitle(getResources().getString(R.string.jadwal_film).toUpperCase());
			}
			else if(fragment instanceof DatabaseFilmFragment){
				if(databaseFilmFragment == null) ft.add(R.id.fragmentContainer, databaseFilmFragment = (DatabaseFilmFragment) fragment);
				ft.show(databaseFilmFragment);
				selectMenu(btnDatabaseFilm, viewDatabaseFilm);
				setTitle(getResources().getString(R.string.database_film).toUpperCase());
			}
			else if(fragment instanceof JadwalAcaraFragment){
				if(jadwalAcaraFragment == null) ft.add(R.id.fragmentContainer, jadwalAcaraFragment = (JadwalAcaraFragment) fragment);
				ft.show(jadwalAcaraFragment);
				selectMenu(btnJadwalAcara, viewJadwalAcara);
				setTitle(getResources().getString(R.string.jadwal_acara).toUpperCase());
			}
			else if(fragment instanceof SelebritiFragment){
				if(selebrityFragment == null) ft.add(R.id.fragmentContainer, selebrityFragment = (SelebritiFragment) fragment);
				ft.show(selebrityFragment);
				selectMenu(btnSelebriti, viewSelebriti);
				setTitle(getResources().getString(R.string.selebriti).toUpperCase());
			}
			else {
				// Fragments of other types get no menu highlight and no title change; the action
				// bar keeps what it showed before.
				ft.add(R.id.fragmentContainer, fragment);
			}
			
			mCurrentFragment = fragment;
			ft.commit();
			// Rebuilds the options menu so it matches the new fragment.
			onFinishNavigate();
		}

	}

	/**
	 * True only for a non-null current fragment that is none of the five cached types.
	 */
	private boolean isRemoveCurrentFragment() {
		return mCurrentFragment!=null && 
				!(mCurrentFragment instanceof HomeFragment) &&
				!(mCurrentFragment instanceof DatabaseFilmFragment) &&
				!(mCurrentFragment instanceof JadwalFilmFragment) &&
				!(mCurrentFragment instanceof JadwalAcaraFragment) &&
				!(mCurrentFragment instanceof SelebritiFragment);
	}
	
	private void onFinishNavigate(){
		supportInvalidateOptionsMenu();
	}
	/**
	 * Any exception, such as having no app that can view the URL, is swallowed, so the tap just
	 * does nothing.
	 */
	public void openUrl(String url){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the URL as plain text through a system chooser titled "Share " followed by the title.
	 * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the shared-to activity be cleared when the task is
	 * reset.
	 */
	public void share(String title,String url){
		Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, title);
     	share.putExtra(Intent.EXTRA_TEXT, url);
     	startActivity(Intent.createChooser(share, "Share "+title));
	}
	
	/**
	 * No list reaches this method, because onCreate replaces the listChannel listener with an
	 * anonymous one.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/**
	 * Puts the drawer entries back into their unselected colours, so that selectMenu can highlight
	 * a single entry afterwards.
	 */
	private void clearMenu(){
		btnHome.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnAcaraHariIni.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnJadwalAcara.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnJadwalFilm.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnDatabaseFilm.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnSelebriti.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnBerita.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnOlahraga.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnStreaming.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		btnHome.setTextColor(getResources().getColor(R.color.gray));
		btnAcaraHariIni.setTextColor(getResources().getColor(R.color.gray));
		btnAcaraHariIniPaid.setTextColor(getResources().getColor(R.color.gray));
		btnJadwalAcara.setTextColor(getResources().getColor(R.color.gray));
		btnJadwalFilm.setTextColor(getResources().getColor(R.color.gray));
		btnDatabaseFilm.setTextColor(getResources().getColor(R.color.gray));
		btnSelebriti.setTextColor(getResources().getColor(R.color.gray));
		btnBerita.setTextColor(getResources().getColor(R.color.gray));
		btnOlahraga.setTextColor(getResources().getColor(R.color.gray));
		btnStreaming.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		viewHome.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewAcaraHariIni.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewAcaraHariIniPaid.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewOlahraga.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewBerita.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewJadwalAcara.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewJadwalAcaraTvBayar.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewJadwalFilm.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewDatabaseFilm.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewSelebriti.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		viewStreaming.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		
	}
	
	/**
	 * Clears first and then marks the given button and indicator. navigateToFragment calls it, and
	 * subclasses can call it directly.
	 */
	public void selectMenu(Button btn,View view){
		clearMenu();
		btn.setBackgroundColor(getResources().getColor(R.color.gray_selected));
		view.setBackgroundColor(getResources().getColor(R.color.blue));
		btn.setTextColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * This overloads Activity.setTitle(CharSequence), so String arguments come here and only
	 * change the custom action bar. It hides the subtitle, so setSubTitle has to be called after
	 * it. INVISIBLE keeps the logo's layout space.
	 */
	public void setTitle(String title){
		txtTitle.setText(title);
		txtTitle.setVisibility(View.VISIBLE);
		imgLogo.setVisibility(View.INVISIBLE);
		txtSubTitle.setVisibility(View.GONE);
	}
	
	/**
	 * The reverse of setTitle: the title is cleared and made invisible, the logo is shown and the
	 * subtitle is hidden.
	 */
	public void showLogo(){
		txtTitle.setText("");
		txtTitle.setVisibility(View.INVISIBLE);
		imgLogo.setVisibility(View.VISIBLE);
		txtSubTitle.setVisibility(View.GONE);
	}
	
	public void setSubTitle(String title){
		txtSubTitle.setText(title);
		txtSubTitle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * When nothing has focus, getCurrentFocus() is null, and the resulting exception is caught, so
	 * the call does nothing.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager)
		                                      getSystemService(Context.INPUT_METHOD_SERVICE); 

			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	
	/**
	 * A non-empty session shows the profile panel and loads the account. An empty session throws
	 * on purpose to reach the catch block, which hides the profile image and shows the login
	 * panel. Any other exception, including one from super.onResume or a null container, ends in
	 * the same logged-out layout.
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();
			hideKeyboard();
			
			if(PrefUtils.getSession(this).length() > 0){
				rightMenuProfileFragmentContainer.setVisibility(View.VISIBLE);
				rightMenuLoginFragmentContainer.setVisibility(View.GONE);
			}
			else
				throw new Exception(); 
			accountLoader.loadProfile();
			
		} catch (Exception e) {
			e.printStackTrace();
			
			imgProfile.setVisibility(View.GONE);
			
			try {
				rightMenuProfileFragmentContainer.setVisibility(View.GONE);
				rightMenuLoginFragmentContainer.setVisibility(View.VISIBLE);
			} catch (Exception e2) {
			}
			
			
		}
	}
	
	/**
	 * Asks for confirmation first. On Yes it blanks the stored credentials, deletes all rows from
	 * getTerkaitDao(), closes any open menu with showContent and calls onResume. Because the
	 * session is now empty, onResume switches to the logged-out layout.
	 */
	public void onLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to log out?");
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

				PrefUtils.setUsername(BaseSlidingAct.this,"");
				PrefUtils.setPassword(BaseSlidingAct.this,"");
				PrefUtils.setSession(BaseSlidingAct.this,"");
				PrefUtils.setFbToken(BaseSlidingAct.this,"");
				PrefUtils.setUserId(BaseSlidingAct.this,"");
				getDaoSession().getTerkaitDao().deleteAll();
				showContent();
				onResume();
				
			}
		});

		try {
			// Any exception from showing the dialog is swallowed, so no dialog appears and no
			// error is raised.
			builder.show();
		}
		catch(Exception ex) {
			
		}
		
	}

	/**
	 * The same dialog is reused, and each call replaces its message. Failures are ignored.
	 */
	public void showProgressDialog(String message) {
		try {
			mDialog.setMessage(message);
			mDialog.show();
		} catch (Exception e) {
			
		}
	}

	public void closeProgressDialog() {
		try {
			mDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike its neighbours, it has no try block, so it needs mDialog to have been created in
	 * onCreate.
	 */
	public boolean isShowingProgressdialog() {
		return mDialog.isShowing();
	}

	public void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNegativeButton("OK", null);

		try {
			builder.show();
		} catch (Exception e) {
			
		}

	}
	
	public void showalertDialog(String title,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton("OK", null);

		try {
			builder.show();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Dialog rows follow list order, so the which index passed to the listener is the index into
	 * categories. An empty list gives a dialog with no rows. The dialog is kept in the dialog
	 * field so back and key-up can dismiss it.
	 */
	public void showCategories(ArrayList<Category> categories,final DialogInterface.OnClickListener listener){
		String[] items = new String[categories.size()];
		for(int i=0;i<items.length;i++){
			items[i] = categories.get(i).getTitle(); 
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(dialog, which);
			}
		});
		dialog = builder.create();
		try {
			dialog.show();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Hands the video value to VideoPlayerAct under the youtube extra.
	 */
	public void openYouTube(String video){
		Intent intent = new Intent(this, VideoPlayerAct.class);
		intent.putExtra("youtube", video);
		startActivity(intent);
	}
	
	/**
	 * Hands the stream value to StreamingPlayerAct under the stream extra.
	 */
	public void openStreaming(String stream){
		Intent intent = new Intent(this, StreamingPlayerAct.class);
		intent.putExtra("stream", stream);
		startActivity(intent);
	}
	
	/**
	 * An open category dialog takes priority: it is dismissed and the key is consumed. The menu
	 * key toggles the right-hand menu and is consumed. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		try {
			if(dialog.isShowing()){
				dialog.dismiss();
				return result;
			}
		} catch (Exception e) {
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleSecondaryMenu();
		}
		else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Y position of the last ACTION_DOWN, compared on ACTION_UP.
	 */
	float startY;
	
	/**
	 * Screen y grows downward. Example: down at y=500 and up at y=200 gives 200 < 500, so "Move
	 * UP" is logged. The method returns true for every event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
		    break;
		case MotionEvent.ACTION_UP:
		    float endY = event.getY();
		    if (endY < startY) {
		        System.out.println("Move UP");
		    }
		    break;
		}
		return true;
	}
	
	/**
	 * Closes an open category dialog before default back handling, so the first back press only
	 * dismisses it.
	 */
	@Override
	public void onBackPressed() {
		try {
			if(dialog.isShowing()){
				dialog.dismiss();
				return;
			}
		} catch (Exception e) {
		}
		super.onBackPressed();
	}
	
	/**
	 * Returns the AdView at once, full width with 5 dp top and bottom margins. Its ad request is
	 * posted 100 ms later on a new Handler, so the caller must be on a thread with a Looper and
	 * has time to add the view to a layout.
	 */
	public AdView adsView(String adUnitId,AdSize adsize){
		final AdView adv = new AdView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, dpToPx(5), 0, dpToPx(5));
		adv.setLayoutParams(params);
        adv.setAdUnitId(adUnitId);
        adv.setAdSize(adsize);
        
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
			@Override
			public void run() {
				 AdRequest adRequest = new AdRequest.Builder().build();
			     adv.loadAd(adRequest);
			}
		}, 100);
       
        return adv;
	}
	
	 /**
     * This method converts dp unit to equivalent pixels, depending on device density. 
     * 
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return The equivalent value in pixels, truncated to an int
     */
    public int dpToPx(int dp){
        // Uses the system display metrics, not the activity's. Example: density 2.0 and 5 dp give
        // 10 px; density 1.5 gives 7.5, truncated to 7.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));       
        return px;
    }
    
    /**
     * Called from the interstitial's onAdLoaded, so interstitial exists at that point. The
     * isLoaded check guards the show call.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Paired with activityStop in onStop, so analytics sees each screen's visible period.
     */
    @Override
	protected void onStart() {
		super.onStart();
		        EasyTracker.getInstance().activityStart(this);
	}
	
	/**
	 * Ends the analytics visit that onStart began.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		        EasyTracker.getInstance().activityStop(this);
	}
}
