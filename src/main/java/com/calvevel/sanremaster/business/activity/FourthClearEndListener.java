/*
 * Runs when the fourth count-up ends and sends MSG_START with arg1 5, so SanrenewHandler shows
 * layout6, displays the cooled temperature and saves the result.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Message;

import com.calvevel.sanremaster.business.view.OnEndListener;

class FourthClearEndListener implements OnEndListener {
	final SanrenewActivity activity;

	FourthClearEndListener(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		Message msg = new Message();
		msg.arg1 = 5;
		msg.what = SanrenewActivity.MSG_START;
		activity.handler.sendMessage(msg);
	}

}
