/*
 * Lists file paths as rows that show each file's name and last-modified date, and lets a row be
 * sent to the Android print service. Tapping a row opens a list dialog. Choosing an entry stores
 * that row's path in filePath and starts a print job that uses the shared printAdapter. Its
 * onLayout reports a single document, and its onWrite copies the file's bytes into the descriptor
 * supplied by the print framework. Because filePath is one shared field, onWrite reads whatever
 * path was stored most recently.
 */
package com.fendatra.idcardswallet.adskaf.camscanner;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.fendatra.idcardswallet.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@TargetApi(19)
public class FilesAdapter  extends BaseAdapter {
    public ArrayList<String> filePaths;
    public  MyPDFActivity activity;
    /**
     * Static, so every instance shares it and each constructor call replaces it; getView inflates
     * through it.
     */
    public static LayoutInflater inflater=null;
    /**
     * Set only when a dialog entry is chosen, and read later by onWrite.
     */
    public String filePath;
    /**
     * One adapter object serves every print job started from this list.
     */
    public PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(FilesAdapter.this.filePath);
                output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                // Copies in 1 KB chunks until read returns no bytes; at end of file it reports all
                // pages written.
                byte[] buf = new byte[1024];
                while (true) {
                    int bytesRead = input.read(buf);
                    if (bytesRead <= 0) {
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                        break;
                    } else {
                        output.write(buf, 0, bytesRead);
                    }
                }
            } catch (Exception e) {
                // A missing file or a failed copy ends the print job as failed.
                callback.onWriteFailed(e.getMessage());
            } finally {
                // The null checks cover a failure that happens before a stream was opened.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            // A cancelled layout is reported, and nothing else is done.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // true marks the content as changed, so the framework follows with a write.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("myFile").setContentType(0).build(), true);
        }
    };


    /**
     * The activity supplies both the inflater and, later, the dialog and print services.
     */
    public FilesAdapter(MyPDFActivity minutePrep, ArrayList<String> filePaths) {
        this.filePaths = filePaths;
        activity=minutePrep;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;

        // A recycled row brings its holder in the tag; a new row is inflated against parent
        // without being attached.
        if(convertView!= null)
        {
            holder = (viewHolder) convertView.getTag();

        }else {

            convertView = inflater.inflate(R.layout.file_list_item, parent,false);
            holder = new viewHolder(convertView);

            convertView.setTag(holder);
        }

        // The label is the text after the last slash: "/a/b/scan.pdf" shows "scan.pdf". Because
        // split drops trailing empty strings, "/a/b/" shows "b".
        String []strings=filePaths.get(position).split("/");
        holder.textView.setText(strings[strings.length-1]);

        // lastModified returns 0 for a missing file, so such a row shows a date at the 1970 epoch.
        Date lastModDate = new Date(new File(filePaths.get(position)).lastModified());
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        holder.tvDate.setText(sdf.format(lastModDate));


        // The listener is rebuilt on each bind, so it captures the position the row currently
        // shows.
        holder.mRipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title = activity.getText(R.string.title);
                    CharSequence[] itemTexts = activity.getResources().getTextArray(R.array.items);
                    // A builder can't combine a list of items with a custom view.
                    if (builder.customView != null) {
                        throw new IllegalStateException("You cannot set items() when you're using a custom view.");
                    }
                    Collections.addAll(builder.items = new ArrayList<>(), itemTexts);
                    // Item ids come from a resource array that runs parallel to the item texts.
                    builder.itemIds = activity.getResources().getIntArray(R.array.itemIds);
                    builder.listCallback = new MaterialDialog.ListCallback() {
                        /** The one action, Print: the tapped row's file goes to the print framework. */
                        @Override
                        public void onSelection(Dialog dialog, View itemView, int which, CharSequence text) {
                            // The path is stored before print() so that onWrite, called later by
                            // the framework, copies this file.
                            filePath = filePaths.get(position);
                            ((PrintManager) activity.getSystemService(Context.PRINT_SERVICE)).print(new File(filePath).getName(), printAdapter, null);
                        }
                    };
                    builder.show();
             // Runs as soon as the dialog opens, not after a selection, and redraws the list.
             notifyDataSetChanged();

                }
            });

        return convertView;
    }

    public static class viewHolder {

        @BindView(R.id.name)
        public TextView textView;
        @BindView(R.id.date)
        public TextView tvDate;
        @BindView(R.id.parent)
        public LinearLayout linearLayout;
        @BindView(R.id.ripple)
        public MaterialRippleLayout mRipple;

        public viewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
