// Stand-in for iText 5's PdfStamper (com.itextpdf.text.pdf). iText is AGPL and is not used: this thin
// adapter has an OpenPDF (com.lowagie.text.pdf) PdfStamper write the read PDF out with added content.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfStamper {
    final com.lowagie.text.pdf.PdfStamper openPdf;

    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        try {
            openPdf = new com.lowagie.text.pdf.PdfStamper(reader.openPdf, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public PdfContentByte getOverContent(int pageNum) {
        return new PdfContentByte(openPdf.getOverContent(pageNum));
    }

    public void setFormFlattening(boolean flat) {
        openPdf.setFormFlattening(flat);
    }

    public void close() throws DocumentException, IOException {
        try {
            openPdf.close();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
