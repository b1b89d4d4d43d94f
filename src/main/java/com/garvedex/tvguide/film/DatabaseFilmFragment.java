/*
 * Shows the same film list as the activity version, but as a fragment inside a BaseSlidingAct. It
 * reaches the host's menu, title, category dialog and click handling through mContext. Views come
 * from ButterKnife injection in onCreateView, and the loaders and child fragments are set up in
 * onActivityCreated. Loader results are posted to the UI thread, where a repeated report of a page
 * above 0 is dropped rather than replacing rows. Picking a category zeroes the page, so the next
 * result clears the list.
 */
package com.garvedex.tvguide.film;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.loader.CategoryLoader;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFilmFragment extends BaseFragment {
	@InjectView(R.id.section) SectionHome section;
	@InjectView(R.id.lyFilm) LinearLayout lyFilm;
	/**
	 * These fields are package-visible so that the injector class can assign them.
	 */
	@InjectView(R.id.loadMoreView) LoadMoreView lyLoadMore;
	
	private BeritaTerkaitFragment beritaTerkaitFragment;
	private FiturFilmFragment fiturFilmFragment;
	
	private CategoryLoader categoryLoader;
	private FilmLoader loader;
	private ArrayList<Category> categories = new ArrayList<Category>();
	private int page = 0;
	private String category = "";
	
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	
	public static DatabaseFilmFragment newInstance(){
		DatabaseFilmFragment fragment = new DatabaseFilmFragment();
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The cast throws unless the host is a BaseSlidingAct; mContext is set before
		// super.onAttach runs.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_database_film, null);
		// Injection has to happen here, because onActivityCreated dereferences section, lyFilm and
		// lyLoadMore.
		ButterKnife.inject(this, v);
		FontFactory.applyCustomFont((ViewGroup)mContext.findViewById(android.R.id.content), FontFactory.RobotoCondensed(mContext));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mInflater = LayoutInflater.from(mContext);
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
				// Passes the host's btnBerita to the host's onClick, as if it had been tapped.
				mContext.onClick(mContext.btnBerita);
			}
		});
		
		fiturFilmFragment = FiturFilmFragment.newInstance();

		loader = new FilmLoader(mContext) {
			@Override
			protected void onLoadSucces(final List<Film> listData, final int page) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This runs for every report, so the load-more indicator stops even when
						// the rows are not rebound.
						lyLoadMore.stop();
						// skip a page that has already been bound
						if(page<=0 || DatabaseFilmFragment.this.page!=page){
							// page is stored before bindFilm, so every page 0 result clears the
							// list. Example: with page at 2, a second report of page 2 is skipped,
							// while page 3 is appended and sets page to 3.
							DatabaseFilmFragment.this.page=page;
							bindFilm(listData);
						}
					}
				});
			}
		};
		
		categoryLoader = new CategoryLoader(mContext) {
			@Override
			protected void onLoadSucces(List<Category> listData) {
				categories = (ArrayList<Category>) listData;
				Category c = new Category();
				c.setTitle("No Filter");
				categories.add(0, c);
			}
		};
		categoryLoader.loadMovieCategory();
		
		// page is still 0, so the first result replaces whatever lyFilm holds.
		loader.loadListFilm(page);
		
		getFragmentManager().beginTransaction()
		.replace(R.id.acaraSekarangContainerDatabaseFilm, beritaTerkaitFragment)
		.replace(R.id.fiturFilmContainer, fiturFilmFragment)
		.commit();
		
		mContext.selectMenu(mContext.btnDatabaseFilm, mContext.viewDatabaseFilm);
		mContext.setTitle(getResources().getString(R.string.database_film).toUpperCase());
		
		lyLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lyLoadMore.start();
				// Keeps the current filter and requests the page after the last bound one.
				if(category.length()>0){
					loader.loadListFilmByCategory(category, page+1);
				}else{
					loader.loadListFilm(page+1);
				}
			}
		});
		
	}

	public void bindFilm(List<Film> films) {
		try {
			// Only a page 0 bind starts from an empty list; higher pages append.
			if (page == 0) {
				lyFilm.removeAllViews();
			}
			for (int i = 0; i < films.size(); i++) {
				final Film film = films.get(i);
				View view = mInflater.inflate(R.layout.list_item_film, null);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, DetailAcaraAct.class);
						intent.putExtra("film", film);
						startActivity(intent);
					}
				});
				BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
				// The stripe index restarts at 0 on each call.
				if (i % 2 == 0) {
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
				} else {
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
				}
				holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
				holder.txtTime.setTextColor(getResources().getColor(R.color.silver));
				mImageLoader.displayImage(film.getImage(), holder.imgContent);
				holder.txtProgramName.setText(film.getTitle());
				holder.txtTime.setText(Category.getCategoryString(mContext, film.getCategories()));
				lyFilm.addView(view);
			}

		} catch (Exception e) {
		}
		System.gc();
	}

	private void showCateogries() {
		mContext.showCategories(categories, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				lyLoadMore.start();
				// Reset first, so that the result reported as page 0 clears the list.
				page=0;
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
	
	/**
	 * This does not override a framework method. The menu key opens the category dialog, and other
	 * keys are passed to the host activity's onKeyUp.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showCateogries();
			return true;
		} else {
			return mContext.onKeyUp(keyCode, event);
		}
	}
	
}
