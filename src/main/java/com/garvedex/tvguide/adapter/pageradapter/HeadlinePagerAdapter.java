/*
 * Pages through headline news items in a ViewPager, with one view per item showing the title, the
 * picture and a line of date and category. The item view reuses the film item layout, whose ids
 * match the holder's fields, and recolours the title. pushData replaces the list. Because
 * getItemPosition always gives POSITION_NONE, the pager then rebuilds every page through
 * instantiateItem. Each page view is its own key for isViewFromObject and destroyItem, and tapping
 * one opens the news detail screen.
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

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeadlinePagerAdapter extends PagerAdapter {
    /**
     * Static so the static nested holder can use it for the font; each new adapter replaces it for
     * all instances.
     */
    protected static Context mContext;
    protected LayoutInflater mInflater;
    ArrayList<Berita> beritas;
    private ImageLoader mImageLoader;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Dates arrive as yyyy-MM-dd and are shown with a short month name from the default locale.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");

    public HeadlinePagerAdapter(Context context) {
        beritas = new ArrayList<Berita>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
    }

    public void pushData(List<Berita> beritas) {
        this.beritas.clear();
        this.beritas.addAll(beritas);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return beritas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    public static class BeritaViewHolder {
        @InjectView(R.id.txtTag)
        public TextView txtTag;
        @InjectView(R.id.txtTitle)
        public TextView txtTitle;
        @InjectView(R.id.imgContent)
        public ImageView imgContent;

        public BeritaViewHolder(View view) {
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
        final BeritaViewHolder holder = new BeritaViewHolder(view);
        view.setTag(holder);
        // Done outside the try block, so the title colour is set even when binding fails.
        holder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.orang_berita));
        final Berita berita = beritas.get(position);
        // Title and image are set before the date is parsed. A bad date, or a context that is not
        // a BaseSlidingAct, still leaves them shown, and only the tag line keeps its layout text.
        try{

            holder.txtTitle.setText(berita.getTitle());
            mImageLoader.displayImage(berita.getImage(), holder.imgContent);
            Date d = sdf.parse(berita.getDate());
            holder.txtTag.setText(sdf1.format(d)+ " - "+ Category.getCategoryString((BaseSlidingAct) mContext,berita.getCategory()));

        }catch (Exception e){}

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailBeritaAct.class);
                intent.putExtra("berita", berita);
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
