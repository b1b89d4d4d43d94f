/*
 * Loads reviews for a program or for a member. Each load first emits what the local database
 * already holds, then posts a request and stores the JSON reply. For a program, each review is
 * tied to the program by a Terkait row of type TV_ULASAN, and loadUlasanTerkait rebuilds the list
 * from those rows; for a member, the Ulasan table is queried directly by MemberId. Both paths
 * share parseJson, which upserts each review and saves a link only when it is given a Terkait.
 * After each successful request, listeners get onLoadSucces three times: the cached rows, the
 * parsed list, then a fresh database read.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.dao.Ulasan;
import com.garvedex.tvguide.dao.UlasanDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UlasanLoader extends BaseLoader<Ulasan> {

	public UlasanLoader(Activity context) {
		super(context);
	}

	public void loadUlasanByPdc(String program_pdc_id) {

		// The program id is id1; lookups use only the type and id1, and parseJson fills id2 for
		// each review.
		final Terkait t = new Terkait(Terkait.TV_ULASAN, program_pdc_id, "",
				"", "");
		loadUlasanTerkait(t);

		RequestParams params = new RequestParams();

		params.add("action", "get_tvshow_reviews");
		params.add("program_pdc_id", program_pdc_id);

		TVGuideClient.post(mContext, "http://api.example/api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int pStatusCode, String pContent) {
						super.onSuccess(pStatusCode, pContent);

						parseJson(pContent, t);

						// Reading back through the links returns every review ever linked to this
						// program that still exists, not only the ones in this reply.
						loadUlasanTerkait(t);
					}

				});

	}

	public void loadUlasanByMemberId(final String memberId) {
		// Reviews are matched on the MemberId column, which parseJson fills from
		// member_data.member_id, and capped at LIMIT rows.
		onLoadSucces(getSessionDao()
				.getUlasanDao()
				.queryBuilder()
				.where(UlasanDao.Properties.MemberId.eq(memberId))
				.limit(LIMIT).build().list());

		RequestParams params = new RequestParams();

		params.add("action", "get_member_review");
		params.add("member_id", memberId);

		TVGuideClient.post(mContext, "http://api.example/api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int pStatusCode, String pContent) {
						super.onSuccess(pStatusCode, pContent);

						// No Terkait is passed, so member reviews are upserted without creating
						// any program links.
						parseJson(pContent,null);
						
						onLoadSucces(getSessionDao().getUlasanDao().queryBuilder().where(UlasanDao.Properties.MemberId.eq(memberId)).limit(LIMIT).build().list());
					}
					
				});

	}

	protected void parseJson(String pContent, Terkait t) {
		Logger.log(Log.INFO, "Response : " + pContent);

		ArrayList<Ulasan> ulasan = new ArrayList<Ulasan>();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			JSONArray array = new JSONArray(pContent);

			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);

				Ulasan u = new Ulasan();

				u.setReviewId(json.getString("review_id"));
				u.setMemberId(json.getString("member_id"));
				u.setReviewTitle(json.getString("review_title"));
				u.setReviewDescription(json.getString("review_description"));
				u.setReviewTitle(json.getString("review_title"));

				// A date that does not match yyyy-MM-dd HH:mm:ss only logs a stack trace; the
				// review is still stored, without setDate being called.
				try {
					u.setDate(sdf.parse(json.getString("date")));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				u.setMemberName(json.getJSONObject("member_data").getString(
						"name"));
				// The avatar comes from member_data.meta_data.image_avatar when meta_data is
				// present, otherwise from member_data.avatar_url.
				if (json.getJSONObject("member_data").has("meta_data"))
					u.setMemberAvatar(json.getJSONObject("member_data")
							.getJSONObject("meta_data")
							.getString("image_avatar"));
				else
					u.setMemberAvatar(json.getJSONObject("member_data")
							.getString("avatar_url"));
				// This overwrites the top-level member_id set above, so the stored value is the
				// one nested in member_data.
				u.setMemberId(json.getJSONObject("member_data").getString(
						"member_id"));

				u.setRating(json.getJSONObject("rating_data").getDouble(
						"rating_point"));

				u.setProgramPdc(json.getJSONObject("data_object").getString(
						"program_pdc_id"));

				// ProgramId and ProgramPdc are both taken from program_pdc_id.
				u.setProgramId(json.getJSONObject("data_object").getString(
						"program_pdc_id"));
				u.setProgramTitle(json.getJSONObject("data_object").getString(
						"program_pdc_title"));
				u.setProgramImage(json.getJSONObject("data_object").getString(
						"program_pdc_image"));

				ulasan.add(u);

				getSessionDao().getUlasanDao().insertOrReplace(u);

				if (t != null) {
					// The same Terkait object is pointed at each review id in turn and saved once
					// per review.
					t.setId2(u.getReviewId());
					t.save(getSessionDao());
				}
			}
		} catch (JSONException e) {
			// A missing key or a malformed element ends the loop; reviews parsed before it stay in
			// the database and in the list emitted below.
			e.printStackTrace();
		}
		
		onLoadSucces(ulasan);
	}

	private void loadUlasanTerkait(Terkait t) {
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao()
				.getTerkaitDao()
				.queryBuilder()
				.where(TerkaitDao.Properties.Type.eq(t.getType()),
						TerkaitDao.Properties.Id1.eq(t.getId1())).build().list();

		ArrayList<Ulasan> ulasan = new ArrayList<Ulasan>();

		for (Terkait terkait : ters) {
			try {
				// get(0) throws when no review has this id, and the empty catch skips that link,
				// so links to reviews missing from the Ulasan table are dropped.
				Ulasan u = getSessionDao()
						.getUlasanDao()
						.queryBuilder()
						.where(UlasanDao.Properties.ReviewId.eq(terkait.getId2()))
						.build().list().get(0);

				if (u == null)
					throw new Exception();

				if (u != null)
					ulasan.add(u);

			} catch (Exception e) {
			}
		}

		// Emitted even when no link resolves, as an empty list.
		onLoadSucces(ulasan);
	}

}
