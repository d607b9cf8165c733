/*
 * Checks the tips tab's image by its top-left pixel. It starts on the first of five images,
 * advances every ten seconds while the tab is shown, and stops once another tab is chosen.
 */
package com.calvevel.sanremaster.business.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.calvevel.sanremaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

	static int shown(Activity tips) {
		return App.pixel(((ImageView) tips.findViewById(R.id.img_girlword)).getDrawable());
	}

	@Test
	public void tipChangesEveryTenSecondsThroughFiveImagesAndStopsWhenPaused() throws Exception {
		MainTabActivity main = App.launch();
		Activity tips = App.tab(main, R.id.tab_sdt);
		int[] images = { R.drawable.girlword1, R.drawable.girlword2, R.drawable.girlword3, R.drawable.girlword4,
				R.drawable.girlword5 };

		assertEquals(App.pixel(images[0]), shown(tips));
		// At 9.9 s nothing has changed yet. Each further 10 s lands just before the next change,
		// and tick % 5 wraps the fifth change back to images[0].
		App.idle(9900);
		assertEquals(App.pixel(images[0]), shown(tips));
		for (int tick = 1; tick <= 5; tick++) {
			App.idle(10000);
			assertEquals(App.pixel(images[tick % 5]), shown(tips));
		}

		// Had rotation kept running, 30 s more would land on images[3], so images[0] shows it
		// stopped.
		App.tab(main, R.id.tab_sjsr);
		App.idle(30000);
		assertEquals(App.pixel(images[0]), shown(tips));
	}
}
