/*
 * Shows one berita item on a ViewPager page. A WebView renders the item's HTML through an asset
 * template, six child fragments show related sections, two ad banners load after a delay, and a
 * footer bar slides in and out with scrolling. For a series, NewsLoader callbacks store the
 * NewsGroup and build a strip made of an Intro button plus numbered part buttons. The strip, the
 * prev/next arrows and the next-part row all funnel into bindData. Share buttons aim a text/plain
 * send intent at an installed Twitter or Facebook activity, with a web share page as fallback.
 */
package com.garvedex.tvguide.berita;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.ItemNews;
import com.garvedex.tvguide.dao.NewsGroup;
import com.garvedex.tvguide.fragment.AcaraTerkaitFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.fragment.CommentFragment;
import com.garvedex.tvguide.fragment.FotoTerkaitFragment;
import com.garvedex.tvguide.fragment.SelebrityTerkaitFragment;
import com.garvedex.tvguide.fragment.TagFragment;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.ObservableScrollView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so the share, prev and next buttons all route through
 * onClick.
 */
@SuppressLint("NewApi")
public class DetailBeritaMainFragment extends BaseFragment implements OnClickListener {

    @InjectView(R.id.btnMore) Button btnMore;
    @InjectView(R.id.btnTwitter) Button btnTwitter;
    @InjectView(R.id.lyNavSeries) RelativeLayout lyNavSeries;
    @InjectView(R.id.lyContent) LinearLayout lyContent;
    @InjectView(R.id.imgCover) ImageView imgCover;
    @InjectView(R.id.txtNextKet) TextView txtNextKet;
    @InjectView(R.id.txtNext) TextView txtNext;
    @InjectView(R.id.scrollSeries) HorizontalScrollView scrollSeries;
    @InjectView(R.id.lyFooter) LinearLayout mQuickReturnView;
    @InjectView(R.id.btnNext) ImageButton btnNext;
    @InjectView(R.id.adsMiddle) AdView adsMiddle;
    @InjectView(R.id.scrollContent) ObservableScrollView scrollContent;
    @InjectView(R.id.btnFB) Button btnFB;
    @InjectView(R.id.adsBottom) AdView adsBottom;
    @InjectView(R.id.lyNextSeries) LinearLayout lyNextSeries;
    @InjectView(R.id.btnPrev) ImageButton btnPrev;
    /**
     * bindData replaces this with a new WebView on every content change, so no reference to it
     * should be kept across a change.
     */
    @InjectView(R.id.web) WebView webContent;
    /**
     * Footer states for menuBottomChanged. ONSCREEN means the footer sits at its layout position;
     * OFFSCREEN means it is translated down by its own height. menuBottomChanged only switches
     * between these two.
     */
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_RETURNING = 2;
    private TranslateAnimation anim;
    /**
     * Footer height in pixels, refreshed on every global layout pass. It is both the scroll
     * threshold and the slide distance in menuBottomChanged, and it is zero until the first
     * layout.
     */
    private int mQuickReturnHeight;
    /**
     * Starts as ONSCREEN, so the first menuBottomChanged(0,0) call hides the footer.
     */
    private int mState = STATE_ONSCREEN;
    private Berita berita;
    private NewsLoader loader;
    private BeritaTerkaitFragment beritaTerkaitFragment;
    private SelebrityTerkaitFragment selebrityFragment;
    private FotoTerkaitFragment fotoFragment;
    private AcaraTerkaitFragment acaraFragment;
    private CommentFragment commentFragment;
    private TagFragment tagFragment;
    private ViewPager viewPager;
    private int mMinRawY = 0;
    /**
     * The number shown on the highlighted strip button, parsed in bindData, with 0 for Intro.
     * bindNextSeries uses it directly as the index of the following part.
     */
    private int selectedSeries = 0;
    private boolean showShare = false;
    /**
     * Parts of the current group in button order: items.get(k) is the part whose button reads k+1.
     * It stays null until the series callback runs, and bindNextSeries and goToSeries depend on
     * it.
     */
    private ArrayList<ItemNews> items;
    private ImageLoader imageLoader;
    /**
     * Index into lySeries children for the prev/next arrows, where 0 is Intro and k is part k. It
     * is set by the strip buttons and the arrows; the next-part row does not change it.
     */
    private int itemSelected = 0;

    /**
     * berita goes both into the field and into the arguments Bundle, so an instance the system
     * recreates gets it back in onCreate. The pager is kept only in the field.
     */
    public static DetailBeritaMainFragment newInstance(Berita berita,
            ViewPager viewPager) {
        DetailBeritaMainFragment fragment = new DetailBeritaMainFragment();
        fragment.berita = berita;
        fragment.viewPager = viewPager;
        Bundle args = new Bundle();
        args.putParcelable("berita", berita);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must be a BaseSlidingAct, or the cast throws. The inherited mContext and mInflater
     * are set before super.onAttach, so every later callback can use them.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores berita from the arguments, which also covers instances recreated without
        // newInstance.
        berita = getArguments().getParcelable("berita");
    }

    /**
     * Set by the NewsGroup callback. The Intro button, the series-list callback and goToSeries at
     * index 0 all read its title, description and image.
     */
    private NewsGroup ng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_berita, null);
        ButterKnife.inject(this, v);

        // The ads load 1000 ms after the view is created, with both banners using one AdRequest.
        // The Handler is created here in onCreateView, so the runnable runs on the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                adsBottom.loadAd(adRequest);
                adsMiddle.loadAd(adRequest);

            }
        }, 1000);
        btnMore.setOnClickListener(this);
        btnFB.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);

        webContent.getSettings().setJavaScriptEnabled(true);
        webContent.getSettings().setPluginState(WebSettings.PluginState.ON);

        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webContent.invalidate();
                webContent.postInvalidate();
                webContent.getSettings().setPluginState(
                        WebSettings.PluginState.ON);
                scrollContent.invalidate();
                scrollContent.postInvalidate();
                lyContent.invalidate();
                lyContent.postInvalidate();
            }

        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates has no pager passed in; it is the host's.
        if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);

        imageLoader = ImageLoader.getInstance();
        // A NewsLoader whose two overrides receive the results of loadBeritaSeries. The NewsGroup
        // overload stores ng; the list overload builds the part strip.
        loader = new NewsLoader(mContext) {
            @Override
            public void onLoadCompleteNewsSeries(
                    final ArrayList<ItemNews> items) {
                super.onLoadCompleteNewsSeries(items);
                // runOnUiThread runs the block at once if already on the UI thread, and otherwise
                // queues it there, so the view changes below happen on the UI thread.
                mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mContext.closeProgressDialog();
                        DetailBeritaMainFragment.this.items = items;
                        webContent.getSettings().setPluginState(
                                WebSettings.PluginState.ON);
                        // Clearing first keeps a repeated delivery from duplicating buttons. Child
                        // 0 is always Intro and child k is the button for items.get(k-1), which is
                        // the layout that goToSeries, the arrows and bindNextSeries index into.
                        lySeries.removeAllViews();
                        final View viewIntro = mInflater.inflate(
                                R.layout.list_item_series_intro, null);
                        viewIntro.findViewById(R.id.btn).setOnClickListener(
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        itemSelected = 0;
                                        bindData(viewIntro, ng.getTitle(),
                                                ng.getDescription(),
                                                ng.getImage());
                                    }
                                });
                        lySeries.addView(viewIntro);
                        for (int i = 0; i < items.size(); i++) {
                            final ItemNews it = items.get(i);
                            View vItem = mInflater.inflate(
                                    R.layout.list_item_series_part, null);
                            ((Button) vItem.findViewById(R.id.btn))
                                    .setText((i + 1) + "");
                            // j is the 1-based part number captured for the listener, since i
                            // changes each pass and cannot be captured. For example, the third
                            // part has i=2, button text "3" and j=3.
                            final int j = i + 1;
                            vItem.findViewById(R.id.btn).setOnClickListener(
                                    new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // itemSelected takes the same number, so the arrows
                                            // continue from the part just chosen.
                                            itemSelected = j;
                                            bindData(v, it.getTitle(),
                                                    it.getDescription(),
                                                    it.getName());
                                        }
                                    });
                            lySeries.addView(vItem);
                        }
                        // Shows the Intro content right away. This reads ng, so the NewsGroup
                        // callback must have been delivered before this list callback.
                        bindData(viewIntro, ng.getTitle(), ng.getDescription(),
                                ng.getImage());
                        // tagFragment is created later in onActivityCreated than loadBeritaSeries
                        // is started, so this line relies on the callbacks arriving after that
                        // method has returned.
                        tagFragment.refresh();
                        lyNavSeries.setVisibility(View.VISIBLE);

                    }
                });

            }

            @Override
            public void onLoadCompleteNewsSeries(NewsGroup ng) {
                super.onLoadCompleteNewsSeries(ng);
                mContext.closeProgressDialog();
                // Only stores the group and closes the dialog; it builds no views and does not
                // switch threads.
                DetailBeritaMainFragment.this.ng = ng;
                tagFragment.refresh();

            }

        };

        // With no berita, nothing below runs and the page keeps its layout defaults.
        if (berita != null) {
            // Any isGroup value other than "no" (compared ignoring case) is treated as a series. A
            // single item is bound at once with an empty image, which bindData skips, and has its
            // series widgets hidden. A series shows a progress dialog that the loader callbacks
            // close.
            if (berita.getIsGroup().equalsIgnoreCase("no")) {
                bindData(null, berita.getTitle(), berita.getDescription(), "");
                scrollSeries.setVisibility(View.GONE);
                imgCover.setVisibility(View.GONE);
                lyNavSeries.setVisibility(View.GONE);
            } else {
                imgCover.setVisibility(View.VISIBLE);
                mContext.showProgressDialog("Loading...");
                loader.loadBeritaSeries(berita.getId());
                scrollSeries.setVisibility(View.VISIBLE);
            }

            // Each related section gets a more listener that moves the host pager to a fixed page.
            // These listeners use the pager resolved at the top of this method.
            beritaTerkaitFragment = BeritaTerkaitFragment.newInstance("news",
                    berita.getId(), berita.getIsGroup().equalsIgnoreCase("no"));
            beritaTerkaitFragment.setMoreVisibility(View.GONE);
            beritaTerkaitFragment
                    .setMoreListener(new SectionHome.SectionHomeListener() {
                        @Override
                        public void onMoreListener() {
                            viewPager.setCurrentItem(4);
                        }
                    });
            selebrityFragment = SelebrityTerkaitFragment.newInstance("news",
                    berita.getId());
            selebrityFragment
                    .setMoreListener(new SectionHome.SectionHomeListener() {

                        @Override
                        public void onMoreListener() {
                            viewPager.setCurrentItem(3);
                        }
                    });
            fotoFragment = FotoTerkaitFragment.newInstance("news",
                    berita.getId());
            fotoFragment.setMoreListener(new SectionHome.SectionHomeListener() {

                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(5);

                }
            });
            acaraFragment = AcaraTerkaitFragment.newInstance("news",
                    berita.getId());
            acaraFragment.setMoreListener(new SectionHome.SectionHomeListener() {

                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(2);
                }
            });

            commentFragment = CommentFragment.newInstance(berita.getId());
            commentFragment.setMoreListener(new SectionHome.SectionHomeListener() {

                @Override
                public void onMoreListener() {
                    viewPager.setCurrentItem(1);
                }
            });

            tagFragment = TagFragment.newInstance("news", berita.getId());

            // All six sections are placed in one transaction. Using replace means a later call on
            // the same containers swaps the sections rather than stacking them.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.acaraSekarangContainer, beritaTerkaitFragment)
                    .replace(R.id.selebrityContainer, selebrityFragment)
                    .replace(R.id.acaraContainer, acaraFragment)
                    .replace(R.id.fotoContainer, fotoFragment)
                    .replace(R.id.commentContainer, commentFragment)
                    .replace(R.id.tagContainer, tagFragment).commit();
        }

    }

    /**
     * Guards the one-time initial footer hide. Every bindData call registers another layout
     * listener, but this flag is never reset, so the hide runs once per fragment instance.
     */
    boolean first = false;

    /**
     * Makes one piece of content current. view is its strip row (null for a single item); title,
     * description and image come from ng, an ItemNews or berita. The steps are: scroll the strip
     * to view after layout, load the cover, recolour every button gray and view blue, update
     * selectedSeries and the next-part row, rebuild the WebView, jump to the top, and reattach the
     * footer listeners.
     */
    @SuppressLint("NewApi")
    private void bindData(final View view, String title, String description,
            String image) {

        // Posted so that child widths are already measured. scrollX sums the widths of the
        // children before view; for example, three 80px children with view third gives 160. If
        // view is null or not a direct child, the loop covers every child and scrolls to the total
        // width.
        scrollSeries.post(new Runnable() {

            @Override
            public void run() {
                int scrollX = 0;
                int count = ((LinearLayout) scrollSeries.getChildAt(0))
                        .getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = ((LinearLayout) scrollSeries.getChildAt(0))
                            .getChildAt(i);
                    if (child == view)
                        break;
                    scrollX += child.getWidth();
                }
                scrollSeries.scrollTo(scrollX, 0);

            }
        });

        // A non-empty image is loaded into imgCover; an empty one leaves the previous cover in
        // place. Any exception, such as a null image, is swallowed.
        try {
            if (image.length() > 0)
                imageLoader.displayImage(image, imgCover);

        } catch (Exception e) {

        }

        for (int i = 0; i < lySeries.getChildCount(); i++) {
            lySeries.getChildAt(i).findViewById(R.id.btn)
                    .setBackgroundColor(getResources().getColor(R.color.gray));
        }

        if (view != null) {

            view.findViewById(R.id.btn).setBackgroundColor(
                    getResources().getColor(R.color.blue));
            // The button text decides the value: "Intro" gives 0, and anything else is parsed as
            // the part number. A part button must therefore show a plain integer, or parseInt
            // throws NumberFormatException.
            if (((Button) view.findViewById(R.id.btn)).getText().toString()
                    .equals("Intro"))
                selectedSeries = 0;
            else
                selectedSeries = Integer
                        .parseInt(((Button) view.findViewById(R.id.btn))
                                .getText().toString());
            // Runs only when view is non-null, so a single item never touches items.
            bindNextSeries();
        }

        scrollContent
                .fullScroll(android.widget.ScrollView.FOCUS_UP);
        try {
            // The WebView is rebuilt on every change. The old one is detached and destroyed, and a
            // new one built on the application context takes the same id and goes back in at child
            // index 1 of lyContent.
            lyContent.removeView(webContent);
            webContent.destroy();

            webContent = new WebView(mContext.getApplicationContext());
            webContent.setId(R.id.web);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            webContent.setLayoutParams(params);

            webContent.getSettings().setJavaScriptEnabled(true);
            webContent.getSettings()
                    .setPluginState(WebSettings.PluginState.ON);

            webContent.setWebChromeClient(new WebChromeClient() {
            });

            // The whole template is read from assets. {{{CONTENT}}} receives description as raw
            // HTML, while {{{TITLE}}} gets the HTML-escaped title, so any markup in the title
            // shows as text.
            InputStream templateStream = mContext.getAssets().open(
                    "NewsTemplate.html");
            int size = templateStream.available();
            byte[] buffer = new byte[size];
            templateStream.read(buffer);
            templateStream.close();
            String contentHtml = new String(buffer);
            contentHtml = contentHtml
                    .replace("{{{CONTENT}}}", description);
            contentHtml = contentHtml.replace("{{{TITLE}}}",
                    TextUtils.htmlEncode(title));

            webContent.loadUrl("about:blank");
            webContent.reload();
            // Loaded with an empty base URL and UTF-8; the transparent background lets the layout
            // behind show through.
            webContent.loadDataWithBaseURL("", contentHtml, "text/html",
                    "UTF-8", "");
            webContent.setBackgroundColor(getResources().getColor(
                    android.R.color.transparent));

            lyContent.addView(webContent, 1);

        } catch (Exception e) {
            // Any failure in the rebuild, including a missing asset, is only logged. The method
            // still resets the scroll and attaches the listeners.
            Logger.log(Log.INFO, "News Error : " + e.getMessage());
            e.printStackTrace();
        }

        scrollContent
                .fullScroll(android.widget.ScrollView.FOCUS_UP);


        // Each layout pass refreshes mQuickReturnHeight. The very first pass also calls
        // menuBottomChanged(0,0): with y=0 and state ONSCREEN, that hides the footer instantly
        // with a duration of 0.
        scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mQuickReturnHeight = mQuickReturnView.getHeight();
                if(!first)
                {
                    menuBottomChanged(0,0);
                    first = true;
                }

            }
        });
        // Every scroll change passes the new y to menuBottomChanged, with a 300 ms slide.
        scrollContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView,final int x,
                    final int y, final int oldx, final int oldy) {
                menuBottomChanged(y, 300);

            }
        });

    }

    private int mScrollY;

    /**
     * Shows the footer once the scroll passes its height and hides it at or above that point. It
     * animates only on a state change, so repeated scroll events don't restart the slide. Example
     * with height 120: y=200 while OFFSCREEN slides from 120 back to 0 and sets ONSCREEN, and y=50
     * while ONSCREEN slides down 120 and sets OFFSCREEN. setFillAfter keeps the end position.
     */
    public void menuBottomChanged(int y, int duration) {
        mScrollY = y;
        if (y > mQuickReturnHeight) {
            if (mState == STATE_OFFSCREEN) {
                anim = new TranslateAnimation(0, 0, mQuickReturnHeight, 0);

                anim.setFillAfter(true);
                anim.setDuration(duration);
                mQuickReturnView.startAnimation(anim);
                mState = STATE_ONSCREEN;
            }
        } else {
            if (mState == STATE_ONSCREEN) {
                anim = new TranslateAnimation(0, 0, 0, mQuickReturnHeight);

                anim.setFillAfter(true);
                anim.setDuration(duration);
                mQuickReturnView.startAnimation(anim);
                mState = STATE_OFFSCREEN;

            }

        }

    }

    @InjectView(R.id.lySeries) LinearLayout lySeries;
    @InjectView(R.id.txtNextTitleSeries) TextView txtNextTitleSeries;

    /**
     * Because selectedSeries is the shown part's number, items.get(selectedSeries) is the next
     * part. With three parts and part 2 shown, it offers part 3 and txtNext reads "3"; with part 3
     * shown, 3 < 3 fails and the row hides. From Intro (0) it offers part 1 under the first label.
     */
    public void bindNextSeries() {
        if (selectedSeries < items.size()) {
            if (selectedSeries == 0)
                txtNextTitleSeries.setText("MULAI DARI");
            else
                txtNextTitleSeries.setText("SELANJUTNYA");
            lyNextSeries.setVisibility(View.VISIBLE);
            final ItemNews it = items.get(selectedSeries);

            txtNext.setText((selectedSeries + 1) + "");
            txtNextKet.setText(it.getTitle());
            lyNextSeries.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Strip child selectedSeries + 1 is the offered part's button, because child 0
                    // is Intro.
                    bindData(lySeries.getChildAt(selectedSeries + 1),
                            it.getTitle(), it.getDescription(), it.getName());
                }
            });
        } else {
            lyNextSeries.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

        // Buttons are told apart by identity comparison with the injected fields.
        if (v == btnMore) {

        } else if (v == btnFB)
           shareFb();
        else if (v == btnTwitter)
            shareTwitter();
        else if (v == btnNext) {
            // The arrows wrap around. With Intro plus three parts there are 4 children: next from
            // 3 goes to 0, and prev from 0 goes to 3.
            if (itemSelected + 1 < lySeries.getChildCount())
                itemSelected = itemSelected + 1;
            else
                itemSelected = 0;
            goToSeries();
        } else if (v == btnPrev) {
            if (itemSelected - 1 == -1)
                itemSelected = lySeries.getChildCount() - 1;
            else
                itemSelected = itemSelected - 1;
            goToSeries();
        }
    }

    /**
     * Maps itemSelected to content: 0 binds the group from ng, and k binds items.get(k-1). For
     * example, 2 binds the second part, whose button reads "2".
     */
    public void goToSeries() {
        View child = ((LinearLayout) scrollSeries.getChildAt(0))
                .getChildAt(itemSelected);
        if (itemSelected == 0) {
            bindData(child, ng.getTitle(), ng.getDescription(), ng.getImage());
        } else {
            ItemNews it = items.get(itemSelected - 1);
            bindData(child, it.getTitle(), it.getDescription(), it.getName());
        }
    }

    /**
     * Sends the title as subject and the web URL as text. The first resolved activity whose class
     * name contains "twitter" gets the intent explicitly, and the method returns. If none matches,
     * a browser opens a share URL formed by concatenating the title and URL.
     */
    public void shareTwitter() {

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, berita.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, berita.getWebUrl());

        List<ResolveInfo> resInfos = mContext.getPackageManager()
                .queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfos) {
            if (info.activityInfo.name.contains("twitter")) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // aim the share intent directly at the Twitter app
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share.setComponent(name);
                mContext.startActivity(share);
                return;
            }
        }
        String sharerUrl = "http://twitter.com/share?text="
                + berita.getTitle() + "&url=" + berita.getWebUrl();
        Logger.log(Log.INFO, "Share URL " + sharerUrl);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        startActivity(browser);

    }

    /**
     * Matches on a package name containing "katana" rather than on the activity name, logging
     * every candidate. If none matches, it tries the composer class by explicit name. If that
     * start throws, for example because the app is absent, it opens the web sharer with the URL
     * appended.
     */
    public void shareFb() {

        PackageManager pm = mContext.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                berita.getTitle());
        shareIntent.putExtra(android.content.Intent.EXTRA_TITLE,
                berita.getTitle());
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                berita.getWebUrl());
        shareIntent.putExtra("title", berita.getTitle());
        shareIntent.putExtra("message", berita.getWebUrl());

        List<ResolveInfo> resInfos = pm
                .queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : resInfos) {
            Logger.log(Log.INFO, "Name : " + info.activityInfo.name);
            Logger.log(Log.INFO, "Package : " + info.activityInfo.packageName);
            if (info.activityInfo.packageName.contains("katana")) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // aim the share intent directly at the Facebook app
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);

                mContext.startActivity(shareIntent);
                return;
            }
        }

  try {
            Intent fb = new Intent();
            fb.setClassName("com.facebook.katana",
                    "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            fb.setAction(Intent.ACTION_SEND);
            fb.setType("text/plain");
            fb.putExtra(Intent.EXTRA_TEXT, berita.getWebUrl());
            startActivity(fb);
        } catch (Exception e) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
                    + berita.getWebUrl();
            Logger.log(Log.INFO, "Share URL " + sharerUrl);
            Intent browser = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(sharerUrl));
            startActivity(browser);
        }

    }

    /**
     * Tears down whichever WebView bindData last built and nulls the field, so bindData must not
     * run after this.
     */
    @Override
    public void onDestroy() {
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
