/*
 * Loads TV programme data for the guide screens by combining a local queryBuilder-based DAO cache
 * with POST requests to one schedule endpoint. Most list loaders first deliver the rows already
 * stored for a query through onLoadSucces, then post an action to the server. On success,
 * ParseAcaraJSON parses the JSON body on mExecutorService and writes programmes, tags and relation
 * rows into the session DAOs. Its listener then reruns the same local query, so the caller
 * receives a second, refreshed list. Detail requests instead parse inside the HTTP callback, store
 * a DetailAcara, and hand it to onComplete after its judgement JSON is unpacked.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.acara.AcaraSekarangListFragment;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.AcaraSekarangDao;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.dao.ChannelDao;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.DetailAcaraDao;
import com.garvedex.tvguide.dao.Tag;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.listener.OnResponseListener;
import com.garvedex.tvguide.models.Judgement;
import com.garvedex.tvguide.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcaraLoader extends BaseLoader<AcaraSekarang> {

    /**
     * Every request posts here, and the "action" parameter selects the server operation; responses
     * come back as JSON text.
     */
    private static final String BASE_URL = "http://schedule.example/api/catch";

    /**
     * Day key in yyyy-MM-dd form; the Date columns are compared with it as plain strings, so
     * matching depends on stored rows using the same zero-padded text.
     */
    SimpleDateFormat sdf;

    /**
     * Minute of day in zero-padded HH:mm; because every value has the same width, the string gt
     * and lt filters order times correctly, e.g. "09:30" sorts before "10:00".
     */
    SimpleDateFormat sdfTime;

    public AcaraLoader(BaseSlidingAct context) {
        super(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdfTime = new SimpleDateFormat("HH:mm");
    }

    /**
     * type picks the day relative to now. Cached rows for that channel and day are delivered
     * ordered by start time, then the server is asked for the same channel and day and the query
     * is delivered again after parsing. The day string is computed once and captured, so the
     * refresh queries the same day even if midnight passes in between.
     */
    public void loadAcaraByChannel(Channel c, int type) {
        Calendar cal = Calendar.getInstance();
        // SELANJUTNYA moves the day one forward, KEMARIN one back, and any other type keeps today.
        if (type == AcaraSekarangListFragment.SELANJUTNYA) {
            cal.add(Calendar.DATE, 1);
        } else if (type == AcaraSekarangListFragment.KEMARIN) {
            cal.add(Calendar.DATE, -1);
        }
        Date d = new Date(cal.getTimeInMillis());
        final String hari = sdf.format(d);
        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                .where(AcaraSekarangDao.Properties.Date.eq(hari), AcaraSekarangDao.Properties.ChannelId.eq(c.getId()))
                .orderAsc(AcaraSekarangDao.Properties.Time)
                .build().list());

        RequestParams params = new RequestParams();
        params.add("action", "get_episode_by_channel");
        params.add("channel_id", c.getId());
        params.add("date", hari);
        final Channel channel = c;
        // Only onSuccess is overridden here and in the other list loaders, so nothing in this
        // class reacts to a failed request and the caller keeps just the cached delivery.
        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // No Terkait is passed, so parsing stores programmes without recording any
                // relation rows.
                ParseAcaraJSON pa = new ParseAcaraJSON(content, null, new ParseListener() {

                    @Override
                    public void onParseComplete() {
                        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                                .where(AcaraSekarangDao.Properties.Date.eq(hari), AcaraSekarangDao.Properties.ChannelId.eq(channel.getId()))
                                .orderAsc(AcaraSekarangDao.Properties.Time)
                                .build().list());
                    }
                });
                // Parsing runs on the loader's executor rather than in this callback;
                // onParseComplete, and with it the second onLoadSucces, therefore runs on
                // whichever thread that executor uses.
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Delivers every stored programme row, unfiltered and in no explicit order, before and after
     * the get_jadwal_acara refresh.
     */
    public void loadJadwalAcara() {
        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                .build().list());

        RequestParams params = new RequestParams();
        params.add("action", "get_jadwal_acara");

        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                ParseAcaraJSON pa = new ParseAcaraJSON(content, null, new ParseListener() {
                    @Override
                    public void onParseComplete() {
                        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                                .build().list());
                    }
                });
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Sport listing: today's shows starting strictly after the current minute whose categories
     * contain id 43. The same filter is sent to the server as date, start_time and category_ids,
     * and applied again locally after parsing.
     */
    public void loadAcaraSport() {
        Date d = new Date();
        final String hari = sdf.format(d);
        final String jam = sdfTime.format(d);

        // The pattern %C43D% relies on parseJson wrapping each id as C<id>D. Categories C143DC7D
        // do not match, because the 43D there is preceded by 1 rather than C, while C43DC7D does
        // match.
        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                .where(AcaraSekarangDao.Properties.Date.eq(hari),
                        AcaraSekarangDao.Properties.Time.gt(jam),
                        AcaraSekarangDao.Properties.Categories.like("%C43D%"))
                .orderAsc(AcaraSekarangDao.Properties.Time)
                .build().list());

        RequestParams params = new RequestParams();
        params.add("action", "get_episode_list");
        params.add("date", hari);
        params.add("start_time", jam);
        params.add("category_ids", "43");
        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                ParseAcaraJSON pa = new ParseAcaraJSON(content, null, new ParseListener() {

                    @Override
                    public void onParseComplete() {
                        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                                .where(AcaraSekarangDao.Properties.Date.eq(hari),
                                        AcaraSekarangDao.Properties.Time.gt(jam),
                                        AcaraSekarangDao.Properties.Categories.like("%C43D%"))
                                .orderAsc(AcaraSekarangDao.Properties.Time)
                                .build().list());
                    }
                });
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Current shows: today's rows that started before and end after the current minute, restricted
     * to the paid or regular channel type. The server request carries no filter, so the type and
     * time restriction apply only to the local queries.
     */
    public void loadAcaraSekarang(final boolean paidTv) {
        Date d = new Date();
        final String hari = sdf.format(d);
        final String jam = sdfTime.format(d);

        // Both bounds are strict: with jam "20:15" a show from 20:00 to 21:00 matches, but one
        // starting exactly at 20:15 is left out until the next minute.
        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                .where(AcaraSekarangDao.Properties.Date.eq(hari),
                        AcaraSekarangDao.Properties.Time.lt(jam),
                        AcaraSekarangDao.Properties.Time_end.gt(jam),
                        AcaraSekarangDao.Properties.ChannelType.eq(paidTv ? "paid tv" : "regular tv"))
                .orderAsc(AcaraSekarangDao.Properties.Time)
                .build().list());

        RequestParams params = new RequestParams();
        params.add("action", "get_show_now");
        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                ParseAcaraJSON pa = new ParseAcaraJSON(content, null, new ParseListener() {

                    @Override
                    public void onParseComplete() {
                        onLoadSucces(getSessionDao().getAcaraSekarangDao().queryBuilder()
                                .where(AcaraSekarangDao.Properties.Date.eq(hari),
                                        AcaraSekarangDao.Properties.Time.lt(jam),
                                        AcaraSekarangDao.Properties.Time_end.gt(jam),
                                        AcaraSekarangDao.Properties.ChannelType.eq(paidTv ? "paid tv" : "regular tv"))
                                .orderAsc(AcaraSekarangDao.Properties.Time)
                                .build().list());
                    }
                });
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Programmes linked to a celebrity. The Terkait carries type SELEBRITY_ACARA with the
     * celebrity id as id1, and cached links are delivered first. parseJson then fills id2 with
     * each received programme id and saves it, so the rerun of loadAcaraTerkait finds the new
     * links.
     */
    public void loadAcaraTerkaitBySelebrity(final String id) {
        final Terkait t = new Terkait(Terkait.SELEBRITY_ACARA, id, "", "", "");
        loadAcaraTerkait(t);
        RequestParams params = new RequestParams();

        params.add("action", "get_celebrities_related_tvshow");
        params.add("celebrity_id", id);
        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                ParseAcaraJSON pa = new ParseAcaraJSON(content, t, new ParseListener() {

                    @Override
                    public void onParseComplete() {
                        loadAcaraTerkait(t);
                    }
                });
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Builds the next-show list purely from the cache, with no network call. For each channel of
     * the requested type it takes the earliest show today starting after now; if none remains
     * today, it falls back to the earliest show tomorrow. A channel with neither is left out, so
     * there is at most one entry per channel, in channel query order.
     */
    public void loadAcaraSelanjutnyaLocal(final boolean paidTv) {
        Date d = new Date();
        final String hari = sdf.format(d);
        final String jam = sdfTime.format(d);

        Logger.log(Log.INFO, "Hari : " + hari);
        // Channels come only from the cache, so a channel not yet stored produces no entry.
        ArrayList<Channel> channels = (ArrayList<Channel>) getSessionDao().getChannelDao().queryBuilder()
                .where(ChannelDao.Properties.ChannelType.eq(paidTv ? "paid tv" : "regular tv"))
                .build().list();
        ArrayList<AcaraSekarang> acaraSekarang = new ArrayList<AcaraSekarang>();
        // Tomorrow is derived by adding one calendar day, which rolls month and year over as
        // Calendar does, so the last day of a month becomes the first of the next.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        Date dTommorow = c.getTime();
        final String hariTommorow = sdf.format(dTommorow);

        // Next show per channel: first remaining one today, otherwise the first one tomorrow
        for (Channel channel : channels) {
            ArrayList<AcaraSekarang> acaraSekarangByChannel = (ArrayList<AcaraSekarang>) getSessionDao().getAcaraSekarangDao().queryBuilder()
                    .where(AcaraSekarangDao.Properties.Date.eq(hari),
                            AcaraSekarangDao.Properties.Time.gt(jam),
                            AcaraSekarangDao.Properties.ChannelId.eq(channel.getId()))
                    .orderAsc(AcaraSekarangDao.Properties.Time)
                    .build().list();
            // With jam "23:40" and a channel whose last show today starts at 23:00, this list is
            // empty and the tomorrow query supplies the channel's first show.
            if (acaraSekarangByChannel.size() > 0) {
                acaraSekarang.add(acaraSekarangByChannel.get(0));
            } else {
                ArrayList<AcaraSekarang> acaraSekarangByChannelTommorow = (ArrayList<AcaraSekarang>) getSessionDao().getAcaraSekarangDao().queryBuilder()
                        .where(AcaraSekarangDao.Properties.Date.eq(hariTommorow),
                                AcaraSekarangDao.Properties.ChannelId.eq(channel.getId()))
                        .orderAsc(AcaraSekarangDao.Properties.Time)
                        .build().list();
                if (acaraSekarangByChannelTommorow.size() > 0) {
                    acaraSekarang.add(acaraSekarangByChannelTommorow.get(0));
                }
            }
        }
        onLoadSucces(acaraSekarang);
    }

    /**
     * Delivers the local next-show list, then rebuilds it after get_show_next is parsed. Unlike
     * the other loaders, the rebuild recomputes the current date and time instead of reusing
     * captured values.
     */
    public void loadAcaraSelanjutnya(final boolean paidTv) {
        loadAcaraSelanjutnyaLocal(paidTv);

        RequestParams params = new RequestParams();
        params.add("action", "get_show_next");
        TVGuideClient.post(mContext, BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                ParseAcaraJSON pa = new ParseAcaraJSON(content, null, new ParseListener() {
                    @Override
                    public void onParseComplete() {
                        loadAcaraSelanjutnyaLocal(paidTv);
                    }
                });
                mExecutorService.execute(pa);
            }
        });
    }

    /**
     * Parses a JSON array of programmes and upserts each as an AcaraSekarang, together with its
     * tags. Any exception escaping the per-field guards, such as a missing program_id or
     * program_image, ends the loop and is reported via onLoadFailed; earlier items stay stored.
     * When t is non-null, each stored programme also gets a relation row.
     */
    protected void parseJson(String content, Terkait t) {
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                AcaraSekarang program = new AcaraSekarang();

                program.setId(json.getString("program_id"));
                program.setTitle(json.getString("program_title"));
                program.setName(json.getString("program_name"));

                // Categories are optional: a missing or malformed array is swallowed and the
                // programme keeps no categories, so it never matches a category LIKE filter.
                try {
                    JSONArray categoriesArray = json.getJSONArray("program_categories");
                    String categories = "";
                    // Each category id is stored as "C<id>D" so it can be matched with LIKE
                    for (int j = 0; j < categoriesArray.length(); j++) {
                        JSONObject categoryObject = categoriesArray.getJSONObject(j);
                        // Ids 43 and 7 produce C43DC7D; trim strips surrounding whitespace so
                        // padding in the response cannot break the LIKE match.
                        categories += "C"+categoryObject.getString("program_category_id").trim()+"D";
                    }

                    program.setCategories(categories);
                } catch (Exception e) {
                }
                // Two response shapes are handled. With program_channel_data present,
                // program_channel is the bare channel id; otherwise program_channel is an object
                // holding program_channel_id.
                if (json.has("program_channel_data")) {
                    program.setChannelId(json.getString("program_channel"));
                } else {
                    program.setChannelId(json.getJSONObject("program_channel").getString("program_channel_id"));
                }
                if (json.has("tags")) {
                    JSONArray arrayTags = json.getJSONArray("tags");
                    for (int j = 0; j < arrayTags.length(); j++) {
                        JSONObject jsonTag = arrayTags.getJSONObject(j);

                        Tag tag = new Tag();
                        tag.setId(jsonTag.getString("tag_id"));
                        tag.setObject(jsonTag.getString("object"));
                        tag.setObjectId(jsonTag.getString("object_id"));
                        tag.setTagName(jsonTag.getString("tag_name"));
                        tag.setTagTitle(jsonTag.getString("tag_title"));
                        tag.setTagDescription(jsonTag.getString("tag_description"));
                        tag.setDataCount(jsonTag.getString("data_count"));

                        // insertOrReplace replaces any stored tag with the same key, so repeated
                        // responses update tags instead of duplicating them.
                        getSessionDao().getTagDao().insertOrReplace(tag);
                    }
                }
                program.setContent(json.getString("program_content"));
                program.setDate(json.getString("program_date"));
                program.setIsMovie(json.getString("is_movie"));
                program.setUserClicks(json.getString("program_user_clicks"));
                program.setTime_end(json.getString("program_time_end"));
                program.setTime(json.getString("program_time"));
                program.setPilihan(json.getString("program_pilihan"));

                Logger.log(Log.INFO, "Time end : " + program.getTime_end());

                program.setPdc(json.getString("program_pdc"));

                // In the object-shape response the programme id also becomes the pdc value,
                // overwriting the program_pdc read just above.
                if (json.has("program_channel_data")) {
                    JSONObject channel = json.getJSONObject("program_channel_data");
                    Logger.log(Log.INFO, "Channel : " + channel.toString());
                    program.setChannelTitle(channel.getString("program_channel_title"));
                    try {
                        program.setChannelType(channel.getString("program_channel_type"));
                    } catch (Exception ko) {
                        Logger.log(Log.INFO, "Error : " + ko.getMessage());
                        // A missing channel type is reported through onLoadFailed, but parsing of
                        // this programme continues and it is still stored.
                        onLoadFailed(content, ko);
                    }
                } else {
                    program.setChannelId(json.getJSONObject("program_channel").getString("program_channel_id"));
                    program.setPdc(program.getId());
                }

                // When program_channel is a bare id string, getJSONObject throws here and the
                // title taken from program_channel_data is kept.
                try{
                    if (json.has("program_channel")) {
                        program.setChannelTitle(json.getJSONObject("program_channel").getString("program_channel_title"));
                    }
                }catch (Exception e){

                }

                program.setImage(json.getJSONObject("program_image").getString(
                        "image_url"));

                try {
                    if (json.has("program_channel_data")) {
                        program.setChannelImage(json
                                .getJSONObject("program_channel_data")
                                .getJSONObject("program_channel_image").getString("image_url"));

                    }
                } catch (Exception ko) {
                    Logger.log(Log.INFO, "Error : " + ko.getMessage());
                    onLoadFailed(content, ko);
                }

                // optJSONObject returns null for the bare-id shape, so this image lookup, which
                // overrides the one above, runs only for the object shape.
                try{
                    if (json.optJSONObject("program_channel") != null) {
                        program.setChannelImage(json.getJSONObject("program_channel").getString("program_channel_image"));
                    }
                }catch (Exception e){
                    Logger.log(Log.INFO, "Error : " + e.getMessage());
                    onLoadFailed(content, e);
                }
                // Upserting by the entity key means a programme received again replaces its
                // earlier row.
                getSessionDao().getAcaraSekarangDao().insertOrReplace(program);

                // The same Terkait instance is reused, with id2 overwritten for each programme
                // before save, so one save happens per received programme.
                if (t != null) {
                    t.setId2(program.getId());
                    t.save(getSessionDao());
                }
            }
        } catch (Exception o) {
            Logger.log(Log.INFO, "Error : " + o.getMessage());
            Logger.log(o);
            onLoadFailed(content, o);
        }
    }

    /**
     * Parses one detail object into a DetailAcara and upserts it with its tags.
     * program_channel_detail is optional and every other field is required. Any failure prints the
     * stack trace and stores no detail, though tags inserted before the failure stay. The
     * judgement object is kept as JSON text for loadJudgment to unpack later.
     */
    public void parseJsonDetailAcara(String content) {
        DetailAcara da = new DetailAcara();

        try {
            JSONObject json = new JSONObject(content);
            if (json.has("program_channel_detail")) {
                da.setProgram_pdc_channel(json.getJSONObject("program_channel_detail").getString("program_channel_title"));
            }
            da.setProgram_pdc_description(json.getString("program_pdc_description"));
            da.setProgram_pdc_id(json.getString("program_pdc_id"));
            da.setProgram_pdc_name(json.getString("program_pdc_name"));
            da.setProgram_pdc_title(json.getString("program_pdc_title"));
            da.setProgram_pdc_image(json.getString("program_pdc_image"));
            da.setProgram_pdc_count(json.getString("program_pdc_count"));
            da.setIs_movie(json.getString("is_movie"));

            da.setAlready_setting_alarm(json.getBoolean("already_setting_alarm"));
            da.setAlready_save_mytvguide(json.getBoolean("already_save_mytvguide"));
            da.setAlready_attend(json.getBoolean("already_attend"));
            da.setTotal_score(json.getDouble("total_score"));
            da.setTotal_attendance(json.getString("total_attendance"));
            da.setWeb_url(json.getString("web_url"));
            da.setJudgement(json.getJSONObject("judgement").toString());

            if (json.has("tags")) {
                JSONArray arrayTags = json.getJSONArray("tags");
                for (int j = 0; j < arrayTags.length(); j++) {
                    JSONObject jsonTag = arrayTags.getJSONObject(j);

                    Tag tag = new Tag();
                    tag.setId(jsonTag.getString("tag_id"));
                    tag.setObject(jsonTag.getString("object"));
                    tag.setObjectId(jsonTag.getString("object_id"));
                    tag.setTagName(jsonTag.getString("tag_name"));
                    tag.setTagTitle(jsonTag.getString("tag_title"));
                    tag.setTagDescription(jsonTag.getString("tag_description"));
                    tag.setDataCount(jsonTag.getString("data_count"));

                    getSessionDao().getTagDao().insertOrReplace(tag);
                }
            }
            getSessionDao().getDetailAcaraDao().insertOrReplace(da);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached detail first, then fetches get_tvshow_detail, parses it inside the HTTP
     * callback and shows the stored row again. Lookups match Program_pdc_id; when no row exists,
     * get(0) throws and the exception is swallowed, so onComplete is simply not called.
     */
    public void loadDetailTVShow(final String id) {
        try {
            DetailAcara da = getSessionDao().getDetailAcaraDao().queryBuilder()
                    .where(DetailAcaraDao.Properties.Program_pdc_id.eq(id)).build().list().get(0);
            loadJudgment(da);
        } catch (Exception ne) {
        }
        RequestParams param = new RequestParams();
        param.add("action", "get_tvshow_detail");
        param.add("program_pdc_id", id);

        TVGuideClient.post(mContext, BASE_URL, param, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Logger.log(Log.INFO, "Response Detail : " + content);
                parseJsonDetailAcara(content);
                try {
                    DetailAcara da = getSessionDao().getDetailAcaraDao().queryBuilder()
                            .where(DetailAcaraDao.Properties.Program_pdc_id.eq(id)).build().list().get(0);
                    loadJudgment(da);
                } catch (Exception ne) {
                }
            }
        });
    }

    /**
     * Same flow as loadDetailTVShow, but the id is sent as episode_id to get_episode_detail. The
     * cache lookup still matches it against Program_pdc_id, so a result appears only when the
     * stored detail's pdc id equals this id.
     */
    public void loadDetaailEpisode(final String id) {
        try {
            DetailAcara da = getSessionDao().getDetailAcaraDao().queryBuilder()
                    .where(DetailAcaraDao.Properties.Program_pdc_id.eq(id)).build().list().get(0);
            loadJudgment(da);
        } catch (Exception ne) {
        }
        RequestParams param = new RequestParams();
        param.add("action", "get_episode_detail");
        param.add("episode_id", id);

        TVGuideClient.post(mContext, BASE_URL, param, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Logger.log(Log.INFO, "Response Detail : " + content);
                parseJsonDetailAcara(content);
                try {
                    DetailAcara da = getSessionDao().getDetailAcaraDao().queryBuilder()
                            .where(DetailAcaraDao.Properties.Program_pdc_id.eq(id)).build().list().get(0);
                    loadJudgment(da);
                } catch (Exception ne) {
                }
            }
        });
    }

    /**
     * Rebuilds the judgement options on da from its stored JSON text. Calling clearJudge first
     * keeps repeated calls (one for the cache, one for the network result) from piling up
     * duplicate options. A parse failure is ignored and keeps the options added before it, and
     * onComplete runs in every case.
     */
    private void loadJudgment(DetailAcara da) {
        da.clearJudge();
        try {
            JSONObject json = new JSONObject(da.getJudgement());
            da.setMyJudge(json.getString("judgement_given_to"));
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                Judgement judgment = new Judgement();
                JSONObject j = array.getJSONObject(i);
                judgment.setId(j.getString("judgement_option_id"));
                judgment.setName(j.getString("judgement_option_name"));
                judgment.setCount(j.getString("count_judgement"));
                judgment.setPercentage(j.getString("percentage"));
                da.addJudge(judgment);
            }
        } catch (Exception e) {

        }
        onComplete(da);
    }

    /**
     * Empty here; loadJudgment calls it with each detail result, so overriding it is how a user of
     * this loader receives details.
     */
    public void onComplete(DetailAcara da) {

    }

    /**
     * Resolves relation rows of t's type and id1 into programmes, in the order the Terkait query
     * returns them. An id2 with no stored programme makes get(0) throw on the empty list and is
     * skipped, so dangling links are dropped rather than delivered.
     */
    private void loadAcaraTerkait(Terkait t) {
        ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder()
                .where(TerkaitDao.Properties.Type.eq(t.getType()), TerkaitDao.Properties.Id1.eq(t.getId1()))
                .build().list();

        ArrayList<AcaraSekarang> programs = new ArrayList<AcaraSekarang>();
        for (Terkait terkait : ters) {
            try {
                AcaraSekarang program = getSessionDao().getAcaraSekarangDao().queryBuilder()
                        .where(AcaraSekarangDao.Properties.Id.eq(terkait.getId2())).build().list().get(0);
                if (program == null) {
                    throw new Exception();
                }
                if(program!=null){
                    programs.add(program);
                }
            } catch (Exception nne) {
            }
        }
        onLoadSucces(programs);
    }

    /**
     * Runnable that parses a response away from the HTTP callback and then notifies its listener;
     * t may be null when no relation should be recorded.
     */
    private class ParseAcaraJSON implements Runnable {

        String response;

        Terkait t;

        ParseListener listener;

        public ParseAcaraJSON(String response, Terkait t, ParseListener listener) {
            super();
            this.response = response;
            this.t = t;
            this.listener = listener;
        }

        @Override
        public void run() {
            parseJson(response, t);
            // parseJson catches its own exceptions, so the listener is called after a reported
            // failure too and callers rerun their query over whatever was stored.
            if (listener != null) {
                listener.onParseComplete();
            }
        }

    }

    /**
     * Unlike the other loaders, nothing is cached or parsed here. On success the raw response text
     * goes straight to the listener with a null second argument; on failure the listener gets the
     * error message together with the Throwable.
     */
    public void getStreamingSource(final String channelId,final OnResponseListener listener){
        RequestParams param = new RequestParams();
        param.add("action", "get_streaming_source");
        param.add("program_channel_id", channelId);

        TVGuideClient.post(mContext, BASE_URL, param, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Logger.log(Log.INFO, "Response Detail : " + content);
                listener.onLoadFinish(content,null);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                listener.onLoadFinish(error.getMessage(),error);
            }
        });
    }

}
