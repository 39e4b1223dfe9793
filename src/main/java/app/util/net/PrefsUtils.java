/*
 * Static helpers that store and read string values in a named private SharedPreferences file,
 * keeping exceptions and errors from reaching callers.
 */
package app.util.net;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {
    public static void putSetting(Context context, String spName, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // String.valueOf turns a null value into the stored text "null".
            editor.putString(key, String.valueOf(value));
            // apply() commits asynchronously and reports no result, so callers cannot know whether
            // the write succeeded.
            editor.apply();
        } catch (Exception | Error ex) {}
    }

    public static String getSetting(Context context, String spName, String key, String defaultValue) {
        String value = null;
        // A null context returns null, not defaultValue, while a thrown exception does return
        // defaultValue.
        if (context == null) {
            return value;
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            value = preferences.getString(key, defaultValue);
        } catch (Exception | Error ex) {
            value = defaultValue;
        }
        return value;
    }
}
