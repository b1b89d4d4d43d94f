/*
 * Shows a section of activity entries, fetched by AktifitasLoader for one member or for one
 * program, and draws each entry as a row in lyItem. newInstance puts mode and id in the arguments
 * and onCreate reads them. onAttach keeps the activity and an inflater, onCreateView injects the
 * views and sets up the header, and onActivityCreated builds the loader and starts the query. The
 * success callback hands the list to bindData, which rebuilds the rows on the UI thread. mode
 * decides the query, what each row shows and what a tap on a row opens.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Aktifitas;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AktifitasLoader;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.DateTimeUtils;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.ExpandableTextView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AktifitasFragment extends BaseFragment
{
    @InjectView(R.id.section)
    SectionHome section;
    @InjectView(R.id.lyItem)
    LinearLayout lyItem;

    private ImageLoader mImageLoader;
    private AktifitasLoader loader;

    protected LayoutInflater mInflater;
    SectionHome.SectionHomeListener listener;

    private String pdcId;
    private String mode;

    /**
     * mode is "member_id" or "pdc", and pdcId holds the member id or program id to match. Both are
     * also put in the arguments, so a fragment that the system recreates reads them back in
     * onCreate.
     */
    public static AktifitasFragment newInstance(String mode,String pdcId) {
        AktifitasFragment fragment = new AktifitasFragment();
        fragment.pdcId = pdcId;
        fragment.mode = mode;
        Bundle args = new Bundle();
        args.putString("pdcId", pdcId);
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, because getArguments returns null otherwise.
        pdcId = getArguments().getString("pdcId");
        mode = getArguments().getString("mode");
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast fails unless the host is a BaseSlidingAct. This sets BaseFragment's static
        // mContext, which AktifitasViewHolder also reads when applying its font.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the fragment_terkait layout, which supplies the section and lyItem ids the injector
        // expects.
        View v = inflater.inflate(R.layout.fragment_terkait, null);
        ButterKnife.inject(this, v);
        FontFactory.applyCustomFont((ViewGroup) v, FontFactory.RobotoCondensed(mContext));

        section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        // Default title; in member_id mode onActivityCreated replaces it.
        section.setTitle(getResources().getString(R.string.aktifitas).toUpperCase());
        section.setIconVisibilty(View.GONE);

        section.setMoreListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                listener.onMoreListener();
            }
        });

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        try
        {
            mImageLoader = ImageLoader.getInstance();
            loader = new AktifitasLoader(getBaseAct())
            {
                @Override
                protected void onLoadSucces(List<Aktifitas> aktifitas) {
                    super.onLoadSucces(aktifitas);
                    // Unlike the film section, this callback does not post to the UI thread
                    // itself, because bindData does that.
                    bindData(aktifitas);
                }
            };

            // member_id mode loads by user, retitles the section and hides the more button. pdc
            // mode loads only when an id is present, so a null pdcId leaves lyItem without rows or
            // placeholder. Any other mode loads nothing.
            if(mode.equals("member_id"))
            {
                loader.loadAktifitasByUserId(pdcId);
                section.setTitle(getResources().getString(R.string.aktifitas_terakhir).toUpperCase());
                section.setMoreVisibilty(View.GONE);
            }
            else if(mode.equals("pdc"))
            {
                if(pdcId != null)
                    loader.loadAktifitasByPDC(pdcId);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Rebuilds lyItem from scratch: a text placeholder when the list is empty, otherwise one row
     * per entry with a divider after every row but the last. For 3 entries the divider is added
     * while i is 0 or 1, leaving 5 children: row, divider, row, divider, row. runOnUiThread runs
     * the work at once when already on that thread.
     */
    private void bindData(final List<Aktifitas> listData)
    {
        try
        {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    lyItem.removeAllViews();
                    if (listData.size() == 0) {
                        View view = mInflater.inflate(R.layout.text, null);
                        lyItem.addView(view);
                    }

                    for(int i=0;i<listData.size();i++)
                    {
                        final Aktifitas aktifitas = listData.get(i);

                        View view = mInflater.inflate(R.layout.list_item_aktifitas,null);
                        AktifitasViewHolder holder = new AktifitasViewHolder(view);

                        // actInfo is parsed as HTML, so its tags become styled text in the
                        // expandable view.
                        holder.txtContent.setText(Html.fromHtml(aktifitas.getActInfo()));
                        holder.txtTime.setText(DateTimeUtils.getPassedTime(aktifitas.getDate()));

                        // member_id mode shows the program's image and title; every other mode
                        // shows the member's image and name.
                        if(mode.equals("member_id"))
                        {
                            mImageLoader.displayImage(aktifitas.getProgramImage(),holder.imgAvatar);
                            holder.txtTitle.setText(aktifitas.getProgramTitle());
                        }
                        else
                        {
                            mImageLoader.displayImage(aktifitas.getMemberImage(),holder.imgAvatar);
                            holder.txtTitle.setText(aktifitas.getMemberName());
                        }

                        // Shared by the avatar and the title so both open the same screen.
                        // member_id opens DetailAcaraAct with a Film built from the entry, with
                        // both pdc and id set to the program id. pdc opens ProfileAct with the
                        // member id. Other modes show member data, but tapping does nothing.
                        View.OnClickListener profileListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                if(mode.equals("member_id"))
                                {
                                    Intent i = new Intent(mContext, DetailAcaraAct.class);
                                    Film film = new Film();
                                    film.setPdc(aktifitas.getProgramId());
                                    film.setId(aktifitas.getProgramId());

                                    film.setTitle(aktifitas.getProgramTitle());
                                    film.setImage(aktifitas.getProgramImage());
                                    i.putExtra("film", film);
                                    startActivity(i);
                                }
                                else if(mode.equals("pdc"))
                                {
                                    Intent i = new Intent(mContext,ProfileAct.class);
                                    i.putExtra("member_id",aktifitas.getMemberId());
                                    Logger.log(android.util.Log.INFO,"ID : " + aktifitas.getMemberId());
                                    startActivity(i);
                                }
                            }
                        };
                        holder.imgAvatar.setOnClickListener(profileListener);
                        holder.txtTitle.setOnClickListener(profileListener);



                        lyItem.addView(view);

                        if(i < (listData.size() - 1))
                        {
                            LinearLayout ly = new LinearLayout(mContext);
                            // Full width and 2 high; LayoutParams sizes are in pixels, not dp.
                            LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                            ly.setLayoutParams(lyParams);
                            ly.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                            lyItem.addView(ly);
                        }
                    }

                    // Runs after the loop so that every row and divider added above gets the font.
                    FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
                }
            });
        }
        catch (Exception e) {
        }
    }

    /**
     * Holds the child views of one list_item_aktifitas row. The constructor reads BaseFragment's
     * static mContext for the font, so a holder must only be built after some fragment's onAttach
     * has set it.
     */
    public static class AktifitasViewHolder
    {
        @InjectView(R.id.txtTitle)
        public TextView txtTitle;
        @InjectView(R.id.imgAvatar)
        public ImageView imgAvatar;
        @InjectView(R.id.txtTime)
        public TextView txtTime;
        @InjectView(R.id.txtContent)
        public ExpandableTextView txtContent;

        public AktifitasViewHolder(View view)
        {
            ButterKnife.inject(this, view);
            FontFactory.applyCustomFont((ViewGroup) view, FontFactory.RobotoCondensed(mContext));
        }
    }

    /**
     * Supplies the target for the header's more button click.
     */
    public void setMoreListener(SectionHome.SectionHomeListener listener)
    {
        this.listener = listener;
    }
}
