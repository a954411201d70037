/*
 * One receiver whose constructor-fixed mode selects the handling: mode 0 marks the cached ad-debug
 * settings stale under their lock, then refreshes ads; any other mode reacts only to HDMI audio
 * plug broadcasts.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import addebug.AdDebugSettings;
import addebug.DebugLog;
import adsupport.AdsRefresher;

public final class ModeSwitchReceiver extends BroadcastReceiver {
    public final int mode;

    public ModeSwitchReceiver(int m) {
        this.mode = m;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.mode) {
            case 0:
                // Both flags are cleared while holding the lock, so code reading them under the
                // same lock sees them change together.
                synchronized (AdDebugSettings.lock) {
                    AdDebugSettings.checked = false;
                    AdDebugSettings.enabled = false;
                    DebugLog.info("Ad debug logging enablement is out of date.");
                }
                // Called after the lock is released.
                AdsRefresher.refresh(context);
                break;
            default:
                // Track the HDMI audio plug state: 1 when unplugged, 2 when plugged
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // A missing extra yields -1, which matches neither branch, so the stored value
                    // stays as it was.
                    int n = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (n == 0) {
                        com.google.android.gms.internal.ads.H_2.c = 1;
                    } else if (n == 1) {
                        com.google.android.gms.internal.ads.H_2.c = 2;
                    }
                }
                break;
        }
    }
}
