/*
 * Tests the tab host: which screen comes first, that the notice service starts, and that only the
 * selected tab is highlighted. Highlighting is checked by comparing the top-left pixel of each tab
 * background with the selected and normal drawables. NATIVE graphics mode makes views draw real
 * pixels, which lets the start screen be saved as a PNG.
 */
package com.calvevel.sanremaster.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.data.TemperatureNoticeService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabActivityTest {
	/**
	 * Index t here must match index t in the screens array and the index passed to
	 * assertHighlighted.
	 */
	static final int[] TABS = { R.id.tab_sjsr, R.id.tab_yjjh, R.id.tab_sdt };

	static void assertHighlighted(MainTabActivity main, int tab) {
		for (int t = 0; t < TABS.length; t++) {
			int expected = App.pixel(t == tab ? R.drawable.tab_selected_bg : R.drawable.tab_normal_bg);
			assertEquals(expected, App.pixel(main.findViewById(TABS[t]).getBackground()));
		}
	}

	@Test
	public void startShowsCoolingTabHighlightedAndStartsNoticeService() throws Exception {
		// A 35.0 degree reading is sent before launch so the cooling screen starts with one.
		App.battery(350);
		MainTabActivity main = App.launch();

		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SanrenewActivity);
		assertHighlighted(main, 0);
		// Takes the oldest service start not yet read. If nothing was started, the null result
		// fails with NullPointerException.
		Intent service = shadowOf(main.getApplication()).getNextStartedService();
		assertEquals(TemperatureNoticeService.class.getName(), service.getComponent().getClassName());

		// What the screen shows, for the README's start command.
		View decor = main.getWindow().getDecorView();
		// Renders the whole window, decor included, at its laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void tappingTabsShowsTheirScreenAndHighlightsOnlyThatTab() throws Exception {
		MainTabActivity main = App.launch();
		Class[] screens = { SanrenewActivity.class, JianghaoActivity.class, TipsActivity.class };

		// The order 1, 2, 0 makes every tap a real change of tab and ends back on the first tab.
		for (int t : new int[] { 1, 2, 0 }) {
			assertTrue(screens[t].isInstance(App.tab(main, TABS[t])));
			assertHighlighted(main, t);
		}
	}
}
