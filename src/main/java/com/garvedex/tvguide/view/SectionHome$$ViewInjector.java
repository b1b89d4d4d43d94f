/*
 * Binds the icon, both buttons, the background layout and the title of a SectionHome to its fields
 * by resource id, and clears them on reset. Each found view is cast to its field's type, so a
 * layout holding a different widget type under one of these ids makes inject fail with a
 * ClassCastException.
 */
package com.garvedex.tvguide.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class SectionHome$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.view.SectionHome target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgSection, "field 'imgSection'");
        target.imgSection = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
        target.btnMore = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
        target.lyBackground = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btnCategory, "field 'btnCategory'");
        target.btnCategory = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = (android.widget.TextView) view;
    }

    /**
     * Nulls exactly the five fields that inject sets, dropping the target's references to its
     * child views.
     */
    public static void reset(com.garvedex.tvguide.view.SectionHome target) {
        target.imgSection = null;
        target.btnMore = null;
        target.lyBackground = null;
        target.btnCategory = null;
        target.txtTitle = null;
    }
}
