/*
 * Reports whether the user lets this app post notifications. It asks the system
 * NotificationManager on each call, so the answer follows the current setting.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationPermission {
    private final Context context;

    public NotificationPermission(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
