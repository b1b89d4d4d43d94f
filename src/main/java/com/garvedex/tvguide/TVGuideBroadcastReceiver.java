/*
 * Turns incoming cloud messages into system notifications that open HomeAct. onReceive ignores
 * send-error and deleted messages and requires a type_message extra and a numeric notification_id.
 * For an "alarm" type it copies the program_* extras into a Film; any failure is printed and no
 * notification is posted. sendNotification reads the context that onReceive stores, so it must run
 * after it. It packs the title, message, type and alarm film into the HomeAct intent. The
 * broadcast result is set to RESULT_OK in every case.
 */
package com.garvedex.tvguide;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.util.Logger;

public class TVGuideBroadcastReceiver extends BroadcastReceiver {

	public static final String TITLE = "title";
	public static final String MESSAGE = "message";
	public static final String TYPE_MESSAGE = "type_message";
	public static final String ID = "notification_id";
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	Context ctx;
	@Override
	public void onReceive(Context context, Intent intent) {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		ctx = context;
		String messageType = gcm.getMessageType(intent);
		Logger.log(Log.INFO, "messageType : "+messageType);
		Logger.log(Log.INFO, "gcm response : "+intent.getExtras().toString());
		if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
				&& !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
			try {
				// A message without a type jumps straight to the catch, so nothing is posted.
				if(intent.getExtras().getString(TYPE_MESSAGE) == null)
					throw new Exception();
				// This id is both the notification id and the pending intent's request code; a
				// missing or non-numeric value throws NumberFormatException and skips the message.
				int id = Integer.parseInt(intent.getExtras().getString(ID));
				Film f = new Film();
				// program_id fills both the id and the pdc field; for other types the Film stays
				// empty and sendNotification does not attach it.
				if(intent.getExtras().getString(TYPE_MESSAGE).equals("alarm")){
					f.setId(intent.getExtras().getString("program_id"));
					f.setPdc(intent.getExtras().getString("program_id"));
					f.setName(intent.getExtras().getString("program_name"));
					f.setTitle(intent.getExtras().getString("program_title"));
					f.setContent(intent.getExtras().getString("program_content"));
					f.setDate(intent.getExtras().getString("program_date"));
					f.setTime(intent.getExtras().getString("program_time"));
					f.setTime_end(intent.getExtras().getString("program_time_end"));
				}
				sendNotification(id, intent.getExtras().getString(TITLE),intent.getExtras().getString(MESSAGE), 
						intent.getExtras().getString(TYPE_MESSAGE),f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setResultCode(Activity.RESULT_OK);
	}

	private void sendNotification(int id, String title,String msg, String type, Film film) {
		mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(ctx,HomeAct.class);
		if(type.equals("alarm")){
			intent.putExtra("film", film);
		}else{
			intent = new Intent(ctx,HomeAct.class);
		}
		intent.putExtra(TITLE,title);
		intent.putExtra(MESSAGE,msg);
		intent.putExtra(TYPE_MESSAGE,type);
		// The request code is the notification id, so FLAG_CANCEL_CURRENT cancels only the pending
		// intent of the notification that this one replaces.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, id,intent, PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(title)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
		.setContentText(msg)
		.setAutoCancel(true)
		.setDefaults(Notification.DEFAULT_SOUND);
		Logger.log(Log.INFO, "Message : "+msg);
		mBuilder.setContentIntent(contentIntent);
		// Posting with an id already in use replaces that notification; auto-cancel removes it
		// when tapped.
		mNotificationManager.notify(id, mBuilder.build());
	}

	
}
