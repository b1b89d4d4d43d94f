/*
 * Supplies the three schedule tabs for one channel as fragments. Each is a SedangTayangFragment
 * built with a different mode constant and the channel given to the constructor.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.acara.MainAcaraFragment;
import com.garvedex.tvguide.acara.SedangTayangFragment;
import com.garvedex.tvguide.dao.Channel;

public class JadwalAcaraByChannelPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles in page order. The array's length also sets the page count, so adding a tab means
     * adding a title and a case below.
     */
    private final String[] titles = {"Hari ini", "Besok", "Kemarin"};
    ViewPager viewPager;
    MainAcaraFragment mainFragment;
    private Channel channel;

    public JadwalAcaraByChannelPagerAdapter(FragmentManager fm, ViewPager viewPager, Channel channel) {
        super(fm);
        this.viewPager = viewPager;
        this.channel = channel;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to SEKARANG, SELANJUTNYA and KEMARIN, in the same order as the
        // titles, and each fragment gets the channel after creation. Any other position gets an
        // empty Fragment, which getCount keeps from being reached.
        Fragment fragment = null;
        switch (position) {
            case 0:
                SedangTayangFragment sedangTayangFragment =  SedangTayangFragment.newInstance(
                        SedangTayangFragment.SEKARANG, "channel", false);
                sedangTayangFragment.setChannel(channel);
                fragment = sedangTayangFragment;
                break;
            case 1:
                  sedangTayangFragment = SedangTayangFragment.newInstance(
                        SedangTayangFragment.SELANJUTNYA, "channel", false);
                sedangTayangFragment.setChannel(channel);
                fragment = sedangTayangFragment;
                break;
            case 2:
                 sedangTayangFragment = SedangTayangFragment.newInstance(
                        SedangTayangFragment.KEMARIN, "channel", false);
                fragment = sedangTayangFragment;
                sedangTayangFragment.setChannel(channel);
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Same lookup as getPageTitle; a position outside 0 to 2 throws an index error.
     */
    public String getTitle(int position) {
        return titles[position];
    }

    /**
     * Answering POSITION_NONE tells the pager to treat every page as changed when notified.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
