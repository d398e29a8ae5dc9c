/*
 * Thin wrappers over android.util.Log that send info and error messages under one fixed tag.
 */
package utils;

import android.util.Log;

/** Log messages of the document scanner under one tag. */
public class Logger {
    private static final String TAG = "DocumentScanner";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
