// Stand-in for iText 5's Font (com.itextpdf.text). iText is AGPL and is not used: this thin adapter
// holds an OpenPDF (com.lowagie.text) Font.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font {
    public static final int NORMAL = com.lowagie.text.Font.NORMAL;

    final com.lowagie.text.Font openPdf;

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        openPdf = new com.lowagie.text.Font(baseFont.openPdf, size, style, color.openPdf);
    }
}
