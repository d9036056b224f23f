// Stand-in for iText 5's PageSize (com.itextpdf.text). iText is AGPL and is not used: the size comes
// from OpenPDF (com.lowagie.text).
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
}
