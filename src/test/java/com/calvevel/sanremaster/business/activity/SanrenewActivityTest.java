/*
 * Tests the sanrenew cooling screen. The shown temperature is the battery reading times 1.2 with
 * the fraction dropped: 350 tenths gives 35.0 × 1.2 = 42. The last cooling result is an AppSummary
 * in BusinessManager. Its url holds the figure shown before cooling as a String, its size the save
 * time in epoch millis, and preferences keep the last shown figure under tempreature. @Before
 * saves an empty summary so no result carries over between tests.
 */
package com.calvevel.sanremaster.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.manager.BusinessManager;
import com.calvevel.sanremaster.business.model.AppSummary;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SanrenewActivityTest {
	static final int RED = App.color(R.color.sr_color_red);
	static final int GREEN = App.color(R.color.sr_color_green);

	@Before
	public void noSavedResult() {
		BusinessManager.getInstance().saveModel(new AppSummary());
	}

	static void saveResult(String url, long ageMillis) {
		// ageMillis back-dates the save time, so 19 * 60 * 1000 makes a result 19 minutes old.
		AppSummary saved = new AppSummary();
		saved.setUrl(url);
		saved.setSize(System.currentTimeMillis() - ageMillis);
		BusinessManager.getInstance().saveModel(saved);
	}

	static SanrenewActivity screen(int tenths) {
		// Builds a standalone cooling screen after the reading, then idles so work posted on start
		// runs before the assertions.
		App.battery(tenths);
		SanrenewActivity activity = Robolectric.buildActivity(SanrenewActivity.class).setup().get();
		App.idle(0);
		return activity;
	}

	@Test
	public void readingIsShownTimesOnePointTwoInRedAndSaved() throws Exception {
		App.battery(350);
		SanrenewActivity screen = (SanrenewActivity) App.launch().getLocalActivityManager().getCurrentActivity();
		App.idle(0);

		// The figure is stored under tempreature as the same text that is shown.
		assertEquals("42", App.text(screen, R.id.sr_content1_temperture));
		assertEquals(RED, App.textColor(screen, R.id.sr_content1_temperture));
		assertEquals("42", PreferenceStore.getString(screen, "tempreature"));
	}

	@Test
	public void coolingRunCountsKillsAndSavesTheCooledFigure() throws Exception {
		App.battery(300);
		SanrenewActivity screen = (SanrenewActivity) App.launch().getLocalActivityManager().getCurrentActivity();
		// A single cached background process with two package names is the only process the shadow
		// ActivityManager reports.
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo("other", 2,
				new String[] { "com.example.a", "com.example.b" });
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(background));
		App.idle(0);

		// The tap must disable the button and change its label at once.
		screen.findViewById(R.id.btn_sr_start).performClick();
		assertEquals("正在散热", App.text(screen, R.id.btn_sr_start_txt));
		assertFalse(screen.findViewById(R.id.btn_sr_start).isEnabled());
		// 9.5 s of looper time brings the run to its summary block.
		App.idle(9500);

		assertEquals(View.VISIBLE, screen.findViewById(R.id.sr_layout_6).getVisibility());
		// sr_clear1 must fall in [50, 550), and sr_clear4 must read 2.
		int first = Integer.parseInt(App.text(screen, R.id.sr_clear1));
		assertTrue(first >= 50 && first < 550);
		assertEquals("2", App.text(screen, R.id.sr_clear4));
		// 2.52 is 36 × 0.07, the factor of the 35–39.9 band in coolingFactorBands. 36 − 2.52 =
		// 33.48 shows as 33 in green and is stored, while url keeps 36.0, the figure before
		// cooling.
		assertEquals("33", App.text(screen, R.id.sr_content2_temperture));
		assertEquals(GREEN, App.textColor(screen, R.id.sr_content2_temperture));
		assertEquals("33", PreferenceStore.getString(screen, "tempreature"));
		assertEquals("36.0", BusinessManager.getInstance().getModel().getUrl());

		// Four more seconds finish the display: the drop 2.52℃, the main figure 33, the completion
		// tip, and the button enabled again with its first label.
		App.idle(4000);
		assertEquals("2.52℃", App.text(screen, R.id.span_temperture));
		assertEquals("33", App.text(screen, R.id.sr_content1_temperture));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.sr_tips_complete).getVisibility());
		assertTrue(screen.findViewById(R.id.btn_sr_start).isEnabled());
		assertEquals("一键散热", App.text(screen, R.id.btn_sr_start_txt));

		// A new cooling screen within 20 minutes keeps the cooled figure, in green.
		SanrenewActivity again = screen(310);
		assertEquals("33", App.text(again, R.id.sr_content1_temperture));
		assertEquals(GREEN, App.textColor(again, R.id.sr_content1_temperture));
	}

	@Test
	public void resumeTakesNewReadingOnlyWhenSavedResultIsOlderThanTwentyMinutes() throws Exception {
		App.battery(300);
		MainTabActivity main = App.launch();
		App.idle(0);

		// The launch reading of 300 shows 36. With a result 19 minutes old and a new reading of
		// 350, returning to the tab keeps 36.
		saveResult("30.0", 19 * 60 * 1000L);
		App.battery(350);
		App.tab(main, R.id.tab_yjjh);
		SanrenewActivity screen = (SanrenewActivity) App.tab(main, R.id.tab_sjsr);
		assertEquals("36", App.text(screen, R.id.sr_content1_temperture));

		// At 21 minutes the same return shows 42 from the 350 reading, so the limit lies between
		// 19 and 21 minutes.
		saveResult("30.0", 21 * 60 * 1000L);
		App.tab(main, R.id.tab_yjjh);
		App.tab(main, R.id.tab_sjsr);
		assertEquals("42", App.text(screen, R.id.sr_content1_temperture));
	}

	@Test
	public void receiverKeepsCooledFigureOnlyWithinTwentyMinutesAndOneTwentyPercent() {
		// With 33 stored and a 36.0 result 19 minutes old, a 400 reading still leaves 33 in green
		// and hot unset, which reads back as "".
		PreferenceStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "tempreature", "33");
		saveResult("36.0", 19 * 60 * 1000L);
		SanrenewActivity kept = screen(400);
		assertEquals("33", App.text(kept, R.id.sr_content1_temperture));
		assertEquals(GREEN, App.textColor(kept, R.id.sr_content1_temperture));
		assertEquals("", PreferenceStore.getString(kept, "hot"));

		saveResult("36.0", 21 * 60 * 1000L);
		// At 21 minutes the same reading shows 40.0 × 1.2 = 48.
		assertEquals("48", App.text(screen(400), R.id.sr_content1_temperture));

		saveResult("30.0", 0);
		// 370 tenths gives 44.4, shown as 44 in red, and hot must be yes.
		SanrenewActivity hotter = screen(370);
		assertEquals("44", App.text(hotter, R.id.sr_content1_temperture));
		assertEquals(RED, App.textColor(hotter, R.id.sr_content1_temperture));
		assertEquals("yes", PreferenceStore.getString(hotter, "hot"));

		saveResult("40.0", 0);
		// 440 tenths gives 52.8, shown as 52.
		assertEquals("52", App.text(screen(440), R.id.sr_content1_temperture));
	}

	@Test
	public void coolingFactorBands() {
		SanrenewActivity a = screen(300);
		// Each row is a temperature, the expected value with true, and the expected value with
		// false. The rows sit on both sides of every boundary: 40 gives 0.1 or 180, while 39.9
		// gives 0.07 or 150.
		double[][] bands = { { 40, 0.1, 180 }, { 39.9, 0.07, 150 }, { 35, 0.07, 150 }, { 34.9, 0.04, 150 },
				{ 30, 0.04, 150 }, { 29.9, 0.01, 120 }, { 25, 0.01, 120 }, { 24.9, 0, 90 } };
		for (double[] band : bands) {
			// A delta of 0 requires the doubles to be exactly equal.
			assertEquals(band[1], a.getCoolingFactor(band[0], true), 0);
			assertEquals(band[2], a.getCoolingFactor(band[0], false), 0);
		}
	}
}
