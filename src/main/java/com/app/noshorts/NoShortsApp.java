package com.app.noshorts;

import android.app.Application;

public class NoShortsApp extends Application {
    /** Set when the user leaves for the accessibility settings. */
    public static boolean reopenRequested;
    /** Set when the user leaves for the notification settings. */
    public static boolean reopenAllowed;
}
