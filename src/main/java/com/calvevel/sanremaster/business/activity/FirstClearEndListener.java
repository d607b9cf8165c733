/*
 * Runs when the first count-up in SanrenewActivity ends and sends MSG_START with arg1 2, so
 * SanrenewHandler shows layout3 and starts the second count-up.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Message;

import com.calvevel.sanremaster.business.view.OnEndListener;

class FirstClearEndListener implements OnEndListener {
	final SanrenewActivity activity;

	FirstClearEndListener(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		Message message = new Message();
		message.arg1 = 2;
		message.what = SanrenewActivity.MSG_START;
		activity.handler.sendMessage(message);
	}
}
