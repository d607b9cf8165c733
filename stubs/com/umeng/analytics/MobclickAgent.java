// Stand-in for the analytics SDK (not the real SDK): sends nothing, and has no online config, so
// every parameter is "" and the app takes its own defaults.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
