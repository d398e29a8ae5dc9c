/*
 * The shown page is always viewPager.pages at viewPager.current, and page() wraps that path anew
 * on each call. Rotate and sign decode the file, draw a new bitmap, overwrite the same file
 * through DocumentPage.write and reload the view. Delete removes both the file and the list entry.
 * The document screen sees these changes when it reads its folder again on return.
 */
package com.fendatra.idcardswallet.cardscanner.handle;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendatra.idcardswallet.R;

import java.io.File;

import base.BaseActivity;
import pages.DocumentPage;

/** The page viewer: the pages given as extra "pages" (file paths), starting at "position"; each action changes the shown page's file. */
public class HandleActivity extends BaseActivity {
    public HackyViewPager viewPager;
    public LinearLayout layoutBot;
    public RelativeLayout layoutTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        // onDelete shrinks this list from the intent; the list is not handed back.
        viewPager.pages = getIntent().getStringArrayListExtra("pages");
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private DocumentPage page() {
        return new DocumentPage(viewPager.pages.get(viewPager.current));
    }

    public void onBack() {
        finish();
    }

    /** Turns the page a quarter turn clockwise. */
    public void onRotate() {
        Bitmap image = BitmapFactory.decodeFile(page().imagePath);
        Matrix quarterTurn = new Matrix();
        // Turning by 90 degrees swaps width and height: a 1200x1600 page is written back as
        // 1600x1200.
        quarterTurn.postRotate(90);
        page().write(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), quarterTurn, true));
        viewPager.setCurrentItem(viewPager.current);
    }

    /** Asks for the signer's name and writes it at the bottom right of the page. */
    public void onSign() {
        EditText name = new EditText(this);
        name.setHint(R.string.your_name);
        new AlertDialog.Builder(this).setTitle(R.string.sign).setView(name)
                .setPositiveButton(R.string.sign, (dialog, which) -> {
                    // copy makes a mutable ARGB_8888 bitmap, which a Canvas needs in order to draw
                    // on it.
                    Bitmap image = BitmapFactory.decodeFile(page().imagePath).copy(Bitmap.Config.ARGB_8888, true);
                    Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
                    ink.setColor(Color.BLUE);
                    ink.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
                    // The text scales with the page: a page 1200 pixels wide gets text 100 pixels
                    // high.
                    ink.setTextSize(image.getWidth() / 12f);
                    ink.setTextAlign(Paint.Align.RIGHT);
                    // With right alignment the text ends at 95% of the width, with its baseline at
                    // 95% of the height: (1140, 1520) on a 1200x1600 page.
                    new Canvas(image).drawText(name.getText().toString(), image.getWidth() * 0.95f, image.getHeight() * 0.95f, ink);
                    page().write(image);
                    viewPager.setCurrentItem(viewPager.current);
                }).show();
    }

    /** Deletes the page's file; deleting the last page closes the viewer. */
    public void onDelete() {
        // remove returns the removed path, and the next page slides into index current.
        new File(viewPager.pages.remove(viewPager.current)).delete();
        // Otherwise the same index shows the next page, or the new last one when the last page was
        // deleted: deleting index 2 of 3 shows index 1.
        if (viewPager.pages.isEmpty()) finish();
        else viewPager.setCurrentItem(Math.min(viewPager.current, viewPager.pages.size() - 1));
    }
}
