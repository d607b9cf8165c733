/*
 * Tests the jianghao tab: the health score shown on entry, the points gate on the start button,
 * and a full paid run. Each test opens the screen by launching the app and tapping the tab, after
 * @Before sets AppConnect's points to 0. Score state lives in preferences. healthscore holds the
 * last score, and checktime holds the epoch millis of the last check as a String.
 */
package com.calvevel.sanremaster.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JianghaoActivityTest {
	static final int RED = App.color(R.color.jh_color_red);
	static final int GREEN = App.color(R.color.jh_color_green);

	@Before
	public void unpaid() {
		AppConnect.setPoints(0);
	}

	static JianghaoActivity open() throws Exception {
		return (JianghaoActivity) App.tab(App.launch(), R.id.tab_yjjh);
	}

	static int score(JianghaoActivity screen) {
		// A text that is not a whole number throws NumberFormatException.
		return Integer.parseInt(App.text(screen, R.id.jh_score));
	}

	static void checkedAgo(long millis) {
		// Back-dates the stored check time, so an argument of 0 marks a check made just now.
		PreferenceStore.putString(RuntimeEnvironment.getApplication(), "checktime",
				String.valueOf(System.currentTimeMillis() - millis));
	}

	@Test
	public void scoreIsRandomRedWithoutCheckInThreeHoursElseStoredGreen() throws Exception {
		// With no check stored, the score must fall in [40, 60) and both the text and the circle
		// must be red.
		JianghaoActivity fresh = open();
		assertTrue(score(fresh) >= 40 && score(fresh) < 60);
		assertEquals(RED, App.textColor(fresh, R.id.jh_score));
		assertEquals(App.pixel(R.drawable.jh_circle_red), App.pixel(fresh.findViewById(R.id.jh_layout_score).getBackground()));

		PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "healthscore", 88);
		// Three hours is 10,800,000 ms. One minute inside that window, the stored 88 must show in
		// green on a green circle.
		checkedAgo(3 * 60 * 60 * 1000L - 60000);
		JianghaoActivity checked = open();
		assertEquals(88, score(checked));
		assertEquals(GREEN, App.textColor(checked, R.id.jh_score));
		assertEquals(App.pixel(R.drawable.jh_circle_green), App.pixel(checked.findViewById(R.id.jh_layout_score).getBackground()));

		// One minute past the window, the stored score is no longer used and the text turns red
		// again.
		checkedAgo(3 * 60 * 60 * 1000L + 60000);
		JianghaoActivity stale = open();
		assertNotEquals(88, score(stale));
		assertEquals(RED, App.textColor(stale, R.id.jh_score));
	}

	@Test
	public void withoutEnoughPointsADialogOffersTheWall() throws Exception {
		// 99 points, while the dialog's message must contain 100.
		AppConnect.setPoints(99);
		JianghaoActivity screen = open();
		screen.findViewById(R.id.jh_btn_start).performClick();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("100积分"));
		assertEquals("赚积分", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The start label stays as it was because no run began.
		assertEquals("立即降耗", App.text(screen, R.id.jh_btn_start_txt));

		// Tapping the positive button must close the dialog and leave the start button enabled.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(0);
		assertFalse(dialog.isShowing());
		assertTrue(screen.findViewById(R.id.jh_btn_start).isEnabled());
	}

	@Test
	public void paidRunCountsTwentyOneRowsThenScoresAndBroadcasts() throws Exception {
		// The 150 points must drop to 50 right after the tap, so a run costs 100.
		AppConnect.setPoints(150);
		JianghaoActivity screen = open();
		screen.findViewById(R.id.jh_btn_start).performClick();
		assertFalse(screen.findViewById(R.id.jh_btn_start).isEnabled());
		assertEquals(50, screen.points);

		// The worker sleeps 100 ms a tick, about 42 s in all; its messages land on the main looper.
		long end = System.currentTimeMillis() + 120000;
		// Polls in real time because the worker thread really sleeps. idle(0) then delivers the
		// messages it has posted. The loop ends when the button is enabled again or after 120 s.
		while (!screen.findViewById(R.id.jh_btn_start).isEnabled() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			App.idle(0);
		}

		// The run must leave 21 rows, the last one at 100%.
		assertEquals(21, screen.rowCount);
		LinearLayout rows = screen.findViewById(R.id.jh_layout_started);
		TextView lastPercent = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.percent);
		assertEquals("100%", lastPercent.getText().toString());
		// After a run the score must fall in [75, 95), show in green, and be stored as
		// healthscore.
		assertTrue(score(screen) >= 75 && score(screen) < 95);
		assertEquals(GREEN, App.textColor(screen, R.id.jh_score));
		assertEquals(score(screen), PreferenceStore.getInt(screen, "healthscore", 0));
		// checktime must be within 5 s of now, so reopening the tab in the next three hours would
		// show this score.
		assertTrue(System.currentTimeMillis() - Long.parseLong(PreferenceStore.getString(screen, "checktime")) < 5000);
		assertFalse(PreferenceStore.getString(screen, "gonghao_date").isEmpty());
		boolean sent = false;
		// Searches every broadcast the application sent for the refresh action that
		// TemperatureNoticeServiceTest also sends to the temperature notice.
		for (Intent intent : shadowOf(screen.getApplication()).getBroadcastIntents()) {
			sent |= "com.hodanet.radiator.business.service.StatusNoticeService.NotifyReceiver".equals(intent.getAction());
		}
		assertTrue(sent);
	}
}
