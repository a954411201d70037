/*
 * Builds the main screen and wires each control to a listener from the app's ui package, built
 * with this activity and a distinct mode number from 0 to 7. There are four screen buttons, one
 * switch per short-video app and the buttons of two dialogs. Each switch starts from the
 * selected-apps preferences. The status line is refreshed from the accessibility setting on every
 * resume. An observer on the shared ServiceStatus.running LiveData is added in onCreate and must
 * be removed in onDestroy.
 */
package com.app.noshorts;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.app.noshorts.services.AwakeService;

import java.util.List;

import app.dalrarix.ui.ActionClickListener;
import app.dalrarix.ui.CallbackFunction;
import app.dalrarix.ui.LayoutListener;
import app.dalrarix.ui.ObserverWrapper;
import app.dalrarix.ui.ScrollVisibilityListener;
import app.dalrarix.ui.SettingToggleListener;
import appcompat.MainDialog;
import apps.AppSelection;
import checks.AppChecks;
import status.ServiceStatus;
import utils.AdsRefresher;

public class MainActivity extends Activity {
    /**
     * Both dialogs are built once in onCreate and shown again on later use; the fields are public,
     * so any listener holding this activity can reach them.
     */
    public MainDialog accessibilityDialog;
    public MainDialog helpDialog;
    public ScrollView scrollView;
    public View versionLabel;
    private TextView statusText;
    private ObserverWrapper statusObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusText = findViewById(R.id.status_text);
        scrollView = findViewById(R.id.scroll_view);
        versionLabel = findViewById(R.id.version_label);
        // Screen buttons are looked up from the window's decor view, which holds the layout set
        // just above.
        View screen = getWindow().getDecorView();
        // The same listener class serves every button; only the mode number passed here differs.
        bind(screen, R.id.accessibility_button, 4);
        bind(screen, R.id.notification_button, 6);
        bind(screen, R.id.help_button, 5);
        bind(screen, R.id.share_button, 3);

        ViewGroup switches = findViewById(R.id.app_switches);
        // Packages and display names are paired by index, so the name array needs at least as many
        // entries as the list has packages, two here.
        List<String> apps = AdsRefresher.getShortVideoApps();
        String[] names = getResources().getStringArray(R.array.short_video_app_names);
        for (int i = 0; i < apps.size(); i++) {
            Switch appSwitch = new Switch(this);
            appSwitch.setText(names[i]);
            // The checked state is set before the listener is attached, so restoring it from
            // preferences does not fire the listener.
            appSwitch.setChecked(AppSelection.isSelected(this, apps.get(i)));
            // The listener receives this activity, the app's package name and its index in the
            // list.
            appSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, apps.get(i), i));
            switches.addView(appSwitch);
        }
        // The label shows the installed versionName through a format string; if the package lookup
        // fails, the label is hidden instead.
        try {
            ((TextView) versionLabel).setText(getString(R.string.version_label,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            versionLabel.setVisibility(View.GONE);
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

        // The dialog's buttons can be found at once because MainDialog sets its content view in
        // the constructor.
        accessibilityDialog = new MainDialog(this, R.layout.dialog_accessibility);
        View dialog = accessibilityDialog.getWindow().getDecorView();
        bind(dialog, R.id.learn_more_button, 0);
        bind(dialog, R.id.open_settings_button, 1);
        bind(dialog, R.id.cancel_button, 2);
        // The help dialog has one button, bound with mode 7.
        helpDialog = new MainDialog(this, R.layout.dialog_help);
        bind(helpDialog.getWindow().getDecorView(), R.id.close_button, 7);

        // Kept in a field so that onDestroy can pass the same object to removeObserver.
        statusObserver = new ObserverWrapper(new CallbackFunction(this, 0));
        // observeForever ignores lifecycle, so without the matching removal the static LiveData
        // would keep this activity reachable after it is destroyed.
        ServiceStatus.running.observeForever(statusObserver);
    }

    /**
     * The id must exist under root; if findViewById returns null, the call fails with
     * NullPointerException.
     */
    private void bind(View root, int id, int mode) {
        root.findViewById(id).setOnClickListener(new ActionClickListener(this, mode));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the system settings while the user was away
        // show up on return.
        refreshAccessibilityState();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, which pairs it with the registration in onCreate.
        ServiceStatus.running.removeObserver(statusObserver);
        super.onDestroy();
    }

    /**
     * Picks the on or off text from AppChecks, then hands this activity to
     * AwakeService.updateServiceState.
     */
    public void refreshAccessibilityState() {
        statusText.setText(AppChecks.isServiceEnabled(this) ? R.string.status_on : R.string.status_off);
        AwakeService.updateServiceState(this);
    }
}
