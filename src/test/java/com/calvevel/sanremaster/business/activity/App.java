/*
 * Test driver for the app under Robolectric. It launches from the manifest, sends battery
 * temperatures as sticky broadcasts, taps tabs, advances the main looper's clock, and reads back
 * texts, colours and images. Tests usually set a battery reading, launch, then idle or tap. Work
 * the screens post to the main looper runs only when the looper is idled.
 */
package com.calvevel.sanremaster.business.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user and the system do: launcher, battery broadcasts, taps, time. */
public class App {

	/** Starts the app as Android does, from the manifest's launcher intent. */
	public static MainTabActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launcher intent, so the test follows whatever activity the
		// manifest marks as launcher. asSubclass throws ClassCastException if that class is not an
		// Activity.
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible. The cast fails if
		// the launcher activity is not MainTabActivity.
		return (MainTabActivity) Robolectric.buildActivity(cls, launcher).setup().get();
	}

	/** The battery's sticky broadcast, temperature in tenths of a degree. */
	public static void battery(int tenths) {
		// The broadcast is sticky, so a receiver registered later still gets the last reading. For
		// example, 350 stands for 35.0 degrees.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenths));
	}

	public static void idle(long millis) {
		// Runs every main-looper task that falls due within millis of simulated time. With 0 it
		// runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Activity tab(MainTabActivity main, int tabId) {
		main.findViewById(tabId).performClick();
		// Lets the tab switch posted by the click finish before the current child activity is
		// read.
		idle(0);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static int textColor(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	public static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	/** The colour of a solid placeholder image, which tells the images apart. */
	public static int pixel(Drawable drawable) {
		// Only the top-left pixel is read, so this tells apart solid images only. A drawable that
		// is not a BitmapDrawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	public static int pixel(int drawableId) {
		return pixel(RuntimeEnvironment.getApplication().getResources().getDrawable(drawableId));
	}
}
