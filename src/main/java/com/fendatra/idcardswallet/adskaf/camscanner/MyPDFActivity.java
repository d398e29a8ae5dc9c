/*
 * Builds a list of PDF paths from the app's external Documents folder and hands it to
 * FilesAdapter, showing the empty-state view when there are none.
 */
package com.fendatra.idcardswallet.adskaf.camscanner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import com.fendatra.idcardswallet.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Lists the saved PDF files (the app's Documents folder), in name order. */
public class MyPDFActivity extends Activity {
    public FilesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pdf);
        // The filter matches the lowercase .pdf ending only, so report.PDF is left out.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles((dir, name) -> name.endsWith(".pdf"));
        // File compares by path, and all entries share one folder, so the order is by file name;
        // for example, a.pdf comes before b.pdf.
        Arrays.sort(files);
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getPath());
        adapter = new FilesAdapter(this, paths);
        ListView list = findViewById(R.id.pdf_list);
        list.setEmptyView(findViewById(R.id.pdf_empty));
        list.setAdapter(adapter);
    }
}
