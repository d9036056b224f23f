// Stand-in for iText 5's Document (com.itextpdf.text). iText is AGPL and is not used: this thin
// adapter holds an OpenPDF (com.lowagie.text) Document; PdfWriter.getInstance writes it out.
package com.itextpdf.text;

public class Document {
    public final com.lowagie.text.Document openPdf;

    public Document() {
        openPdf = new com.lowagie.text.Document();
    }

    public Document(Rectangle pageSize) {
        openPdf = new com.lowagie.text.Document(pageSize.openPdf);
    }

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        openPdf = new com.lowagie.text.Document(pageSize.openPdf, marginLeft, marginRight, marginTop, marginBottom);
    }

    public void open() {
        openPdf.open();
    }

    public void close() {
        openPdf.close();
    }

    /** Adds an Image or a Paragraph. */
    public boolean add(Element element) throws DocumentException {
        try {
            if (element instanceof Image) {
                return openPdf.add(((Image) element).openPdf);
            }
            // Any Element that is not an Image is cast to Paragraph, so other kinds fail with
            // ClassCastException here; iText's Document.add takes every Element.
            return openPdf.add(((Paragraph) element).openPdf);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public boolean newPage() {
        return openPdf.newPage();
    }

    public boolean setPageSize(Rectangle pageSize) {
        return openPdf.setPageSize(pageSize.openPdf);
    }

    public boolean setMargins(float marginLeft, float marginRight, float marginTop, float marginBottom) {
        return openPdf.setMargins(marginLeft, marginRight, marginTop, marginBottom);
    }

    public Rectangle getPageSize() {
        return new Rectangle(openPdf.getPageSize());
    }

    public void setPageCount(int pageN) {
        openPdf.setPageCount(pageN);
    }

    public boolean addTitle(String title) {
        return openPdf.addTitle(title);
    }

    public boolean addAuthor(String author) {
        return openPdf.addAuthor(author);
    }

    public boolean addSubject(String subject) {
        return openPdf.addSubject(subject);
    }

    public boolean addCreator(String creator) {
        return openPdf.addCreator(creator);
    }
}
