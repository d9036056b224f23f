// Stand-in for iText 5's DocumentException (com.itextpdf.text). iText is AGPL and is not used: the
// adapters in this package hand on to OpenPDF and report its failures as this checked exception.
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
