/*
 * Handler for MainTabActivity built on BaseHandler; onMessage has only a default branch, so each
 * message it gets is ignored.
 */
package com.calvevel.sanremaster.business.activity;

import android.content.Context;
import android.os.Message;

import com.calvevel.sanremaster.common.base.BaseHandler;

class MainTabHandler extends BaseHandler {
	final MainTabActivity activity;

	MainTabHandler(MainTabActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
