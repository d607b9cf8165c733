/*
 * Dialog button handler for JianghaoActivity whose click closes the dialog and does nothing more.
 */
package com.calvevel.sanremaster.business.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final JianghaoActivity activity;

	DismissDialogListener(JianghaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
