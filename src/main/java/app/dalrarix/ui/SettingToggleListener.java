/*
 * Saves a switch's new checked state to the settings store, under the key given at construction.
 * Both mode branches take the same steps: they check that the activity and the key are non-null
 * and then store the boolean.
 */
package app.dalrarix.ui;

import android.widget.CompoundButton;

import com.app.noshorts.MainActivity;

import kotlinsupport.NullChecks;
import settings.SettingsStore;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MainActivity activity;
    public final String key;

    public SettingToggleListener(MainActivity mainActivity, String str, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.key = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MainActivity activity = this.activity;
        String str = this.key;
        if (this.mode == 0) {
            NullChecks.checkParameter(activity, "this$0");
            // A null key throws here, before anything is stored.
            NullChecks.checkNotNull(str);
            // The activity serves as the store's context, and the compoundButton argument is not
            // used.
            SettingsStore.setBoolean(activity, str, z);
        } else {
            NullChecks.checkParameter(activity, "this$0");
            NullChecks.checkNotNull(str);
            SettingsStore.setBoolean(activity, str, z);
        }
    }
}
