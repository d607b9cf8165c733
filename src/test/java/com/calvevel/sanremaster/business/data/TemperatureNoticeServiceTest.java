/*
 * Tests the service's two notifications, the ongoing temperature notice and the high-power
 * warning. The notice's RemoteViews is inflated with apply so its texts, bars and progress can be
 * read like normal views. posted gives null for an id that was cancelled or never posted, which is
 * how the tests show nothing was posted again.
 */
package com.calvevel.sanremaster.business.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.activity.App;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TemperatureNoticeServiceTest {
	/**
	 * An instance field despite its capitals, so each test reads its own run's application.
	 */
	final Application APP = RuntimeEnvironment.getApplication();
	static final int NOTICE_ID_WENDU = 2439;
	static final int NOTICE_ID_HOT = 2166;

	Notification posted(int id) {
		NotificationManager manager = (NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	View notice() {
		// Inflates a new view tree on every call, so each call reflects the notice as last posted.
		return posted(NOTICE_ID_WENDU).contentView.apply(APP, null);
	}

	@Test
	public void temperatureNoticeShowsSavedReadingWithHotOrCoolBar() throws Exception {
		// A reading shown in red makes the notice hot.
		App.battery(375);
		// Launching lets the cooling screen turn 375 tenths into 37.5 × 1.2 = 45 and store it
		// before the service is created.
		App.launch();
		App.idle(0);
		ServiceController<TemperatureNoticeService> service = Robolectric.buildService(TemperatureNoticeService.class).create();
		App.idle(0);

		// Other flags may be set too, so only FLAG_ONGOING_EVENT is masked out and compared.
		assertEquals(Notification.FLAG_ONGOING_EVENT, posted(NOTICE_ID_WENDU).flags & Notification.FLAG_ONGOING_EVENT);
		assertNotNull(posted(NOTICE_ID_WENDU).contentIntent);
		View hot = notice();
		assertEquals("当前温度：45℃", ((TextView) hot.findViewById(R.id.sanre_wendu_detail)).getText().toString());
		assertEquals(View.VISIBLE, hot.findViewById(R.id.wendu_hot_bar).getVisibility());
		assertEquals(View.GONE, hot.findViewById(R.id.wendu_cool_bar).getVisibility());
		// 75 for 45 here and 50 for 30 below are both the figure as a percent of 60.
		assertEquals(75, ((ProgressBar) hot.findViewById(R.id.wendu_hot_bar)).getProgress());

		// The status broadcast refreshes it at once.
		PreferenceStore.remove(APP, "hot");
		APP.sendBroadcast(new Intent("com.hodanet.radiator.business.service.StatusNoticeService.NotifyReceiver"));
		App.idle(0);
		assertEquals(View.VISIBLE, notice().findViewById(R.id.wendu_cool_bar).getVisibility());
		assertEquals(View.GONE, notice().findViewById(R.id.sanre_notice_info).getVisibility());

		// And the five-minute loop.
		PreferenceStore.putString(APP, "tempreature", "30");
		// No broadcast is sent, so only the five-minute loop can pick up the stored 30.
		App.idle(5 * 60 * 1000L);
		assertEquals(50, ((ProgressBar) notice().findViewById(R.id.wendu_cool_bar)).getProgress());

		// Once destroyed, neither the loop nor the broadcast posts it again.
		service.destroy();
		((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTICE_ID_WENDU);
		App.idle(5 * 60 * 1000L);
		APP.sendBroadcast(new Intent("com.hodanet.radiator.business.service.StatusNoticeService.NotifyReceiver"));
		App.idle(0);
		// The old notice was cancelled by hand, so null after both the five minutes and the
		// broadcast shows that neither path posts anymore.
		assertNull(posted(NOTICE_ID_WENDU));
	}

	@Test
	public void highPowerWarningEveryTwentyFourHoursUnlessScored() {
		Robolectric.buildService(TemperatureNoticeService.class).create();
		App.idle(0);
		// The warning must be posted on create, with no battery reading and no launch.
		Notification warning = posted(NOTICE_ID_HOT);
		assertEquals("温馨提示", warning.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// FLAG_AUTO_CANCEL is masked out because other flags may be set too.
		assertEquals(Notification.FLAG_AUTO_CANCEL, warning.flags & Notification.FLAG_AUTO_CANCEL);

		((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTICE_ID_HOT);
		// One minute short of 24 hours nothing is posted, and the last minute posts it again.
		App.idle(24 * 60 * 60 * 1000L - 60000);
		assertNull(posted(NOTICE_ID_HOT));
		App.idle(60000);
		assertNotNull(posted(NOTICE_ID_HOT));

		// With hasScore set to yes, a full further 24 hours posts nothing.
		PreferenceStore.putString(APP, "hasScore", "yes");
		App.idle(24 * 60 * 60 * 1000L);
		assertNull(posted(NOTICE_ID_HOT));
	}
}
