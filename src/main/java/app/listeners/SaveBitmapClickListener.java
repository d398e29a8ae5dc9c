/*
 * Dialog button handler that saves one side of a card's image. It decodes the activity's frontFile
 * or backFile into a Bitmap and passes it to CrdDetailActivity.saveBitmap with "IDCardWallet" and
 * that file's own name. Which constructor was used fixes the side, recorded in kind. The stored
 * long-click listener gives access to the activity. Any exception ends in a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.fendatra.idcardswallet.Activities.CrdDetailActivity;

import java.io.IOException;

public final class SaveBitmapClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means front and 1 means back. onClick tests only for 0, so any nonzero value reads the
     * back file.
     */
    public final int kind;
    // Either a FrontLongClickListener (kind 0) or a BackLongClickListener (kind 1).
    public final Object target;

    public SaveBitmapClickListener(CrdDetailActivity.FrontLongClickListener listener) {
        this.kind = 0;
        this.target = listener;
    }

    public SaveBitmapClickListener(CrdDetailActivity.BackLongClickListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CrdDetailActivity.FrontLongClickListener listener = (CrdDetailActivity.FrontLongClickListener) target;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null instead of throwing when the file cannot be decoded,
                    // and that null goes to saveBitmap as is. Default Options decode at full size.
                    Bitmap image = BitmapFactory.decodeFile(listener.activity.frontFile.getAbsolutePath(), options);
                    CrdDetailActivity.saveBitmap(listener.activity, listener.activity, image, "IDCardWallet", listener.activity.frontFile.getName());
                } catch (IOException e) {
                    // Both catch branches show the same toast. The text is "Saving Failed!"
                    // followed directly by e.getMessage(), which appears as "Saving Failed!null"
                    // when the exception has no message.
                    Toast.makeText(listener.activity, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(listener.activity, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Mirrors the front branch, reading backFile in place of frontFile.
                CrdDetailActivity.BackLongClickListener listener = (CrdDetailActivity.BackLongClickListener) target;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap image = BitmapFactory.decodeFile(listener.activity.backFile.getAbsolutePath(), options);
                    CrdDetailActivity.saveBitmap(listener.activity, listener.activity, image, "IDCardWallet", listener.activity.backFile.getName());
                } catch (IOException e) {
                    Toast.makeText(listener.activity, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(listener.activity, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
