/*
 * Tells whether the app's accessibility service is switched on. It reads the secure setting that
 * lists enabled services as colon-separated component names and compares each entry with the
 * service's own component.
 */
package checks;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.app.noshorts.services.DalraRixService;

public final class AppChecks {
    /** True when DalraRixService is among the enabled accessibility services. */
    public static boolean isServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting means no service list is stored, which counts as off.
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, DalraRixService.class);
        for (String name : TextUtils.split(enabled, ":")) {
            // Parsing each entry back into a ComponentName compares package and class instead of
            // raw text, so a short class form with a leading dot still matches.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
