/*
 * Runs when the third count-up ends and sends MSG_START with arg1 4, so SanrenewHandler shows
 * layout5 and starts the fourth count-up.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Message;

import com.calvevel.sanremaster.business.view.OnEndListener;

class ThirdClearEndListener implements OnEndListener {
	final SanrenewActivity activity;

	ThirdClearEndListener(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		Message message = new Message();
		message.arg1 = 4;
		message.what = SanrenewActivity.MSG_START;
		activity.handler.sendMessage(message);
	}
}
