/*
 * Main-thread message handler that drives JianghaoActivity's check screen by message code. 0x444
 * appends a progress row, 0x555 updates the percent label, and 0x666 stores a random health score
 * and the check time and restores the start screen. Every message, unknown codes included, ends by
 * posting ScrollToBottomRunnable to scrollView, so newly added rows stay in view.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.common.util.PreferenceStore;

import java.util.Random;

class JianghaoHandler extends Handler {
	final JianghaoActivity activity;

	JianghaoHandler(JianghaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 0x111, 0x222 and 0x333 all clear the rows and restart the rolling animation.
		case 0x111:
			activity.startedLayout.removeAllViews();
			activity.startRollingAnimation();
			break;
		case 0x222:
			activity.startedLayout.removeAllViews();
			activity.startRollingAnimation();
			break;
		case 0x333:
			activity.startedLayout.removeAllViews();
			activity.startRollingAnimation();
			break;
		case 0x444:
			// obj must be a String for 0x444 and an Integer for 0x555, or the cast throws.
			String label = (String) msg.obj;
			activity.addProgressRow(label);

			// rowCount counts the rows added here; the clearing codes empty the layout but leave
			// this count as it is.
			activity.rowCount++;

			break;
		case 0x555:
			Integer percent = (Integer) msg.obj;
			activity.percentText.setText(percent + "%");
			break;
		case 0x666:
			// nextInt(20) gives 0 to 19, so the score is always 75 to 94.
			int score = new Random().nextInt(20) + 75;
			PreferenceStore.putInt(activity.getApplicationContext(),
					"healthscore", score);
			activity.scoreText.setText(String.valueOf(score));
			activity.scoreLayout
					.setBackgroundResource(R.drawable.jh_circle_green);
			activity.scoreText.setTextColor(activity.getResources().getColor(
					R.color.jh_color_green));
			activity.scoreLabel.setTextColor(activity.getResources().getColor(
					R.color.jh_color_green));
			activity.scoreBg.setVisibility(View.VISIBLE);

			// Hides the progress area and shows the unstarted layout again, with the start button
			// re-enabled for the next step.
			activity.robotLayout.setVisibility(View.GONE);
			activity.unstartedLayout.setVisibility(View.VISIBLE);
			activity.scrollView.setVisibility(View.GONE);

			activity.startButton.setEnabled(true);
			activity.startButtonText.setText("立即降耗");
			activity.startButtonText.setTextColor(activity.getResources()
					.getColor(R.color.color_blue_deep));

			// checktime is stored as a millisecond timestamp string.
			PreferenceStore.putString(activity.getApplicationContext(),
					"checktime",
					String.valueOf(System.currentTimeMillis()));
			break;
		default:
			break;
		}

		// 滚动到底部
		activity.scrollView.post(new ScrollToBottomRunnable(this));
	}

}
