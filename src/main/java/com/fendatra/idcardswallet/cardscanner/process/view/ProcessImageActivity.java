/*
 * Runs the filter editing screen around one ImageFilter bound to the large preview. initView
 * creates the adapter and horizontal list, and initData must come after it because it fills that
 * adapter with eleven filters, the first marked selected. Filter taps (through the adapter's
 * listener), seek bar drags and rotation all change and reapply the shared filter. Saving reads
 * the filter's output back into AppUtils.currentBitmap, writes it as a JPEG and finishes with
 * RESULT_OK or RESULT_CANCELED.
 */
package com.fendatra.idcardswallet.cardscanner.process.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.cardscanner.process.adapter.ProcessAdapter;

import imagefilter.ImageFilter;
import model.FilterItem;
import mvp.ProcessPresenter;
import mvp.ProcessView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import utils.AppUtils;

/**
 * Lets the user pick a filter, contrast and rotation for AppUtils.currentBitmap, then saves the
 * result as a JPEG.
 */
public class ProcessImageActivity extends BaseActivity implements ProcessView, SeekBar.OnSeekBarChangeListener {
    public ProcessAdapter adapter;
    public Bitmap currentBitmap;
    /**
     * Read by FilterItemClickListener through the presenter's view; stays null until initData
     * runs.
     */
    public ImageFilter imageFilter;
    @BindView(R.id.imgView2)
    public ImageView imageView;
    @BindView(R.id.imgRotate)
    public ImageView imgRotate;
    @BindView(R.id.imgSave)
    public ImageView imgSave;
    @BindView(R.id.rcView)
    public RecyclerView rcView;
    @BindView(R.id.sbFilter)
    public SeekBar sbFilter;
    public ProcessPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_image;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        presenter = new ProcessPresenter(this,this);
        // Orientation 0 is horizontal for both the layout manager and the divider, so filters
        // scroll sideways with dividers between them.
        this.rcView.setLayoutManager(new LinearLayoutManager(this.rcView.getContext(), 0, false));
        adapter = new ProcessAdapter(this, presenter);
        this.rcView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.rcView.getContext(), 0);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.horizontal_divider);
        // A missing divider drawable stops the screen with an exception instead of leaving the
        // list undivided.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(drawable);
        this.rcView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void initData() {

        currentBitmap = AppUtils.currentBitmap;
        imageView.setImageBitmap(currentBitmap);


        getIntent().getStringExtra("folderPath");


        // The filter is bound to the large preview and animates each change over 500 ms on a
        // linear curve, the same settings the adapter uses for thumbnails.
        ImageFilter.Builder builder = new ImageFilter.Builder(imageView, -1);
        LinearInterpolator linearInterpolator = new LinearInterpolator();

        builder.animate = true;
        builder.duration = 500;
        builder.interpolator = linearInterpolator;
        imageFilter = new ImageFilter(builder, null );

        List<FilterItem> listData = new ArrayList<>();
        // Each title is paired with a type code passed unchanged to ImageFilter.setFilterType;
        // "Original" uses -1.
        listData.add(new FilterItem("Original", -1));
        listData.add(new FilterItem("Grey Scale", 1));
        listData.add(new FilterItem("Invert", 2));
        listData.add(new FilterItem("RGB to BGR", 3));
        listData.add(new FilterItem("Sepia", 4));
        listData.add(new FilterItem("Black & White", 5));
        listData.add(new FilterItem("BRIGHT", 6));
        listData.add(new FilterItem("Vintage Pinhole", 7));
        listData.add(new FilterItem("Kodachrome", 8));
        listData.add(new FilterItem("Technicolor", 9));
        listData.add(new FilterItem("Saturation", 0));

        // Load the filters into the adapter with the first one selected
        if (listData.size() > 0) {
            // Both lists are cleared and refilled together so they stay the same length; with
            // eleven filters the states become 1 followed by ten 0s, matching the adapter's
            // selectedPosition of 0.
            adapter.items.clear();
            adapter.selectionStates.clear();
            adapter.items.addAll(listData);
            for (int i = 0; i < listData.size(); i++) {
                adapter.selectionStates.add(i == 0 ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
        }


        // Starts the preview with the first entry's type, so it matches the row shown as selected.
        imageFilter.setFilterType(listData.get(0).filterType );
        imageFilter.apply();

        sbFilter.setOnSeekBarChangeListener(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @OnClick(R.id.imgBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags change contrast; progress set from code is ignored. Contrast is progress
        // divided by 50, so progress 25 gives 0.5 and progress 50 gives 1.0.
        if (z) {
            ImageFilter imageFilter = this.imageFilter;
            float f = ((float) i) / 50.0f;

            if (f >= 0.0f) {
                imageFilter.contrast = f;
                imageFilter.apply();
            } else {
                throw new IllegalArgumentException("contrast can't be smaller than 0");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @OnClick(R.id.imgRotate)
    public void onRotate() {
        // Each tap rotates currentBitmap 90 degrees clockwise, swapping its sides (800x600 becomes
        // 600x800); four taps bring back the starting orientation.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        imgRotate.startAnimation(animation);
        ImageView imageView2 = imageView;
        Bitmap bitmap = currentBitmap;
        Matrix matrix = new Matrix();

        matrix.postRotate(90.0f);
        currentBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The preview gets its own separately created rotated bitmap, and apply then runs after
        // the new image is on the view the filter is bound to.
        imageView2.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        imageFilter.apply();

    }

    @OnClick(R.id.imgSave)
    public void onSave() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        imgSave.startAnimation(animation);


        // The edited image is published before the file write, so AppUtils.currentBitmap holds the
        // filtered version even if writing fails.
        AppUtils.currentBitmap = imageFilter.getBitmap();


        // Files go in an ID_card folder under the public DCIM directory, named "A" plus the
        // current time in milliseconds with a .jpg extension.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        String folder_path = path+"/ID_card/";


        File direct = new File(folder_path);
        // mkdir creates only the last folder level and its boolean result is not checked; the
        // toast shows the folder path after the attempt.
        if (!direct.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                direct.mkdir();
                Toast.makeText(this, "" + folder_path, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }



        String file_path = folder_path + "/A" + System.currentTimeMillis() + ".jpg";
        Bitmap bmp = imageFilter.getBitmap();

        // try-with-resources closes the stream whether or not compress succeeds.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream( file_path ))) {
            // Quality 85 of 100. A write failure is shown, and the method still sets a result
            // and finishes: the caller takes the picture from AppUtils.currentBitmap.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, bos);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }



        String fileName = new File(folder_path).getName();
        Intent intent = new Intent();

        Log.e("TAG", "onSave: "+file_path);



        // The result code depends only on whether the filter returned a bitmap, not on whether the
        // JPEG was written.
        AppUtils.currentBitmap = imageFilter.getBitmap();

        if (AppUtils.currentBitmap != null) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED );
        }
        finish();
    }





}
