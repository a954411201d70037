/*
 * Hook through which a style configures the platform Notification.Builder;
 * NotificationBuilder.build calls it last.
 */
package notifications;

import android.app.Notification;

public abstract class NotificationStyle {
    abstract void apply(Notification.Builder builder);
}
