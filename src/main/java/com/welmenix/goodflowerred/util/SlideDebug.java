/*
 * Holds the log tag and a flag for verbose logging on it.
 */
package com.welmenix.goodflowerred.util;

import android.util.Log;

public class SlideDebug {

    /**
     * Reads TAG even though TAG is declared below; this works because TAG is a compile-time
     * constant and is inlined. The check runs once, when the class loads.
     */
    public static final boolean DEBUG = Log.isLoggable(SlideDebug.TAG, Log.VERBOSE);
    public static final String TAG = "slide";
}
