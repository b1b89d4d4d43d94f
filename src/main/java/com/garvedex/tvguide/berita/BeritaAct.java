/*
 * Builds the news screen in one of two modes, chosen by the boolean "olahraga" extra: the general
 * feed, or a sports feed fixed to category "15". onCreate wires three loaders whose callbacks run
 * on the UI thread. One fills the headline fragment with up to five items, one fills the category
 * list used by the picker dialog, and one feeds bindBerita, which inflates rows into lyFilm. The
 * shared fields page, pageStart and category record what the list shows, so the load-more button
 * and the category dialog know which feed and page to request next.
 */
package com.garvedex.tvguide.berita;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.AcaraOlahragaFragment;
import com.garvedex.tvguide.fragment.AcaraSekarangFragment;
import com.garvedex.tvguide.fragment.JadwalBolaFragment;
import com.garvedex.tvguide.loader.CategoryLoader;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BeritaAct extends BaseSlidingAct implements OnClickListener {

	protected LayoutInflater mInflater;
	/**
	 * loader drives the paged list in lyFilm; headlineLoader only feeds the headline fragment.
	 */
	private NewsLoader loader, headlineLoader;
	private CategoryLoader categoryLoader;

	// top section
	private HeadlineFragment headlineFragment;
	private AcaraSekarangFragment acaraSekarangFragment;
	private AcaraOlahragaFragment acaraOlahragaFragment;
	private JadwalBolaFragment jadwalBolaFragment;

	/**
	 * Replaced by categoryLoader's result, with the "No Filter" entry at index 0, so dialog
	 * positions match list indices.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * page is the last page number bound to lyFilm; pageStart is the child index where that page's
	 * rows begin, used to replace them if the same page arrives again.
	 */
	private int page = 0, pageStart;
	/**
	 * An empty string means the unfiltered home feed; otherwise it holds the category id passed to
	 * loadBeritaByCategory.
	 */
	private String category = "";

	/**
	 * sdf parses the item's stored date and sdf1 formats it for display in bindBerita.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
	private ImageLoader mImageLoader;

	LoadMoreView loadMoreView;
	SectionHome section, sectionOlahraga;
	FrameLayout jadwalBolaContainer;

	AdView adsBottom, adsLoadMore, adsSection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extras bundle throws inside the try, so it falls back to the general layout
		// just like a false flag does.
		try {
			if (getIntent().getExtras().getBoolean("olahraga")) {
				setContentView(R.layout.activity_olahraga);
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			setContentView(R.layout.activity_berita);
		}

		section = (SectionHome) findViewById(R.id.section);
		sectionOlahraga = (SectionHome) findViewById(R.id.sectionOlahraga);

		// The list container is declared further down the class, next to bindBerita, which fills
		// it.
		lyFilm = (LinearLayout) findViewById(R.id.lyFilm);
		jadwalBolaContainer = (FrameLayout) findViewById(R.id.jadwalBolaContainer);
		loadMoreView = (LoadMoreView) findViewById(R.id.loadMoreView);
		adsBottom = (AdView) findViewById(R.id.adsBottom);
		adsLoadMore = (AdView) findViewById(R.id.adsLoadMore);
		adsSection = (AdView) findViewById(R.id.adsSection);

		mInflater = LayoutInflater.from(this);

		section.setBackgroundColor(getResources().getColor(R.color.blue));
		section.setTitle(getResources().getString(R.string.kategori)
				.toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		section.setCategoryVisibilty(View.VISIBLE);
		section.setCategoryListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showCategory();
			}
		});

		sectionOlahraga.setBackgroundColor(getResources().getColor(
				R.color.gray_background_light));
		sectionOlahraga.setTitle("BERITA OLAHRAGA");
		sectionOlahraga.setIconVisibilty(View.GONE);
		sectionOlahraga.setMoreVisibilty(View.GONE);

		mImageLoader = ImageLoader.getInstance();

		acaraSekarangFragment = AcaraSekarangFragment.newInstance();
		acaraOlahragaFragment = AcaraOlahragaFragment.newInstance();
		headlineFragment = HeadlineFragment.newInstance();
		jadwalBolaFragment = JadwalBolaFragment.newInstance();

		// load berita
		loader = new NewsLoader(this) {

			@Override
			protected void onLoadSucces(final List<Berita> listData, final int page) {
				super.onLoadSucces(listData);
				// Both callbacks post to the UI thread because lyFilm and loadMoreView are views
				// and must only be touched there.
				mContext.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mContext.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Results for page 0 always replace the list. A later page is
								// appended; a repeat of the page just appended replaces its rows.
								if(page > 0) {
									// Two taps on load more before a reply both request page 3.
									// The first reply sees page 2 stored, records pageStart and
									// appends. The second sees page 3 already stored, removes rows
									// from pageStart on, and binds again, so the rows are not
									// doubled.
									if(BeritaAct.this.page != page)
										pageStart = lyFilm.getChildCount();
									else
										lyFilm.removeViews(pageStart, lyFilm.getChildCount() - pageStart);
									BeritaAct.this.page = page; // bindBerita clears the list while page is 0
									loadMoreView.stop();
									bindBerita(listData);
								} else {
									loadMoreView.stop();
									bindBerita(listData);
								}
								BeritaAct.this.page = page;
							}
						});
					}
				});
			}
		};

		headlineLoader = new NewsLoader(this) {
			@Override
			protected void onLoadSucces(final List<Berita> listData) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The list is cut to at most five: eight items give the first five, three
						// items give all three, and an empty list gives an empty view.
						headlineFragment.setBerita(listData.subList(0,
								listData.size() <= 5 ? listData.size() : 5));
					}
				});
			}
		};

		categoryLoader = new CategoryLoader(this) {
			@Override
			protected void onLoadSucces(List<Category> listData) {
				// This callback does not post to the UI thread; it only swaps the list the dialog
				// reads when it is next opened.
				categories = (ArrayList<Category>) listData;
				Category c = new Category();
				c.setTitle("No Filter");
				categories.add(0, c);
			}
		};

		headlineLoader.loadBeritaHeadline();

		setTitle(getResources().getString(R.string.berita).toUpperCase());


		// The sports mode preselects category "15" for both the category list and the first page;
		// the fallback uses the home feed and leaves category empty, which the load-more handler
		// reads as unfiltered.
		try {
			if (getIntent().getExtras().getBoolean("olahraga")) {
				setSubTitle("Olahraga");
				section.setTitle("KATEGORI");
				category = "15";
				categoryLoader.loadNewsCategory("15");
				loader.loadBeritaByCategory("15", page);
				selectMenu(btnOlahraga, viewOlahraga);

				jadwalBolaContainer.setVisibility(View.VISIBLE);
				sectionOlahraga.setVisibility(View.VISIBLE);
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			category = "";
			categoryLoader.loadNewsCategory();
			loader.loadBeritaHome(page);
			selectMenu(btnBerita, viewBerita);
		}
		// Both fragments' "more" actions go through this activity's click handler with
		// btnAcaraHariIni, as if that menu button had been pressed.
		acaraSekarangFragment
				.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {

					@Override
					public void onMoreListener() {
						onClick(btnAcaraHariIni);
					}
				});

		acaraOlahragaFragment
				.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {

					@Override
					public void onMoreListener() {
						onClick(btnAcaraHariIni);
					}
				});

		// set fragment
		try {
			// In sports mode the two top containers swap content: the sports schedule takes the
			// feature slot and the headlines move to the lower slot.
			if (getIntent().getExtras().getBoolean("olahraga")) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fiturBeritaContainer,
								acaraOlahragaFragment)
						.replace(R.id.jadwalBolaContainer, jadwalBolaFragment)
						.replace(R.id.acaraSekarangContainerBerita,
								headlineFragment).commit();
			} else {
				throw new Exception();
			}
		} catch (Exception e) {

			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fiturBeritaContainer, headlineFragment)
					.replace(R.id.jadwalBolaContainer, jadwalBolaFragment)
					.replace(R.id.acaraSekarangContainerBerita,
							acaraSekarangFragment).commit();
		}

		loadMoreView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Always asks for the page after the one last bound, for example page 1 after the
				// initial page 0, in whichever feed category names.
				if(category.length() > 0) {
					loader.loadBeritaByCategory(category, page+1);
				} else {
					loader.loadBeritaHome(page+1);
				}
				loadMoreView.start();
			}
		});

		FontFactory.applyCustomFont(
				(ViewGroup) findViewById(android.R.id.content),
				FontFactory.RobotoCondensed(this));
		
		
		
		// The three banners are requested 2000 ms after creation, all sharing one AdRequest.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AdRequest adRequest = new AdRequest.Builder().build();
						adsBottom.loadAd(adRequest);
						adsSection.loadAd(adRequest);
						adsLoadMore.loadAd(adRequest);

					}
				});

			}
		}, 2000);
	}

	protected void showCategory() {
		showCategories(categories, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The page is reset before loading so that bindBerita clears the list instead of
				// appending to it.
				page = 0;
				loadMoreView.start();
				// Index 0 is the "No Filter" entry added by categoryLoader. It restores the plain title and
				// loads the unfiltered feed: category "15" on the sports screen, else the home feed.
				if (which == 0) {
					// Without the extra the default is false, so "No Filter" returns to the home
					// feed.
					category = getIntent().getBooleanExtra("olahraga", false) ? "15" : "";
					section.setTitle("KATEGORI");
					jadwalBolaContainer.setVisibility(category.length() > 0 ? View.VISIBLE : View.GONE);
					if (category.length() > 0)
						loader.loadBeritaByCategory(category, page);
					else
						loader.loadBeritaHome(page);
				} else {
					section.setTitle("KATEGORI - "
							+ categories.get(which).getTitle().toUpperCase());
					category = categories.get(which).getId();
					loader.loadBeritaByCategory(categories.get(which).getId(), page);
					// The football schedule is shown only for category "15" and hidden for every
					// other pick.
					if(categories.get(which).getId().equals("15")) {
						jadwalBolaContainer.setVisibility(View.VISIBLE);
					} else {
						jadwalBolaContainer.setVisibility(View.GONE);
					}
				}

			}
		});

	}

	LinearLayout lyFilm;

	public void bindBerita(List<Berita> beritaList) {
		try {
			// Only a reset page, either the initial 0 or one set by the category dialog, clears
			// the list; any later page keeps the earlier rows.
			if(page == 0)
				lyFilm.removeAllViews();
			
			for (int i = 0; i < beritaList.size(); i++) {
				final Berita berita = beritaList.get(i);
				View view = mInflater.inflate(R.layout.list_item_film, null);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BeritaAct.this,
								DetailBeritaAct.class);
						intent.putExtra("berita", berita);
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
				});
				BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
				// Even rows take the header colour and odd rows the background colour, which gives
				// alternating stripes.
				if (i % 2 == 0) {
					holder.lyBackground.setBackgroundColor(getResources()
							.getColor(R.color.gray_aktifitas_header));
				} else {
					holder.lyBackground.setBackgroundColor(getResources()
							.getColor(R.color.gray_aktifitas_background));
				}
				holder.txtProgramName.setTextColor(getResources().getColor(
						R.color.white));
				holder.txtTime.setTextColor(getResources().getColor(
						R.color.gray));
				// The date is parsed with sdf and reformatted with sdf1. If parsing throws, or
				// anything else in the loop does, the empty catch ends the loop: rows added before
				// that point stay and the rest are skipped.
				holder.txtTime.setText(sdf1.format(sdf.parse(berita.getDate()))
						+ " - "
						+ Category.getCategoryString(this,
								berita.getCategory()));
				mImageLoader.displayImage(berita.getImage(), holder.imgContent);
				holder.txtProgramName.setText(berita.getTitle());

				lyFilm.addView(view);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// The hardware menu key opens the category dialog and consumes the event; every other key
		// goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showCategory();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		adsBottom.resume();
		adsSection.resume();
		adsLoadMore.resume();
	}
	@Override
	public void onPause() {
		// The banners are paused before the activity pauses and destroyed before it is destroyed,
		// the reverse of onResume, which resumes them after super.
		adsBottom.pause();
		adsSection.pause();
		adsLoadMore.pause();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		adsBottom.destroy();
		adsSection.destroy();
		adsLoadMore.destroy();
		super.onDestroy();
	}
}
