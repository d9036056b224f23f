// Stand-in for iText 5's BaseColor (com.itextpdf.text). iText is AGPL and is not used: OpenPDF, which
// the adapters hand on to, takes java.awt.Color; java.awt exists on the JVM (Robolectric), not on Android.
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor {
    public static final BaseColor BLACK = new BaseColor(Color.BLACK);
    public static final BaseColor GRAY = new BaseColor(Color.GRAY);

    public final Color openPdf;

    /**
     * The constructor is private, so BLACK and GRAY are the only colours; iText's BaseColor also
     * has public constructors that take red, green and blue.
     */
    private BaseColor(Color color) {
        this.openPdf = color;
    }
}
