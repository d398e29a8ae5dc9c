/*
 * Robolectric tests of the screen that lists PDF files. pdf() writes small fake PDFs into the
 * app's external Documents folder with a chosen modification date, then the activity is built and
 * its ListView rows are read. The first test checks that rows come newest first with their name
 * and date, and that tapping a row opens a one-item action dialog. The second swaps PrintManager
 * for the PrintFramework shadow, picks that item, and drives the captured PrintDocumentAdapter
 * directly to see it copy the tapped file and report a failure once the file is gone.
 */
package com.fendatra.idcardswallet.adskaf.camscanner;

import static com.fendatra.idcardswallet.Screens.context;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyPDFActivityTest {
    private File pdf(String name, String date) throws Exception {
        File file = new File(context().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name);
        // The content is a PDF header followed by the name, so each file's bytes differ and a copy
        // can be matched to its source.
        Files.write(file.toPath(), ("%PDF-1.4 " + name).getBytes());
        // The date is parsed as midnight in the default time zone, and the US locale keeps the
        // MM/dd/yyyy parse independent of the machine's locale. For example, "12/25/2022" becomes
        // a file time that the row shows back as 12/25/2022.
        file.setLastModified(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date).getTime());
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFileShowsItsNameAndDateAndATapOpensTheListDialog() throws Exception {
        pdf("letter.pdf", "03/04/2021");
        pdf("invoice.pdf", "12/25/2022");
        MyPDFActivity activity = Robolectric.buildActivity(MyPDFActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.pdf_list);
        View first = list.getChildAt(0);
        // invoice.pdf, dated 2022, comes first although it was written second, so the rows are
        // ordered by date, newest first.
        assertEquals("invoice.pdf", text(first, R.id.name));
        assertEquals("12/25/2022", text(first, R.id.date));
        assertEquals("letter.pdf", text(list.getChildAt(1), R.id.name));
        assertEquals("03/04/2021", text(list.getChildAt(1), R.id.date));

        first.findViewById(R.id.ripple).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Choose an action", shadowOf(dialog).getTitle().toString());
        assertEquals(1, dialog.getListView().getCount());
    }

    /** The print framework, which takes the adapter of a print job. */
    @Implements(PrintManager.class)
    public static class PrintFramework {
        /**
         * Static because Robolectric creates the shadow instance itself; the test reads the
         * adapter from here after the click.
         */
        static PrintDocumentAdapter printed;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            printed = documentAdapter;
            // No PrintJob is returned because the test needs only the adapter.
            return null;
        }
    }

    @Test
    @Config(shadows = PrintFramework.class)
    public void choosingPrintHandsTheTappedFileToThePrintFramework() throws Exception {
        pdf("invoice.pdf", "12/25/2022");
        File file = pdf("letter.pdf", "03/04/2021");
        File output = new File(context().getCacheDir(), "printed.pdf");
        MyPDFActivity activity = Robolectric.buildActivity(MyPDFActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.pdf_list)).getChildAt(1).findViewById(R.id.ripple).performClick();
        // Row 1 is letter.pdf, the older file, and item 0 of the action dialog is the print
        // action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        FilesAdapter adapter = activity.adapter;
        assertSame(adapter.printAdapter, PrintFramework.printed);
        assertEquals(file.getPath(), adapter.filePath);
        // One-element arrays let the anonymous callback record results in variables the test can
        // read afterwards.
        PageRange[][] written = new PageRange[1][];
        String[] failed = new String[1];
        PrintDocumentAdapter.WriteResultCallback callback = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                written[0] = pages;
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                failed[0] = String.valueOf(error);
            }
        };
        int mode = ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY;
        // The adapter writes into output the way the print framework would ask it to. The callback
        // must report all pages, and output must equal the source byte for byte.
        PrintFramework.printed.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(output, mode),
                new CancellationSignal(), callback);
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(output.toPath()));

        // Deleting the source makes the same write fail, and the error text must name the missing
        // file's path.
        file.delete();
        PrintFramework.printed.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(output, mode), new CancellationSignal(), callback);
        assertTrue(failed[0].contains(file.getPath()));
    }
}
