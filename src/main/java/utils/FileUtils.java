/*
 * getPath tries three cases in turn. A file Uri gives its own path; a media documents Uri is
 * looked up by id in the MediaStore images table; a MediaStore Uri is queried directly. Both
 * lookups read the DATA column of the first matching row.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtils {
    /** The file path behind a file:// or MediaStore content:// Uri; null for any other Uri. */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Document id "image:42": the row 42 of the MediaStore images
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return data(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // A MediaStore Uri already names its row, so no selection is needed.
        if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            return data(context, uri, null, null);
        }
        return null;
    }

    private static String data(Context context, Uri uri, String selection, String[] args) {
        String[] column = {MediaStore.Images.Media.DATA};
        // The cursor is closed when done; a null cursor or an empty result gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, column, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
