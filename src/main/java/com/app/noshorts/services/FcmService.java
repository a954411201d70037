/*
 * Turns each incoming push message that carries a notification payload into a posted system
 * notification; messages without one are ignored. The message's string extras are gathered once
 * into remoteMessage.data, and the action extra reaches MainActivity through a pending intent. The
 * title, body and optional image fill a NotificationBuilder. On API 26 and later the channel is
 * created before notify, and each notification gets an ID taken from the clock.
 */
package com.app.noshorts.services;

import payload.PushNotification;

import notifications.LongTextStyle;
import notifications.NotificationBuilder;
import notifications.PictureStyle;

import push.PushMessage;

import platform.PlatformApi;

import store.SettingsStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.app.noshorts.MainActivity;
import com.app.noshorts.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import collections.BaseKeyedMap;
import collections.KeyedMap;

public class FcmService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        PushNotification notification = remoteMessage.notification();
        if (notification != null) {
            // Collect the string data entries once, leaving out the transport's reserved keys
            if (remoteMessage.data == null) {
                KeyedMap collected = new KeyedMap();
                BaseBundle bundle = remoteMessage.bundle;
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String) {
                        String text = (String) value;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                                && !key.equals("message_type") && !key.equals("collapse_key")) {
                            collected.put(key, text);
                        }
                    }
                }
                remoteMessage.data = collected;
            }
            BaseKeyedMap data = remoteMessage.data;
            // A missing action key yields an empty string, so MainActivity always receives the
            // extra.
            String action = data.containsKey(getString(R.string.text_fcm_action)) ? data.getOrDefault(getString(R.string.text_fcm_action), null) : "";
            Intent intent = new Intent(this, MainActivity.class).putExtra(getString(R.string.text_fcm_action), action);
            // Extras are not part of pending-intent matching, so request code 1 with this activity
            // identifies one pending intent; FLAG_UPDATE_CURRENT gives it this message's action.
            // FLAG_IMMUTABLE satisfies the mutability-flag requirement on newer platform levels.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            String title = notification.title;
            String messageBody = notification.body;
            String imageUrl = notification.imageUrl;
            Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
            NotificationBuilder builder = new NotificationBuilder(this, "fcm_channel_id");
            builder.notification.icon = R.drawable.notification;
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(messageBody);
            LongTextStyle textStyle = new LongTextStyle();
            textStyle.bigText = NotificationBuilder.limitLength(messageBody);
            builder.setStyle(textStyle);
            builder.priority = Notification.PRIORITY_HIGH;
            builder.visibility = Notification.VISIBILITY_PUBLIC;
            builder.contentIntent = pendingIntent;
            // Auto-cancel removes the notification when the user taps it.
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // The bitmap is loaded twice, once for the large icon and once for the picture style.
            // A failed load leaves the picture icon null rather than passing null to
            // IconCompat.createWithBitmap.
            if (imageUri != null) {
                builder.setLargeIcon(SettingsStore.loadBitmap(imageUri));
                PictureStyle pictureStyle = new PictureStyle();
                Bitmap picture = SettingsStore.loadBitmap(imageUri);
                IconCompat icon;
                if (picture == null) {
                    icon = null;
                } else {
                    icon = IconCompat.createWithBitmap(picture);
                }
                pictureStyle.picture = icon;
                // Records an explicit null large icon for the expanded view, as opposed to leaving
                // it unset.
                pictureStyle.largeIcon = null;
                pictureStyle.largeIconSet = true;
                builder.setStyle(pictureStyle);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PlatformApi.prepareChannel();
                // Creating a channel that already exists only updates its name and description, so
                // repeating this on every message keeps the user's channel settings.
                NotificationChannel androidNotificationChannel = PlatformApi.createChannel(getString(R.string.text_fcm_notification_channel_name));
                androidNotificationChannel.setDescription(getString(R.string.text_fcm_notification_channel_description));
                notificationManager.createNotificationChannel(androidNotificationChannel);
            }
            // With a 13-digit millisecond value, substring(7) keeps the last six digits; digits
            // ending 004321 give ID 4321. IDs stay below 1,000,000 and repeat about every 16.7
            // minutes, and a notify with a reused ID replaces the earlier notification.
            int uniqueId = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(7));
            notificationManager.notify(uniqueId, builder.build());
        }
    }
}
