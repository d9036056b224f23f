/*
 * The constructor reads the whole file descriptor into one PdfReader, and getPageCount and every
 * Page consult that reader. openPage builds a real Page through its hidden constructor, so
 * ShadowPage can find the renderer's reader again through Shadow.extract. Android counts pages
 * from 0 and PdfReader from 1, so each page index is shifted by one.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for the device's PdfRenderer, which Robolectric lacks: OpenPDF reads the page count and
 * page sizes (in points, as the device gives them), and each page renders as a plain white page.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private PdfReader reader;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // PdfReader reads the stream in full, so closing the descriptor at the end of this block
        // leaves the reader usable.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            reader = new PdfReader(in);
        }
    }

    @Implementation
    protected int getPageCount() {
        return reader.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor is called by reflection, and Robolectric routes the call to
        // ShadowPage.__constructor__.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        reader.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Android's page index 0 is PdfReader's page 1.
            size = ((ShadowPdfRenderer) Shadow.extract(renderer)).reader.getPageSize(index + 1);
        }

        @Implementation
        protected int getWidth() {
            // Points are truncated to int; OpenPDF's default A4 page of 595 x 842 points gives a
            // width of 595.
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Clip, transform and mode are ignored, and the whole bitmap is filled white.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
