/*
 * Adds or removes a package name in the selected-apps set of the private preferences file that
 * AppSelection reads, and logs errors through android.util.Log.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class SettingsStore {
    /** Adds key to the selected apps when on, else removes it. */
    public static void setBoolean(Context context, String key, boolean on) {
        SharedPreferences prefs = context.getSharedPreferences("NO_SHORTS_PREFS", Context.MODE_PRIVATE);
        // The set from getStringSet must not be changed in place, so a copy is edited and written
        // back whole.
        Set<String> apps = new HashSet<>(prefs.getStringSet("SELECTED_APPS", new HashSet<>()));
        if (on) {
            apps.add(key);
        } else {
            apps.remove(key);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // AppSelection read already sees the change.
        prefs.edit().putStringSet("SELECTED_APPS", apps).apply();
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
