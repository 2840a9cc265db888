/*
 * Prints a PDF file through the system print service. printPdfFile returns without doing anything
 * when no print manager is available or the path does not name a regular file. Otherwise it hands
 * the framework an adapter that describes the file as a single document of unknown page count.
 * When asked to write, the adapter copies the file's bytes unchanged into the descriptor the
 * framework provides.
 */
package com.lorbedor.presentation.util.app;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Printing through the system print service.
 */
public class PrintUtils {

    /**
     * The class holds only static methods and is not meant to be created.
     */
    private PrintUtils() {
    }

    /**
     * Opens the system print dialog for the PDF file at filePath. The context must be an
     * activity context.
     */
    public static void printPdfFile(final String filePath, Context context) {
        final File file = new File(filePath);
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null || !file.isFile()) {
            return;
        }
        printManager.print(file.getName(), new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                PrintDocumentInfo info = new PrintDocumentInfo.Builder(file.getName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();
                // Passing true reports the layout as changed, so the framework goes on to call
                // onWrite.
                callback.onLayoutFinished(info, true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(file);
                    out = new FileOutputStream(destination.getFileDescriptor());
                    // The file is copied in 8 KB chunks; read returns -1 at the end of the file,
                    // which ends the loop.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        // Cancellation is checked before each chunk is written, so a cancel stops
                        // the copy part way through, and the finally block still closes both
                        // streams.
                        if (cancellationSignal.isCanceled()) {
                            callback.onWriteCancelled();
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    // The file is copied whole whatever pages were requested, so all pages are
                    // reported as written.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    // The exception's message goes to the framework as the failure reason, and it
                    // may be null.
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        }, null);
    }
}
