/*
 * Loads comments attached to one object, identified by an object type and an id. Stored comments
 * for that pair are delivered first, ordered by Id descending. The server's comments are then
 * fetched, and parseJson inserts or replaces each with its author's name and avatar. The same
 * query is then delivered again. Parse errors are only printed, so the listener never receives
 * onLoadFailed from this loader.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Comment;
import com.garvedex.tvguide.dao.CommentDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentLoader extends BaseLoader<Comment> {
	public CommentLoader(Activity context) {
		super(context);
	}

	public void loadComment(String type, String id) {
		final String objectType = type;
		final String objectId = id;

		// Id is ordered as stored, so for string ids "9" sorts above "10".
		onLoadSucces(getSessionDao().getCommentDao().queryBuilder()
				.where(CommentDao.Properties.ObjectType.eq(objectType),
						CommentDao.Properties.ObjectId.eq(id))
				.orderDesc(CommentDao.Properties.Id).build().list());

		RequestParams params = new RequestParams();
		params.add("action", "get_comments");
		params.add("object_type", objectType);
		params.add("object_id", objectId);

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response get comments : " + content);
						
						// A malformed response leaves the store as it was, apart from rows
						// inserted before the error, and the reload below still runs.
						parseJson(content);
						
						onLoadSucces(getSessionDao().getCommentDao().queryBuilder()
								.where(CommentDao.Properties.ObjectType.eq(objectType),
										CommentDao.Properties.ObjectId.eq(objectId))
								.orderDesc(CommentDao.Properties.Id).build().list());
					}
				});
	}
	
	/**
	 * Reads author details from detail_member and the avatar from
	 * meta_data.image_avatar.full_image. A missing key at any level throws JSONException and ends
	 * parsing for the remaining elements.
	 */
	protected void parseJson(String content) {
		try {
			JSONArray array = new JSONArray(content);
			Comment item ; 
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				item = new Comment();
				item.setContent(json.getString("content"));
				item.setId(json.getString("comment_id"));
				item.setParentId(json.getString("parent_id"));
				item.setObjectType(json.getString("object_type"));
				item.setObjectId(json.getString("object_id"));
				item.setMemberId(json.getString("member_id"));
				item.setDate(json.getString("date"));
				
				// json now points at the member object, so the item's own fields must all be read
				// before this line.
				json = json.getJSONObject("detail_member");
				item.setMemberName(json.getString("name"));
				item.setMemberImage(json.getJSONObject("meta_data").getJSONObject("image_avatar").getString("full_image"));
				
				getSessionDao().getCommentDao().insertOrReplace(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
