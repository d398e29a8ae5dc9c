/*
 * Acts on the item picked in a New_Card_Activity dialog: which 0 leads to the camera and which 1
 * to the gallery, each after a runtime permission check. A missing camera permission is requested
 * with code 200 instead of opening the camera. A missing read-storage permission on API 23 to 28
 * either shows a rationale dialog wired to PermissionRationaleListener or requests read and write
 * access with code 123. Any other which value does nothing.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fendatra.idcardswallet.Activities.New_Card_Activity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final New_Card_Activity activity;

    public PermissionDialogListener(New_Card_Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which){
            case 0:{
                // When CAMERA is granted the camera opens at once; otherwise the activity's
                // cameraPermissions array is requested with code 200, and this click does not open
                // the camera.
                boolean result= ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if(result){
                    activity.openCamera();
                }else {
                    ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 200);

                }
                break;
            }
            case 1:{

                // Storage is checked only from M through P inclusive; on API 29, for example, the
                // outer test fails and openGallery runs with no check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
                    if (ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The rationale dialog appears only when a rationale is requested for both
                        // READ and WRITE storage; if either call returns false, both permissions
                        // are requested directly with code 123.
                        if (activity.shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_EXTERNAL_STORAGE) &&  activity.shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // then explain to user, why we need to read the storage
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                // The dialog is configured by writing fields of the builder's
                                // AlertParams directly; only a positive "OK" button is set, and it
                                // hands control to PermissionRationaleListener.
                                AlertController.AlertParams params = builder.P;
                                params.mTitle = "We need permission to load images from gallery";
                                params.mMessage = "This app relies on read access to your images. We require access to this permission to load images from gallery to our wallet to encrypt your images. We encrypt your images so that no one can access it. We don not save it on our server, Because it is not part of our plateform. For further read our privacy policy.";
                                PermissionRationaleListener listener = new PermissionRationaleListener(activity);
                                params.mPositiveButtonText = "OK";
                                params.mPositiveButtonListener = listener;
                                builder.create().show();
                            } else {
                                activity.openGallery();
                            }

                        } else {
                            // continue the request to read disk
                            activity.requestPermissions(
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    123);

                        }
                    }
                    else {
                        // READ_EXTERNAL_STORAGE is already granted here, and WRITE is not checked
                        // before the gallery opens.
                        activity.openGallery();
                    }

                }
                else {
                    activity.openGallery();
                }

                break;
            }
        }
    }
}
