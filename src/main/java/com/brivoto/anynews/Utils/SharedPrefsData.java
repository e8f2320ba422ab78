package com.brivoto.anynews.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single strings in the preferences file whose name the caller passes, usually
 * Constants.PREF_NAME. Unlike Allsharedpreference it holds no state of its own.
 */
public class SharedPrefsData {

    public static void putString(Context context, String key, String value, String prefName) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null value removes the key, so a later getString returns "".
        editor.putString(key, value);
        // commit() writes synchronously, like Allsharedpreference's setters.
        editor.commit();
    }

    /**
     * A missing key returns "" rather than null, so callers can call equals on the result.
     */
    public static String getString(Context context, String key, String prefName) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }
}
