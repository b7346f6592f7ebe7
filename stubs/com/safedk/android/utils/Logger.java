// Stand-in for the SafeDK logger (not served by any registry): writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

/** Debug log of the SafeDK wrappers. */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
