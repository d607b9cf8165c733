/*
 * Runs when the second count-up ends and sends MSG_START with arg1 3, so SanrenewHandler shows
 * layout4 and starts the third step.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Message;

import com.calvevel.sanremaster.business.view.OnEndListener;

class SecondClearEndListener implements OnEndListener {
	final SanrenewActivity activity;

	SecondClearEndListener(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		Message message = new Message();
		message.arg1 = 3;
		message.what = SanrenewActivity.MSG_START;
		activity.handler.sendMessage(message);
	}
}
