// Stand-in for iText 5's Element (com.itextpdf.text). iText is AGPL and is not used: the adapters in
// this package hand on to OpenPDF (com.lowagie.text). An Element is what Document.add takes.
package com.itextpdf.text;

public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
}
