/*
 * Builds and posts notifications through the system NotificationManager. showNotification puts a
 * title and text into the extras, while showCustomNotification sets a RemoteViews layout. Both
 * then go through show, which attaches a PendingIntent that starts the given activity and posts
 * under the id. Posting again with the same id replaces the earlier notification, and cancel
 * removes it.
 */
package com.calvevel.sanremaster.common.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Posts the app's notifications; each one opens the given activity when tapped.
 */
public class NotificationHelper {
	private final Context context;
	private final NotificationManager manager;

	public NotificationHelper(Context context) {
		this.context = context;
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public Notification createNotification(int icon, String tickerText, long when) {
		return new Notification(icon, tickerText, when);
	}

	public void showNotification(int id, Notification notification, String title, String text, Class activityClass) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		show(id, notification, activityClass);
	}

	public void showCustomNotification(int id, Notification notification, RemoteViews contentView, Class activityClass) {
		notification.contentView = contentView;
		show(id, notification, activityClass);
	}

	private void show(int id, Notification notification, Class activityClass) {
		Intent intent = new Intent(context, activityClass);
		// Every notification uses request code 0. Two notifications that open the same activity
		// therefore match the same PendingIntent.
		notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		manager.notify(id, notification);
	}

	public void cancel(int id) {
		manager.cancel(id);
	}
}
