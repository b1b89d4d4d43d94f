/*
 * Loads the channel list for either paid or regular TV, optionally keeping only channels with a
 * streaming URL. Stored channels of that type are delivered first. The server list is then
 * fetched, and parsing runs on the single-thread executor through ParseChannelJSON. That task
 * stores each channel stamped with the requested type and delivers every stored channel. Its
 * completion callback then queries the filtered list again and delivers it.
 */
package com.garvedex.tvguide.loader;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.dao.ChannelDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelLoader extends BaseLoader<Channel> {

	public ChannelLoader(BaseSlidingAct context) {
		super(context);
	}
	
	/**
	 * paidTv picks the channel_type both sent to the server and used as the local filter.
	 * streaming adds the filter UrlStreaming != "", and channels without a source are stored with
	 * an empty string to match it.
	 */
	public void loadListChannel(final boolean streaming, final boolean paidTv) {
		String channel_type = null;
		if(paidTv)
			channel_type = "paid tv";
		else
			channel_type = "regular tv";
		
		
		// ====== load data dari SQL local terlebih dahulu =====
		if(streaming)
		{
			// Both overloads post to the same listener, so each stored list is delivered twice in
			// a row.
			onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
					.where(ChannelDao.Properties.UrlStreaming.notEq(""), ChannelDao.Properties.ChannelType.eq(channel_type)).build()
					.list(), paidTv);
			onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
					.where(ChannelDao.Properties.UrlStreaming.notEq(""), ChannelDao.Properties.ChannelType.eq(channel_type)).build()
					.list());
		}else
		{
			onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
					.where(ChannelDao.Properties.ChannelType.eq(channel_type)).build()
					.list(), paidTv);
			onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
					.where(ChannelDao.Properties.ChannelType.eq(channel_type)).build()
					.list());
		}

		RequestParams params = new RequestParams();
		params.add("action", "get_channel_list");
		params.add("channel_type", channel_type);
		// A final copy is needed because the anonymous ParseListener reads the type after this
		// method has returned.
		final String channelType = channel_type;
		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						ParseChannelJSON parser = new ParseChannelJSON(content, new ParseListener() {
							
							@Override
							public void onParseComplete() {
								if(streaming)
								{
									onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
											.where(ChannelDao.Properties.UrlStreaming.notEq(""), 
													ChannelDao.Properties.ChannelType.eq(channelType)).build().list(), paidTv);
									onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
											.where(ChannelDao.Properties.UrlStreaming.notEq(""), 
													ChannelDao.Properties.ChannelType.eq(channelType)).build().list());
								}else
								{
									onLoadSucces(getSessionDao().getChannelDao().queryBuilder().
											where(ChannelDao.Properties.ChannelType.eq(channelType)).build().list(), paidTv);
									onLoadSucces(getSessionDao().getChannelDao().queryBuilder().
											where(ChannelDao.Properties.ChannelType.eq(channelType)).build().list());
								}
							}
						});
						// Must be set before execute, because run reads it to stamp ChannelType;
						// left false, every channel would be stored as "regular tv".
						parser.paidTv = paidTv;
						mExecutorService.execute(parser);
					}
				});
	}
	
	/**
	 * Parses the channel JSON off the HTTP callback and writes it to the local store. It then
	 * reports through the base delivery methods and the ParseListener.
	 */
	private class ParseChannelJSON implements Runnable{
		
		
		String response;
		ParseListener listener;
		boolean paidTv = false;
		
		public ParseChannelJSON(String response, ParseListener listener)
		{
			this.response = response;
			this.listener = listener;
		}
		
		@Override
		public void run() {
			try {
				Channel channel;
				JSONArray array = new JSONArray(response);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					channel = new Channel();
					channel.setId(json.getString("program_channel_id"));
					channel.setName(json.getString("program_channel_name"));
					channel.setTitle(json.getString("program_channel_title"));
					channel.setImage(json.getJSONObject("program_channel_image")
							.getString("image_url"));
					
					// Defaults to an empty string so channels without a stream object still match
					// the UrlStreaming != "" filter's opposite case.
					channel.setUrlStreaming("");
					try {
						String stream = json.getJSONObject(
								"stream").getString("source");
						if(stream != null)
							channel.setUrlStreaming(stream);
					} catch (Exception e) {
						channel.setUrlStreaming("");
					}
					// The type comes from the request flag, not the response, so a paid list
					// always lands under "paid tv".
					channel.setChannelType(paidTv ? "paid tv" : "regular tv");
					getSessionDao().getChannelDao().insertOrReplace(channel);
					
				}
				
				// Delivers every stored channel of every type and without the streaming filter;
				// the filtered list follows from onParseComplete.
				onLoadSucces(getSessionDao().getChannelDao().queryBuilder()
						.build().list());
			} catch (Exception e) {
				onLoadFailed(response, e);
			}
			
			// Runs after both success and failure, on the executor thread; its queries run there
			// while deliveries are posted to the main thread.
			if(listener != null)
				listener.onParseComplete();
		}
		
	}
}
