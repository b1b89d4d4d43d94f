/*
 * Sets the list field of an AcaraSekarangListFragment to the ListView with id list found in the
 * source, and nulls it in reset; inject must precede any use of list.
 */
package com.garvedex.tvguide.acara;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class AcaraSekarangListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AcaraSekarangListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) view;
    }

    public static void reset(AcaraSekarangListFragment target) {
        target.list = null;
    }
}
