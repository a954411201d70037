/*
 * Answers whether a package name is in the selected-apps string set of the private preferences
 * file; a missing set counts as empty, so the answer is then false.
 */
package apps;

import android.content.Context;

import java.util.HashSet;

public final class AppSelection {
    public static boolean isSelected(Context context, String packageName) {
        return context.getSharedPreferences("NO_SHORTS_PREFS", Context.MODE_PRIVATE)
                .getStringSet("SELECTED_APPS", new HashSet<>()).contains(packageName);
    }
}
