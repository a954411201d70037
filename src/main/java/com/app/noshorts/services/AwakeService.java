/*
 * Keeps a started service alive while the blocker is not fully set up, and stops it otherwise.
 * updateServiceState combines three conditions with a scan of running services to decide whether
 * to start or stop it. The three conditions are the notification permission,
 * AppChecks.isServiceEnabled and a non-empty SELECTED_APPS set. Each start posts a HandlerTask on
 * the main thread.
 */
package com.app.noshorts.services;

import notifications.NotificationPermission;

import platform.PlatformApi;

import checks.AppChecks;

import tasks.HandlerTask;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class AwakeService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A Handler built without arguments binds to the calling thread's looper, which for
        // onStartCommand is the main thread; each start command posts one more task.
        Handler handler = new Handler();
        handler.post(new HandlerTask(this, handler, 12, false));
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public static void updateServiceState(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        boolean foregroundServiceRunning = false;
        if (manager != null) {
            // Integer.MAX_VALUE puts no cap on the list, and a match is by class name alone.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (AwakeService.class.getName().equals(service.service.getClassName())) {
                    foregroundServiceRunning = true;
                    break;
                }
            }
        }

        boolean notificationPermissionGranted = new NotificationPermission(context).isGranted();
        boolean dalraRixPermissionGranted = AppChecks.isServiceEnabled(context);
        Set<String> apps = new HashSet<>(context.getSharedPreferences("NO_SHORTS_PREFS", MODE_PRIVATE).getStringSet("SELECTED_APPS", new HashSet<>()));
        boolean appsNotEmpty = !apps.isEmpty();

        Intent intent = new Intent(context, AwakeService.class);
        // Without notification permission it always stops. With permission, it stops only when the
        // service is enabled, apps are selected and an instance is running. It does nothing if
        // that holds with no instance, and starts whenever setup is incomplete.
        if ((dalraRixPermissionGranted && appsNotEmpty) || !notificationPermissionGranted) {
            if ((dalraRixPermissionGranted && appsNotEmpty && foregroundServiceRunning) || !notificationPermissionGranted) {
                context.stopService(intent);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PlatformApi.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
