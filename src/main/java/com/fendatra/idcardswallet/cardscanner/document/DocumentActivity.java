/*
 * Every return to this screen rebuilds the grid from the folder on disk, so the viewer, the
 * scanner and the camera hand-off only need to change files. initView sets folderPath before
 * onResume first lists it. pagePaths turns the adapter's current order into the path list that
 * goes to the viewer, the combine screen and SaveTask. A camera result is written to a new
 * page_<time>.jpg, which sorts after the numbered pages. SaveTask later renumbers all pages in the
 * grid's order and shows them again.
 */
package com.fendatra.idcardswallet.cardscanner.document;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatra.idcardswallet.Activities.Scanner_Activity;
import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.adskaf.DynamicAdapter;
import com.fendatra.idcardswallet.adskaf.camscanner.MyPDFActivity;
import com.fendatra.idcardswallet.cardscanner.activities.SimpleDocumentScannerActivity;
import com.fendatra.idcardswallet.cardscanner.handle.HandleActivity;
import com.fendatra.idcardswallet.cardscanner.process.view.CombineBitMapActivity;
import com.github.clans.fab.FloatingActionButton;

import org.askerov.dynamicgrid.DynamicGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import pages.DocumentPage;
import pages.PageClickHandler;
import ui.DocumentHost;
import ui.PagePresenter;
import utils.AppUtils;

/**
 * A document's pages: the image files of the folder given as extra "folderPath", in name order, shown in a grid.
 * A long press drags a page; the drop saves the new order by renaming the files 01.jpg, 02.jpg...
 */
public class DocumentActivity extends BaseActivity implements DocumentHost, PageClickHandler, PagePresenter {
    /**
     * Request code for the scanner activity; onActivityResult acts only on results that carry it.
     */
    private static final int CAMERA = 1;
    public RecyclerView rcView;
    public ImageView imgBack;
    public ImageView imgMenu;
    public EditText editName;
    public ImageView imgDone;
    public TextView tvName;
    public DynamicGridView gridView;
    public TextView tvSuggest;
    public FloatingActionButton fabCamera;
    public FloatingActionButton fabGallery;
    /** A SaveTask is running. */
    public boolean isSaving;
    /**
     * Set once in initView and not updated by onDone's rename, after which the screen closes.
     */
    public String folderPath;
    /**
     * Replaced on every showPages; pagePaths reads its item order, which drags change.
     */
    public DynamicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // mkdirs creates the folder when it is new, so listFiles in showPages has a directory to
        // read.
        folderPath = getIntent().getStringExtra("folderPath");
        new File(folderPath).mkdirs();
        tvName.setText(new File(folderPath).getName());
        // The edit box starts with the folder's current name, so pressing done without editing
        // renames the folder to its own name.
        editName.setText(tvName.getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Behind AsyncTask's one-at-a-time queue, so a crop that the scanner still saves shows once it ends
        AsyncTask.execute(() -> runOnUiThread(this::showPages));
    }

    /** Reads the folder's pages into a new grid adapter. */
    public void showPages() {
        // Only plain files count as pages. Sorting File objects compares their paths, so 01.jpg
        // and 02.jpg come before page_....jpg files, because digits sort before letters.
        File[] files = new File(folderPath).listFiles(File::isFile);
        Arrays.sort(files);
        List<DocumentPage> pages = new ArrayList<>();
        for (File file : files) pages.add(new DocumentPage(file.getPath()));
        // A fresh adapter each time drops any drag order that was not saved; the three callbacks
        // are set before the adapter reaches the grid.
        adapter = new DynamicAdapter(this, pages, 3);
        adapter.longClickHost = this;
        adapter.itemClickCallback = this;
        adapter.presenter = this;
        gridView.setAdapter(adapter);
    }

    /** The page files in the grid's order. */
    public ArrayList<String> pagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Items are cast to DocumentPage; showPages is the only code here that fills the adapter,
        // and it adds only DocumentPage items.
        for (Object page : adapter.mItems) paths.add(((DocumentPage) page).imagePath);
        return paths;
    }

    /** Opens the page viewer on that page. */
    @Override
    public void onPageClick(int position) {
        // The viewer gets paths and an index, not the adapter; its edits reach this grid only
        // through the files, which onResume reads again.
        startActivity(new Intent(this, HandleActivity.class).putStringArrayListExtra("pages", pagePaths()).putExtra("position", position));
    }

    public void onBack() {
        finish();
    }

    /** The document's actions: its pages combined into one image, the saved PDF files. */
    public void onMenu() {
        String[] actions = {getString(R.string.combine_pages), getString(R.string.pdf_files)};
        // Item 0 is the combine action and gets the page paths in grid order; any other item opens
        // the PDF list without extras.
        new AlertDialog.Builder(this).setItems(actions, (dialog, which) -> startActivity(which == 0
                ? new Intent(this, CombineBitMapActivity.class).putStringArrayListExtra("pages", pagePaths())
                : new Intent(this, MyPDFActivity.class))).show();
    }

    /** Gives the folder the edited name, then closes. */
    public void onDone() {
        String name = editName.getText().toString().trim();
        // An empty or blank name leaves the folder as it is; otherwise the folder keeps its parent
        // and only its name changes. Example: /x/Docs/Trip with the name Visa becomes
        // /x/Docs/Visa.
        if (!name.isEmpty()) new File(folderPath).renameTo(new File(new File(folderPath).getParent(), name));
        finish();
    }

    public void importFromCamera() {
        startActivityForResult(new Intent(this, Scanner_Activity.class), CAMERA);
    }

    public void importFromGallery() {
        // The folder is passed on so the cropped picture lands in this document, where onResume
        // shows it.
        SimpleDocumentScannerActivity.start(this, "", folderPath);
    }

    /** A scanned and cropped picture becomes a new last page (onResume shows it). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both this request code and a bitmap that the scanner left in
        // AppUtils.currentBitmap; a cancelled scan changes nothing.
        if (requestCode == CAMERA && resultCode == RESULT_OK && AppUtils.currentBitmap != null) {
            new DocumentPage(folderPath + "/page_" + System.currentTimeMillis() + ".jpg").write(AppUtils.currentBitmap);
            // Cleared so a later result cannot write the same picture again as another page.
            AppUtils.currentBitmap = null;
        }
    }

    /** Renames the page files to 01.jpg, 02.jpg... in the grid's order, then shows them again. */
    public class SaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives the task's UI-thread callback the activity whose grid it refreshes.
         */
        public final DocumentActivity outer = DocumentActivity.this;
        /**
         * Captured when the task is created, so drags made while it runs do not change what this
         * run saves.
         */
        private final List<String> paths = pagePaths();

        @Override
        protected Void doInBackground(Void... params) {
            // through temporary names first, so no page is renamed onto a file not yet moved
            for (int i = 0; i < paths.size(); i++) new File(paths.get(i)).renameTo(page(i, ".tmp"));
            // Example: grid order [page_5.jpg, 01.jpg] goes to 01.tmp and 02.tmp, then to 01.jpg
            // and 02.jpg, so page_5 becomes the first page and the old 01 the second.
            for (int i = 0; i < paths.size(); i++) page(i, ".tmp").renameTo(page(i, ".jpg"));
            return null;
        }

        private File page(int index, String extension) {
            // The index is zero-based and the names are one-based with two digits: index 0 gives
            // 01, index 11 gives 12.
            return new File(folderPath, String.format(Locale.US, "%02d%s", index + 1, extension));
        }

        @Override
        protected void onPostExecute(Void result) {
            // Cleared on the UI thread before the grid is rebuilt from the renamed files.
            outer.isSaving = false;
            outer.gridView.setOnTouchListener(new SaveTaskTouchListener(this));
            outer.showPages();
        }
    }
}
