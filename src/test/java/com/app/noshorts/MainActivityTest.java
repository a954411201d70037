/*
 * Robolectric tests that drive MainActivity through its real layout. Each test finds views by id,
 * clicks them and reads the Intent the shadow activity recorded as the next started activity. Some
 * tests first change a static flag on NoShortsApp, the secure list of enabled accessibility
 * services or the ServiceStatus.running value. They then check that the status text, dialogs,
 * started activities or started services follow. JUnit makes a new test object for each test
 * method, so the field initializer gives every test its own activity.
 */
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
    private MainActivity activity = start();

    private static MainActivity start() {
        // setup() runs create, start, resume and the first layout, so views are inflated and
        // measured and findViewById works at once.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Switch appSwitch(MainActivity activity, int index) {
        // Switches are read by position in the app_switches container: index 0 is YouTube and
        // index 1 is Instagram, as the first test asserts.
        return (Switch) ((ViewGroup) activity.findViewById(R.id.app_switches)).getChildAt(index);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Each call takes one intent off the shadow's queue and returns null when the click
        // started no activity, so callers that read the result depend on the click having launched
        // something.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent clickInDialog(int id) {
        // One test calls this without opening the dialog first, so the dialog's views must already
        // exist while it is not showing.
        activity.accessibilityDialog.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenOpensWithServiceOffAndNoAppChosen() {
        assertEquals(activity.getString(R.string.status_off), text(R.id.status_text));
        assertEquals("YouTube", appSwitch(activity, 0).getText());
        assertEquals("Instagram", appSwitch(activity, 1).getText());
        // Neither switch starts checked, so a fresh install has no app chosen.
        assertFalse(appSwitch(activity, 0).isChecked() || appSwitch(activity, 1).isChecked());
        assertEquals("Version 1.0", text(R.id.version_label));
    }

    @Test
    public void switchesSaveTheChosenApps() {
        appSwitch(activity, 0).setChecked(true);
        assertTrue(AppSelection.isSelected(activity, YOUTUBE));
        // A second activity built with start() shows the saved choice, so the choice is kept
        // outside the first activity's views.
        assertTrue(appSwitch(start(), 0).isChecked());
        assertFalse(appSwitch(start(), 1).isChecked());
        appSwitch(activity, 0).setChecked(false);
        assertFalse(AppSelection.isSelected(activity, YOUTUBE));
    }

    @Test
    public void accessibilityDialogOpensOnlyWhileTheServiceIsOff() {
        // While no accessibility service of this app is enabled, the button shows the explanatory
        // dialog.
        click(R.id.accessibility_button);
        assertTrue(activity.accessibilityDialog.isShowing());
        clickInDialog(R.id.cancel_button);
        assertFalse(activity.accessibilityDialog.isShowing());

        click(R.id.accessibility_button);
        // Cleared before the click so the assertion below proves that opening settings is what
        // sets the flag.
        NoShortsApp.reopenRequested = false;
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", clickInDialog(R.id.open_settings_button).getAction());
        assertFalse(activity.accessibilityDialog.isShowing());
        assertTrue(NoShortsApp.reopenRequested);

        // The enabled-services value is a colon-separated list of components; listing this app's
        // service in the short .services form makes the button skip the dialog.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:com.app.noshorts/.services.DalraRixService");
        click(R.id.accessibility_button);
        assertFalse(activity.accessibilityDialog.isShowing());
    }

    @Test
    public void learnMoreOpensTheInfoLinkElseTheStoreLink() {
        // No activity resolves the store link yet, so the info URL is what opens; once the store
        // link resolves, the same button opens the store link instead.
        assertEquals(activity.getString(R.string.url_accessibility_info), clickInDialog(R.id.learn_more_button).getDataString());
        String store = activity.getString(R.string.play_store_app_paid);
        // checkActivities makes the shadow check that a started intent resolves to an activity,
        // and the ResolveInfo added next makes the store intent resolve.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertEquals(store, clickInDialog(R.id.learn_more_button).getDataString());
    }

    @Test
    public void helpDialogOpensAndCloses() {
        click(R.id.help_button);
        assertTrue(activity.helpDialog.isShowing());
        activity.helpDialog.findViewById(R.id.close_button).performClick();
        assertFalse(activity.helpDialog.isShowing());
    }

    @Test
    public void shareSendsTheReferralTextWithTheStoreLink() {
        // Share starts a chooser, so the recorded intent is the chooser and the send intent
        // travels in its EXTRA_INTENT.
        Intent chooser = click(R.id.share_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_referral_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Action and MIME type are joined into one string so a single assertion compares both.
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        // The referral text and store link are joined with no separator, so any spacing between
        // them comes from the string resources.
        assertEquals(activity.getString(R.string.share_referral_text) + activity.getString(R.string.play_store_app_paid),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationSettingsOpenForThisApp() {
        // Reset first so the assertion shows the notification button itself sets reopenAllowed.
        NoShortsApp.reopenAllowed = false;
        Intent settings = click(R.id.notification_button);
        assertTrue(NoShortsApp.reopenAllowed);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.app.noshorts", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void publishedServiceStateRefreshesTheStatus() {
        // The full-class form of the component is accepted as enabled too; earlier started
        // services are cleared so the next one read comes from this refresh.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.app.noshorts/com.app.noshorts.services.DalraRixService");
        shadowOf(activity.getApplication()).clearStartedServices();
        // Only the shared running value changes here; no lifecycle call is made, yet the status
        // text and the started service follow it.
        ServiceStatus.running.setValue(true);
        assertEquals(activity.getString(R.string.status_on), text(R.id.status_text));
        assertEquals(AwakeService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** Scrolls, then tells the scroll listeners as the window does when it draws. */
    private void scrollTo(int y) {
        activity.scrollView.scrollTo(0, y);
        // The window does not draw under Robolectric, so the tree observer's scroll dispatch is
        // called by reflection to reach the activity's listener.
        ReflectionHelpers.callInstanceMethod(activity.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void versionLabelShowsOnlyAtTheBottomOfALongScreen() {
        assertEquals(View.GONE, activity.versionLabel.getVisibility());
        // ScrollView clamps scrollTo, so 10000 lands at the bottom whatever the content height.
        scrollTo(10000);
        assertEquals(View.VISIBLE, activity.versionLabel.getVisibility());
        scrollTo(0);
        assertEquals(View.GONE, activity.versionLabel.getVisibility());
    }
}
