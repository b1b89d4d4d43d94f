/*
 * Binds TagResultAct's title text, back button and result list to its fields by resource id,
 * failing with the field's name when an id is absent. reset sets each of the three fields back to
 * null so the activity stops holding these views.
 */
package com.garvedex.tvguide.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class TagResultAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TagResultAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(TagResultAct target) {
    target.txtTitle = null;
    target.btnBack = null;
    target.list = null;
  }
}
