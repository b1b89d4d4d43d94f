/*
 * Shows featured programs as swipeable pages in a ViewPager, with one inflated item view per
 * program. pushData replaces the whole list and notifies the pager. Because getItemPosition always
 * answers POSITION_NONE, the pager then discards its current pages and asks instantiateItem to
 * rebuild them. Each page view is its own key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view. Tapping a page opens the program's detail screen.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.FeatureProgram;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeatureProgramPagerAdapter extends PagerAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    ArrayList<FeatureProgram> programs;
    private ImageLoader mImageLoader;

    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf1;

    public FeatureProgramPagerAdapter(Context context) {
        programs = new ArrayList<FeatureProgram>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
        // The stored date is read with the first pattern and shown with the second, which spells
        // out the month name in the default locale.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf1 = new SimpleDateFormat("dd MMMM yyyy");
    }

    /**
     * Copies the items into the adapter's own list, so adding to or removing from the caller's
     * list later does not reach the pages until the next push.
     */
    public void pushData(List<FeatureProgram> programs) {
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


    public static class FeatureProgramViewHolder {
        @InjectView(R.id.txtChannelName)
        public TextView txtChannelName;
        @InjectView(R.id.imgChannel)
        public ImageView imgChannel;
        @InjectView(R.id.txtProgramName)
        public TextView txtProgramName;
        @InjectView(R.id.txtTime)
        public TextView txtTime;
        @InjectView(R.id.imgProgram)
        public ImageView imgProgram;

        public FeatureProgramViewHolder(View view) {
            ButterKnife.inject(this, view);
            FontFactory.applyCustomFont((ViewGroup) view, FontFactory.RobotoCondensed(view.getContext()));

        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public Object instantiateItem(View container, int position) {

        // Inflated with no parent; the pager receives the view only after binding, at the end of
        // this method.
        View view = mInflater.inflate(R.layout.list_item_featured_program, null);
        final FeatureProgramViewHolder holder = new FeatureProgramViewHolder(view);
        view.setTag(holder);

        FontFactory.applyCustomFont((ViewGroup) view, FontFactory.RobotoCondensed(mContext));
        // Any failure here, such as a date not in yyyy-MM-dd form, skips the rest of the block,
        // including the click listener. The page is still added with whatever was already set.
        try{
            final FeatureProgram program = programs.get(position);
            Date d = sdf.parse(program.getDate());
            holder.txtTime.setText(sdf1.format(d) + " | " + program.getTime());
            holder.txtChannelName.setText(program.getChannelTitle());
            holder.txtProgramName.setText(program.getTitle());
            mImageLoader.displayImage(program.getImage(), holder.imgProgram);
            mImageLoader.displayImage(program.getChannelImage(), holder.imgChannel);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the program converted to a film, under the key
                    // film.
                    Intent intent = new Intent(mContext, DetailAcaraAct.class);
                    intent.putExtra("film", program.toFilm());
                    mContext.startActivity(intent);
                }
            });
        }catch (Exception e){}

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
