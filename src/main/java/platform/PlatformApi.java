package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** Calls of API 26 and later. */
public final class PlatformApi {
    private static String channelId;

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /** Sets the id that createChannel gives the push messages' channel. */
    public static void prepareChannel() {
        channelId = "fcm_channel_id";
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
    }
}
