// Stand-in for iText 5's Image (com.itextpdf.text). iText is AGPL and is not used: this thin adapter
// holds an OpenPDF (com.lowagie.text) Image, read from a JPEG or PNG file.
package com.itextpdf.text;

public class Image implements Element {
    final com.lowagie.text.Image openPdf;

    private Image(com.lowagie.text.Image openPdf) {
        this.openPdf = openPdf;
    }

    public static Image getInstance(String filename) throws DocumentException, java.io.IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(filename));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setAlignment(int alignment) {
        openPdf.setAlignment(alignment);
    }

    public void scaleToFit(Rectangle rectangle) {
        openPdf.scaleToFit(rectangle.getWidth(), rectangle.getHeight());
    }

    public void scaleAbsolute(Rectangle rectangle) {
        openPdf.scaleAbsolute(rectangle.getWidth(), rectangle.getHeight());
    }

    public void setAbsolutePosition(float x, float y) {
        openPdf.setAbsolutePosition(x, y);
    }

    public float getScaledWidth() {
        return openPdf.getScaledWidth();
    }

    public float getScaledHeight() {
        return openPdf.getScaledHeight();
    }
}
