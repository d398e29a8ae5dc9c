/*
 * Dialog click listener that ignores which button was pressed and asks the New_Card_Activity for
 * read and write storage access. The answer comes back through that activity's
 * onRequestPermissionsResult, where a granted code 123 opens the gallery.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.fendatra.idcardswallet.Activities.New_Card_Activity;

/**
 * OK of the storage rationale dialog: asks for storage access with request code 123.
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final New_Card_Activity activity;

    public PermissionRationaleListener(New_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
