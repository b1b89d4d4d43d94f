/*
 * Fills the pagerIndicator and viewPager fields of an AcaraHariIniFragment by looking views up by
 * id through a ButterKnife Finder, and nulls them in reset. inject must run on the inflated layout
 * before either field is used.
 */
package com.garvedex.tvguide.acara;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.viewpagerindicator.TabPageIndicator;

public class AcaraHariIniFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AcaraHariIniFragment target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is absent from the source.
        view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'pagerIndicator'");
        target.pagerIndicator = (TabPageIndicator) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    public static void reset(AcaraHariIniFragment target) {
        target.pagerIndicator = null;
        target.viewPager = null;
    }
}
