/*
 * Wraps one action-based server endpoint for account features: login, registration, profiles,
 * followers, notifications, reviews, comments and alarms. Each public method fills a RequestParams
 * with an "action" value plus its fields, posts it through TVGuideClient, and parses the JSON
 * reply in an anonymous handler's onSuccess. Results come back only through overridable hooks
 * (onComplete, onAccountComplete, onFBComplete, onNotificationComplete) and the inherited
 * onLoadSucces and onCompleted, so callers must extend the loader to receive anything. Login state
 * lives in PrefUtils (session, username, password, user id), which later calls such as loadProfile
 * and registerPushNotificationId read back.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.dao.AccountDao;
import com.garvedex.tvguide.dao.Notification;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request is asynchronous, so each method returns before any hook runs. Several methods also
 * fire a hook synchronously from the local session DAO first, then again after the reply, so a
 * hook can run more than once per call.
 */
public class AccountLoader extends BaseLoader<Account> {
	public AccountLoader(Activity context) {
		super(context);
	}

	/**
	 * The action is picked with update taking priority over fb. For example, update=false and
	 * fb=true sends "register_by_fb", while update=true sends "update_my_profile" whatever fb is.
	 */
	public void register(final Account account, final boolean update,
			final boolean fb) {
		RequestParams params = new RequestParams();
		params.add("action", update ? "update_my_profile"
				: fb ? "register_by_fb" : "register_by_form");

		params.add("name", account.getName());
		params.add("email", account.getEmail());
		params.add("gender", account.getGender());
		params.add("birth_date", account.getBirth_date());
		// An empty password is left out of the request instead of being sent blank.
		if (account.getPassword().length() > 0) {
			params.add("password", account.getPassword());
		}

		// put attaches the avatar file and can throw FileNotFoundException; that is only printed,
		// and the request is still posted.
		try {
			if (account.getAvatar() != null) {
				params.put("avatar", account.getAvatar());
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// Both opt-in flags are sent only when true, as the text "true"; a false flag means the
		// key is absent from the request.
		if (account.getTvguide_news()) {
			params.add("tvguide_news", "" + account.getTvguide_news());
		}
		if (account.getTvguide_offer()) {
			params.add("tvguide_offer", "" + account.getTvguide_offer());
		}
		TVGuideClient.post(mContext, "https://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(content);
						Logger.log(Log.INFO, "Response Registrasi : "
								+ content);
						try {
							JSONObject json = new JSONObject(content);
							// An "error" value of exactly "1" is a failure reported with the
							// server's error_desc; any other value counts as success. If the body
							// is not valid JSON, the catch prints it and no hook fires.
							if (json.getString("error").equals("1")) {
								onComplete(false, json.getString("error_desc"));
							} else {
								// Only the fb path stores the session id and credentials; form
								// registration and profile updates just report success.
								if (fb) {
									PrefUtils.setSession(mContext,
											json.getString("session_id"));
									PrefUtils.setUsername(mContext, account
											.getEmail());
									PrefUtils.setPassword(mContext,
											account.getPassword());
								}
								onComplete(true, json.getString("success_desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Sends whatever user id and registration id PrefUtils currently holds, so it carries a member
	 * id only after loadProfile has stored one. The handler overrides nothing, so the reply is not
	 * inspected.
	 */
	public void registerPushNotificationId() {
		RequestParams params = new RequestParams();
		params.add("action", "register_android_device");
		params.add("member_id", PrefUtils.getUserId(mContext));
		params.add("device_id", PrefUtils.getRegId(mContext));
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
				});
	}

	/**
	 * Sends the credentials with action "login". A true login_success stores session, username and
	 * password before reporting success. A false value reports a fixed failure message, and a
	 * parse error ends the callback without any hook.
	 */
	public void login(final String username, final String password) {
		RequestParams params = new RequestParams();
		params.put("email", username);
		params.put("password", password);
		params.add("action", "login");
		TVGuideClient.post(mContext, "https://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.getBoolean("login_success")) {
								PrefUtils.setSession(mContext,
										json.getString("session_id"));
								PrefUtils.setUsername(mContext, username);
								PrefUtils.setPassword(mContext, password);
								onComplete(true, "");
								// Runs after onComplete; login itself sets no user id, so this
								// uses whatever id an earlier loadProfile left in PrefUtils.
								registerPushNotificationId();
							} else {
								onComplete(false,
										"Login gagal. Sialhkan cek kembali username dan password anda.");
							}
						} catch (Exception ko) {
						}
					}

				});
	}

	/**
	 * Posts the access token with action "login_by_fb" and branches on which keys the reply
	 * contains. It does not check their values. If none of the three keys is present, no hook
	 * fires; a parse or missing-field error reports the fixed failure message.
	 */
	public void loginByFacebook(final String accessToken) {
		RequestParams params = new RequestParams();
		params.put("facebook_token", accessToken);
		params.add("action", "login_by_fb");
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							// login_success is tested first, so a reply that also carries
							// error_desc still counts as a login. Success is reported later
							// through loadProfile's hooks, not through onComplete.
							if (json.has("login_success")) {
								PrefUtils.setSession(mContext,
										json.getString("session_id"));
								PrefUtils.setUsername(mContext,
										json.getString("email"));
								PrefUtils.setFbToken(mContext, accessToken);
								loadProfile();
							} else if (json.has("error_desc")) {
								onComplete(false, json.getString("error_desc"));
							} else if (json.has("need_to_register")) {
								Account ac = new Account();
								ac.setEmail(json.getString("email"));
								ac.setGender(json.getString("gender"));
								ac.setBirth_date(json.getString("birthday"));
								ac.setImage(json.getString("avatar"));
								ac.setName(json.getString("fullname"));
								onLoadSucces(ac);
							}
						} catch (Exception ko) {
							onComplete(false,
									"Login gagal. Sialhkan cek kembali username dan password anda.");
						}
					}

				});
	}

	/**
	 * Delivers the stored notifications at once. The reply is then merged into the notification
	 * DAO, and the full table is delivered again, so onNotificationComplete runs twice on success.
	 */
	public void getNotification() {
		onNotificationComplete((ArrayList<Notification>) getSessionDao()
				.getNotificationDao().queryBuilder().build().list());
		RequestParams params = new RequestParams();
		params.add("action", "get_notifications");

		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);

						ArrayList<Notification> acs = new ArrayList<Notification>();
						try {
							JSONArray array = new JSONArray(content);
							for (int i = 0; i < array.length(); i++) {
								JSONObject json = array.getJSONObject(i);
								Notification n = new Notification();
								n.setId(json.getString("id_notification"));
								// The formatter is built per entry; a date that fails to parse
								// throws into the catch and ends the loop, keeping entries already
								// inserted.
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd hh:mm:ss");
								n.setDate(sdf.parse(json.getString("date")));
								n.setMessage(json.getString("message"));
								n.setStatus(json.getString("status"));
								getSessionDao().getNotificationDao()
										.insertOrReplace(n);
							}
						} catch (Exception ko) {
						}
						// Runs whether or not parsing succeeded, so a bad reply still re-delivers
						// the stored list.
						onNotificationComplete((ArrayList<Notification>) getSessionDao()
								.getNotificationDao().queryBuilder().build()
								.list());
					}

				});
	}

	/**
	 * Success is judged by the mere presence of a "success" key. Without it the server's
	 * error_desc is shown; if that key is also missing, getString throws and the connection
	 * message is reported instead.
	 */
	public void resetPassword(final String email) {
		RequestParams params = new RequestParams();
		params.add("action", "reset_password");
		params.add("email", email);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.has("success")) {
								onComplete(true,
										"Silahkan cek email untuk melakukan pergantian password.");
							} else {
								onComplete(false, json.getString("error_desc"));
							}
						} catch (Exception ko) {
							onComplete(false,
									"Koneksi bermasalah, silahkan cek kembali koneksi anda.");
						}
					}

				});
	}

	/**
	 * Looks up the stored account by the email saved as username. If no row matches, get(0) throws
	 * and the catch skips the hook, so the first callback fires only when a cached profile exists.
	 */
	public void loadProfile() {
		try {
			onAccountComplete(getSessionDao().getAccountDao()
					.queryBuilder()
					.where(AccountDao.Properties.Email
							.eq(PrefUtils.getUsername(mContext))).build()
					.list().get(0));
		} catch (Exception o) {

		}
		RequestParams params = new RequestParams();
		params.add("action", "get_my_profile");
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							Account ac = new Account();
							ac.setId(json.getString("member_id"));
							ac.setEmail(json.getString("email"));
							ac.setName(json.getString("name"));
							ac.setTotalFollower(json.getString("total_followers"));
							ac.setTotalFollowing(json.getString("total_following"));
							ac.setTotalAktifitas(json.getString("total_activities"));
							// json is reassigned to the nested meta_data object; every read after
							// this line comes from that object, not the top level.
							json = json.getJSONObject("meta_data");
							ac.setGender(json.getString("gender"));
							ac.setBirth_date(json.getString("birth_date"));
							ac.setImage(json.getString("image_avatar"));
							String news = json.getString("tvguide_news");
							String offer = json.getString("tvguide_offer");
							// Accepts "yes" or "true" in any case, so "YES" gives true while "1"
							// or "no" gives false.
							ac.setTvguide_news(news.equalsIgnoreCase("yes") | news
									.equalsIgnoreCase("true"));
							ac.setTvguide_offer(offer.equalsIgnoreCase("yes") | offer
									.equalsIgnoreCase("true"));
							// The user id is stored before registerPushNotificationId because that
							// method reads it back from PrefUtils.
							PrefUtils.setUserId(mContext, ac.getId());
							registerPushNotificationId();
							getSessionDao().getAccountDao().insertOrReplace(ac);
						} catch (Exception ko) {
							ko.printStackTrace();
						}
						// Re-reads the row by stored username instead of using ac, so even when
						// parsing failed the cached account is still delivered. onFBComplete fires
						// before onAccountComplete.
						try {
							onFBComplete(getSessionDao()
									.getAccountDao()
									.queryBuilder()
									.where(AccountDao.Properties.Email
											.eq(PrefUtils.getUsername(mContext)))
									.build().list().get(0));
						} catch (Exception o) {
						}
						try {
							onAccountComplete(getSessionDao()
									.getAccountDao()
									.queryBuilder()
									.where(AccountDao.Properties.Email
											.eq(PrefUtils.getUsername(mContext)))
									.build().list().get(0));
						} catch (Exception o) {
						}
					}

				});
	}

	/**
	 * Same cache-then-fetch pattern as loadProfile, but keyed by member id, and it also records
	 * whether the current user already follows this member.
	 */
	public void loadMemberProfile(final String userId) {
		try {
			onAccountComplete(getSessionDao().getAccountDao()
					.queryBuilder().where(AccountDao.Properties.Id.eq(userId))
					.build().list().get(0));
		} catch (Exception o) {

		}
		RequestParams params = new RequestParams();
		params.add("action", "get_member_data");
		params.add("get_by", "member_id");
		params.add("get_value", userId);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							Account ac = new Account();
							ac.setId(json.getString("member_id"));
							ac.setEmail(json.getString("email"));
							ac.setName(json.getString("name"));
							ac.setTotalAktifitas(json
									.getString("total_activities"));
							ac.setTotalFollower(json
									.getString("total_followers"));
							ac.setTotalFollowing(json
									.getString("total_following"));
							ac.setAlreadyFollwing(json
									.getBoolean("already_following"));
							json = json.getJSONObject("meta_data");
							ac.setImage(json.getString("image_avatar"));
							getSessionDao().getAccountDao().insertOrReplace(ac);
						} catch (Exception ko) {
							ko.printStackTrace();
							// A parse failure reports the connection message, yet the following
							// lookup still delivers any cached row, so onComplete(false) and
							// onAccountComplete can both fire.
							onComplete(false,
									"Koneksi bermasalah, silahkan cek kembali koneksi anda.");
						}
						try {
							onAccountComplete(getSessionDao()
									.getAccountDao()
									.queryBuilder()
									.where(AccountDao.Properties.Id.eq(userId))
									.build().list().get(0));
						} catch (Exception o) {
						}
					}

				});
	}

	/**
	 * Reports through the inherited onCompleted(boolean) instead of onComplete; success is the
	 * presence of a "success" key, and a parse error fires nothing.
	 */
	public void addJudgement(final String type, final String id,
			final String judgmentId) {
		RequestParams params = new RequestParams();
		params.add("action", "add_judgement");
		params.add("object_type", type);
		params.add("object_id", id);
		params.add("judgement_option_id", judgmentId);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.has("success")) {
								onCompleted(true);
							} else {
								onCompleted(false);
							}
						} catch (Exception ko) {
						}
					}

				});
	}

	/**
	 * remove picks both the action sent and the success message shown; on failure the server's
	 * error_desc is passed through, or the connection message if the reply cannot be read.
	 */
	public void addToMyTVG(final String type, final String id, boolean remove) {
		RequestParams params = new RequestParams();
		params.add("action",remove?"delete_from_mytvguide":"save_to_mytvguide");
		params.add("object_type", type);
		params.add("object_id", id);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.has("success")) {
								if(remove){
									onComplete(true, "Acara berhasil dihapus.");
								}else{
									onComplete(true, "Acara berhasil disimpan.");
								}
							} else {
								onComplete(false, json.getString("error_desc"));
							}
						} catch (Exception ko) {
							onComplete(false,
									"Koneksi bermasalah, silahkan cek kembali koneksi anda.");
						}
					}

				});
	}

	/**
	 * Mirrors addToMyTVG for alarms: remove selects unset versus set and the matching message.
	 */
	public void pasangAlarm(final String type, final String id, boolean remove) {
		RequestParams params = new RequestParams();
		params.add("action",remove?"unset_alarm":"set_alarm");
		params.add("object_type", type);
		params.add("object_id", id);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.has("success")) {
								if (remove) {
									onComplete(true, "Alarm berhasil dihapus.");
								}else{
									onComplete(true, "Alarm berhasil pasang.");
								}
							} else {
								onComplete(false, json.getString("error_desc"));
							}
						} catch (Exception ko) {
							onComplete(false,
									"Koneksi bermasalah, silahkan cek kembali koneksi anda.");
						}
					}

				});
	}

	/**
	 * t holds the link type and userId as id1. loadFollower(t) first delivers the members already
	 * linked locally. After the reply, onLoadSucces can run up to three times: cached list, fresh
	 * list, then the list rebuilt from the DAO.
	 */
	public void loadMyFollower(final String userId, final boolean follower) {
		final Terkait t = new Terkait(follower?Terkait.FOLLOWER:Terkait.FOLLOWING, userId, "", "", "");
		loadFollower(t);
		RequestParams params = new RequestParams();
		params.add("action", follower ? "get_followers" : "get_following");
		params.add("member_id", userId);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response Follower: " + content);
						ArrayList<Account> ac = new ArrayList<Account>();
						try {
							JSONArray array = new JSONArray(content);
							for (int i = 0; i < array.length(); i++) {
								JSONObject json = array.getJSONObject(i);
								Account a = new Account();
								a.setImage(json.getString("image_avatar"));
								a.setEmail(json.getString("email"));
								a.setName(json.getString("name"));
								a.setId(json.getString("member_id"));
								a.setAlreadyFollwing(json
										.getBoolean("already_following"));
								ac.add(a);
								// Each member's Account row is stored before its link is saved, so
								// loadFollower can resolve the link's id2 to an account later.
								getSessionDao().getAccountDao().insertOrReplace(a);
								if (t != null) {
									// The same Terkait instance is reused for every member; only
									// id2 changes before each save.
									t.setId2(a.getId());
									t.save(getSessionDao());
								}
							}
						} catch (Exception ko) {
						}
						// The fresh list is delivered even after a parse error, holding whatever
						// members were read before it.
						onLoadSucces(ac);
						loadFollower(t);
					}

				});
	}

	/**
	 * The reply body is only parsed to confirm it is JSON. The member profile is then reloaded, so
	 * the new following state reaches the caller through onAccountComplete, not onComplete.
	 */
	public void follow(final String userId, boolean follow) {
		RequestParams params = new RequestParams();
		params.put("member_id", userId);
		params.add("action", follow ? "follow" : "unfollow");
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							loadMemberProfile(userId);
						} catch (Exception ko) {
						}
					}

				});

	}

	/**
	 * Any reply that parses as JSON is reported as success with an empty message; only a non-JSON
	 * reply fires nothing.
	 */
	public void checkin(final String pdc, final String comment) {
		RequestParams params = new RequestParams();
		params.put("action", "checkin");
		params.add("object_id", pdc);
		params.add("object_type", "pdc");
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							onComplete(true, "");
						} catch (Exception ko) {
						}
					}

				});

	}

	/**
	 * Sends a review without a rating; like checkin, any JSON reply counts as success.
	 */
	public void beriUlasan(final String pdc, final String title,
			final String review) {
		RequestParams params = new RequestParams();
		params.put("action", "add_review");
		params.add("object_id", pdc);
		params.add("object_type", "pdc");
		params.add("review_title", title);
		params.add("review_description", review);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							onComplete(true, "");
						} catch (Exception ko) {
						}
					}

				});
	}
	
	/**
	 * The presence of error_desc means failure. Otherwise the server's "message" is shown, and if
	 * that key is missing the catch reports the generic failure text.
	 */
	public void beriKomentar(final String type, final String id, final String comment) {
		RequestParams params = new RequestParams();
		params.put("action", "add_comment");
		params.add("object_id", id);
		params.add("object_type", type);
		params.add("comment", comment);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response beri komentar : " + content);
						try {
							JSONObject json = new JSONObject(content);
							if(json.has("error_desc")){
								onComplete(false, json.getString("error_desc"));
							}else onComplete(true, json.getString("message"));
						} catch (Exception ko) {
							onComplete(false, "Terjadi Kesalahan");
						}
					}

				});
	}

	/**
	 * Overload that adds rating_point and shows the server's "message" on success; if that key is
	 * missing, getString throws and no hook fires.
	 */
	public void beriUlasan(final String pdc, final String title,
			final String review, final String ratingPoint) {
		RequestParams params = new RequestParams();
		params.put("action", "add_review");
		params.add("object_id", pdc);
		params.add("object_type", "pdc");
		params.add("review_title", title);
		params.add("review_description", review);
		params.add("rating_point", ratingPoint);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							onComplete(true, json.getString("message"));
						} catch (Exception ko) {
						}
					}

				});
	}

	/**
	 * Reuses the add_review action with only a rating and no title or description.
	 */
	public void beriNilai(final String pdc, final String ratingPoint) {
		RequestParams params = new RequestParams();
		params.put("action", "add_review");
		params.add("object_id", pdc);
		params.add("object_type", "pdc");
		params.add("rating_point", ratingPoint);
		TVGuideClient.post(mContext, "http://tvguide.co.id/tvguide_api/catch",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response : " + content);
						try {
							JSONObject json = new JSONObject(content);
							onComplete(true, "");
						} catch (Exception ko) {
						}
					}

				});
	}

	/**
	 * Empty by default; subclasses override it to receive a loaded account from the cache or the
	 * server.
	 */
	public void onAccountComplete(Account ac) {
	}

	/**
	 * Empty by default; loadProfile calls it just before onAccountComplete with the same stored
	 * account.
	 */
	public void onFBComplete(Account ac) {
	}

	/**
	 * Empty by default; receives the success flag and a message that is either fixed text or taken
	 * from the reply.
	 */
	public void onComplete(boolean complete, String message) {

	}

	/**
	 * Empty by default; receives the stored notification list, once before the fetch and once
	 * after.
	 */
	public void onNotificationComplete(ArrayList<Notification> notifications) {

	}

	/**
	 * Finds every stored link with t's type and id1, then resolves each id2 to an Account row.
	 * Links whose account is missing throw from get(0) and are skipped. The result, possibly
	 * empty, is passed to onLoadSucces in query order.
	 */
	private void loadFollower(Terkait t) {
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao()
				.getTerkaitDao().queryBuilder()
				.where(TerkaitDao.Properties.Type.eq(t.getType()),
						TerkaitDao.Properties.Id1.eq(t.getId1())).build()
				.list();
		ArrayList<Account> accounts = new ArrayList<Account>();
		for (Terkait terkait : ters) {
			try {
				Account account = getSessionDao()
						.getAccountDao()
						.queryBuilder()
						.where(AccountDao.Properties.Id.eq(terkait.getId2()))
						.build().list().get(0);
				if (account == null) {
					throw new Exception();
				}
				if (account != null) {
					accounts.add(account);
				}
			} catch (Exception e) {
				continue;
			}
		}
		onLoadSucces(accounts);
	}

}
