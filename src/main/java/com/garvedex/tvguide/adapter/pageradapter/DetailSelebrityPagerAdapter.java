/*
 * Supplies the five tabs of a Selebrity's detail screen from fragments that are all created up
 * front in the constructor. The list pages are keyed by "selebrity" and its id. getItem returns
 * the same prebuilt instance each time a position is requested, matched to titles by index.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.AcaraListFragment;
import com.garvedex.tvguide.fragment.BeritaListFragment;
import com.garvedex.tvguide.fragment.FotoListFragment;
import com.garvedex.tvguide.fragment.VideoListFragment;
import com.garvedex.tvguide.selebriti.SelebrityDetailMainFragment;

public class DetailSelebrityPagerAdapter extends
    FragmentPagerAdapter {

  private final String[] titles = {
      "Main", "Foto",
      "Acara Terkait", "Video Terkait", "Berita"
  };
  ViewPager viewPager;
  Selebrity selebrity;
  SelebrityDetailMainFragment mainFragment;
  FotoListFragment fotoListFragment;
  AcaraListFragment acaraListFragment;
  VideoListFragment videoListFragment;
  BeritaListFragment beritaListFragment;

  /**
   * selebrity must be non-null here, because every page reads its id while the adapter is
   * constructed.
   */
  public DetailSelebrityPagerAdapter(
      FragmentManager fm, ViewPager viewPager,
      Selebrity selebrity) {
    super(fm);
    this.viewPager = viewPager;
    this.selebrity = selebrity;
    mainFragment = SelebrityDetailMainFragment
        .newInstance(selebrity, viewPager);
    fotoListFragment = FotoListFragment
        .newInstance("selebrity", selebrity.getId());
    acaraListFragment = AcaraListFragment
        .newInstance("selebrity", selebrity.getId());
    videoListFragment = VideoListFragment
        .newInstance("selebrity", selebrity.getId());
    beritaListFragment = BeritaListFragment
        .newInstance("selebrity", selebrity.getId(), false);
  }

  public Selebrity getSelebrity() {
    return selebrity;
  }

  /**
   * Only the field changes, and the fragments built in the constructor keep the Selebrity they
   * were made with.
   */
  public void setSelebrity(Selebrity selebrity) {
    this.selebrity = selebrity;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions beyond 4 get a new empty Fragment, while 0 to 4 reuse the prebuilt ones.
    Fragment fragment = new Fragment();
    try {
      switch (position) {
        case 0:
          fragment = mainFragment;
          break;
        case 1:
          fragment = fotoListFragment;
          break;
        case 2:
          fragment = acaraListFragment;
          break;
        case 3:
          fragment = videoListFragment;
          break;
        case 4:
          fragment = beritaListFragment;
          break;
      }
    } catch (Exception e) {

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

  public String getTitle(int position) {
    return titles[position];
  }

  @Override
  public int getItemPosition(Object object) {
    // Every page is marked as changed on notifyDataSetChanged, yet getItem still hands back the
    // same prebuilt fragments, so their content stays the same.
    return POSITION_NONE;
  }

}
