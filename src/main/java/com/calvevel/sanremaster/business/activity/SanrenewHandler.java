/*
 * Runs the cooling sequence for SanrenewActivity. The arg1 of MSG_START selects a step: 0 shows
 * layout1 and schedules step 1 a second later. Steps 1 to 4 each show the next layout and start a
 * count-up whose end listener sends the following step. Step 5 shows layout6, displays and saves
 * the cooled figure, and schedules MSG_FINISH four seconds later. MSG_FINISH restores the start
 * screen, shows the drop in temperature and replaces activity.temperature with the cooled value.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.model.AppSummary;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import java.math.BigDecimal;

class SanrenewHandler extends Handler {
	final SanrenewActivity activity;

	SanrenewHandler(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SanrenewActivity.MSG_START:
			// arg1 values outside 0 to 5 match no case and do nothing.
			switch (msg.arg1) {
			case 0:
				activity.layout1.setVisibility(View.VISIBLE);

				Message message = new Message();
				message.arg1 = 1;
				message.what = SanrenewActivity.MSG_START;
				activity.handler.sendMessageDelayed(message, 1000);
				break;
			case 1:
				activity.layout2.setVisibility(View.VISIBLE);
				activity.startFirstClear();
				break;
			case 2:
				activity.layout3.setVisibility(View.VISIBLE);
				activity.startSecondClear();
				break;
			case 3:
				activity.layout4.setVisibility(View.VISIBLE);
				activity.startThirdClear();
				break;
			case 4:
				activity.layout5.setVisibility(View.VISIBLE);
				activity.startFourthClear();
				break;
			case 5:
				activity.layout6.setVisibility(View.VISIBLE);

				// For 45.0 this is 45.0 × (1 − 0.1) = 40.5, shown as 40.
				double cooledTemperature = activity.temperature
						* (1.0 - activity.getCoolingFactor(activity.temperature, true));

				activity.temperatureText2.setText(String.valueOf((int) cooledTemperature));

				activity.temperatureText2.setTextColor(activity
						.getResources().getColor(R.color.sr_color_green));
				activity.temperatureUnitText2.setTextColor(activity
						.getResources().getColor(R.color.sr_color_green));

				activity.startCircleAnimation(2);

				// Saves url as the temperature, icon as ×1.2, title as ×0.9 and size as the save
				// time; the receiver compares later readings against url within 20 minutes of size.
				AppSummary afterFourthClear = new AppSummary();
				afterFourthClear.setSize(System.currentTimeMillis());
				afterFourthClear.setIcon(String
						.valueOf(activity.temperature * 1.2));
				afterFourthClear.setTitle(String
						.valueOf(activity.temperature * 0.9));
				afterFourthClear.setUrl(String.valueOf(activity.temperature));
				activity.temperatureStore.saveModel(afterFourthClear);

				activity.needsRefresh = false;

				// BatteryChangedReceiver reads this truncated figure back with parseInt when a
				// later reading falls within the saved limits.
				PreferenceStore.putString(activity.getApplicationContext(),
						"tempreature",
						String.valueOf((int)cooledTemperature));

				activity.handler.sendEmptyMessageDelayed(SanrenewActivity.MSG_FINISH,
						4 * 1000l);
				break;
			}
			break;
		case SanrenewActivity.MSG_FINISH:
			activity.startButtonText.setText("一键散热");
			activity.startButtonText.setTextColor(activity.getResources()
					.getColor(R.color.color_blue_deep));
			activity.startButton.setEnabled(true);

			activity.contentLayout1.setVisibility(View.VISIBLE);
			activity.contentLayout2.setVisibility(View.GONE);
			activity.tipsUnstart.setVisibility(View.GONE);
			activity.tipsComplete.setVisibility(View.VISIBLE);

			// Recomputed with the same formula as step 5, from the current activity.temperature.
			double coolTemperature = activity.temperature
					* (1.0 - activity.getCoolingFactor(activity.temperature, true));

			activity.temperatureText1.setText(String
					.valueOf((int) coolTemperature));

			activity.temperatureText1.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_green));
			activity.temperatureUnitText1.setTextColor(activity.getResources()
					.getColor(R.color.sr_color_green));

			activity.startCircleAnimation(1);

			activity.layout1.setVisibility(View.GONE);
			activity.layout2.setVisibility(View.GONE);
			activity.layout3.setVisibility(View.GONE);
			activity.layout4.setVisibility(View.GONE);
			activity.layout5.setVisibility(View.GONE);
			activity.layout6.setVisibility(View.GONE);

			// For 45.0 the drop is 45.0 − 40.5 = 4.5; HALF_UP to two places absorbs binary error
			// from the exact BigDecimal(double) value, and doubleValue prints it as 4.5℃.
			double spanTemperature = activity.temperature - coolTemperature;
			BigDecimal bigDecimal = new BigDecimal(spanTemperature);
			spanTemperature = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();

			activity.spanTemperatureText.setText(spanTemperature + "℃");

			// Later runs start from this lower figure, so each run cools the last result again.
			activity.temperature = coolTemperature;
			break;
		}
	}
}
