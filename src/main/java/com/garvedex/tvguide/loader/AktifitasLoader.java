/*
 * Shows activity records two ways: those linked to one program, and those of one member. Each
 * public load first delivers rows already in the local store, then posts an action to the shared
 * API endpoint. On success, parseJson turns the JSON array into Aktifitas rows, inserts or
 * replaces them, and delivers them. The code then delivers a fresh query. For the program path,
 * parsed items are also linked to the program through a Terkait row, and loadAktifitasTerkait
 * rebuilds the list by following those links.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Aktifitas;
import com.garvedex.tvguide.dao.AktifitasDao;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AktifitasLoader extends BaseLoader<Aktifitas> {

	public AktifitasLoader(Activity context) {
		super(context);
	}

	public void loadAktifitasByPDC(String pdcId) {

		// load data dari terkait table
		final Terkait t = new Terkait(Terkait.TV_AKTIVITAS, pdcId, "", "", "");
		// Delivers activities already linked to this program in the local store, so the listener
		// sees cached data before the request returns.
		loadAktifitasTerkait(t);

		RequestParams params = new RequestParams();
		params.add("action", "get_tvshow_activities");
		params.add("program_pdc_id", pdcId);

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						// parseJson stores each activity, links it to the program through t, and
						// delivers the parsed list itself; the reload after it then delivers every
						// linked activity in the store.
						parseJson(content, t);
						loadAktifitasTerkait(t);
					}
				});

	}

	public void loadAktifitasByUserId(final String userId) {
		// ====== load data dari SQL local terlebih dahulu =========
		List<Aktifitas> listAct = getSessionDao().getAktifitasDao()
				.queryBuilder()
				.where(AktifitasDao.Properties.MemberId.eq(userId))
				.orderDesc(AktifitasDao.Properties.Date).build().list();
		// The member's stored activities arrive first, newest Date first; the same query is
		// repeated after the response is stored.
		onLoadSucces(listAct);

		RequestParams params = new RequestParams();
		params.add("action", "get_member_activity");
		params.add("member_id", userId);

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						// A null Terkait means no program links are written; the member query that
						// follows finds the new rows by MemberId.
						parseJson(content, null);

						List<Aktifitas> listAct = getSessionDao()
								.getAktifitasDao()
								.queryBuilder()
								.where(AktifitasDao.Properties.MemberId
										.eq(userId))
								.orderDesc(AktifitasDao.Properties.Date).build()
								.list();
						onLoadSucces(listAct);
					}
				});
	}

	/**
	 * Parses a JSON array into Aktifitas items, inserts or replaces each in the local store, and
	 * delivers the list. When terkait is not null, its Id2 is set to each item's id in turn and it
	 * is saved once per item.
	 */
	protected void parseJson(String content, Terkait terkait) {
		Logger.log(Log.INFO, "Response Aktifitas: " + content);
		ArrayList<Aktifitas> aktifitas = new ArrayList<Aktifitas>();
		try {
			Aktifitas item;
			// A date not matching yyyy-MM-dd HH:mm:ss raises ParseException; the inner catch
			// leaves only that item's date unset and keeps the item.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				item = new Aktifitas();
				item.setId(json.getString("activity_id"));
				item.setName(json.getString("table_name"));
				try {
					String date = json.getString("date");
					item.setDate(sdf.parse(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// json is switched to the nested detail_activity object, so act_info, user_data,
				// object_data and image_url are all read from it.
				json = json.getJSONObject("detail_activity");
				item.setActInfo(json.getString("act_info"));
				JSONObject jsonUserData = json.getJSONObject("user_data");
				item.setMemberId(jsonUserData.getString("member_id"));
				item.setMemberImage(jsonUserData.getString("avatar_url"));
				item.setMemberName(jsonUserData.getString("name"));

				JSONObject jsonObjectData = json.getJSONObject("object_data");
				item.setProgramId(jsonObjectData.getString("program_pdc_id"));
				item.setProgramName(jsonObjectData.getString("program_pdc_name"));
				item.setProgramTitle(jsonObjectData
						.getString("program_pdc_title"));
				item.setProgramImage(json.getString("image_url"));

				aktifitas.add(item);
				getSessionDao().getAktifitasDao().insertOrReplace(item);

				if (terkait != null) {
					terkait.setId2(item.getId());
					terkait.save(getSessionDao());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Also reached after any other exception, with only the items parsed before it; a body
		// that is not a JSON array yields an empty list.
		onLoadSucces(aktifitas);
	}

	/**
	 * Rebuilds the activity list for a program by reading every Terkait row with the same type and
	 * Id1, then looking up each Id2 among stored activities.
	 */
	private void loadAktifitasTerkait(Terkait t) {

		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao()
				.getTerkaitDao()
				.queryBuilder()
				.where(TerkaitDao.Properties.Type.eq(t.getType()),
						TerkaitDao.Properties.Id1.eq(t.getId1())).build().list();

		Aktifitas item = null;
		ArrayList<Aktifitas> items = new ArrayList<Aktifitas>();
		for (Terkait terkait : ters) {

			try {

				// get(0) throws IndexOutOfBoundsException when no stored activity has that id; the
				// empty catch skips that link, so the list holds only links that resolve.
				item = getSessionDao()
						.getAktifitasDao()
						.queryBuilder()
						.where(AktifitasDao.Properties.Id.eq(terkait.getId2()))
						.build().list().get(0);

				if (item == null)
					throw new Exception();
				else if (item != null) {
					items.add(item);
				}

			} catch (Exception e) {

			}
		}

		// Delivered even when empty, which still triggers the listener's finish callback.
		onLoadSucces(items);
	}
}
