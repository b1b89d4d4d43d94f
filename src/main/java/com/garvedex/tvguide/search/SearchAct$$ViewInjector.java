/*
 * Binds the four category check boxes, the search text field, the result list and the back button
 * of SearchAct to its fields by resource id; reset sets all seven back to null.
 */
package com.garvedex.tvguide.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class SearchAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchAct target, Object source) {
    View view;
    // Each lookup is required: an id missing from the source makes findRequiredView fail, and the
    // field named in the third argument appears in its message.
    view = finder.findRequiredView(source, R.id.checkSelebriti, "field 'checkSelebriti'");
    target.checkSelebriti = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBerita, "field 'checkBerita'");
    target.checkBerita = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txtSearch, "field 'txtSearch'");
    target.txtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkAcaraTv, "field 'checkAcaraTv'");
    target.checkAcaraTv = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.checkFilm, "field 'checkFilm'");
    target.checkFilm = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
  }

  /**
   * After reset the activity no longer holds references to these views.
   */
  public static void reset(SearchAct target) {
    target.checkSelebriti = null;
    target.checkBerita = null;
    target.txtSearch = null;
    target.checkAcaraTv = null;
    target.list = null;
    target.checkFilm = null;
    target.btnBack = null;
  }
}
