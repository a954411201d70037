/*
 * Collects a notification's parts in fields and setters, then build turns them into a platform
 * Notification. The public notification object holds only the small icon and flag bits until build
 * copies them over. An optional NotificationStyle gets the platform builder last.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/** Collects a notification's parts and builds the platform Notification. */
public class NotificationBuilder {
    /**
     * limitLength cuts longer text; a 6000-character text keeps its first 5120 characters.
     */
    private static final int MAX_LENGTH = 5120;

    /**
     * Used only to hold the icon and flags; build copies both into the notification it returns.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public int visibility;
    public PendingIntent contentIntent;
    private final Context context;
    private final String channelId;
    private NotificationStyle style;
    private Bitmap largeIcon;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        // null is passed through, and text of 5120 characters or fewer is returned unchanged.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setFlag(int flag, boolean on) {
        // Sets or clears only the given bits: with flags 0b10, flag 0b01 on gives 0b11 and off
        // gives 0b10.
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public Notification build() {
        // Channels exist only from API 26 (O), so older versions use the context-only builder and
        // never use channelId.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setPriority(priority).setVisibility(visibility).setContentIntent(contentIntent).setLargeIcon(largeIcon);
        // With no style set, the notification keeps its plain collapsed form.
        if (style != null) {
            style.apply(builder);
        }
        Notification built = builder.build();
        // OR-ed onto the flags the platform builder set, so bits from setFlag, such as the ongoing
        // flag, are kept alongside them.
        built.flags |= notification.flags;
        return built;
    }
}
