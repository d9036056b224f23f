/*
 * Turns lists of page images into PDF files under FileUtils.PDFPath. makePdf and makeMorePdf pass
 * straight through to PdfUtils. makePdfA4 builds the document itself with iText, one A4 page per
 * image, and then adds the user's text watermark on a copy if one is given. iText and file errors
 * are passed on to the caller.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Makes the PDF files of the PDF and long-image editors from their pages' images, in the PDF
 * folder. A file that can't be made throws, for the caller's error path.
 */
public class PdfMakerUtils {

    /**
     * One PDF of the pages in the page size of the settings; appWater adds the app's watermark to
     * each page, watermark (may be empty) the user's text over the whole file.
     */
    public static String makePdf(String title, boolean appWater, String watermark, List<String> imgs)
            throws IOException, DocumentException {
        return PdfUtils.createPdfImg(FileUtils.PDFPath, title, appWater, watermark, imgs);
    }

    /**
     * One PDF with each page's image fitted onto an A4 sheet, whatever the page-size setting.
     */
    public static String makePdfA4(String title, boolean appWater, String watermark, List<String> imgs)
            throws IOException, DocumentException {
        // A colon, which some storage file systems reject, becomes a dash: a title "Scan 12:30"
        // gives "Scan 12-30.pdf". The same name also becomes the document's title.
        String name = title.replace(":", "-");
        File pdf = new File(FileUtils.PDFPath, name + ".pdf");
        // Creates the PDF folder when it is missing, so that opening the output stream doesn't
        // fail.
        pdf.getParentFile().mkdirs();
        // The zero margins let each page image cover the full A4 sheet.
        Document document = new Document(PageSize.A4, 0f, 0f, 0f, 0f);
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        for (int i = 0; i < imgs.size(); i++) {
            // Pages are numbered from 1. Each image is placed on its own A4 page, with the app's
            // watermark when appWater is set.
            PdfUtils.documentPageCreate(document, i + 1, PageSize.A4, 0, imgs.get(i), appWater);
        }
        document.addTitle(name);
        document.close();
        // With no user watermark, the plain file just written is the result.
        if (watermark == null || watermark.isEmpty()) {
            return pdf.getAbsolutePath();
        }
        // The watermarked copy goes into a subfolder named after the current time in milliseconds.
        // The copy keeps the plain file's name but sits in its own folder, so the plain file isn't
        // overwritten. The path returned is the one copyFile returns.
        String target = FileUtils.PDFPath + System.currentTimeMillis() + File.separator + pdf.getName();
        return FileUtils.copyFile(PdfUtils.addMaterMark(pdf.getAbsolutePath(), watermark), target);
    }

    /**
     * One PDF per page, keyed by the page's file name.
     */
    public static Map<String, String> makeMorePdf(List<ImgDaoEntityWrapper> wrappers)
            throws IOException, DocumentException {
        return PdfUtils.createMorePdfImgJustFile(FileUtils.PDFPath, wrappers);
    }
}
