// Stand-in for AndroidX Room CursorUtil: column lookup that fails loudly.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    /** Also tries the back-quoted name. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) index = cursor.getColumnIndex("`" + name + "`");
        if (index < 0) throw new IllegalArgumentException("column '" + name + "' does not exist");
        return index;
    }
}
