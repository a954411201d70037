/*
 * Applies a big-picture style, turning the IconCompat fields into bitmaps; a null picture becomes
 * a null bitmap.
 */
package notifications;

import android.app.Notification;

import androidx.core.graphics.drawable.IconCompat;

public class PictureStyle extends NotificationStyle {
    public IconCompat picture;
    public IconCompat largeIcon;
    /** When set, largeIcon replaces the notification's large icon while expanded. */
    public boolean largeIconSet;

    @Override
    void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(picture == null ? null : picture.getBitmap());
        // Without the flag, bigLargeIcon is never called and the collapsed large icon stays as it
        // is; with the flag set, a null largeIcon is passed as a null bitmap.
        if (largeIconSet) {
            style.bigLargeIcon(largeIcon == null ? null : largeIcon.getBitmap());
        }
        builder.setStyle(style);
    }
}
