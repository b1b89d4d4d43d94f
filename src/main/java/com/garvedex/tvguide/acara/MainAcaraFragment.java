/*
 * Shows the detail page of a program inside a ViewPager. The page holds three ad banners and a
 * WebView with the program description, filled from an HTML asset template. It also holds child
 * fragments that each load a section by the program's getPdc() value. Every section's "more"
 * action moves the hosting pager to a fixed page index. The program and DetailAcara travel in the
 * fragment arguments, so onCreate can restore them after the system recreates the fragment. The
 * pager reference does not travel there and is looked up from the activity when missing.
 */
package com.garvedex.tvguide.acara;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.fragment.AktifitasFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.fragment.FotoTerkaitFragment;
import com.garvedex.tvguide.fragment.JudgmentFragment;
import com.garvedex.tvguide.fragment.SelebrityTerkaitFragment;
import com.garvedex.tvguide.fragment.UlasanFragment;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.io.InputStream;

public class MainAcaraFragment extends BaseFragment {
    @InjectView(R.id.adsBottom)
    AdView adsBottom;
    @InjectView(R.id.adsAktifitas)
    AdView adsAktifitas;
    @InjectView(R.id.lyContent)
    LinearLayout lyContent;
    @InjectView(R.id.web)
    WebView webContent;
    @InjectView(R.id.scrollContent)
    ScrollView scrollContent;

    private FotoTerkaitFragment fotoFragment;
    private SelebrityTerkaitFragment selebrityFragment;
    private BeritaTerkaitFragment beritaFragment;
    private AktifitasFragment aktifitasFragment;
    private UlasanFragment ulasanFragment;
    private JudgmentFragment judgeFragment;
    @InjectView(R.id.adsContent)
    AdView adsContent;

    Film program;
    /**
     * When this is null no JudgmentFragment is added.
     */
    DetailAcara da;
    ViewPager viewPager;
    private AcaraLoader loader;
    /**
     * Stays empty until the first detail arrives. Its length is the guard that lets the
     * description render only once.
     */
    private String newsContent = "";

    /**
     * Film must be Parcelable and DetailAcara Serializable to go into the arguments Bundle. The
     * pager is stored only in a field and is lost when the system recreates the fragment.
     */
    public static MainAcaraFragment newInstance(Film program, ViewPager vp, DetailAcara da) {
        MainAcaraFragment fragment = new MainAcaraFragment();
        fragment.program = program;

        fragment.viewPager = vp;
        fragment.da = da;
        Bundle args = new Bundle();
        args.putParcelable("program", program);
        args.putSerializable("da", da);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields set by newInstance with the argument copies, which are the only
        // values that survive recreation.
        program = getArguments().getParcelable("program");
        da = (DetailAcara) getArguments().getSerializable("da");
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a BaseSlidingAct, otherwise this cast throws.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_acara, null);

        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any exception thrown during this setup is swallowed, so a failure partway through leaves
        // the later sections without their fragments.
        try {
            // A fragment the system recreates has no pager passed in; it is the host's.
            if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);
            // A single AdRequest is reused for all three banners.
            AdRequest adRequest = new AdRequest.Builder().build();
            adsBottom.loadAd(adRequest);
            adsAktifitas.loadAd(adRequest);
            adsContent.loadAd(adRequest);

            ulasanFragment = UlasanFragment.newInstance(program.getPdc());
            ulasanFragment.setMoreListener(new SectionHome.SectionHomeListener() {
                @Override
                public void onMoreListener() {
                    // Each of these indices must match the position of the matching page in the
                    // hosting pager. Reordering those pages means updating these numbers.
                    viewPager.setCurrentItem(2);
                }
            });

            aktifitasFragment = AktifitasFragment.newInstance("pdc", program.getPdc());
            aktifitasFragment.setMoreListener(new SectionHome.SectionHomeListener() {
                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(5);
                }
            });

            beritaFragment = BeritaTerkaitFragment.newInstance("pdc", program.getPdc(), false);
            beritaFragment.setMoreListener(new SectionHome.SectionHomeListener() {
                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(3);
                }
            });

            selebrityFragment = SelebrityTerkaitFragment.newInstance("pdc", program.getPdc());
            selebrityFragment.setMoreListener(new SectionHome.SectionHomeListener() {
                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(1);
                }
            });

            fotoFragment = FotoTerkaitFragment.newInstance("pdc", program.getPdc());
            fotoFragment.setMoreListener(new SectionHome.SectionHomeListener() {
                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(4);
                }
            });

            // onComplete receives the loaded DetailAcara. This parameter shadows the da field
            // inside the callback.
            loader = new AcaraLoader(mContext) {
                @Override
                public void onComplete(DetailAcara da) {
                    super.onComplete(da);
                    Logger.log(Log.INFO, "News Content : " + da.getProgram_pdc_description());
                    // Only the first completion renders. Later calls find newsContent non-empty
                    // and do nothing.
                    if (newsContent.length() == 0) {
                        newsContent = da.getProgram_pdc_description();
                        // Scrolls to the top before the WebView is swapped.
                        scrollContent.fullScroll(ScrollView.FOCUS_UP);
                        try {
                            // replace the inflated WebView with a fresh one
                            lyContent.removeView(webContent);

                            webContent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            // The replacement WebView is built with the application context. It
                            // gets the same id web, so lookups by that id still find it.
                            webContent = new WebView(mContext.getApplicationContext());
                            webContent.setId(R.id.web);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            webContent.setLayoutParams(params);

                            // JavaScript is enabled for the template page, and the default
                            // WebChromeClient subclass adds no overrides.
                            webContent.getSettings().setJavaScriptEnabled(true);
                            webContent.getSettings().setPluginState(WebSettings.PluginState.ON);
                            webContent.setWebChromeClient(new WebChromeClient() {
                            });

                            // The asset is read whole in a single read call into a buffer sized by
                            // available().
                            InputStream is = mContext.getAssets().open("NewsTemplate.html");

                            // For an asset stream available() returns the total size of the asset.
                            int size = is.available();

                            // Read the entire asset into a local byte buffer.
                            byte[] buffer = new byte[size];

                            is.read(buffer);

                            is.close();

                            // Convert the buffer into a string.
                            String contentHtml = new String(buffer);

                            // String.replace swaps every occurrence of each placeholder. A null
                            // description or title makes it throw, and the catch below logs that
                            // failure.
                            contentHtml = contentHtml.replace("{{{CONTENT}}}", da.getProgram_pdc_description());
                            contentHtml = contentHtml.replace("{{{TITLE}}}", da.getProgram_pdc_title());
                            // The template's font size is always set to 13.
                            contentHtml = contentHtml.replace("{{{FONT_SIZE}}}", "13");

                            // The view is cleared to a blank page and reloaded before the template
                            // HTML is loaded into it.
                            webContent.loadUrl("about:blank");
                            webContent.reload();
                            // The base URL and history URL are empty, and the HTML is declared as
                            // UTF-8.
                            webContent.loadDataWithBaseURL("", contentHtml,
                                    "text/html", "UTF-8", "");
                            webContent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            // Index 0 puts the new WebView first inside lyContent.
                            lyContent.addView(webContent, 0);

                        } catch (Exception ko) {
                            // If anything fails, the message and stack trace are logged and the
                            // description is left unshown.
                            Logger.log(Log.INFO, "News Error : " + ko.getMessage());
                            ko.printStackTrace();
                        }
                        // Runs whether or not the try block finished, on whichever WebView
                        // webContent now refers to.
                        webContent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }

                }
            };
            // The load starts here, and its result arrives later through onComplete above.
            loader.loadDetailTVShow(program.getPdc());

            // All five sections go in one transaction. Using replace means a rerun does not stack
            // duplicates in a container.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ulasanContainer, ulasanFragment)
                    .replace(R.id.aktifitasContainer, aktifitasFragment)
                    .replace(R.id.beritaContainer, beritaFragment)
                    .replace(R.id.selebrityContainer, selebrityFragment)
                    .replace(R.id.fotoContainer, fotoFragment)
                    .commit();
            // The judgement section is added only when a DetailAcara is present.
            if (da != null) {
                judgeFragment = JudgmentFragment.newInstance(da);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.judgementContainer, judgeFragment)
                        .commit();
            }
        } catch (Exception ko) {
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is emptied, pointed at a blank page, destroyed and nulled before
        // super.onDestroy. This relies on scrollContent and webContent still being set.
        scrollContent.removeAllViews();
        webContent.removeAllViews();
        webContent.clearHistory();
        webContent.loadUrl("about:blank");
        webContent.freeMemory();
        webContent.destroy();
        webContent = null;
        super.onDestroy();
    }


}
