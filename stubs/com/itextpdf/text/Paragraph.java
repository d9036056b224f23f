// Stand-in for iText 5's Paragraph (com.itextpdf.text). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text) Paragraph.
package com.itextpdf.text;

public class Paragraph implements Element {
    final com.lowagie.text.Paragraph openPdf;

    public Paragraph(String text, Font font) {
        openPdf = new com.lowagie.text.Paragraph(text, font.openPdf);
    }
}
