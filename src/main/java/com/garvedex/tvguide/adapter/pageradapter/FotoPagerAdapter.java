package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.acara.MainAcaraFragment;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.fragment.FotoPreviewFragment;

import java.util.ArrayList;

/**
 * One FotoPreviewFragment per Foto, created from the list at the given position.
 */
public class FotoPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Foto> fotos;
   ViewPager viewPager;
    MainAcaraFragment mainFragment;

    public FotoPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
        fotos = new ArrayList<Foto>();
    }

    /**
     * Replaces the list with a copy of the given items, then notifies the pager.
     */
    public void push(ArrayList<Foto> fotos){
        this.fotos.clear();
        this.fotos.addAll(fotos);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return FotoPreviewFragment.newInstance(fotos.get(position));
    }
    /**
     * Pages are tagged by their photo's id, so after push a page shows its new photo rather than
     * the fragment kept for the old one at the same position.
     */
    @Override
    public long getItemId(int position) {
        return fotos.get(position).getId().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to remove existing items and ask for them again after
        // push.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fotos.size();
    }
}
