// Stand-in for iText 5's PdfReader (com.itextpdf.text.pdf). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text.pdf) PdfReader.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

import java.io.IOException;

public class PdfReader {
    final com.lowagie.text.pdf.PdfReader openPdf;

    public PdfReader(String filename) throws IOException {
        openPdf = new com.lowagie.text.pdf.PdfReader(filename);
    }

    public int getNumberOfPages() {
        return openPdf.getNumberOfPages();
    }

    public Rectangle getPageSize(int index) {
        return new Rectangle(openPdf.getPageSize(index));
    }

    public void close() {
        openPdf.close();
    }
}
