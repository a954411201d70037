/*
 * Tests FcmService by handing it extras shaped like a Firebase push message and inspecting what
 * the shadow NotificationManager posted. Extras go in either through a started service intent or
 * straight to onMessageReceived as a PushMessage. Keys starting with gcm.n. carry the title, body
 * and image. Of the other entries only the sender's own string entries are kept as data, and
 * action among them is copied into the intent that opens MainActivity. receive() polls until the
 * service stops itself, since it finishes asynchronously.
 */
package com.app.noshorts.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.noshorts.MainActivity;
import com.app.noshorts.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This is the application's manager, the same one the service posts to, so its shadow lists
     * every notification the service posted.
     */
    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    /** Starts the service with a push intent and waits until it has handled it. */
    private Notification receive(Bundle extras) throws InterruptedException {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        FcmService service = Robolectric.buildService(FcmService.class, push).create().startCommand(0, 1).get();
        // Waits at most 200 times 25 ms, about 5 seconds; the assertion after the loop fails the
        // test if the service never stopped itself.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Only the first posted notification is returned, so a test that receives twice must
        // cancel all notifications in between.
        return posted.isEmpty() ? null : posted.get(0);
    }

    private static Bundle message(String title, String body) {
        Bundle extras = new Bundle();
        // Only title and body are set, so the service has to build the whole notification from
        // these two notification keys.
        extras.putString("gcm.n.title", title);
        extras.putString("gcm.n.body", body);
        return extras;
    }

    @Test
    public void messagePostsATextNotificationThatOpensTheApp() throws Exception {
        Bundle extras = message("Title", "Body");
        extras.putString("action", "open_help");
        Notification notification = receive(extras);
        assertEquals("fcm_channel_id", notification.getChannelId());
        // The service creates this channel, with high importance and a name taken from resources.
        NotificationChannel channel = manager.getNotificationChannel("fcm_channel_id");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_fcm_notification_channel_name), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent gives the intent the PendingIntent was built from, here an explicit
        // intent to MainActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("open_help", open.getStringExtra("action"));
        // Cancelled so the second receive returns the new notification instead of the first, which
        // would still be at index 0.
        manager.cancelAll();
        extras.putString("action", "open_share");
        assertEquals("open_share", shadowOf(receive(extras).contentIntent).getSavedIntent().getStringExtra("action"));
    }

    @Test
    public void dataKeepsTheSendersStringEntriesAndAMissingActionIsEmpty() {
        Bundle extras = message("Title", "Body");
        // Only note survives in data: from, message_type, collapse_key, google.sent_time and the
        // gcm.n. keys are dropped, and the int count is dropped because only string entries are
        // kept.
        for (String key : new String[] {"from", "message_type", "collapse_key", "google.sent_time", "gcm.n.e", "note"}) {
            extras.putString(key, "x");
        }
        extras.putInt("count", 1);
        PushMessage message = new PushMessage(extras);
        // Calling onMessageReceived directly skips the intent and the stop wait, and the
        // notification is already posted when the next lines read it.
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(message);
        assertEquals(Collections.singletonMap("note", "x"), message.data);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // With no action entry the opening intent carries an empty string, not null.
        assertEquals("", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("action"));
    }

    @Test
    public void imageBecomesLargeIconAndBigPictureWhenItLoads() throws Exception {
        File image = folder.newFile("image.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8x8 PNG is enough for the service to decode a bitmap from the file URI.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The second file is never created, so its image fails to load; the big-picture template
        // is used either way, while the large icon and picture are set only when file.exists().
        for (File file : new File[] {image, new File(folder.getRoot(), "missing.png")}) {
            Bundle extras = message("Title", "Body");
            extras.putString("gcm.n.image", file.toURI().toString());
            Notification notification = receive(extras);
            manager.cancelAll();
            assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals(file.exists(), notification.getLargeIcon() != null);
            assertEquals(file.exists(), notification.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class) != null);
        }
    }

    @Test
    public void messageWithoutNotificationPostsNothing() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("action", "open_help");
        // Data without any gcm.n. title or body posts nothing, yet the service still stops itself,
        // as receive asserts.
        assertNull(receive(extras));
    }
}
