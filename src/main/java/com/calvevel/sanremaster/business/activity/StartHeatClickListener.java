/*
 * Click handler that bindViews sets on the start button; each click starts the cooling sequence
 * through startHeating.
 */
package com.calvevel.sanremaster.business.activity;

import android.view.View;

class StartHeatClickListener implements View.OnClickListener {
	final SanrenewActivity activity;

	StartHeatClickListener(SanrenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startHeating();
	}
}
