/*
 * Fills an AktifitasViewHolder's four fields with views found by id in the source: two TextViews,
 * an ImageView and an ExpandableTextView. Each cast assumes the layout declares that view type at
 * that id. reset sets all four to null, so the holder no longer references the row's views.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.ExpandableTextView;

public class AktifitasFragment$AktifitasViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.AktifitasFragment.AktifitasViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
        target.imgAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
        target.txtTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
        target.txtContent = (ExpandableTextView) view;
    }

    public static void reset(com.garvedex.tvguide.fragment.AktifitasFragment.AktifitasViewHolder target) {
        target.txtTitle = null;
        target.imgAvatar = null;
        target.txtTime = null;
        target.txtContent = null;
    }
}
