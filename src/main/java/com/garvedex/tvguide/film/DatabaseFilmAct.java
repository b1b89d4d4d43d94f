/*
 * Shows a paged list of films, optionally filtered by a movie category, together with a
 * related-news fragment, a film-feature fragment and three banner ads. onCreate wires the views,
 * starts the category load and the first page load, and hooks up the load-more button. Loader
 * results arrive through a callback and are posted to the UI thread. There the page counter
 * decides whether rows are appended, replaced, or the list is cleared before bindFilm inflates one
 * row per film. Choosing a category resets the counter to 0, so the next result replaces the whole
 * list.
 */
package com.garvedex.tvguide.film;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.loader.CategoryLoader;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFilmAct extends BaseSlidingAct implements View.OnClickListener {
	SectionHome section;
	LinearLayout lyFilm;
	LoadMoreView lyLoadMore;

	private BeritaTerkaitFragment beritaTerkaitFragment;
	private FiturFilmFragment fiturFilmFragment;
	
	private CategoryLoader categoryLoader;
	private FilmLoader loader;
	/**
	 * Until the category load finishes this stays the empty list created here, so the dialog has
	 * no entries to offer.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * Last page number reported by the loader; load-more asks for page+1, and bindFilm clears the
	 * list only while this is 0.
	 */
	private int page = 0;
	/** Index in lyFilm of the first row of the last page above 0. */
	private int pageStart;
	/**
	 * Id of the selected category; empty means unfiltered, which is also what the "No Filter"
	 * entry selects.
	 */
	private String category = "";
	
	AdView adsBottom,adsSection,adsLoadMore;
	
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_database_film);
		// Must follow setContentView so that the content view already holds the inflated layout
		// whose text views receive the condensed font.
		FontFactory.applyCustomFont((ViewGroup)findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		
		section = (SectionHome) findViewById(R.id.section);
		lyFilm = (LinearLayout) findViewById(R.id.lyFilm);
		lyLoadMore = (LoadMoreView) findViewById(R.id.loadMoreView);
		adsBottom = (AdView) findViewById(R.id.adsBottom);
		adsSection = (AdView) findViewById(R.id.adsSection);
		adsLoadMore = (AdView) findViewById(R.id.adsLoadMore);
		
		mInflater = LayoutInflater.from(this);
		section.setBackgroundColor(getResources().getColor(R.color.blue));
		section.setTitle(getResources().getString(R.string.kategori).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		section.setCategoryVisibilty(View.VISIBLE);
		section.setCategoryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCateogries();
			}
		});
		
		mImageLoader = ImageLoader.getInstance();
		
		beritaTerkaitFragment = BeritaTerkaitFragment.newInstance("movie", "20", false);
		beritaTerkaitFragment.setMoreListener(new SectionHome.SectionHomeListener() {
			@Override
			public void onMoreListener() {
				// Forwards to this activity's onClick with btnBerita, as if that button had been
				// tapped.
				onClick(btnBerita);
			}
		});
		
		fiturFilmFragment = FiturFilmFragment.newInstance();

		loader = new FilmLoader(this) {
			@Override
			protected void onLoadSucces(final List<Film> listData, final int page) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(page>0){
							// A page is reported from the cache, if any, then from the network; a repeat
							// replaces the rows the first report of that page added.
							if(DatabaseFilmAct.this.page==page){
								// Example: page 0 left 10 rows, and the first report of page 1 set
								// pageStart to 10 and added rows 10 to 19; when page 1 arrives
								// again, 20-10=10 views from index 10 are removed before
								// rebinding.
								lyFilm.removeViews(pageStart, lyFilm.getChildCount()-pageStart);
							}else{
								pageStart=lyFilm.getChildCount();
							}
							DatabaseFilmAct.this.page=page;
							lyLoadMore.stop();
							bindFilm(listData);
						}else{
							bindFilm(listData);
						}
						// For page 0 it is stored after bindFilm, so bindFilm sees the previous value.
						// showCateogries zeroes it before a new load so that the list is cleared.
						DatabaseFilmAct.this.page=page;
					}
				});
			}
		};

		categoryLoader = new CategoryLoader(this) {
			@Override
			protected void onLoadSucces(List<Category> listData) {
				// The cast requires the loader to hand over an ArrayList. Inserting at 0 makes
				// dialog index 0 the "No Filter" entry, which showCateogries treats as the
				// unfiltered list.
				categories = (ArrayList<Category>) listData;
				Category c = new Category();
				c.setTitle("No Filter");
				categories.add(0, c);
			}
		};
		categoryLoader.loadMovieCategory();
		
		// page is still 0 here, so the first result clears lyFilm before binding.
		loader.loadListFilm(page);
		
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.acaraSekarangContainerDatabaseFilm, beritaTerkaitFragment)
		.replace(R.id.fiturFilmContainer, fiturFilmFragment)
		.commit();
		
		selectMenu(btnDatabaseFilm, viewDatabaseFilm);
		setTitle(getResources().getString(R.string.database_film).toUpperCase());
		
		lyLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lyLoadMore.start();
				// Load-more keeps the current filter and requests the page after the last one
				// reported.
				if(category.length()>0){
					loader.loadListFilmByCategory(category, page+1);
				}else{
					loader.loadListFilm(page+1);
				}
			}
		});
		
		// One request object serves all three banners.
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);
		adsLoadMore.loadAd(adRequest);
		adsSection.loadAd(adRequest);
		
	}

	public void bindFilm(List<Film> films) {
		try {
			if (page == 0) {
				lyFilm.removeAllViews();
			}
			for (int i = 0; i < films.size(); i++) {
				final Film film = films.get(i);
				View view = mInflater.inflate(R.layout.list_item_film, null);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DatabaseFilmAct.this, DetailAcaraAct.class);
						intent.putExtra("film", film);
						startActivity(intent);
					}
				});
				BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
				// i counts within this call only, so the stripe pattern of each page starts again
				// with the header colour.
				if (i % 2 == 0) {
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
				} else {
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
				}
				holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
				holder.txtTime.setTextColor(getResources().getColor(R.color.silver));
				// The shared ImageLoader fetches the picture and sets it when ready, so a row can
				// appear before its image.
				mImageLoader.displayImage(film.getImage(), holder.imgContent);
				holder.txtProgramName.setText(film.getTitle());
				holder.txtTime.setText(Category.getCategoryString(this, film.getCategories()));
				lyFilm.addView(view);
			}

		} catch (Exception e) {
		}
		System.gc();
	}

	private void showCateogries() {
		showCategories(categories, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				lyLoadMore.start();
				// Zeroed before the request so that bindFilm clears the list when this result
				// comes in.
				page=0;
				// which indexes categories, whose entry 0 is the "No Filter" item added by the
				// category loader.
				if(which==0){
					loader.loadListFilm(0);
					category = "";
					section.setTitle("KATEGORI");
				}else{
					section.setTitle("KATEGORI - "+categories.get(which).getTitle().toUpperCase());
					category = categories.get(which).getId();
					loader.loadListFilmByCategory(categories.get(which).getId(), page);
				}
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens the category dialog and consumes the event; other keys go to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showCateogries();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Banners resume after the activity does, and pause before it does in onPause.
		adsBottom.resume();
		adsSection.resume();
		adsLoadMore.resume();
	}
	
	@Override
	public void onPause() {
		adsBottom.pause();
		adsSection.pause();
		adsLoadMore.pause();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Banners are destroyed before super.onDestroy runs.
		adsBottom.destroy();
		adsSection.destroy();
		adsLoadMore.destroy();
		super.onDestroy();
	}
}
