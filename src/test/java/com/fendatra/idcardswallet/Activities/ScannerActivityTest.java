/*
 * Exercises the scanner screen: camera capture, the flash and facing controls, gallery import, the
 * back confirmation and the camera permission paths. Pictures leave the screen through
 * AppUtils.currentBitmap, which @Before clears so a value from an earlier test cannot satisfy an
 * assertion. Capture and gallery end the same way: the crop screen is started with
 * FLAG_ACTIVITY_FORWARD_RESULT and the scanner finishes, so the crop result goes to whoever
 * started the scanner. click() idles the main looper after each tap so work posted by the handlers
 * runs before the assertions.
 */
package com.fendatra.idcardswallet.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fendatra.idcardswallet.R;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerActivityTest {
    @Before
    public void clearHandOver() {
        AppUtils.currentBitmap = null;
    }

    /**
     * The controller is kept so tests can pause and resume the activity after setup.
     */
    private ActivityController<Scanner_Activity> scanner;

    private Scanner_Activity startWithCamera() {
        // The grant is made on the application before the build, so setup finds the permission
        // already held and does not request it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner = Robolectric.buildActivity(Scanner_Activity.class).setup();
        return scanner.get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertCropScreenStarted(Scanner_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropDocument_Activity.class.getName(), next.getComponent().getClassName());
        // Without the forward flag the crop result would return to the finished scanner instead of
        // its caller.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureTakenGoesHalfSizeToTheCropScreen() {
        Scanner_Activity activity = startWithCamera();
        View frame = activity.cameraView;
        // A pause and resume, then 300 ms of looper time, run before the shutter tap so the camera
        // view is ready to deliver a picture.
        scanner.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(activity, R.id.iv_take_picture);
        assertNotNull(AppUtils.currentBitmap);
        // The captured bitmap is half the camera view's width; a 1080-pixel-wide view, for
        // example, gives 540.
        assertEquals(frame.getWidth() / 2, AppUtils.currentBitmap.getWidth());
        assertCropScreenStarted(activity);
    }

    @Test
    public void flashCyclesAndTheCameraSwitchesFacing() {
        Scanner_Activity activity = startWithCamera();
        ImageView flash = activity.findViewById(R.id.iv_switch_flash);
        // From the starting mode, three taps show off, on and auto in that order, each checked by
        // the drawable resource the icon was created from.
        int[] expected = {R.drawable.flash_off, R.drawable.flash_on, R.drawable.flash_auto};
        for (int icon : expected) {
            click(activity, R.id.iv_switch_flash);
            assertEquals(icon, shadowOf(flash.getDrawable()).getCreatedFromResId());
        }
        Facing facing = activity.cameraView.getFacing();
        click(activity, R.id.iv_switch_camera);
        // Only a change of facing is checked, not which side it becomes.
        assertTrue(facing != activity.cameraView.getFacing());
    }

    @Test
    public void aGalleryImageGoesToTheCropScreenAndACancelStays() throws Exception {
        Scanner_Activity activity = startWithCamera();
        click(activity, R.id.iv_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick leaves the scanner open.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 2x2 all-red PNG is read at (1,1), so the check proves the whole file was decoded
            // into currentBitmap, not only its first pixel.
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity, R.id.iv_gallery);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Color.RED, AppUtils.currentBitmap.getPixel(1, 1));
        assertCropScreenStarted(activity);
    }

    @Test
    public void backAsksForConfirmation() {
        Scanner_Activity activity = startWithCamera();
        click(activity, R.id.iv_back_camera);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(activity.isFinishing());
        // Back only opens a dialog; the activity finishes after its positive button is tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThePermissionItIsRequestedOrExplained() {
        // No permission was granted, so setup requests CAMERA directly and shows no rationale
        // dialog.
        scanner = Robolectric.buildActivity(Scanner_Activity.class).setup();
        Scanner_Activity activity = scanner.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After a denial the screen shows the not-granted toast. The resume that follows does not
        // ask again, which is why the same request object is still the last one.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        scanner.pause().resume();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());

        // With the rationale flag set for CAMERA, a new scanner shows the confirmation message in
        // an alert dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Robolectric.buildActivity(Scanner_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.camera_permission_confirmation),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
