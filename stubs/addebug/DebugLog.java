// Stand-in for the ads SDK's log.
package addebug;

import android.util.Log;

public final class DebugLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }
}
