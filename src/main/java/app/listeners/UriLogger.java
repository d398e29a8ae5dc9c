package app.listeners;

import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class UriLogger {

    /**
     * Appends the file URI to the caller's builder, changing it, then logs the whole builder at
     * error level.
     */
    public static void logFileUri(File file, StringBuilder sb, String tag) {
        sb.append(Uri.fromFile(file));
        Log.e(tag, sb.toString());
    }
}
