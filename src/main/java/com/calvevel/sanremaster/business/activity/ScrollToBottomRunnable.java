/*
 * Posted to scrollView by JianghaoHandler after each message, so the scroll to the bottom runs
 * later, in a separate pass of the main loop.
 */
package com.calvevel.sanremaster.business.activity;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
	final JianghaoHandler handler;

	ScrollToBottomRunnable(JianghaoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
