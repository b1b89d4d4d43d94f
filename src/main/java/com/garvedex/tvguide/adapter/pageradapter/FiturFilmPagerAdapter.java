/*
 * Pages through a list of films in a ViewPager, building one item view per film that shows its
 * title, picture and a line saying when and where it airs. pushData swaps in a new list. Because
 * getItemPosition always returns POSITION_NONE, this makes the pager rebuild every page through
 * instantiateItem. The returned view serves as the page key, matched by identity in
 * isViewFromObject and removed in destroyItem. Tapping a page opens the detail screen with that
 * film.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FiturFilmPagerAdapter extends PagerAdapter {
    /**
     * Static so the static nested holder can read it when applying the font. Every new adapter
     * overwrites it, so all instances share the most recent context.
     */
    protected static Context mContext;
    protected LayoutInflater mInflater;
    ArrayList<Film> programs;
    private ImageLoader mImageLoader;

    public FiturFilmPagerAdapter(Context context) {
        programs = new ArrayList<Film>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
    }

    public void pushData(List<Film> programs) {
        this.programs.clear();
        this.programs.addAll(programs);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    public static class FiturFilmViewHolder {
        @InjectView(R.id.txtTitle)
        public TextView txtTitle;
        @InjectView(R.id.imgContent)
        public ImageView imgContent;
        @InjectView(R.id.txtTag)
        public TextView txtTag;

        public FiturFilmViewHolder(View view) {
            ButterKnife.inject(this, view);
            FontFactory.applyCustomFont((ViewGroup) view, FontFactory.RobotoCondensed(mContext));

        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public Object instantiateItem(View container, int position) {

        View view = mInflater.inflate(R.layout.list_item_fitur_film, null);
        final FiturFilmViewHolder holder = new FiturFilmViewHolder(view);
        view.setTag(holder);
        // Read before the try block, so a position outside the list throws from here instead of
        // being caught below.
        final Film program = programs.get(position);
        Logger.log(Log.INFO,"Film Adapter : " + program);
        // The category lookup casts the context to BaseSlidingAct. If that or any later step
        // throws, the remaining bindings are skipped, though the click listener below is still
        // attached.
        try{
            holder.txtTitle.setText(program.getTitle());
            holder.txtTag.setText(Category.getCategoryString((BaseSlidingAct) mContext,program.getCategories()));

            mImageLoader.displayImage(program.getImage(), holder.imgContent);
            // A film with no date gets a fixed message instead of the date, time and channel line.
            if(program.getDate() == null){
                holder.txtTag.setText("Film ini belum muncul di televisi");
            }else{
                holder.txtTag.setText(program.getDate()+" "+program.getTime()+" - "+program.getChannelTitle());
            }
        }catch (Exception e){}
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailAcaraAct.class);
                intent.putExtra("film", program);
                mContext.startActivity(intent);
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
