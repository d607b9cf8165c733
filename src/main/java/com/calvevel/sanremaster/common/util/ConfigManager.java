/*
 * Lazily created singleton that stores the context passed to init. It calls getApplicationContext,
 * so an Activity passed in is not the object kept.
 */
package com.calvevel.sanremaster.common.util;

import android.content.Context;

/**
 * Keeps the application context once the main screen starts.
 */
public class ConfigManager {
	private static ConfigManager instance;
	private Context context;

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
