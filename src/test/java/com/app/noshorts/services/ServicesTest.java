/*
 * Tests DalraRixService and AwakeService together. DalraRixService is an accessibility service
 * that performs the back action when the active window of a selected app matches its reel screens
 * by view id. AwakeService is started or stopped by updateServiceState and shows a foreground
 * notification. Tests feed fake node trees and events to the accessibility service and count the
 * global actions it performed. Other tests change notification permission, the secure
 * enabled-services list, saved app choices and the running-services list, then read which service
 * intents the shadow application recorded. ServiceStatus.running and the NoShortsApp reopen flags
 * are static state that connecting and unbinding read or write.
 */
package com.app.noshorts.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.app.noshorts.MainActivity;
import com.app.noshorts.NoShortsApp;
import com.app.noshorts.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityService;

import settings.SettingsStore;
import status.ServiceStatus;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private static final String YOUTUBE = "com.google.android.youtube";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String AWAKE = AwakeService.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Holds the service info, as Android does from the service's configuration. */
    @Implements(AccessibilityService.class)
    public static class ShadowConfiguredService extends ShadowAccessibilityService {
        /**
         * Starts empty; the service's setServiceInfo call in onServiceConnected replaces it, which
         * lets the test read the configuration back.
         */
        private AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        @Implementation
        protected AccessibilityServiceInfo getServiceInfo() {
            return info;
        }

        @Implementation
        protected void setServiceInfo(AccessibilityServiceInfo info) {
            this.info = info;
        }
    }

    private void enableService() {
        // Uses the full-class component form, so the enabled check accepts it as well as the short
        // form.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.app.noshorts/com.app.noshorts.services.DalraRixService");
    }

    private String started() {
        // Each call takes one queued started-service intent, so repeated calls read successive
        // starts and null means none is left.
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String stopped() {
        Intent intent = shadowOf(app).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Children are attached through the shadow; a null id gives a node with no resource id, like
     * the plain layout wrappers here.
     */
    private static AccessibilityNodeInfo node(String id, String className, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(id);
        node.setClassName(className);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    private static int backs(DalraRixService service, String packageName, AccessibilityNodeInfo root, int events) {
        // The service tells which app is shown from the root's package name, so it is set on every
        // call.
        root.setPackageName(packageName);
        shadowOf(service).setRootInActiveWindow(root);
        // Cleared so the count covers only this call's events.
        shadowOf(service).getGlobalActionsPerformed().clear();
        for (int i = 0; i < events; i++) {
            service.onAccessibilityEvent(AccessibilityEvent.obtain());
        }
        return shadowOf(service).getGlobalActionsPerformed().size();
    }

    @Test
    public void shortScreenOfASelectedAppGoesBack() {
        DalraRixService service = Robolectric.buildService(DalraRixService.class).create().get();
        SettingsStore.setBoolean(service, YOUTUBE, true);
        AccessibilityNodeInfo youtubeShort = node(null, "android.widget.LinearLayout",
                node("com.google.android.youtube:id/reel_player_page_container", "android.widget.FrameLayout"));
        // Four events on the same reel screen give one back action, not four.
        assertEquals(1, backs(service, YOUTUBE, youtubeShort, 4));
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(0));
        assertEquals(1, backs(service, YOUTUBE, youtubeShort, 1));
        // A root without the reel player container id gives no back action.
        assertEquals(0, backs(service, YOUTUBE, node(null, "android.widget.FrameLayout"), 2));

        AccessibilityNodeInfo reels = node("com.instagram.android:id/gesture_manager", "android.widget.FrameLayout",
                node("com.instagram.android:id/clips_viewer_view_pager", "androidx.viewpager.widget.ViewPager",
                        node(null, "android.widget.FrameLayout")));
        // The Instagram reels tree alone does nothing while Instagram is not selected; saving the
        // choice is what makes the same tree press back.
        assertEquals(0, backs(service, INSTAGRAM, reels, 1));
        SettingsStore.setBoolean(service, INSTAGRAM, true);
        assertEquals(1, backs(service, INSTAGRAM, reels, 1));
    }

    @Test
    @Config(shadows = ShadowConfiguredService.class)
    public void connectingPublishesTheStateAndReopensTheMainScreen() {
        enableService();
        // With both reopen flags set, connecting starts MainActivity in a new task.
        NoShortsApp.reopenRequested = true;
        NoShortsApp.reopenAllowed = true;
        DalraRixService service = Robolectric.buildService(DalraRixService.class).create().get();
        service.onServiceConnected();
        AccessibilityServiceInfo info = service.getServiceInfo();
        assertEquals(AccessibilityEvent.TYPES_ALL_MASK, info.eventTypes);
        assertEquals(AccessibilityServiceInfo.FEEDBACK_ALL_MASK, info.feedbackType);
        assertArrayEquals(new String[] {YOUTUBE, INSTAGRAM}, info.packageNames);
        assertEquals(AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS, info.flags);
        // notificationTimeout is the minimum gap in milliseconds between delivered events of one
        // type.
        assertEquals(100, info.notificationTimeout);
        assertEquals(true, ServiceStatus.running.getValue());
        // Connecting also refreshes AwakeService, which starts here because no app is chosen yet.
        assertEquals(AWAKE, started());
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, reopen.getFlags());

        NoShortsApp.reopenAllowed = false;
        // Unbinding publishes false and starts AwakeService again, and with reopenAllowed false no
        // activity is started.
        service.onUnbind(new Intent());
        assertEquals(false, ServiceStatus.running.getValue());
        assertEquals(AWAKE, started());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void awakeServiceRunsWhileSetupIsUnfinished() {
        // With notifications off the awake service is stopped; once they are allowed it is started
        // while the accessibility service is off, and again while no app is chosen.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AwakeService.updateServiceState(app);
        assertEquals(AWAKE, stopped());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        AwakeService.updateServiceState(app);
        assertEquals(AWAKE, started());
        enableService();
        AwakeService.updateServiceState(app);
        assertEquals(AWAKE, started());

        SettingsStore.setBoolean(app, YOUTUBE, true);
        AwakeService.updateServiceState(app);
        // With the service enabled and YouTube chosen, nothing is started and no stop is sent
        // while AwakeService is not listed as running.
        assertNull(started());
        assertNull(stopped());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AwakeService.class);
        // The faked running list makes updateServiceState see AwakeService as running, so the same
        // settings now stop it.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        AwakeService.updateServiceState(app);
        assertEquals(AWAKE, stopped());
    }

    @Test
    public void awakeServiceShowsAnOngoingSetupNotification() {
        AwakeService service = Robolectric.buildService(AwakeService.class).create().startCommand(0, 1).get();
        // Idling the main looper runs any work the start command posted before the foreground
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.awake_title), notification.extras.getString(Notification.EXTRA_TITLE));
        // Masked because the notification may carry other flags too; only the ongoing bit is
        // checked.
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
