// Stand-in for iText 5's BaseFont (com.itextpdf.text.pdf). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text.pdf) BaseFont. The CJK font the app names
// ("STSong-Light" with "UniGB-UCS2-H") needs OpenPDF's extra font-asian jar, which is not on the class
// path; when OpenPDF cannot make the named font, Helvetica (WinAnsi, not embedded) is used instead, so
// Chinese characters are left out of such text.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public final com.lowagie.text.pdf.BaseFont openPdf;

    private BaseFont(com.lowagie.text.pdf.BaseFont openPdf) {
        this.openPdf = openPdf;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (Exception named) {
            try {
                return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(com.lowagie.text.pdf.BaseFont.HELVETICA,
                        com.lowagie.text.pdf.BaseFont.WINANSI, com.lowagie.text.pdf.BaseFont.NOT_EMBEDDED));
            } catch (com.lowagie.text.DocumentException e) {
                throw new DocumentException(e);
            }
        }
    }
}
