/*
 * A Runnable that, in mode 12, puts the given service in the foreground with an ongoing
 * notification. On API 26 and later it first creates a low-importance channel. It then builds the
 * notification with NotificationBuilder, using a tap intent that opens MainActivity, and passes it
 * to startForeground. In any other mode run does nothing.
 */
package tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.app.noshorts.MainActivity;
import com.app.noshorts.R;

import notifications.NotificationBuilder;

/** A task posted to a handler; mode 12 puts the awake service in the foreground. */
public final class HandlerTask implements Runnable {
    private static final String AWAKE_CHANNEL_ID = "awake_channel_id";
    public final Object target;
    public final int mode;

    public HandlerTask(Object target, Handler handler, int mode, boolean repeat) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 12) {
            // In mode 12 the target must be a Service, or this cast throws ClassCastException.
            Service service = (Service) target;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an existing id does not add a second channel, so this
                // can run on every start.
                service.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                        AWAKE_CHANNEL_ID, service.getString(R.string.awake_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
            NotificationBuilder builder = new NotificationBuilder(service, AWAKE_CHANNEL_ID);
            builder.notification.icon = R.drawable.notification;
            builder.contentTitle = service.getString(R.string.awake_title);
            builder.contentText = service.getString(R.string.awake_text);
            // FLAG_IMMUTABLE sets the mutability that newer platform versions require to be
            // explicit; the intent needs nothing filled in later.
            builder.contentIntent = PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // The ongoing flag stops the user from swiping the notification away while the service
            // runs.
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            // startForeground needs a non-zero notification id; 1 is used here.
            service.startForeground(1, builder.build());
        }
    }
}
