/*
 * Fills a review row holder's ten view fields by looking each one up by id in the row view, and
 * reset sets all ten back to null. The holder's constructor calls ButterKnife.inject, which runs
 * this code, so every field is set before bindScore or the fragment's binding code reads it.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.ExpandableTextView;

public class UlasanFragment$UlasanViewHolder$$ViewInjector
{
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field name goes into
   * that failure message. Each result is then cast to the field's type, so the row layout must
   * supply exactly these view classes.
   */
  public static void inject(ButterKnife.Finder finder, com.garvedex.tvguide.fragment.UlasanFragment.UlasanViewHolder target, Object source)
  {
    View localView1 = finder.findRequiredView(source, R.id.imgStar2, "field 'imgStar2'");
    target.imgStar2 = ((ImageView)localView1);
    View localView2 = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = ((TextView)localView2);
    View localView3 = finder.findRequiredView(source, R.id.imgStar1, "field 'imgStar1'");
    target.imgStar1 = ((ImageView)localView3);
    View localView4 = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = ((ExpandableTextView)localView4);
    View localView5 = finder.findRequiredView(source, R.id.imgStar5, "field 'imgStar5'");
    target.imgStar5 = ((ImageView)localView5);
    View localView6 = finder.findRequiredView(source, R.id.txtTitleAcara, "field 'txtTitleAcara'");
    target.txtTitleAcara = ((TextView)localView6);
    View localView7 = finder.findRequiredView(source, R.id.imgStar3, "field 'imgStar3'");
    target.imgStar3 = ((ImageView)localView7);
    View localView8 = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = ((TextView)localView8);
    View localView9 = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = ((ImageView)localView9);
    View localView10 = finder.findRequiredView(source, R.id.imgStar4, "field 'imgStar4'");
    target.imgStar4 = ((ImageView)localView10);
  }

  /**
   * Releases the row's views; after this the holder's fields must not be used until inject runs
   * again.
   */
  public static void reset(com.garvedex.tvguide.fragment.UlasanFragment.UlasanViewHolder target)
  {
    target.imgStar2 = null;
    target.txtTime = null;
    target.imgStar1 = null;
    target.txtContent = null;
    target.imgStar5 = null;
    target.txtTitleAcara = null;
    target.imgStar3 = null;
    target.txtTitle = null;
    target.imgContent = null;
    target.imgStar4 = null;
  }
}
