package com.app.noshorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.app.noshorts.services.AwakeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import apps.AppSelection;
import status.ServiceStatus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String YOUTUBE = "com.google.android.youtube";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Switch appSwitch(MainActivity activity, int index) {
        return (Switch) ((ViewGroup) activity.findViewById(R.id.app_switches)).getChildAt(index);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void enableService(MainActivity activity) {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:com.app.noshorts/.services.DalraRixService");
    }

    @Test
    public void mainScreenOpensWithServiceOffAndNoAppChosen() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.status_off), text(activity, R.id.status_text));
        assertEquals("YouTube", appSwitch(activity, 0).getText());
        assertEquals("Instagram", appSwitch(activity, 1).getText());
        assertFalse(appSwitch(activity, 0).isChecked() || appSwitch(activity, 1).isChecked());
        assertEquals("Help", text(activity, R.id.help_button));
        assertEquals("Version 1.0", text(activity, R.id.version_label));
    }

    @Test
    public void switchesSaveTheChosenApps() {
        MainActivity activity = start();
        appSwitch(activity, 0).setChecked(true);
        assertTrue(AppSelection.isSelected(activity, YOUTUBE));
        assertTrue(appSwitch(start(), 0).isChecked());
        assertFalse(appSwitch(start(), 1).isChecked());
        appSwitch(activity, 0).setChecked(false);
        assertFalse(AppSelection.isSelected(activity, YOUTUBE));
    }

    @Test
    public void accessibilityDialogOpensOnlyWhileTheServiceIsOff() {
        MainActivity activity = start();
        activity.findViewById(R.id.accessibility_button).performClick();
        assertTrue(activity.accessibilityDialog.isShowing());
        activity.accessibilityDialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(activity.accessibilityDialog.isShowing());

        activity.findViewById(R.id.accessibility_button).performClick();
        activity.accessibilityDialog.findViewById(R.id.open_settings_button).performClick();
        assertFalse(activity.accessibilityDialog.isShowing());
        assertTrue(NoShortsApp.reopenRequested);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        enableService(activity);
        activity.findViewById(R.id.accessibility_button).performClick();
        assertFalse(activity.accessibilityDialog.isShowing());
    }

    @Test
    public void learnMoreOpensTheInfoLinkElseTheStoreLink() {
        MainActivity activity = start();
        View learnMore = activity.accessibilityDialog.findViewById(R.id.learn_more_button);
        learnMore.performClick();
        assertEquals(activity.getString(R.string.url_accessibility_info), shadowOf(activity).getNextStartedActivity().getDataString());

        String store = activity.getString(R.string.play_store_app_paid);
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        learnMore.performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpDialogOpensAndCloses() {
        MainActivity activity = start();
        activity.findViewById(R.id.help_button).performClick();
        assertTrue(activity.helpDialog.isShowing());
        activity.helpDialog.findViewById(R.id.close_button).performClick();
        assertFalse(activity.helpDialog.isShowing());
    }

    @Test
    public void shareSendsTheReferralTextWithTheStoreLink() {
        MainActivity activity = start();
        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_referral_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_referral_text) + activity.getString(R.string.play_store_app_paid),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationSettingsOpenForThisApp() {
        MainActivity activity = start();
        activity.findViewById(R.id.notification_button).performClick();
        assertTrue(NoShortsApp.reopenAllowed);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.app.noshorts", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void publishedServiceStateRefreshesTheStatus() {
        MainActivity activity = start();
        enableService(activity);
        while (shadowOf(activity.getApplication()).getNextStartedService() != null) {
        }
        ServiceStatus.running.d(true);
        assertEquals(activity.getString(R.string.status_on), text(activity, R.id.status_text));
        assertEquals(AwakeService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** Scrolls, then tells the scroll listeners as the window does when it draws. */
    private static void scrollTo(MainActivity activity, int y) {
        activity.scrollView.scrollTo(0, y);
        ReflectionHelpers.callInstanceMethod(activity.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void versionLabelShowsOnlyAtTheBottomOfALongScreen() {
        MainActivity activity = start();
        assertEquals(View.GONE, activity.versionLabel.getVisibility());
        scrollTo(activity, 10000);
        assertEquals(View.VISIBLE, activity.versionLabel.getVisibility());
        scrollTo(activity, 0);
        assertEquals(View.GONE, activity.versionLabel.getVisibility());
    }
}
