/*
 * Shows a news list in one of two modes, general news or sports, chosen by the "olahraga"
 * argument. onActivityCreated styles the two section headers, creates the child fragments and
 * three loaders, and then calls refresh. refresh picks the feed, loads the categories and places
 * the child fragments in their containers. Loader callbacks move to the UI thread and pass results
 * to bindBerita or to the headline fragment. The fields page and category are shared by the
 * load-more click, the category picker and the list callback: they set which feed and page the
 * next request asks for, and whether bindBerita clears the list or appends to it.
 */
package com.garvedex.tvguide.berita;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.AcaraOlahragaFragment;
import com.garvedex.tvguide.fragment.AcaraSekarangFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.JadwalBolaFragment;
import com.garvedex.tvguide.loader.CategoryLoader;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BeritaFragment extends BaseFragment {

	 
	private AcaraSekarangFragment acaraSekarangFragment;
	private HeadlineFragment headlineFragment;
	private AcaraOlahragaFragment acaraOlahragaFragment;
	
	@InjectView(R.id.section)SectionHome section;
	private ArrayList<Category>categories = new ArrayList<Category>();
	
	/**
	 * sdf parses the "yyyy-MM-dd" dates carried by each Berita, and sdf1 formats them as day,
	 * short month name and year for the list rows.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	@InjectView(R.id.lyFilm)LinearLayout lyFilm;
		
	@InjectView(R.id.loadMoreView)LoadMoreView loadMoreView;
	/**
	 * page is the last page index bound into lyFilm, and 0 means the list starts fresh; load-more
	 * asks for page + 1.
	 */
	private NewsLoader loader; private int page;
	
	@InjectView(R.id.jadwalBolaContainer)FrameLayout jadwalBolaContainer;
	@InjectView(R.id.sectionOlahraga)SectionHome sectionOlahraga;
	
	private NewsLoader headlineLoader;
	private CategoryLoader categoryLoader;
	/**
	 * An empty category selects the home feed; otherwise it holds the category id used for the
	 * first page and for load-more.
	 */
	private String category = "";
	private JadwalBolaFragment jadwalBolaFragment;
	/**
	 * When true, sports mode is used; it is written by newInstance and read back from the
	 * arguments in onCreate.
	 */
	private boolean olahraga = false;	
	
	 
    /**
     * The flag goes both into the field and into the arguments bundle; onCreate reads the bundle,
     * so the bundle value is the one kept when the fragment is rebuilt.
     */
    public static BeritaFragment newInstance(boolean olahraga){
    	
        BeritaFragment fragment = new BeritaFragment();
        fragment.olahraga = olahraga;
        Bundle args = new Bundle();
        args.putBoolean("olahraga", olahraga);
        fragment.setArguments(args);
        return fragment;
        
    }

    public BeritaFragment() { 
    	this.page = 0;
    }
    
    @Override
    public void onAttach(Activity activity) {
        // The host activity must be a BaseSlidingAct; any other activity makes this cast throw
        // ClassCastException.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set through newInstance.
        olahraga = getArguments().getBoolean("olahraga");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_berita, null);
        ButterKnife.inject(this, view);
        // This styles the activity's whole content view; the view returned here is not attached
        // yet, so its own text gets the font only from the second pass in onActivityCreated.
        FontFactory.applyCustomFont(
        		((ViewGroup) mContext.findViewById(android.R.id.content)), 
        		FontFactory.RobotoCondensed(mContext));
        return view;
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
			public void onClick(View arg0) {
				showCategory();
			}
		});
        
        sectionOlahraga.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        sectionOlahraga.setTitle("BERITA OLAHRAGA");
       
        sectionOlahraga.setIconVisibilty(View.GONE);
        sectionOlahraga.setMoreVisibilty(View.GONE);
        
        mImageLoader = ImageLoader.getInstance();
        
        
        
        acaraSekarangFragment = AcaraSekarangFragment.newInstance();
        acaraOlahragaFragment = AcaraOlahragaFragment.newInstance();        
        headlineFragment = HeadlineFragment.newInstance();
        jadwalBolaFragment = JadwalBolaFragment.newInstance();
        
        // This loader feeds the main list; its callback receives the page the result belongs to,
        // so results can be matched with the page field.
        loader = new NewsLoader(mContext){

			@Override
			protected void onLoadSucces(final List<Berita> listData, final int page) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						// The spinner stops before the duplicate check, so a dropped result still
						// ends the loading state.
						loadMoreView.stop();
						// Ignore a repeated result for the same page
						if(page > 0 && BeritaFragment.this.page == page){
							return;
						}
						// Set page before bindBerita: bindBerita clears lyFilm only when page is 0, so
						// a page-0 result replaces the list and later pages append.
						BeritaFragment.this.page = page;
						bindBerita(listData);
					}
					
				}); 
			}
        	
        };
        
        // This loader fills the headline pager with at most the first five items; for example, 12
        // items give subList(0, 5) and 3 items give subList(0, 3).
        headlineLoader = new NewsLoader(mContext){

			@Override
			protected void onLoadSucces(final List<Berita> listData) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						headlineFragment.setBerita(listData.subList(0, listData.size() <= 5?listData.size():5));
					}
					
				});
				
			}
        	
        };
        
        // Replaces the picker list and puts "No Filter" at index 0, so a dialog index maps
        // straight to categories.get(which), and 0 means no filter. The loaded list must be an
        // ArrayList for the cast to succeed.
        categoryLoader = new CategoryLoader(mContext){
			@Override
			protected void onLoadSucces(List<Category> listData) {
				categories = (ArrayList<Category>) listData;
				Category c = new Category();
				c.setTitle("No Filter");
				categories.add(0, c);
			}        	
		};
        // Headlines load once per onActivityCreated, apart from refresh and the category choice.
        headlineLoader.loadBeritaHeadline();
        
	    
	    // The "more" actions of both schedule fragments trigger the activity's today-schedule
	    // button.
	    acaraSekarangFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener(){
			@Override
			public void onMoreListener() {
				mContext.onClick(mContext.btnAcaraHariIni);
			}        	
	    });
	    acaraOlahragaFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener(){
			@Override
			public void onMoreListener() {
				mContext.onClick(mContext.btnAcaraHariIni);
			}        	
	    });
	    
	    // Requests page + 1 of the current feed, but page itself advances only when the result
	    // arrives. Two taps before a reply both ask for the same page, and the callback drops the
	    // second result.
	    loadMoreView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(category.length() > 0){
					loader.loadBeritaByCategory(category, page + 1);	
				}else{
					loader.loadBeritaHome(page+1);
				}
				loadMoreView.start();
			}
		});
	    
		// Second font pass, made now that this fragment's views are in the activity's content
		// view.
		FontFactory.applyCustomFont(((ViewGroup) mContext.findViewById(android.R.id.content)), FontFactory.RobotoCondensed(mContext));
	    refresh();
	    
	    
   }
	
	/**
	 * Opens the activity's category dialog over the categories list; the chosen index decides the
	 * feed, the header title and whether the schedule container shows.
	 */
	protected void showCategory(){
		mContext.showCategories(categories, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Resetting page to 0 first makes the coming result replace the list instead of
				// appending to it.
				BeritaFragment.this.page = 0;
				loadMoreView.start();
				if(which == 0){
					// "No Filter" loads the unfiltered feed: category "15" in sports mode, else the
					// home feed. The schedule container is shown only for "15".
					category = olahraga ? "15" : "";
					section.setTitle("KATEGORI");
					jadwalBolaContainer.setVisibility(olahraga ? View.VISIBLE : View.GONE);
					if(category.length() > 0){
						loader.loadBeritaByCategory(category, page);
					}else{
						loader.loadBeritaHome(page);
					}
				}else{
					// For a real category the header shows its upper-cased title, and its id is
					// kept in category so load-more stays on it.
					section.setTitle("KATEGORI - " + categories.get(which).getTitle().toUpperCase());
					category = categories.get(which).getId();
					loader.loadBeritaByCategory(categories.get(which).getId(), page);
					if(categories.get(which).getId().equals("15")){
						jadwalBolaContainer.setVisibility(View.VISIBLE);
					}else{
						jadwalBolaContainer.setVisibility(View.GONE);
					}
				}
				
			}
		});
	}
	
	/**
	 * Builds one row per item and appends it to lyFilm, clearing lyFilm first only when page is 0.
	 * Tapping a row opens DetailBeritaAct with the item under the "berita" extra, which is the key
	 * that activity reads.
	 */
	public void bindBerita(List<Berita>beritaList){
		// Any exception, such as a date that fails to parse, ends the loop; rows already added
		// stay and the rest are skipped without notice.
		try{
			if(page == 0){
				lyFilm.removeAllViews();
			}
			for(int i = 0; i < beritaList.size(); i++){
				
				final Berita berita = beritaList.get(i);
				View view = mInflater.inflate(R.layout.list_item_film, null);
				view.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View arg0) {
						
						Intent intent = new Intent(mContext, DetailBeritaAct.class);
						intent.putExtra("berita", berita);
						startActivity(intent);
						mContext.overridePendingTransition(0, 0);
						
					}
				});
				
				BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
				
				// Rows alternate two grays by index parity, and the index restarts at 0 for each
				// page appended.
				if(i%2 == 0){
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
				}else{
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
				}
				
				holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
				holder.txtTime.setTextColor(getResources().getColor(R.color.gray));
				
				// A date such as "yyyy-MM-dd" is reformatted through sdf1 and followed by the
				// category name that Category resolves from the item's category.
				holder.txtTime.setText(sdf1.format(sdf.parse(berita.getDate())) + " - " + Category.getCategoryString(mContext, berita.getCategory()));
				mImageLoader.displayImage(berita.getImage(), holder.imgContent);
				holder.txtProgramName.setText(berita.getTitle());
				
				lyFilm.addView(view);
				
			}
		}catch(Exception e){
			
		}
		
		
	}

    /**
     * The menu key opens the category picker, and every other key goes to the activity's onKeyUp.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	 
    	if(keyCode == KeyEvent.KEYCODE_MENU){
    		showCategory();
    		return true;
    	}
    		
    	return mContext.onKeyUp(keyCode, event);
    }

	/**
	 * Resets page to 0, sets the activity's title and menu selection, starts the category and list
	 * loads for the current mode, and places the child fragments.
	 */
	public void refresh() {
		mContext.setTitle(getResources().getString(R.string.berita).toUpperCase());
		
		page = 0;
		try{
			// The general news mode is handled in the catch block
			if(!olahraga)throw new Exception();
			mContext.setSubTitle("Olahraga");
			section.setTitle("KATEGORI");
			// Sports mode loads the sub-categories of "15" for the picker and the news of "15" for
			// the list, and load-more keeps "15".
			category = "15";
			categoryLoader.loadNewsCategory("15");
			loader.loadBeritaByCategory("15", page);
			
			mContext.selectMenu(mContext.btnOlahraga, mContext.viewOlahraga);
			jadwalBolaContainer.setVisibility(View.VISIBLE);
			
			sectionOlahraga.setVisibility(View.VISIBLE);
			// In sports mode, the sports schedule takes the feature container and the headlines
			// take the lower container; jadwalBolaFragment goes in its own container in both
			// modes, and only its visibility differs.
			mContext.getSupportFragmentManager()
	        .beginTransaction()
	        .replace(R.id.fiturBeritaContainer, acaraOlahragaFragment)
	        .replace(R.id.jadwalBolaContainer, jadwalBolaFragment)
	        .replace(R.id.acaraSekarangContainerBerita, headlineFragment)
	        .commit();
		}catch(Exception e){
			
			// This branch also runs when the sports branch throws part way, so the general-news
			// setup replaces whatever that branch had done.
			category = "";
			categoryLoader.loadNewsCategory();
			loader.loadBeritaHome(page);
			mContext.selectMenu(mContext.btnBerita, mContext.viewBerita);
			mContext.getSupportFragmentManager()
	        .beginTransaction()
	        .replace(R.id.fiturBeritaContainer, headlineFragment)
	        .replace(R.id.jadwalBolaContainer, jadwalBolaFragment)
	        .replace(R.id.acaraSekarangContainerBerita, acaraSekarangFragment)
	        .commit();
		}
		
		
		 
	}
}
