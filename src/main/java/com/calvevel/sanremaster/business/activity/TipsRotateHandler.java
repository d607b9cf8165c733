/*
 * Sets the image at the activity's current tipIndex on message 1, which TipsRotateRunnable sends;
 * other codes are ignored.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Handler;
import android.os.Message;

class TipsRotateHandler extends Handler {
	final TipsActivity activity;

	TipsRotateHandler(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.tipImage.setImageResource(this.activity.tipImages[this.activity.tipIndex]);
			break;
		default:
			break;
		}
	}
}
