// Stand-in for the ads SDK's debug-logging check: logging is on for a debuggable app.
package adsupport;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import addebug.AdDebugSettings;

public final class AdsRefresher {
    public static void refresh(Context context) {
        synchronized (AdDebugSettings.lock) {
            AdDebugSettings.enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            AdDebugSettings.checked = true;
        }
    }
}
