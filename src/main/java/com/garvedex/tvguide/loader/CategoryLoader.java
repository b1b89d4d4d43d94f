/*
 * Loads movie and news categories. Each load first delivers matching rows from the local Category
 * table. It then posts an action to the API and stores the response rows with insertOrReplace.
 * Afterwards it re-queries the table and delivers the result. Rows are tagged locally with Type
 * "movie" or "news". News rows also keep the parent id the server returns, which is how the parent
 * filters select them.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.dao.CategoryDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader extends BaseLoader<Category> {

	public CategoryLoader(BaseSlidingAct context) {
		super(context);
		
	}

	/**
	 * Delivers stored movie categories at once, then refreshes them from the server. When the
	 * response arrives, the listener gets a second list read back from the table, not from the
	 * parsed objects.
	 */
	public void loadMovieCategory() {
		// ====== load data dari SQL local terlebih dahulu =========
				onLoadSucces(getSessionDao().getCategoryDao()
						.queryBuilder()
						.where(CategoryDao.Properties.Type.eq("movie")).build()
						.list());

		RequestParams params = new RequestParams();
		params.add("action", "get_movie_categories");

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response kategori film : " + content);
						Category category;
						ArrayList<Category> categories = new ArrayList<Category>();
						try {
							JSONArray array = new JSONArray(content);
							for (int i = 0; i < array.length(); i++) {
								JSONObject json = array.getJSONObject(i);
								category = new Category();
								category.setId(json
										.getString("movie_category_id"));
								category.setName(json
										.getString("movie_category_name"));
								category.setTitle(json
										.getString("movie_category_title"));
								category.setDesc(json
										.getString("movie_category_description"));
								category.setImage(json
										.getString("movie_category_image"));
								category.setCount(json
										.getString("movie_category_count"));
								// The Type comes from this loader, not the response, so the
								// "movie" filter only finds rows stored by this method.
								category.setType("movie");

								categories.add(category);
								getSessionDao().getCategoryDao().insertOrReplace(
										category);
							}

						} catch (Exception e) {
							Logger.log(e);
							// The table query below still runs after a failure, so the listener
							// gets onLoadFailed and then the stored rows, including any inserted
							// before the bad element.
							onLoadFailed(content, e);
						}

						onLoadSucces(getSessionDao().getCategoryDao()
								.queryBuilder()
								.where(CategoryDao.Properties.Type.eq("movie"))
								.build().list());
					}
				});
	}

	/**
	 * Loads news categories under one parent. The parent is both the local filter and the
	 * parent_category sent to the server, so the reply is expected to carry the same parent value.
	 */
	public void loadNewsCategory(final String parent) {

		onLoadSucces(getSessionDao()
				.getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Type.eq("news"),
						CategoryDao.Properties.Parent.eq(parent)).build()
				.list());

		RequestParams params = new RequestParams();
		params.add("action", "get_category_news_list");
		params.add("parent_category", parent);

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response kategori news : " + content);

						// Parse errors are reported inside parseJsonCategoryNews; the delivery
						// below happens either way.
						parseJsonCategoryNews(content);

						onLoadSucces(getSessionDao()
								.getCategoryDao()
								.queryBuilder()
								.where(CategoryDao.Properties.Type.eq("news"),
										CategoryDao.Properties.Parent.eq(parent))
								.build().list());
					}
				});
	}

	/**
	 * Loads top-level news categories. No parent_category is sent, and the local filter reads rows
	 * whose Parent is "0". Server rows with another parent are stored but not delivered here.
	 */
	public void loadNewsCategory() {
		// ====== load data dari SQL local terlebih dahulu =========
		onLoadSucces(getSessionDao().getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Type.eq("news"),
						CategoryDao.Properties.Parent.eq("0")).build().list());

		RequestParams params = new RequestParams();
		params.add("action", "get_category_news_list");

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response kategori news : " + content);

						parseJsonCategoryNews(content);

						onLoadSucces(getSessionDao()
								.getCategoryDao()
								.queryBuilder()
								.where(CategoryDao.Properties.Type.eq("news"),
										CategoryDao.Properties.Parent.eq("0"))
								.build().list());
					}
				});
	}

	/**
	 * Stores each element of a news category array with Type "news". A missing key or malformed
	 * body stops the loop. Rows inserted before it stay, and onLoadFailed is posted with the raw
	 * body.
	 */
	public void parseJsonCategoryNews(String content) {
		ArrayList<Category> categories = new ArrayList<Category>();
		Category category;
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				category = new Category();
				category.setId(json.getString("news_category_id"));
				category.setName(json.getString("news_category_name"));
				category.setTitle(json.getString("news_category_title"));
				category.setDesc(json.getString("news_category_description"));
				category.setCount(json.getString("news_category_count"));
				// Parent is taken from the response, so it decides which parent filter will later
				// return the row.
				category.setParent(json.getString("parent_category"));
				category.setType("news");
				
				categories.add(category);
				getSessionDao().getCategoryDao().insertOrReplace(category);
			}

		} catch (Exception e) {
			Logger.log(Log.INFO, "Error news : " + e.getMessage());
			Logger.log(e);
			onLoadFailed(content, e);
		}
	}

}
