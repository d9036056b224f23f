// Stand-in for iText 5's Rectangle (com.itextpdf.text). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text) Rectangle.
package com.itextpdf.text;

public class Rectangle {
    final com.lowagie.text.Rectangle openPdf;

    public Rectangle(float width, float height) {
        this(new com.lowagie.text.Rectangle(width, height));
    }

    public Rectangle(com.lowagie.text.Rectangle openPdf) {
        this.openPdf = openPdf;
    }

    public float getWidth() {
        return openPdf.getWidth();
    }

    public float getHeight() {
        return openPdf.getHeight();
    }
}
