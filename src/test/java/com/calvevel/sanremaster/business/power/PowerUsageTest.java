/*
 * Checks how PowerUsage derives a score once and then keeps it, how a recorded drop decays with
 * the age of its timestamp, and how a new record is chosen against the stored score. Every value
 * goes through the Robolectric application's preference store.
 */
package com.calvevel.sanremaster.business.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvevel.sanremaster.common.util.DateFormatter;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerUsageTest {
	final Application APP = RuntimeEnvironment.getApplication();
	static final long HOUR = 60 * 60 * 1000L;

	/**
	 * Stores a drop of down points under gonghao_down, stamped hoursAgo hours before now in
	 * yyyyMMddHHmmss form under gonghao_date.
	 */
	void recorded(int down, long hoursAgo) {
		PreferenceStore.putInt(APP, "gonghao_down", down);
		PreferenceStore.putString(APP, "gonghao_date",
				DateFormatter.format(new Date(System.currentTimeMillis() - hoursAgo * HOUR), "yyyyMMddHHmmss"));
	}

	@Test
	public void scoreIsComputedOnceFromMemoryThenKept() {
		int score = PowerUsage.getPowerScore(APP);
		assertTrue(score >= 70 && score <= 90);
		assertEquals(score, PreferenceStore.getInt(APP, "gonghao_init", 0));
		// Overwriting the stored score shows that later calls return it rather than computing a
		// new one.
		PreferenceStore.putInt(APP, "gonghao_init", 83);
		assertEquals(83, PowerUsage.getPowerScore(APP));
	}

	@Test
	public void decayFallsLinearlyForFortyEightHours() {
		assertEquals(0, PowerUsage.getPowerDecay(APP));
		recorded(40, 6);
		// A drop of 40 loses 10 points every six hours: 30 after 6 hours and −20 after 36. Past 48
		// hours, or with an unparseable date, the decay is 0.
		assertEquals(30, PowerUsage.getPowerDecay(APP));
		recorded(40, 36);
		assertEquals(-20, PowerUsage.getPowerDecay(APP));
		recorded(40, 49);
		assertEquals(0, PowerUsage.getPowerDecay(APP));
		PreferenceStore.putString(APP, "gonghao_date", "not a date");
		assertEquals(0, PowerUsage.getPowerDecay(APP));
	}

	@Test
	public void recordTakesFortyToFiftyNinePercentUnlessCurrentDecayIsHigher() {
		PreferenceStore.putInt(APP, "gonghao_init", 80);
		PowerUsage.updatePowerRecord(APP);
		int down = PreferenceStore.getInt(APP, "gonghao_down", 0);
		// With a score of 80, 40% gives 32 and 59% gives 47.2, so the drawn drop lies in 32..47.
		assertTrue(down >= 32 && down <= 47);
		assertEquals(down, PowerUsage.getPowerDecay(APP));

		// A current decay of 70 exceeds the largest possible draw of 47, so the record keeps 70.
		recorded(70, 0);
		PowerUsage.updatePowerRecord(APP);
		assertEquals(70, PreferenceStore.getInt(APP, "gonghao_down", 0));
	}
}
