/*
 * Pages through a list of celebrities in a ViewPager, with one view each showing the picture, the
 * name and the counts of news, videos and photos. pushData replaces the list. Because
 * getItemPosition always returns POSITION_NONE, notifying makes the pager drop and rebuild its
 * pages through instantiateItem. The inflated view is itself the page key, so isViewFromObject
 * compares by identity and destroyItem removes it. Tapping a page opens the celebrity detail
 * screen with that item.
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
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfocusPagerAdapter extends PagerAdapter {
    /**
     * Static so the static nested holder can reach it when applying the font; a new adapter
     * overwrites it for all instances.
     */
    protected static Context mContext;
    protected LayoutInflater mInflater;
    ArrayList<Selebrity> selebrities;
    private ImageLoader mImageLoader;

    public InfocusPagerAdapter(Context context) {
        selebrities = new ArrayList<Selebrity>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
    }

    public void pushData(List<Selebrity> selebrities) {
        this.selebrities.clear();
        this.selebrities.addAll(selebrities);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return selebrities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    public static class InfocusViewHolder {
        @InjectView(R.id.txtNews)
        TextView txtNews;
        @InjectView(R.id.txtPhoto)
        TextView txtPhoto;
        @InjectView(R.id.txtSelebrityName)
        TextView txtSelebrityName;
        @InjectView(R.id.txtVideo)
        TextView txtVideo;
        @InjectView(R.id.imgContentDesc)
        ImageView imgContentDesc;

        public InfocusViewHolder(View view) {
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

        View view = mInflater.inflate(R.layout.list_item_infocus, null);
        final InfocusViewHolder holder = new InfocusViewHolder(view);
        view.setTag(holder);
        // Binding runs unguarded, so every field is set in order, and an exception ends
        // instantiateItem before the view is added.
        final Selebrity selebrity = selebrities.get(position);
        mImageLoader.displayImage(selebrity.getImage(), holder.imgContentDesc);
        holder.txtSelebrityName.setText(selebrity.getName());
        // The string concatenation turns each count into text. A numeric count of 12, for example,
        // is shown as the digits 12 rather than handed to setText as a resource id.
        holder.txtNews.setText(""+selebrity.getCountNews());
        holder.txtVideo.setText(""+selebrity.getCountVideos());
        holder.txtPhoto.setText(""+selebrity.getCountPhotos());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailSelebritiAct.class);
                // The item is passed to the detail screen under the key selebrity.
                intent.putExtra("selebrity", selebrity);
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
