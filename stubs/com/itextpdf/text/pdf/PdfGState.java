// Stand-in for iText 5's PdfGState (com.itextpdf.text.pdf). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text.pdf) PdfGState.
package com.itextpdf.text.pdf;

public class PdfGState {
    final com.lowagie.text.pdf.PdfGState openPdf = new com.lowagie.text.pdf.PdfGState();

    public void setFillOpacity(float opacity) {
        openPdf.setFillOpacity(opacity);
    }
}
