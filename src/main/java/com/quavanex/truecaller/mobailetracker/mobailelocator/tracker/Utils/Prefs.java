/*
 * Wraps the default SharedPreferences with string and boolean get and put helpers, keyed by the
 * constants declared here. Writes use apply, which updates the in-memory values at once and saves
 * to disk in the background, so a read right after a put sees the new value.
 */
package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    public static final String PHONE = "phone";
    public static final String API_KEY = "api_key";
    public static final String IS_SIGNUP = "signup";
    public static final String DIALOG_CHECK = "0";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";

    public static final String SERVICE_CHECK = "servicecheck";
    public static final String APP_STATRER = "appstarter";

    public static final String BROAD_CAST_CHEEK = "broadcastcheck";

    public static final String BROADCASTONOFF = "broadcatonoff";


    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A key that was never stored reads as an empty string.
     */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putBool(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A key that was never stored reads as true, so a flag counts as on until it is first saved as
     * false.
     */
    public static boolean getBool(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }
}
