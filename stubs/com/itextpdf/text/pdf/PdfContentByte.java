// Stand-in for iText 5's PdfContentByte (com.itextpdf.text.pdf). iText is AGPL and is not used: this
// thin adapter draws through an OpenPDF (com.lowagie.text.pdf) PdfContentByte.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;

public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte openPdf;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte openPdf) {
        this.openPdf = openPdf;
    }

    public void beginText() {
        openPdf.beginText();
    }

    public void endText() {
        openPdf.endText();
    }

    public void setColorFill(BaseColor color) {
        openPdf.setColorFill(color.openPdf);
    }

    public void setFontAndSize(BaseFont font, float size) {
        openPdf.setFontAndSize(font.openPdf, size);
    }

    public void setGState(PdfGState gstate) {
        openPdf.setGState(gstate.openPdf);
    }

    public void showTextAligned(int alignment, String text, float x, float y, float rotation) {
        openPdf.showTextAligned(alignment, text, x, y, rotation);
    }
}
