/*
 * Binds BaseSlidingAct's annotated view fields. inject looks up each required view by its resource
 * id and stores it in the matching field, cast to Button or ListView where the field's type needs
 * it. reset sets the same 27 fields back to null. The activity's onCreate calls
 * ButterKnife.inject(BaseSlidingAct.this), which reaches inject with the activity as both target
 * and source, so every lookup runs against the activity's own view hierarchy.
 */
package com.garvedex.tvguide;

import android.view.View;

import butterknife.ButterKnife;

public class BaseSlidingAct$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails instead of returning null when the id
   * is absent; the quoted description names the field in that failure. The lookups are independent
   * of one another, so their order does not matter. If a view does not match its cast, for example
   * a non-Button found under R.id.btnHome, that assignment throws ClassCastException and every
   * field after it stays unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.BaseSlidingAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOlahraga, "field 'btnOlahraga'");
    target.btnOlahraga = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnAcaraHariIniPaid, "field 'btnAcaraHariIniPaid'");
    target.btnAcaraHariIniPaid = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.listChannel, "field 'listChannel'");
    target.listChannel = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.viewJadwalAcara, "field 'viewJadwalAcara'");
    // The view* fields are declared as plain View, so any widget type found under these ids is
    // accepted without a cast.
    target.viewJadwalAcara = view;
    view = finder.findRequiredView(source, R.id.btnFB, "field 'btnFB'");
    target.btnFB = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnLocalTv, "field 'btnLocalTv'");
    target.btnLocalTv = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnPayTv, "field 'btnPayTv'");
    target.btnPayTv = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewJadwalAcaraTvBayar, "field 'viewJadwalAcaraTvBayar'");
    target.viewJadwalAcaraTvBayar = view;
    view = finder.findRequiredView(source, R.id.btnJadwalAcara, "field 'btnJadwalAcara'");
    target.btnJadwalAcara = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewAcaraHariIniPaid, "field 'viewAcaraHariIniPaid'");
    target.viewAcaraHariIniPaid = view;
    view = finder.findRequiredView(source, R.id.viewJadwalFilm, "field 'viewJadwalFilm'");
    target.viewJadwalFilm = view;
    view = finder.findRequiredView(source, R.id.btnAcaraHariIni, "field 'btnAcaraHariIni'");
    target.btnAcaraHariIni = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewSelebriti, "field 'viewSelebriti'");
    target.viewSelebriti = view;
    view = finder.findRequiredView(source, R.id.btnHome, "field 'btnHome'");
    target.btnHome = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewOlahraga, "field 'viewOlahraga'");
    target.viewOlahraga = view;
    view = finder.findRequiredView(source, R.id.viewStreaming, "field 'viewStreaming'");
    target.viewStreaming = view;
    view = finder.findRequiredView(source, R.id.btnDatabaseFilm, "field 'btnDatabaseFilm'");
    target.btnDatabaseFilm = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter'");
    target.btnTwitter = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnJadwalFilm, "field 'btnJadwalFilm'");
    target.btnJadwalFilm = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewDatabaseFilm, "field 'viewDatabaseFilm'");
    target.viewDatabaseFilm = view;
    view = finder.findRequiredView(source, R.id.viewHome, "field 'viewHome'");
    target.viewHome = view;
    view = finder.findRequiredView(source, R.id.viewBerita, "field 'viewBerita'");
    target.viewBerita = view;
    view = finder.findRequiredView(source, R.id.btnJadwalAcaraTvBayar, "field 'btnJadwalAcaraTvBayar'");
    target.btnJadwalAcaraTvBayar = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.viewAcaraHariIni, "field 'viewAcaraHariIni'");
    target.viewAcaraHariIni = view;
    view = finder.findRequiredView(source, R.id.btnSelebriti, "field 'btnSelebriti'");
    target.btnSelebriti = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnBerita, "field 'btnBerita'");
    target.btnBerita = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btnStreaming, "field 'btnStreaming'");
    target.btnStreaming = (android.widget.Button) view;
  }

  /**
   * Clears exactly the fields that inject sets, in the same order, so the activity no longer holds
   * the views. Listeners and adapters that onCreate attached to those views are left as they are.
   */
  public static void reset(com.garvedex.tvguide.BaseSlidingAct target) {
    target.btnOlahraga = null;
    target.btnAcaraHariIniPaid = null;
    target.listChannel = null;
    target.viewJadwalAcara = null;
    target.btnFB = null;
    target.btnLocalTv = null;
    target.btnPayTv = null;
    target.viewJadwalAcaraTvBayar = null;
    target.btnJadwalAcara = null;
    target.viewAcaraHariIniPaid = null;
    target.viewJadwalFilm = null;
    target.btnAcaraHariIni = null;
    target.viewSelebriti = null;
    target.btnHome = null;
    target.viewOlahraga = null;
    target.viewStreaming = null;
    target.btnDatabaseFilm = null;
    target.btnTwitter = null;
    target.btnJadwalFilm = null;
    target.viewDatabaseFilm = null;
    target.viewHome = null;
    target.viewBerita = null;
    target.btnJadwalAcaraTvBayar = null;
    target.viewAcaraHariIni = null;
    target.btnSelebriti = null;
    target.btnBerita = null;
    target.btnStreaming = null;
  }
}
