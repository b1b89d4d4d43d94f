/*
 * Binds the three child views of a LoadMoreView to its fields by resource id and casts each to the
 * field's type; reset nulls the same fields so the view objects are no longer held by the target.
 */
package com.garvedex.tvguide.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class LoadMoreView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.view.LoadMoreView target, Object source) {
        View view;
        // The description string names the field in the error that is raised when the id is not
        // found in source.
        view = finder.findRequiredView(source, R.id.imgRefresh, "field 'mHeaderImage'");
        target.mHeaderImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.lyLoadMore, "field 'lyLoadMore'");
        target.lyLoadMore = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = (android.widget.TextView) view;
    }

    public static void reset(com.garvedex.tvguide.view.LoadMoreView target) {
        target.mHeaderImage = null;
        target.lyLoadMore = null;
        target.txtTitle = null;
    }
}
