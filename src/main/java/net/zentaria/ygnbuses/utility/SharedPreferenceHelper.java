/*
 * Wraps the default shared preferences of the given context with one getter and one setter per
 * type. Getters return the default when the key is missing; setters open a fresh editor for a
 * single value.
 */
package net.zentaria.ygnbuses.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default shared preferences.
 */
public class SharedPreferenceHelper {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Reading a key that was stored under another type throws ClassCastException.
	 */
	public static String getSharedStringPref(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setSharedStringPref(Context context, String key, String value) {
		// apply changes the in-memory values at once and writes to disk in the background, so a
		// read straight after sees the new value.
		prefs(context).edit().putString(key, value).apply();
	}

	public static Boolean getSharedBooleanPref(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setSharedBooleanPref(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static int getSharedIntPref(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void setSharedIntPref(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static Long getSharedLongPref(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static void setSharedLongPref(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}
}
