/*
 * Static accessors over one private SharedPreferences file looked up by name on every call. Each
 * write commits synchronously, so the value is stored before the method returns.
 */
package com.calvevel.sanremaster.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class PreferenceStore {
	private static final String NAME = "sanremaster";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** Gives "" when the key is absent. */
	public static String getString(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		preferences(context).edit().putString(key, value).commit();
	}

	public static void remove(Context context, String key) {
		preferences(context).edit().remove(key).commit();
	}

	/**
	 * defValue comes back only when the key is missing. A key stored as a String makes getInt
	 * throw ClassCastException.
	 */
	public static int getInt(Context context, String key, int defValue) {
		return preferences(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).commit();
	}
}
