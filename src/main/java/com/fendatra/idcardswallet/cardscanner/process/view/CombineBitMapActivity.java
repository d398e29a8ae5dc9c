/*
 * Each page is decoded once and laid on a white canvas as wide as the widest page and as tall as
 * all pages together. Every page sits at the left edge, directly under the one before. The result
 * is only shown, not saved.
 */
package com.fendatra.idcardswallet.cardscanner.process.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendatra.idcardswallet.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/** Shows the pages given as extra "pages" (file paths) combined into one image: stacked top to bottom. */
public class CombineBitMapActivity extends BaseActivity {
    public ImageView imgView;
    public RelativeLayout viewRoot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_combine_bitmap;
    }

    @Override
    public void initData() {
        List<Bitmap> pages = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (String path : getIntent().getStringArrayListExtra("pages")) {
            Bitmap page = BitmapFactory.decodeFile(path);
            pages.add(page);
            width = Math.max(width, page.getWidth());
            height += page.getHeight();
        }
        // Example: pages of 800x600 and 1000x700 give 1000x1300, and the first page leaves a white
        // strip 200 pixels wide at its right. With no pages the canvas is 1x1, because
        // createBitmap needs sizes above zero.
        Bitmap combined = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight();
        }
        imgView.setImageBitmap(combined);
    }
}
