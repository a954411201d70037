/*
 * One click handler shared by several buttons of the main activity, with the action picked by the
 * mode given at construction. The actions open an info link with a store-page fallback, send the
 * user to accessibility or notification settings, share a referral message, and show or dismiss
 * the accessibility and help dialogs. Each dialog is read from an activity field and skipped when
 * that field is null. Two static flags on the app class are set just before the user leaves for
 * system settings.
 */
package app.dalrarix.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.app.noshorts.MainActivity;
import com.app.noshorts.NoShortsApp;
import com.app.noshorts.R;

import appcompat.MainDialog;
import checks.AppChecks;
import kotlinsupport.NullChecks;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 select distinct branches, and any other value behaves like 7 by dismissing the
     * help dialog.
     */
    public final int mode;
    public final MainActivity activity;

    public ActionClickListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        if (this.mode == 0) {
            // Throws if the listener was built with a null activity.
            NullChecks.checkParameter(activity, "this$0");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(activity.getString(R.string.url_accessibility_info)));
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                // Fall back to the store page when the first link cannot be opened
                intent.setData(Uri.parse(activity.getString(R.string.play_store_app_paid)));
                // This second launch is outside the try, so an ActivityNotFoundException here
                // leaves the method.
                activity.startActivity(intent);
                return;
            }
        } else if (this.mode == 1) {
            NullChecks.checkParameter(activity, "this$0");
            MainDialog mainDialog = activity.accessibilityDialog;
            if (mainDialog != null) {
                mainDialog.dismiss();
            }
            // A static field, so the value outlives both this listener and the activity instance.
            NoShortsApp.reopenRequested = true;
            activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
        } else if (this.mode == 2) {
            NullChecks.checkParameter(activity, "this$0");
            MainDialog mainDialog2 = activity.accessibilityDialog;
            if (mainDialog2 != null) {
                mainDialog2.dismiss();
            }
        } else if (this.mode == 3) {
            NullChecks.checkParameter(activity, "this$0");
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.SEND");
            // The store link is appended directly to the referral text, with no separator added
            // here.
            intent2.putExtra("android.intent.extra.TEXT", activity.getString(R.string.share_referral_text) + activity.getString(R.string.play_store_app_paid));
            intent2.setType(activity.getString(R.string.text_type));
            String string = activity.getString(R.string.share_referral_title);
            // Throws if getString returned null.
            NullChecks.checkExpression(string, "getString(...)");
            // Wrapping the intent in a chooser shows the picker with this title instead of going
            // straight to a default app.
            activity.startActivity(Intent.createChooser(intent2, string));
        } else if (this.mode == 4) {
            NullChecks.checkParameter(activity, "this$0");
            // Once the service is enabled, this click does nothing.
            if (AppChecks.isServiceEnabled(activity)) {
                return;
            }
            Dialog dialog = activity.accessibilityDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else if (this.mode == 5) {
            NullChecks.checkParameter(activity, "this$0");
            Dialog dialog2 = activity.helpDialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        } else if (this.mode == 6) {
            NullChecks.checkParameter(activity, "this$0");
            // Set before the settings screen is launched, like the flag in mode 1.
            NoShortsApp.reopenAllowed = true;
            Intent intent3 = new Intent();
            // API 26 and later offer a per-app notification screen keyed by a package extra, and
            // older versions fall back to the app details screen addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent3.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent3.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                intent3.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent3.setData(Uri.parse("package:" + activity.getPackageName()));
            }
            activity.startActivity(intent3);
        } else if (this.mode == 7) {
            NullChecks.checkParameter(activity, "this$0");
            MainDialog mainDialog3 = activity.helpDialog;
            if (mainDialog3 != null) {
                mainDialog3.dismiss();
            }
        } else {
            NullChecks.checkParameter(activity, "this$0");
            MainDialog mainDialog4 = activity.helpDialog;
            if (mainDialog4 != null) {
                mainDialog4.dismiss();
            }
        }
    }
}
