/*
 * Full-screen capture screen that turns either a camera shot or a gallery image into a document
 * for cropping. Camera shots go through the picture listener added in onCreate. Gallery picks come
 * back to pickImageLauncher, which loads the bitmap into AppUtils.currentBitmap, starts
 * CropDocument_Activity and finishes. The camera is opened in onResume only when the CAMERA
 * permission is held; otherwise a rationale dialog or a direct request is shown, and the camera is
 * closed 200 ms after onPause through handler. Flash taps walk flashIndex through the two parallel
 * tables below.
 */
package com.fendatra.idcardswallet.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import base.BaseActivity;

import com.fendatra.idcardswallet.R;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import app.listeners.ScannerPictureCallback;

import java.io.IOException;

import utils.AppUtils;
import utils.ImageLoader;

public class Scanner_Activity extends BaseActivity implements View.OnClickListener {
    // Icon order and flash mode codes share the same index: 2 = auto, 0 = off, 1 = on
    public static final int[] flashModes = new int[]{
            2,
            0,
            1
    };

    /**
     * Drawable for each entry of flashModes at the same index, so both arrays must keep the same
     * length and order.
     */
    public static final int[] flashIcons = new int[]{
            com.fendatra.idcardswallet.R.drawable.flash_auto,
            com.fendatra.idcardswallet.R.drawable.flash_off,
            R.drawable.flash_on
    };


    public CameraView cameraView;

    public ProgressBar progressBar;
    /**
     * Index shared by flashModes and flashIcons; it starts at 0, the auto entry, and each flash
     * tap moves it on by one modulo 3.
     */
    public int flashIndex;
    public ImageView flashButton;
    /** Runs the delayed camera close of onPause; onResume drops a close still pending. */
    public final Handler handler = new Handler();
    /** Set when the camera permission is refused, so onResume does not ask again. */
    public boolean permissionDenied;


    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the activity reaches STARTED; it receives the chooser launched from the gallery
     * button.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            // A cancelled or failed pick does nothing, and a successful one with no data intent
            // returns early.
            if (result.mResultCode == RESULT_OK) {
                Intent intent = result.mData;
                if (intent == null) {
                    return;
                }

                try {
                    // The image reaches the crop screen through a static field, not the intent. A
                    // null load or an IOException shows a toast.
                    AppUtils.currentBitmap = ImageLoader.loadImage(Scanner_Activity.this, intent.getData());
                    if (AppUtils.currentBitmap != null) {
                        Intent i = new Intent(Scanner_Activity.this, CropDocument_Activity.class);
                        // FORWARD_RESULT hands the crop screen's eventual result to whatever
                        // started this scanner, which matters because this activity finishes right
                        // after.
                        i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(Scanner_Activity.this, getString(com.fendatra.idcardswallet.R.string.file_not_found), Toast.LENGTH_SHORT).show();
                    }
                } catch (
                        IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Scanner_Activity.this, getString(com.fendatra.idcardswallet.R.string.file_not_found), Toast.LENGTH_SHORT).show();
                }
            }


        }
    });

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never closes the camera directly; only Yes
        // finishes it, while No just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = "Confirmation?";
        builder.P.mMessage = "Are you sure want to exit the camera?";
        builder.P.mPositiveButtonText = "Yes";
        builder.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        };
        builder.P.mNegativeButtonText = "No";
        builder.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        };
        builder.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.fendatra.idcardswallet.R.id.iv_gallery:
                // GET_CONTENT for images is the chooser's main target, and an ACTION_PICK over the
                // external image store is added as an extra choice; the chosen image returns
                // through pickImageLauncher.
                Intent gIntent = new Intent();
                gIntent.setType("image/*");
                gIntent.setAction(Intent.ACTION_GET_CONTENT);

                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");

                Intent chooserIntent = Intent.createChooser(gIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

                pickImageLauncher.launch(chooserIntent, null);
                break;
            case com.fendatra.idcardswallet.R.id.iv_switch_camera:
                if (cameraView != null) {
                    // Toggles between the two lenses: BACK goes to FRONT, and any other facing
                    // goes to BACK.
                    cameraView.setFacing(cameraView.getFacing() == Facing.BACK ?
                            Facing.FRONT : Facing.BACK);
                }
                break;
            case com.fendatra.idcardswallet.R.id.iv_back_camera:
                onBackPressed();
                break;
            case com.fendatra.idcardswallet.R.id.iv_take_picture:
                if (cameraView != null) {
                    // The spinner is shown before capture starts; the picture itself is delivered
                    // to the ScannerPictureCallback registered in onCreate.
                    progressBar.setVisibility(View.VISIBLE);
                    cameraView.mCameraEngine.takePicture(new PictureResult.Stub());
                }
                break;
            case com.fendatra.idcardswallet.R.id.iv_switch_flash:
                if (cameraView != null) {
                    // Example: from flashIndex 0 (auto) a tap gives 1, and flashModes[1] is 0, so
                    // the icon becomes flash_off and Flash.OFF is set; the next taps give 2
                    // (Flash.ON) and then 0 again (Flash.AUTO).
                    flashIndex = ((flashIndex + 1) % flashModes.length);
                    flashButton.setImageResource(flashIcons[flashIndex]);
                    cameraView.setFlash(flashModes[flashIndex] == 0 ? Flash.OFF :
                            flashModes[flashIndex] == 1 ? Flash.ON : Flash.AUTO);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is requested before setContentView so the window is laid out without the
        // status bar from the start.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanner);
        AppUtils.initActivity(this);
        LinearLayout cameraLayout = findViewById(com.fendatra.idcardswallet.R.id.ly_camera);
        ImageView backButton = findViewById(com.fendatra.idcardswallet.R.id.iv_back_camera);

        flashButton = findViewById(com.fendatra.idcardswallet.R.id.iv_switch_flash);
        ImageView ivDone = findViewById(R.id.iv_done);

        cameraView = findViewById(R.id.cameraView);
        // Binding to this activity's lifecycle lets CameraView follow the activity's states, in
        // addition to the explicit open and close in onResume and onPause.
        cameraView.setLifecycleOwner(this);
        ImageView selectGallery = findViewById(com.fendatra.idcardswallet.R.id.iv_gallery);
        ImageView capMain = findViewById(com.fendatra.idcardswallet.R.id.iv_take_picture);
        ImageView backCameraButton = findViewById(com.fendatra.idcardswallet.R.id.iv_switch_camera);

        progressBar = findViewById(R.id.progressBar);


        if (cameraView != null) {

            // Captured pictures reach the scanner through this listener, which is given the
            // activity.
            cameraView.mListeners.add(new ScannerPictureCallback(this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: a pause at t=0 queues a close for t=200 ms; a resume at t=100 ms removes it
        // here, otherwise the freshly opened camera would shut 100 ms later.
        handler.removeCallbacksAndMessages(null);
        String permission = "android.permission.CAMERA";
        // Three cases: if the permission is granted, the camera opens; if the system advises a
        // rationale, the explanation dialog is shown and asks on OK; otherwise the permission is
        // requested directly unless it was already refused.
        if (ContextCompat.checkSelfPermission(Scanner_Activity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            cameraView.open();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(Scanner_Activity.this, permission)) {
            String[] permissions = {permission};
            PermissionDialogFragment dialog = new PermissionDialogFragment();
            // The keys set here are the ones PermissionDialogFragment reads; request code 1
            // matches the direct request below, and both results land in
            // onRequestPermissionsResult.
            Bundle args = new Bundle();
            args.putInt("message", com.fendatra.idcardswallet.R.string.camera_permission_confirmation);
            args.putStringArray("permissions", permissions);
            args.putInt("request_code", 1);
            args.putInt("not_granted_message", com.fendatra.idcardswallet.R.string.camera_permission_not_granted);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else if (!permissionDenied) {
            ActivityCompat.requestPermissions(Scanner_Activity.this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recomputed from the first result only; an empty grantResults, which comes back when the
        // request is interrupted, leaves the flag false so the next onResume asks again.
        permissionDenied = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED;
        if (permissionDenied) {
            Toast.makeText(this, com.fendatra.idcardswallet.R.string.camera_permission_not_granted, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static nested so the fragment manager can recreate it from its arguments. OK requests the
     * bundle's permissions on the host activity, so the answer goes to the host's
     * onRequestPermissionsResult; Cancel only shows the not-granted toast.
     */
    public static class PermissionDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = mArguments;
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(args.getInt("message"));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String[] permissions = args.getStringArray("permissions");
                    // The permissions array is required; without it OK throws instead of
                    // requesting nothing.
                    if (permissions == null) {
                        throw new IllegalArgumentException();
                    }
                    ActivityCompat.requestPermissions(getActivity(), permissions, args.getInt("request_code"));
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getActivity(), args.getInt("not_granted_message"), Toast.LENGTH_SHORT).show();
                }
            });
            return builder.create();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // The close is deferred by 200 ms rather than done at once, so a quick resume can cancel
        // it; it is posted before super.onPause().
        handler.postDelayed(new Runnable() {
            public void run() {
                cameraView.close();
            }
        }, 200);

        super.onPause();

    }
}
