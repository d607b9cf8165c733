/*
 * Dialog button handler that closes the dialog and then opens AppConnect's app-offers screen for
 * JianghaoActivity.
 */
package com.calvevel.sanremaster.business.activity;

import android.content.DialogInterface;

import cn.waps.AppConnect;

class ShowAppOffersListener implements DialogInterface.OnClickListener {
	final JianghaoActivity activity;

	ShowAppOffersListener(JianghaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 展示应用推荐
		AppConnect.getInstance(activity).showAppOffers(activity);
	}
}
