/*
 * Advances tipIndex, asks TipsRotateHandler to show the matching image, and reposts itself ten
 * seconds later, so it runs until onPause removes it.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Message;

class TipsRotateRunnable implements Runnable {
	final TipsActivity activity;

	TipsRotateRunnable(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Wraps after index 4: 3 goes to 4, and 4 goes to 0.
		this.activity.tipIndex = this.activity.tipIndex + 1 > 4 ? 0 : this.activity.tipIndex + 1;

		Message msg = new Message();
		msg.what = 1;
		this.activity.rotateHandler.sendMessage(msg);

		this.activity.rotateHandler.postDelayed(this.activity.rotateRunnable, 1000 * 10);
	}
}
