/*
 * An accessibility service that sends a Back action whenever a selected app shows a short-video
 * screen. Each event dumps the active window's node tree to text and matches it against per-app
 * marker lines. The result then passes through a small repeat filter kept in consecutiveShortHits
 * and detectionState. Connecting and unbinding publish the running flag to ServiceStatus and
 * refresh AwakeService, so the keep-alive service follows this service's state.
 */
package com.app.noshorts.services;

import apps.AppSelection;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import status.ServiceStatus;

import checks.AppChecks;

import com.app.noshorts.MainActivity;
import com.app.noshorts.NoShortsApp;

import java.util.Objects;

import utils.AdsRefresher;

public final class DalraRixService extends AccessibilityService {
    public static final int DEFAULT_MODE = 0;
    public int consecutiveShortHits = 0;
    public String detectionState = "NO_SHORT_VIDEO";

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Any exception, such as a root node without a package name, is swallowed and that event
        // is skipped.
        try {
            AccessibilityNodeInfo rootNode = getRootInActiveWindow();
            if (rootNode != null) {
                String currentPackage = rootNode.getPackageName().toString();
                // The selection check runs first, so unselected packages never pay for the tree
                // dump.
                if (AppSelection.isSelected(this, currentPackage) && isShortVideoScreen(rootNode)) {
                    performGlobalAction(GLOBAL_ACTION_BACK);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onServiceConnected() {
        AccessibilityServiceInfo serviceInfo = getServiceInfo();
        serviceInfo.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        serviceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        // Events arrive only from packages in the short-video list. FLAG_REPORT_VIEW_IDS is needed
        // because the markers match view resource IDs, and the 100 ms timeout batches bursts of
        // events.
        serviceInfo.packageNames = AdsRefresher.getShortVideoApps().toArray(new String[0]);
        serviceInfo.flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
        serviceInfo.notificationTimeout = 100;
        setServiceInfo(serviceInfo);

        setRunningState(true);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        setRunningState(false);
        return super.onUnbind(intent);
    }

    @Override
    public final void onInterrupt() {
    }

    public final boolean isShortVideoScreen(AccessibilityNodeInfo nodeInfo) {
        StringBuilder sb = new StringBuilder();
        AdsRefresher.appendNodeTree(nodeInfo, sb);
        String screenInfo = sb.toString();

        boolean isShortScreen;
        // Instagram needs three consecutive dump lines in this exact order. Every other package,
        // not only YouTube, is tested against the list below, where any single marker suffices.
        if (nodeInfo.getPackageName().toString().equals("com.instagram.android")) {
            isShortScreen = screenInfo.contains("com.instagram.android:id/gesture_manager | android.widget.FrameLayout | null | null\n" +
                    "com.instagram.android:id/clips_viewer_view_pager | androidx.viewpager.widget.ViewPager | null | null\n" +
                    "null | android.widget.FrameLayout | null | null");
        } else {
            isShortScreen = screenInfo.contains("reel_progress_bar | android.view.View | null | Video Progress")
                    || screenInfo.contains("reel_loading_spinner | android.widget.ProgressBar | null | Please Wait")
                    || screenInfo.contains("com.google.android.youtube:id/reel_player_page_container | android.widget.FrameLayout | null | null")
                    || screenInfo.contains("com.google.android.youtube:id/forced_mute_snackbar_layout | android.view.ViewGroup | null | null")
                    || screenInfo.contains(" | null | Remix this Short")
                    || screenInfo.contains(" | null | Feature not available for this video")
                    || screenInfo.contains(" | null | Original sound")
                    || screenInfo.contains(" | null | See more videos using this sound")
                    || screenInfo.contains("com.google.android.youtube:id/text | android.widget.TextView | You | null\n" +
                    "com.google.android.youtube:id/reel_time_bar | android.view.ViewGroup | null | null\n" +
                    "null | android.widget.SeekBar | null");
        }

        // Once a short was reported, stay quiet until the hit counter runs past 3
        if (isShortScreen && Objects.equals(detectionState, "IS_SHORT_VIDEO")) {
            // Trace: the first match returns true with hits at 1. The next three matches return
            // false with hits 2, 3, then 4, which resets to NO_SHORT_VIDEO, and the fifth match
            // returns true again. A non-matching screen resets at once, so the next short is
            // reported immediately.
            consecutiveShortHits++;
            if (consecutiveShortHits > 3) {
                consecutiveShortHits = 0;
                detectionState = "NO_SHORT_VIDEO";
            }
            return false;
        } else {
            if (isShortScreen) {
                consecutiveShortHits = 1;
                detectionState = "IS_SHORT_VIDEO";
            } else {
                consecutiveShortHits = 0;
                detectionState = "NO_SHORT_VIDEO";
            }
        }

        return isShortScreen;
    }

    /**
     * Runs on connect and on unbind. MainActivity is reopened only when AppChecks reports the
     * service enabled and both NoShortsApp flags are set. FLAG_ACTIVITY_NEW_TASK is required to
     * start an activity from a service context.
     */
    public final void setRunningState(boolean isRunning) {
        ServiceStatus.running.setValue(isRunning);
        AwakeService.updateServiceState(this);
        if (AppChecks.isServiceEnabled(this) && NoShortsApp.reopenRequested
                && NoShortsApp.reopenAllowed)
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
