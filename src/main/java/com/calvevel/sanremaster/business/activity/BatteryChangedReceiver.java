/*
 * Handles the battery-changed broadcast for SanrenewActivity. It reads the battery temperature,
 * sets the figure shown on both temperature labels, stores the truncated figure in preferences and
 * then unregisters activity.batteryReceiver, so each registration handles one broadcast. The
 * reading is scaled up by 1.2 in most cases. It is not scaled only when SanrenewHandler saved a
 * result less than 20 minutes ago and the reading is at most 1.2 times that saved value; in that
 * case the stored cooled figure is shown in green and the circles animate.
 */
package com.calvevel.sanremaster.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.model.AppSummary;
import com.calvevel.sanremaster.common.util.PreferenceStore;

class BatteryChangedReceiver extends BroadcastReceiver {
	final SanrenewActivity activity;

	BatteryChangedReceiver(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			activity.needsRefresh = true;
			// The extra is in tenths of a degree, so 312 becomes 31.2; a missing extra gives 0.
			activity.temperature = intent.getIntExtra("temperature", 0) * 0.1;

			activity.temperatureText1.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_red));
			activity.temperatureText2.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_red));
			activity.temperatureUnitText1.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_red));
			activity.temperatureUnitText2.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_red));
			// Shown in red: the temperature notice shows its hot bar until a cooled figure is kept.
			PreferenceStore.putString(activity.getApplicationContext(), "hot", "yes");

			// Readings above 40 are scaled without looking at the saved result, e.g. 42.0 becomes
			// 50.4 and the labels show 50.
			if (activity.temperature > 40) {
				activity.temperature = activity.temperature * 1.2d;
			} else {
				// url holds the temperature that SanrenewHandler saved as a string, and size holds
				// the time it was saved in milliseconds; a null url means no result was saved.
				AppSummary savedResult = activity.temperatureStore.getModel();

				if (savedResult.url == null) {
					activity.temperature = activity.temperature * 1.2d;
				} else {
					// A result older than 20 minutes (1,200,000 ms) is treated like no result, and
					// the reading is scaled.
					if (System.currentTimeMillis() - savedResult.getSize() > 20 * 60 * 1000L) {
						activity.temperature = activity.temperature * 1.2d;
					} else {
						// With a saved 30.0, readings up to 36.0 take the branch below, while 36.1
						// is scaled to 43.32.
						if (activity.temperature > Double.parseDouble(savedResult
								.getUrl()) * 1.2d) {
							activity.temperature = activity.temperature * 1.2d;
						} else {
							activity.needsRefresh = false;
							// parseInt needs "tempreature" to hold an integer string, which both
							// writers produce by casting to int before storing.
							activity.temperature = Integer
									.parseInt(PreferenceStore.getString(
											activity.getApplicationContext(),
											"tempreature"));

							PreferenceStore.remove(
									activity.getApplicationContext(),
									"hot");

							activity.temperatureText1.setTextColor(activity
									.getResources().getColor(
											R.color.sr_color_green));
							activity.temperatureText2.setTextColor(activity
									.getResources().getColor(
											R.color.sr_color_green));
							activity.temperatureUnitText1
									.setTextColor(activity.getResources()
											.getColor(R.color.sr_color_green));
							activity.temperatureUnitText2
									.setTextColor(activity.getResources()
											.getColor(R.color.sr_color_green));

							activity.startCircleAnimation(1);
							activity.startCircleAnimation(2);
						}
					}
				}
			}

			// The cast truncates, so 43.32 shows as 43.
			activity.temperatureText1.setText(String.valueOf(
					(int) activity.temperature));
			activity.temperatureText2.setText(String.valueOf(
					(int) activity.temperature));

			// Storing the truncated figure lets a later broadcast in the reuse branch read it back
			// with parseInt.
			PreferenceStore.putString(activity.getApplicationContext(),
					"tempreature",
					String.valueOf((int)activity.temperature));

			// 取消监听温度
			activity.unregisterReceiver(activity.batteryReceiver);
		}
	}
}
