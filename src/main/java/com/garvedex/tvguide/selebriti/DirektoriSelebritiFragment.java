/*
 * Shows a scrollable directory of celebrities, with a related-news panel, banner ads and a filter
 * bar. onCreateView binds the views. onActivityCreated then sets up the loaders, starts the first
 * unfiltered page load and fetches the zodiac and profession lists that the filter dialogs use.
 * The main filter dialog sets filterSelected, and each sub-filter dialog sets subFilterSelected,
 * resets page to 0 and loads the first page. The load-more button repeats the active filter with
 * page + 1. Loader callbacks move to the UI thread and call bindData, which clears lyItem on page
 * 0 and otherwise appends rows below the earlier ones.
 */
package com.garvedex.tvguide.selebriti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Profesi;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.dao.Zodiak;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.loader.ProfessionsLoader;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.loader.ZodiakLoader;
import com.garvedex.tvguide.view.DatePickerDialogWithMaxMinRange;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DirektoriSelebritiFragment extends BaseFragment {

    /**
     * Top bar; its category control opens the main filter dialog.
     */
    @InjectView(R.id.section)
    SectionHome section;

    /**
     * Second bar, visible only while a filter other than No Filter is active. Its visibility is
     * what the load-more handler checks to choose between plain and filtered paging.
     */
    @InjectView(R.id.subSection)
    SectionHome subSection;

    /**
     * Container that bindData fills with celebrity rows and the top banner.
     */
    @InjectView(R.id.lyItem)
    LinearLayout lyItem;

    /**
     * Load-more button. start() is called on click, and stop() is called once the matching page is
     * bound.
     */
    @InjectView(R.id.loadMoreView)
    LoadMoreView lyLoadMore;

    /**
     * Styled as a text button, it opens the same main filter dialog as section.
     */
    @InjectView(R.id.filterView)
    LoadMoreView filterView;
    @InjectView(R.id.adsBottom)
    AdView adsBottom;

    /**
     * Used only by the related-news more link, which jumps to pager item 1. It is set through
     * setViewPager or looked up in onActivityCreated.
     */
    private ViewPager viewPager;
    @InjectView(R.id.adsMiddle)
    AdView adsMiddle;
    /**
     * Banner that bindData inserts into lyItem; it is not part of the inflated layout.
     */
    private AdView adsTop;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private BeritaTerkaitFragment beritaFragment;
    private SelebrityLoader loader;
    private ImageLoader imageLoader;

    /**
     * Last page index the fragment knows of. Every new filter choice sets it back to 0, so that
     * bindData clears the old rows.
     */
    private int page = 0;
    /**
     * Index 0 is No Filter. Indices 1 to 5 become filterSelected 0 to 4 in the dialog handler.
     */
    private final String[] filter = new String[]{"No Filter", "Profesi", "Jenis Kelamin", "Tanggal Lahir","Zodiak","Urutan"};
    private final String[] sex = new String[]{"Pria", "Wanita"};
    /**
     * Letters passed unchanged to loadSelebrityByOrder. subFilterSelected indexes into this array
     * when the active filter is Urutan.
     */
    private final String[] sort = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private ZodiakLoader zodiakLoader;
    private ProfessionsLoader profesiLoader;
    /**
     * Filled asynchronously by the loaders. Until they answer, the matching sub-filter dialogs
     * open with no items.
     */
    private ArrayList<Zodiak> zodiak = new ArrayList<Zodiak>();
    private ArrayList<Profesi> profesi =new ArrayList<Profesi>();

    /**
     * Birth-date filter values, seeded with today's date and overwritten by the date picker. month
     * is 0-based, as both Calendar and DatePicker give it.
     */
    private int year;
    private int month;
    private int date;
    private DatePickerDialogWithMaxMinRange mDatePickerDialog;


    public static DirektoriSelebritiFragment newInstance() {
        DirektoriSelebritiFragment fragment = new DirektoriSelebritiFragment();
        return fragment;
    }

    /**
     * The host must be a BaseSlidingAct, or the cast throws ClassCastException. The context and
     * inflater are assigned before super.onAttach runs.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. inject must run before any injected field is used below.
        View v = inflater.inflate(R.layout.fragment_direktori_selebriti, null);
        ButterKnife.inject(this, v);

        filterView.setImageVisibility(View.GONE);
        filterView.setText("Cari Selebrity");
        filterView.setOnClickListener(filterClickListener);
        filterView.setTextColor(mContext.getResources().getColor(R.color.silver));

        section.setBackgroundColor(getResources().getColor(R.color.blue));
        section.setTitle(getResources().getString(R.string.filter).toUpperCase());
        section.setIconVisibilty(View.GONE);
        section.setMoreVisibilty(View.GONE);
        section.setCategoryVisibilty(View.VISIBLE);
        section.setCategoryListener(filterClickListener);

        subSection.setBackgroundColor(getResources().getColor(R.color.blue));
        subSection.setTitle(getResources().getString(R.string.filter).toUpperCase());
        subSection.setIconVisibilty(View.GONE);
        subSection.setMoreVisibilty(View.VISIBLE);
        subSection.setCategoryVisibilty(View.GONE);
        // Reopens the sub-filter list for the filter already chosen, without resetting
        // subFilterSelected until a new item is picked.
        subSection.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(filterSelected);
            }
        });


        beritaFragment = BeritaTerkaitFragment.newInstance("category", "14", false);
        // The panel's more link needs viewPager, which onActivityCreated fills in when
        // setViewPager was never called.
        beritaFragment.setMoreListener(new SectionHome.SectionHomeListener() {
            @Override
            public void onMoreListener() {
                viewPager.setCurrentItem(1);
            }
        });
        beritaFragment.setTitle("Berita Selebriti");


        // Loads the next page with whatever filter is active: the unfiltered list while subSection
        // is hidden, otherwise the filter in filterSelected with the value at subFilterSelected.
        // Example: Jenis Kelamin with Wanita chosen, at page 0, calls
        // loadSelebrityByGender("Wanita", 1).
        lyLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyLoadMore.start();
                if (subSection.getVisibility() == View.GONE) {
                    loader.loadSelebrity(page + 1);
                } else {
                    switch (filterSelected) {
                        case 0:
                            loader.loadSelebrityByProfesi(profesi.get(subFilterSelected).getId(), page + 1);
                            break;
                        case 1:
                            loader.loadSelebrityByGender(sex[subFilterSelected], page + 1);
                            break;

                        case 2:
                            // date and month come from the picker, or are today's values if none
                            // was picked; month is 0-based.
                            loader.loadSelebrityByDate(date, month, page + 1);
                            break;
                        case 3:
                            loader.loadSelebrityByZodiak(zodiak.get(subFilterSelected).getZodiak(),page+1);
                            break;
                        case 4:
                            loader.loadSelebrityByOrder(sort[subFilterSelected],page+1);
                            break;
                    }

                }
            }
        });

        adsTop = mContext.adsView("ca-app-pub-0000000000000000/0000000000", AdSize.SMART_BANNER);
        // Both layout banners share one request and load one second after the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                adsBottom.loadAd(adRequest);
                adsMiddle.loadAd(adRequest);
            }
        }, 1000);


        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates has no pager passed in; it is the host's.
        if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);
        try {

            // Because this is called on the main thread, runOnUiThread runs the block at once, so
            // an exception thrown inside reaches the surrounding catch and is ignored.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Calendar c = Calendar.getInstance(Locale.getDefault());
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    date = c.get(Calendar.DATE);

                    imageLoader = ImageLoader.getInstance();

                    // Puts the related-news panel into its container. Using replace keeps a single
                    // instance there.
                    getChildFragmentManager().beginTransaction().replace(R.id.newsDirektoriSelebrityFragmentContainer, beritaFragment).commit();

                    // Both callbacks of this loader move the result to the UI thread before
                    // touching views.
                    loader = new SelebrityLoader(mContext) {
                        @Override
                        protected void onLoadSucces(final List<Selebrity> listData) {
                            super.onLoadSucces(listData);
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the birth-date filter answers through this callback
                                    // alone; the other lists come paged, below.
                                    if (subSection.getVisibility() == View.VISIBLE && filterSelected == 2)
                                        bindData(listData);
                                }
                            });
                        }

                        @Override
                        protected void onLoadSucces(final List<Selebrity> listData, final int page) {
                            super.onLoadSucces(listData);
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (page > 0) {
                                        if (DirektoriSelebritiFragment.this.page == page) {
                                            lyLoadMore.stop();
                                            bindData(listData);
                                            return;
                                        }
                                    } else {
                                        bindData(listData);
                                    }
                                    DirektoriSelebritiFragment.this.page = page;
                                }
                            });

                        }
                    };
                    // The first load is the unfiltered page 0.
                    loader.loadSelebrity(page);

                    zodiakLoader = new ZodiakLoader(mContext) {
                        @Override
                        protected void onLoadSucces(List<Zodiak> listData) {
                            super.onLoadSucces(listData);
                            // Replaces the list wholesale. The cast requires the loader to hand
                            // back an ArrayList.
                            zodiak = (ArrayList<Zodiak>) listData;
                        }
                    };
                    zodiakLoader.loadZodiak();

                    profesiLoader = new ProfessionsLoader(mContext) {
                        @Override
                        protected void onLoadSucces(List<Profesi> listData) {
                            profesi =(ArrayList<Profesi>) listData;
                        }
                    };
                    profesiLoader.loadProfesi();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Main filter chooser, shared by section's category control and filterView.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setItems(filter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No Filter resets paging, reloads the unfiltered first page and hides
                    // subSection, which switches load-more back to plain paging.
                    if (which == 0) {
                        page = 0;
                        loader.loadSelebrity(page);
                        subSection.setVisibility(View.GONE);
                        filterSelected = 0;
                        section.setTitle("FILTER");
                    } else {
                        section.setTitle("FILTER - " + filter[which].toUpperCase());
                        subSection.setVisibility(View.VISIBLE);
                        subSection.setTitle(filter[which]);
                        subSection.setMoreTitle("pilih " + filter[which].toLowerCase());
                        // "No Filter" occupies index 0, so filter indices are shifted by one
                        filterSelected = which - 1;
                        subFilterSelected = 0;
                        // Opens the matching sub-filter list at once. Example: Zodiak at index 4
                        // becomes filterSelected 3 and calls showZodiak.
                        showFilter(filterSelected);
                    }
                }
            });
            try {
                builder.show();
            } catch (Exception e) {

            }

        }
    };
    /**
     * Filter index 0 to 4, meaning Profesi, Jenis Kelamin, Tanggal Lahir, Zodiak and Urutan. The
     * switches in showFilter and in the load-more handler must keep this same order.
     */
    private int filterSelected = 0;
    /**
     * Index into the active filter's list (profesi, sex, zodiak or sort). The date filter does not
     * use it.
     */
    private int subFilterSelected = 0;

    /**
     * Any id outside 0 to 4 opens nothing.
     */
    private void showFilter(int id) {
        switch (id) {
            case 0:
                showProfesi();
                break;
            case 1:
                showJenisKelamin();
                break;
            case 2:
                showTanggalLahir();
                break;
            case 3:
                showZodiak();
                break;
            case 4:
                showSort();
                break;
        }
    }

    /**
     * Every sub-filter dialog follows the same steps: reset page to 0, remember the chosen index
     * for load-more, retitle subSection and load page 0 for the choice.
     */
    private void showSort() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(sort, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                page = 0;
                subFilterSelected = which;
                subSection.setTitle(sort[which]);
                loader.loadSelebrityByOrder(sort[which], page);
            }
        });
        builder.show();
    }

    private void showZodiak() {
        // Labels are built from the zodiac list each time the dialog opens, so the index which
        // lines up with zodiak in the load call.
        final String[] items = new String[zodiak.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = zodiak.get(i).getZodiak();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                page = 0;
                subFilterSelected = which;
                subSection.setTitle(items[which]);
                loader.loadSelebrityByZodiak(zodiak.get(which).getZodiak(), page);
            }
        });
        builder.show();
    }

    private void showTanggalLahir() {
        // A new picker is created only when none is on screen, so repeated taps don't stack
        // dialogs. It opens at the last chosen date, or at today's date.
        if (mDatePickerDialog == null || !mDatePickerDialog.isShowing()) {
            mDatePickerDialog = new DatePickerDialogWithMaxMinRange(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    DirektoriSelebritiFragment.this.year = year;
                    DirektoriSelebritiFragment.this.month = monthOfYear;
                    DirektoriSelebritiFragment.this.date = dayOfMonth;
                    // The full date is rebuilt only for the subSection title. The loader gets the
                    // day and the 0-based month but not the year, so picking 5 March calls
                    // loadSelebrityByDate(5, 2, 0).
                    Calendar c = Calendar.getInstance(Locale.getDefault());
                    c.set(year, monthOfYear, dayOfMonth);
                    Date d = new Date(c.getTimeInMillis());
                    subSection.setTitle(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(d));
                    page = 0;
                    loader.loadSelebrityByDate(dayOfMonth, monthOfYear, page);
                }
            }, year, month, date);
            mDatePickerDialog.show();
        }
    }

    private void showProfesi() {
        // Labels come from the profession list at open time, so which matches the entry whose id
        // is loaded.
        final String[] items = new String[profesi.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = profesi.get(i).getProfesi();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subSection.setTitle(items[which]);
                page =0;
                subFilterSelected =which;
                loader.loadSelebrityByProfesi(profesi.get(which).getId(),page);
            }
        });
        builder.show();
    }

    private void showJenisKelamin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                page=0;
                subFilterSelected = which;
                subSection.setTitle(sex[which]);
                loader.loadSelebrityByGender(sex[which], page);
            }
        });
        builder.show();
    }

    /**
     * Appends one row per celebrity to lyItem, clearing earlier rows first when page is 0. The
     * field page is read when the block runs, not when bindData is called.
     */
    private void bindData(final List<Selebrity> listData) {
        try {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (page == 0) {
                        lyItem.removeAllViews();
                    }
                    for (int i = 0; i < listData.size(); i++) {
                        // the top banner goes in after the third item
                        if (i == 3) {
                            // adsTop may still sit in lyItem from an earlier batch, and a view can
                            // have only one parent, so it is removed before being added. A batch
                            // of three or fewer items leaves the banner where it was.
                            try {
                                lyItem.removeView(adsTop);
                            } catch (Exception e) {

                            }
                            lyItem.addView(adsTop);
                        }
                        final Selebrity selebrity = listData.get(i);
                        View view = mInflater.inflate(R.layout.list_item_selebrity, null);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, DetailSelebritiAct.class);
                                // putExtra accepts the Selebrity object only as a Parcelable or
                                // Serializable, so the whole object travels to the detail screen.
                                i.putExtra("selebrity", selebrity);
                                startActivity(i);
                            }
                        });
                        SelebrityFragment.SelebrityViewHolder holder = new SelebrityFragment.SelebrityViewHolder(view);

                        // Stripes restart with each batch because i counts within listData; even
                        // indexes get the header gray.
                        if (i % 2 == 0) {
                            holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
                        } else {
                            holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
                        }

                        holder.txtSelebrityName.setTextColor(getResources().getColor(R.color.white));
                        holder.txtNews.setTextColor(getResources().getColor(R.color.gray));
                        holder.txtPhoto.setTextColor(getResources().getColor(R.color.gray));
                        holder.txtVideo.setTextColor(getResources().getColor(R.color.gray));

                        imageLoader.displayImage(selebrity.getImage(), holder.imgContent);
                        // getName must not return null, since trim is called on it.
                        holder.txtSelebrityName.setText(selebrity.getName().trim());
                        holder.txtNews.setText("" + selebrity.getCountNews());
                        holder.txtPhoto.setText("" + selebrity.getCountPhotos());
                        holder.txtVideo.setText("" + selebrity.getCountVideos());
                        lyItem.addView(view);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The menu key opens the profession list directly, leaving filterSelected and subSection as
     * they were. Every other key is passed on to the host activity's onKeyUp.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showFilter(0);
            return true;
        }
        return mContext.onKeyUp(keyCode, event);
    }
}
