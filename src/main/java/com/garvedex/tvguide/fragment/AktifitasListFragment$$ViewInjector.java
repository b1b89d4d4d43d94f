/*
 * Assigns the list, lyNoData, section and loadMoreView fields of an AktifitasListFragment from
 * views looked up by id in the source, and reset sets all four to null. Each lookup fails through
 * findRequiredView when the layout lacks that id, and each cast must match the field's declared
 * type.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class AktifitasListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.AktifitasListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) view;
        view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
        target.lyNoData = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.section, "field 'section'");
        target.section = (SectionHome) view;
        view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
        target.loadMoreView = (LoadMoreView) view;
    }

    public static void reset(com.garvedex.tvguide.fragment.AktifitasListFragment target) {
        target.list = null;
        target.lyNoData = null;
        target.section = null;
        target.loadMoreView = null;
    }
}
