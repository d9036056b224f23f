// Stand-in for iText 5's PdfWriter (com.itextpdf.text.pdf). iText is AGPL and is not used: this thin
// adapter has OpenPDF (com.lowagie.text.pdf) write the Document to the stream.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    final com.lowagie.text.pdf.PdfWriter openPdf;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter openPdf) {
        this.openPdf = openPdf;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.openPdf, os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
