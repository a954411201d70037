/*
 * A notification style that expands to show bigText in full, through the platform's BigTextStyle.
 */
package notifications;

import android.app.Notification;

public class LongTextStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override
    void apply(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
    }
}
