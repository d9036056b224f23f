/*
 * Sends scanned content to the Android print framework. A bitmap goes straight to PrintHelper.
 * Image paths are first combined into a PDF by PdfUtils, and printPdf then starts a job whose
 * MyPrintPdfAdapter streams that file's bytes when the framework calls onLayout and then onWrite.
 * Failures are only logged or shown as a toast, and nothing is returned to callers.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import androidx.print.PrintHelper;

import com.itextpdf.text.DocumentException;
import com.obmeren.base.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrintUtils {
    public static void printBitmap(Context context, Bitmap bitmap) {
        PrintHelper photoPrinter = new PrintHelper(context);
        // SCALE_MODE_FILL scales the image to cover the whole printable area, cropping any part
        // that overflows.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FILL);
        photoPrinter.printBitmap("SDScanner_print", bitmap);
    }

    /**
     * 打印图片
     */
    public static void printImgs(Context context, boolean post, String... imgPaths) {
        // The varargs are gathered into a list so that the same PdfUtils call as the List overload
        // can be used.
        List<String> imgPathsList = new ArrayList<>();
        for (String path : imgPaths) {
            imgPathsList.add(path);
        }
        try {
            // If PDF creation throws, printPdf is never reached; the stack trace is printed and
            // the user sees nothing.
            String localPdf = PdfUtils.createPdfImgStr(FileUtils.getMinuteTempFile(), "SDScanner_print.pdf", post, imgPathsList);
            printPdf(context, localPdf);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打印图片
     */
    public static void printImgs(Context context, boolean post, List<String> imgPaths) {
        try {
            String localPdf = PdfUtils.createPdfImgStr(FileUtils.getMinuteTempFile(), "SDScanner_print.pdf", post, imgPaths);
            printPdf(context, localPdf);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    public static void printPdf(Context context, String filePath) {

        try {
            PrintManager printManager;
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
            // The adapter keeps only the path and reads the file later in onWrite, so the file
            // must still exist when the print system requests output.
            PrintDocumentAdapter printAdapter = new MyPrintPdfAdapter(filePath);
            if (printManager == null) {
                ToastUtils.showNormal(context.getString(R.string.print_err_notfind));
            } else {
                // Passing null attributes leaves the page settings to the print dialog's defaults.
                printManager.print("GKScanner_print", printAdapter, null);
            }
        } catch (Exception e) {
            // Any exception raised while starting the job shows the same message as a missing
            // print service.
            ToastUtils.showNormal(context.getString(R.string.print_err_notfind));
        }
    }

    public static class MyPrintPdfAdapter extends PrintDocumentAdapter {
        private String mFilePath;

        public MyPrintPdfAdapter(String filePath) {
            mFilePath = filePath;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes attributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle bundle) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else {
                // No page count is set, and true tells the framework the layout changed, so it
                // proceeds to call onWrite.
                PrintDocumentInfo info = new PrintDocumentInfo.Builder("SDScanner_print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                callback.onLayoutFinished(info, true);
            }
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(mFilePath);
                out = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                int len;
                // Copies the file in 1 KB chunks until read returns -1 at end of file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                // Reports all pages as written, whatever pageRanges were requested, because the
                // whole file is always copied.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                callback.onWriteFailed(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onWriteFailed(e.toString());
            } finally {
                // Both streams are closed on success and failure alike, output first. A failure in
                // one close does not skip the other.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

    }
}
