/*
 * Handler base that forwards every message to the abstract onMessage and keeps a Context for
 * subclasses. It binds to the looper of the thread that constructs it.
 */
package com.calvevel.sanremaster.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Hands each message to onMessage.
 */
public abstract class BaseHandler extends Handler {
	protected final Context context;

	public BaseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}

	public abstract void onMessage(Message msg);
}
