/*
 * Binds an AcaraTerkaitFragment's section and lyItem fields to views found by id in the given
 * source, casting each to its field type, and reset sets both back to null. findRequiredView fails
 * when an id is absent and names the field in its message.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class AcaraTerkaitFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.AcaraTerkaitFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.section, "field 'section'");
        target.section = (SectionHome) view;
        view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
        target.lyItem = (LinearLayout) view;
    }

    public static void reset(com.garvedex.tvguide.fragment.AcaraTerkaitFragment target) {
        target.section = null;
        target.lyItem = null;
    }
}
