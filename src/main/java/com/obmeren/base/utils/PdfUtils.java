/*
 * Builds PDFs from scanned images with iText, stamps text watermarks onto existing PDFs, and
 * renders PDF pages back into JPEG files with Android's PdfRenderer. Each page builder adds one
 * image page to an open Document. It either fits and centers the image on the configured page size
 * or makes a page the size of the image's pixels. The create methods open a Document, loop over
 * image paths calling one of the builders, then close it. Page size, auto-size mode and the
 * 50-point blank border come from the shared app config through getPdfSizeEntity. Text
 * watermarking always writes to one fixed temp file, so callers that keep several results copy it
 * elsewhere before the next call.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.ui.activity.sharePreview.ShowPdfPreviewAdapter;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.LinkedMap;

public class PdfUtils {
    /**
     * File name of the single temp output that addMaterMark overwrites on every call; also used as
     * the suffix of the per-entry copies made in addWaterToPdfImgInfoEntityList.
     */
    public static final String Temp_PDF_NAME_WaterMark = "pdf_watermark.pdf";

    /**
     * Progress callbacks for dealPdf: pdfProgress gets a 1-based page index before that page is
     * rendered, and pdfFinish gets the page count and all saved JPEG paths after the loop.
     */
    public interface DealPdfListener {
        void pdfProgress(int index, int total);

        void pdfFinish(int total, List<String> imgList);
    }

    /**
     * 生成一页居中的图片页面
     *
     * @param document 文档
     * @param position 页码
     * @param pageSize pageSize 大小
     * @param border   边距大小
     * @param path     图片的路径
     * @throws IOException
     * @throws DocumentException
     */
    public static void documentPageCreate(Document document, int position, Rectangle pageSize, int border, String path, boolean watermark) throws IOException,
            DocumentException {
        Image image;
        //0.添加系统水印
        if (watermark) {
            // With the watermark flag on, the page image is built from what the watermark helper
            // returns for this path; if the resulting Image is null the plain file is loaded
            // instead.
            image = Image.getInstance(WatermarkHelper.getInstance().bitmapSystemWater(path));
            if (image == null) {
                image = Image.getInstance(path);
            }
        } else {
            image = Image.getInstance(path);
        }
        image.setAlignment(Image.ALIGN_CENTER);
        //避免边缘越线，导致的显示不全
        Rectangle fitSize = pageSize;
        // The fit box is the page shrunk by border on every side. Example: A4 595x842 with border
        // 50 gives 495x742, and a 1000x2000 image scales by min(0.495, 0.371) to 371x742.
        if (border > 0) {
            fitSize = new Rectangle(pageSize.getWidth() - (border * 2), pageSize.getHeight() - (border * 2));
        }
        image.scaleToFit(fitSize);
        // Centers the scaled image; for the example above x = (595-371)/2 = 112 and y =
        // (842-742)/2 = 50, so the border shows as space around the image.
        image.setAbsolutePosition(((pageSize.getWidth() - image.getScaledWidth()) / 2), ((pageSize.getHeight() - image.getScaledHeight()) / 2));
        // The new size only applies from the next page, so it must be set before newPage; on a
        // freshly opened, still empty page iText emits no blank page and just applies the new
        // size.
        document.setPageSize(pageSize);
        document.newPage();
        // Page number follows the caller's 1-based index.
        document.setPageCount(position);
        document.add(image);
    }

    /**
     * 生成一页图片页面 --页面大小与图片一致
     *
     * @param document 文档
     * @param position 页码
     * @param border   边距大小
     * @param path     图片的路径
     * @throws IOException
     * @throws DocumentException
     */
    public static void documentPageAutoHeightCreate(Document document, int position, int border, String path, boolean watermark) throws IOException,
            DocumentException {
        Image image;
        //0.添加水印
        if (watermark) {
            image = Image.getInstance(WatermarkHelper.getInstance().bitmapSystemWater(path));
            if (image == null) {
                image = Image.getInstance(path);
            }
        } else {
            image = Image.getInstance(path);
        }
        image.setAlignment(Image.ALIGN_CENTER);
        // Decodes only the header to read the pixel width and height without allocating the
        // bitmap; these become the page size in points, one point per pixel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Rectangle pageSize;
        document.setPageSize(new Rectangle(options.outWidth, options.outHeight));
        // With a border, the image box is the page minus border on each side and the margins move
        // it inward. Example: a 1200x1600 image with border 50 gives a 1200x1600 page holding a
        // 1100x1500 image.
        if (border > 0) {
            pageSize = new Rectangle(options.outWidth - (border * 2), options.outHeight - (border * 2));
            document.setMargins(border, border, border, border);
        } else {
            pageSize = new Rectangle(options.outWidth, options.outHeight);
        }
        // scaleAbsolute sets width and height independently, so the image fills the box exactly.
        image.scaleAbsolute(pageSize);
        document.newPage();
        document.setPageCount(position);
        document.add(image);
    }

    private static PdfSizeEntity getPdfSizeEntity() {
        PdfSizeEntity pdfSizeEntityTemp = GKConfigController.getInstance().getConfig().getPdfSize();
        // Resets to A4 only when neither dimension is -1 and at least one lies outside 0..10000;
        // urx 20000 with ury 842 is replaced, while urx -1 skips the check. The replacement is
        // written back and saved, so later reads also get A4.
        if (pdfSizeEntityTemp.getUrx() != -1 && pdfSizeEntityTemp.getUry() != -1 &&
                (pdfSizeEntityTemp.getUrx() > 10000 || pdfSizeEntityTemp.getUrx() < 0 ||
                        pdfSizeEntityTemp.getUry() > 10000 || pdfSizeEntityTemp.getUry() < 0)) {
            pdfSizeEntityTemp = PdfSizeEntity.getA4();
            pdfSizeEntityTemp.setUrx(PageSize.A4.getWidth());
            pdfSizeEntityTemp.setUry(PageSize.A4.getHeight());
            GKConfigController.getInstance().getConfig().setPdfSize(pdfSizeEntityTemp);
            GKConfigController.getInstance().saveConfig();
        }
        return pdfSizeEntityTemp;
    }

    /**
     * Writes each image to its own single-page PDF in the temp folder and returns preview entries
     * holding the PDF path, an 800-pixel-wide thumbnail and the page aspect ratio.
     */
    public static ArrayList<ShowPdfPreviewAdapter.PdfImgInfoEntity> createMorePdfImg(ImgProjDaoEntity projDaoEntity, boolean mPreviewWatermark, List<ImgDaoEntity> imgSaveList) throws IOException, DocumentException {
        File pdfFolder = new File(FileUtils.LocalPath_TEMP);
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }
        PdfSizeEntity pdfSizeEntityTemp = getPdfSizeEntity();
        // A blank-border setting of 1 gives a 50-point border around each image; any other value
        // gives none.
        int border = GKConfigController.getInstance().getConfig().getIsPDFBlank() == 1 ? 50 : 0;
        Rectangle pageSize = new Rectangle(pdfSizeEntityTemp.getUrx(), pdfSizeEntityTemp.getUry());
        String prefix = "";
        if (projDaoEntity != null) {
            // Every file name starts with the project title, or the formatted creation time when
            // the title is empty, followed by an underscore.
            prefix = (TextUtils.isEmpty(projDaoEntity.getTitle()) ? TimeUtils.stampToStr_Second_toShare(projDaoEntity.getCreateDate()) : projDaoEntity.getTitle()) + "_";
        }
        ArrayList<ShowPdfPreviewAdapter.PdfImgInfoEntity> resultList = new ArrayList<>();
        for (int i = 0; i < imgSaveList.size(); i++) {
            ImgDaoEntity imgDaoEntity = imgSaveList.get(i);
            String thumbPath = "";
            // The name is prefix, list index, then the image name or its creation time; colons
            // become underscores so the value can be used as a file name.
            String pdfName = prefix + i + "_" + (TextUtils.isEmpty(imgDaoEntity.getName()) ? TimeUtils.stampToStr_Second_toShare(imgDaoEntity.getCreateDate()) : imgDaoEntity.getName());
            if (pdfName.contains(":")) {
                pdfName = pdfName.replace(":", "_");
            }
            String pdfShowPath = pdfFolder.getAbsoluteFile() + File.separator + pdfName + ".pdf";
            // Zero margins leave placement entirely to the page builders.
            Document document = new Document(pageSize, 0f, 0f, 0f, 0f);
            PdfWriter.getInstance(document, new FileOutputStream(pdfShowPath));
            document.open();
            String imgPath = imgSaveList.get(i).getUsefulImg();
            if (pdfSizeEntityTemp.isAutoSize()) {
                // Page numbers are 1-based while the list index is 0-based.
                documentPageAutoHeightCreate(document, i + 1, border, imgPath, mPreviewWatermark);
            } else {
                documentPageCreate(document, i + 1, pageSize, border, imgPath, mPreviewWatermark);
            }
            document.addAuthor("SDScanner");
            document.addCreator("SDScanner Creator");
            document.addSubject("SDScanner PDF , Thank you for your use, friends");
            // The file has to be closed before thumbPdf reopens it for rendering.
            document.close();
            int width = 800;
            // Thumbnail height keeps the configured page ratio: for A4 595x842, 800/595*842 =
            // 1132.1, truncated to 1132.
            int showHeight = (int) (width * 1.0f / (pageSize.getWidth()) * (pageSize.getHeight()));
            thumbPath = thumbPdf(pdfShowPath, width, showHeight, null);
            // The display-path slot starts empty; addWaterToPdfImgInfoEntityList later stores the
            // watermarked copies there.
            resultList.add(new ShowPdfPreviewAdapter.PdfImgInfoEntity(thumbPath, width, showHeight,
                    pdfShowPath, "", pdfName, pageSize.getWidth() * 1.0f / pageSize.getHeight()));
        }
        return resultList;
    }


    /**
     * 生成多个PDF，并且返回文件名与路径
     *
     * @param baseFolderPath pdf存放路径
     * @param projImgList    List<ImgDaoEntityWrapper> 用于生成pdf的数据,必须是wrapper 保证字段完整性
     * @throws IOException
     * @throws DocumentException
     */
    public static Map<String, String> createMorePdfImgJustFile(String baseFolderPath, List<ImgDaoEntityWrapper> projImgList) throws IOException, DocumentException {
        File pdfFolder = new File(baseFolderPath);
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }
        PdfSizeEntity pdfSizeEntityTemp = getPdfSizeEntity();
        int border = GKConfigController.getInstance().getConfig().getIsPDFBlank() == 1 ? 50 : 0;
        Rectangle pageSize = new Rectangle(pdfSizeEntityTemp.getUrx(), pdfSizeEntityTemp.getUry());

        // LinkedMap keeps insertion order, so entries come back in list order; a repeated file
        // name replaces the earlier path.
        Map<String, String> resultMap = new LinkedMap<>();
        //创建一个带有时间戳的目录
        long createTime = System.currentTimeMillis();
        for (int i = 0; i < projImgList.size(); i++) {
            ImgDaoEntityWrapper imgDaoEntity = projImgList.get(i);
            // All files of one call share the same formatted time and differ only by the appended
            // index.
            String pdfName = TimeUtils.stampToStr_Second_toShare(createTime) + "_" + i;
            if (pdfName.contains(":")) {
                pdfName = pdfName.replace(":", "_");
            }
            // Files go into a subfolder named by the raw milliseconds, so separate calls do not
            // overwrite each other.
            String pdfShowPath = pdfFolder.getAbsoluteFile() + File.separator + createTime + File.separator + pdfName + ".pdf";
            File pdf = new File(pdfShowPath);
            // The timestamp subfolder is missing on the first iteration, so it is created here.
            if (!pdf.getParentFile().exists()) {
                pdf.getParentFile().mkdirs();
            }
            Document document = new Document(pageSize, 0f, 0f, 0f, 0f);
            PdfWriter.getInstance(document, new FileOutputStream(pdfShowPath));
            document.open();
            String imgPath = imgDaoEntity.getShowImgPath();
            if (pdfSizeEntityTemp.isAutoSize()) {
                // The watermark is always off for these files.
                documentPageAutoHeightCreate(document, i + 1, border, imgPath, false);
            } else {
                documentPageCreate(document, i + 1, pageSize, border, imgPath, false);
            }
            document.addAuthor("SDScanner");
            document.addCreator("SDScanner Creator");
            document.addSubject("SDScanner PDF , Thank you for your use, friends");
            document.close();
            resultMap.put(imgDaoEntity.getFileName(), pdfShowPath);
        }
        return resultMap;
    }

    ///////////////////////////////// 处理PDF预览 start ////////////////////////////////

    /**
     * 给预览列表中的PDF加水印
     */
    public static List<ShowPdfPreviewAdapter.PdfImgInfoEntity> addWaterToPdfImgInfoEntityList(String waterMark, List<ShowPdfPreviewAdapter.PdfImgInfoEntity> showList) throws Exception {
        for (int i = 0; i < showList.size(); i++) {
            ShowPdfPreviewAdapter.PdfImgInfoEntity pdfImgInfoEntity = showList.get(i);
            if (!TextUtils.isEmpty(pdfImgInfoEntity.getPdfShowPath())) {
                File pdf = new File(pdfImgInfoEntity.getPdfShowPath());
                if (pdf.exists()) {
                    pdf.delete();
                }
                pdfImgInfoEntity.setPdfShowPath("");
            }
            // addMaterMark writes to one shared temp file and returns an empty string on failure.
            String watermarkPdf = addMaterMark(pdfImgInfoEntity.getPdfPath(), waterMark);
            if (!TextUtils.isEmpty(watermarkPdf)) {
                // Copying to a name built from the current milliseconds and the index stops the
                // next iteration's stamp from overwriting this entry's result.
                watermarkPdf = FileUtils.copyFile(watermarkPdf, new File(FileUtils.LocalPath_TEMP,
                        System.currentTimeMillis() + "_" + i + "_" + Temp_PDF_NAME_WaterMark).getAbsolutePath());
            }
            // Passing the existing thumbnail path makes thumbPdf overwrite it with the same
            // dimensions.
            String thumbPath = thumbPdf(watermarkPdf,
                    pdfImgInfoEntity.getThumbWidth(),
                    pdfImgInfoEntity.getThumbHeight(), pdfImgInfoEntity.getThumbPath());
            pdfImgInfoEntity.setPdfShowPath(watermarkPdf);
            pdfImgInfoEntity.setThumbPath(thumbPath);
        }
        return showList;
    }

    /**
     * Renders only the first page into a width x height bitmap, stretching the page to that box,
     * and saves it as JPEG at quality 75. Without a savePath a millisecond-named file in the temp
     * folder is used. Below API 21 nothing is rendered and the PDF path itself is returned.
     */
    public static String thumbPdf(String showPath, int width, int height, String savePath) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(showPath), ParcelFileDescriptor.MODE_READ_ONLY));
            final PdfRenderer.Page page = renderer.openPage(0);
            // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            //填充白色，因为PDF直接转的bitmap是透明的。
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            // The page is closed before its renderer, because PdfRenderer allows only one open
            // page at a time.
            renderer.close();
            if (TextUtils.isEmpty(savePath)) {
                savePath = FileUtils.LocalPath_TEMP + System.currentTimeMillis() + ".jpg";
            }
            String thumbFilePath = FileUtils.saveImgBitmapToPath(bitmap, savePath, 75);
            // The bitmap is recycled after saving and must not be used past this point.
            bitmap.recycle();
            return thumbFilePath;
        }
        return showPath;
    }
    ///////////////////////////////// 处理PDF预览 end ////////////////////////////////


    ////////////////////////////////////分享 start///////////////////////////////////////
    public static String createPdfImgDaoEntity(String path, String pdfName, boolean waterAlpha, List<ImgDaoEntity> list) throws IOException,
            DocumentException {
        // Collects each entity's result path and builds one multi-page PDF with an empty watermark
        // text, so no stamping happens.
        List<String> imgList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).getResultPath());
        }
        return createPdfImg(path, pdfName, waterAlpha, "", imgList);
    }

    /**
     * Builds one multi-page PDF from the image paths. When watermark text is given, it stamps that
     * text and copies the stamped file into a new millisecond-named subfolder of path.
     */
    public static String createPdfImg(String path, String pdfName, boolean waterAlpha, String watermark, List<String> imgs) throws IOException,
            DocumentException {
        // Colons become dashes before the name is used for both the file and the title.
        pdfName = pdfName.replace(":", "-");

        File tempPath = new File(path);
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
        File fileTemp = new File(path, pdfName + ".pdf");
        // Any earlier file with the same name is removed, so the PDF is written fresh.
        if (fileTemp.exists()) {
            fileTemp.delete();
        }
        fileTemp.createNewFile();
        PdfSizeEntity pdfSizeEntityTemp = getPdfSizeEntity();

        int border = GKConfigController.getInstance().getConfig().getIsPDFBlank() == 1 ? 50 : 0;
        Rectangle pageSize = new Rectangle(pdfSizeEntityTemp.getUrx(), pdfSizeEntityTemp.getUry());
        // iText's default page size only covers the opening page; each page builder sets its own
        // size before newPage.
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(fileTemp.getAbsolutePath()));
        document.open();
        for (int i = 0; i < imgs.size(); i++) {
            String imagePath = imgs.get(i);
            if (pdfSizeEntityTemp.isAutoSize()) {
                documentPageAutoHeightCreate(document, i + 1, border, imagePath, waterAlpha);
            } else {
                documentPageCreate(document, i + 1, pageSize, border, imagePath, waterAlpha);
            }
        }
        document.addAuthor("SDScanner");
        document.addCreator("SDScanner Creator");
        document.addTitle(pdfName.replace(":", "-"));
        document.addSubject("SDScanner PDF , Thank you for your use, friends");
        // Exceptions from close are swallowed and the method goes on to return the path.
        try {
            document.close();
        } catch (Exception ignored) {
        }
        //加水印
        if (TextUtils.isEmpty(watermark)) {
            return fileTemp.getAbsolutePath();
        }
        // The stamped copy goes to path/<millis>/<name>.pdf because addMaterMark reuses its output
        // file on every call; getName keeps only the last path segment of the name.
        String filePathRet = path + "/" + System.currentTimeMillis() + "/" +
                new File(pdfName.replace(":", "-") + ".pdf").getName();
        return FileUtils.copyFile(addMaterMark(fileTemp.getAbsolutePath(), watermark), filePathRet);
    }

    /**
     * Works like createPdfImg but with no text watermark, no colon replacement and no deletion of
     * an existing file; image paths that do not exist are skipped.
     */
    public static String createPdfImgStr(String path, String pdfName, boolean waterAlpha, List<String> imgs) throws IOException,
            DocumentException {
        File tempPath = new File(path);
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
        File fileTemp = new File(path, pdfName + ".pdf");
        LogUtils.e("1111", "share-createPdfImgStr" + path + " " + imgs.size());
        // createNewFile does nothing if the file already exists; the FileOutputStream below
        // truncates it either way.
        fileTemp.createNewFile();
        LogUtils.e("1111", "share-createPdfImgStr" + pdfName);
        PdfSizeEntity pdfSizeEntityTemp = getPdfSizeEntity();
        Rectangle pageSize = new Rectangle(pdfSizeEntityTemp.getUrx(), pdfSizeEntityTemp.getUry());
        int border = GKConfigController.getInstance().getConfig().getIsPDFBlank() == 1 ? 50 : 0;
        Document document = new Document(pageSize, 0f, 0f, 0f, 0f);
        PdfWriter.getInstance(document, new FileOutputStream(fileTemp.getAbsolutePath()));
        document.open();
        for (int i = 0; i < imgs.size(); i++) {
            String imagePath = imgs.get(i);
            LogUtils.e("1111", "pdf:" + imagePath);
            // A skipped image still uses up its index, so page numbers follow list positions, not
            // the count of pages written.
            if (!FileUtils.exists(imagePath)) {
                continue;
            }
            if (pdfSizeEntityTemp.isAutoSize()) {
                documentPageAutoHeightCreate(document, i + 1, border, imagePath, waterAlpha);
            } else {
                documentPageCreate(document, i + 1, pageSize, border, imagePath, waterAlpha);
            }
        }
        document.addAuthor("SDScanner");
        document.addCreator("SDScanner Creator");
        document.addTitle(pdfName);
        document.addSubject("SDScanner PDF , Thank you for your use, friends");
        try {
            document.close();
        } catch (Exception ignored) {
        }
        return fileTemp.getAbsolutePath();
    }

    /**
     * Writes text as a PDF with one paragraph per line in a 16-point black font that supports CJK
     * text. pdfName is used as the complete file name, with no extension added.
     */
    public static String createPdfText(String path, String pdfName, String text) throws IOException,
            DocumentException {
        File tempPath = new File(path);
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
        File fileTemp = new File(path, pdfName);
        fileTemp.createNewFile();
        Document document = new Document();
        try {
            FileOutputStream fos = new FileOutputStream(fileTemp);
            PdfWriter.getInstance(document, fos);
            document.open();//打开文档
            document.setPageCount(1);//设置页码
            String FONT = "STSong-Light";
            String ENCODE = "UniGB-UCS2-H";
            BaseFont baseFont = BaseFont.createFont(FONT, ENCODE, false);//指定字符编码为Unicode，编码属性必须使用UniGB-UCS2-H
            Font FontChinese = new Font(baseFont, 16, Font.NORMAL, BaseColor.BLACK);
            // Only CRLF splits lines; a lone LF stays inside its paragraph.
            String[] lines = text.split("\r\n");
            for (String str : lines) {
                document.add(new Paragraph(str, FontChinese));
            }
            //关闭文档
            document.close();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileTemp.getAbsolutePath();
    }

    /**
     * 给PDF文件添加文字水印
     *
     * @param pdfPath PDF原文件路径
     * @param markStr  水印文字
     */
    public static String addMaterMark(String pdfPath, String markStr) {
        // Returns the path of the stamped temp file, or an empty string when reading, writing or
        // font creation throws.
        try {
            // 读取原pdf文件
            PdfReader reader = new PdfReader(pdfPath);
            // 生成水印pdf文件
            File fileOut = new File(FileUtils.LocalPath_TEMP, Temp_PDF_NAME_WaterMark);
            if (!fileOut.getParentFile().exists()) {
                fileOut.getParentFile().mkdirs();
            }
            if (!fileOut.exists()) {
                fileOut.createNewFile();
            }
            // The output file has a fixed name, so each call overwrites the previous result.
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(fileOut));
            // 使用中文字体
            String FONT = "STSong-Light";
            String ENCODE = "UniGB-UCS2-H";
            BaseFont baseFont = BaseFont.createFont(FONT, ENCODE, false);
            // 给每一页加水印
            addMaterMark(reader, stamper, baseFont, markStr);
            // Flattening turns form fields into fixed page content in the output.
            stamper.setFormFlattening(true);

            // 关闭流
            try {
                // A close failure is only logged, and the path is still returned.
                stamper.close();
            } catch (Exception e) {
                LogUtils.e("Exception", "pdfStamper e:" + e.getMessage());
            }
            reader.close();
            return fileOut.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("Exception", "e:" + e.getMessage());
            return "";
        }
    }

    /**
     * 给PDF所有页添加文字水印
     */
    private static void addMaterMark(PdfReader reader, PdfStamper stamper, BaseFont baseFont, String markStr) {
        // 原pdf文件的总页数
        int pageSize = reader.getNumberOfPages() + 1;
        // 设置水印的颜色和透明度
        BaseColor baseColor = BaseColor.GRAY;
        // Draws gray text at 20% fill opacity through a graphics state. iText pages are numbered
        // from 1, so the page loop runs up to the page count plus one, exclusive.
        PdfGState gs = new PdfGState();
        float opacity = 0.2f;
        gs.setFillOpacity(opacity);
        // 循环对每页插入水印
        for (int i = 1; i < pageSize; i++) {
            // 水印的起始
            PdfContentByte content = stamper.getOverContent(i);
            // 水印的字体设置
            content.beginText();
            // 设置水印的颜色
            content.setColorFill(baseColor);
            // 设置水印的字体和大小
            int fontHeight = 40;
            content.setFontAndSize(baseFont, fontHeight);
            // 计算水印X,Y坐标
            Document document = new Document(reader.getPageSize(i));
            // The page rectangle is wrapped in a Document only to read this page's width and
            // height.
            float pageWidth = document.getPageSize().getWidth();
            float pageHeight = document.getPageSize().getHeight();
            Log.e("RRRRRR", "document pageWidth = " + pageWidth + "   pageHeight=" + pageHeight);
            // Estimated width of one rotated copy: font height times character count divided by
            // 1.414, plus 50 of spacing. Example: 5 characters gives (int)(40*5/1.414) = 141, then
            // 191.
            int maxFontWidth = (int) ((double) fontHeight * markStr.length() / 1.414);
            maxFontWidth += 50;
            // Rows step by three font heights. For a 595x842 page, maxRow = (int)(842/40*3) = 63
            // and maxColumn = (int)(595/191)+2 = 5.
            int maxRow = (int) (pageHeight / fontHeight * 3);
            int maxColumn = (int) (pageWidth / maxFontWidth) + 2;

            // wrap lines to display the entire
            // watermarkText within the page
            for (int row = -(int) (pageWidth / fontHeight * 3 + 1); row < maxRow + 3; row++) {
                // Rows start negative, at -(int)(595/40*3+1) = -45 for that page, so the 45-degree
                // lines that begin below or left of the page still cross its lower-left part.
                // Positions off the page are clipped.
                for (int column = 0; column < maxColumn + 3; column++) {
                    // In the example each copy sits at x = row + 191*column and y = 191*column +
                    // 120*row - 191, drawn at 45 degrees. The state is set inside the loop so
                    // every string gets the 20% opacity.
                    content.setGState(gs);
                    // 设置水印文字的角度
                    content.showTextAligned(Element.ALIGN_LEFT, markStr, row + maxFontWidth * column, maxFontWidth * column + row * fontHeight * 3.0f - maxFontWidth, 45);
                }
            }
            // 关闭对节点的操作
            content.endText();
        }
    }


    /**
     * Renders the zero-based page indices in listPages to full-size JPEGs in the temp folder, in
     * list order. Any exception ends the loop and returns the paths saved so far; below API 21 the
     * list stays empty.
     */
    public static List<String> getPages(File pdfFile, List<Integer> listPages) {
        List<String> list = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));// 将要获取影像的pdf文档
                for (int i = 0; i < listPages.size(); i++) {
                    PdfRenderer.Page curPage = mPdfRenderer.openPage(listPages.get(i));// 取得第page页
                    int w = curPage.getWidth();
                    int h = curPage.getHeight();
                    // The bitmap size equals the page size in points as reported by PdfRenderer.
                    Bitmap bitmap = makeBitmap(w, h);
                    curPage.render(bitmap, new Rect(0, 0, w, h), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    List<String> paths = new ArrayList<>();
                    // The file name uses the current milliseconds and JPEG quality 75.
                    paths.add(FileUtils.saveImgBitmapToPath(bitmap, FileUtils.Path_Temp + System.currentTimeMillis() + "_" + ".jpg", 75));
                    list.addAll(paths);
                    bitmap.recycle();
                    curPage.close();
                }
                mPdfRenderer.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * 拆分图片
     */
    public static List<String> dealPdf(Activity activity, File file, DealPdfListener listener) {
        // Renders every page the same way as getPages and reports progress through the optional
        // listener. Below API 21 it shows a toast and returns an empty list.
        List<String> list = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));// 将要获取影像的pdf文档
                int count = mPdfRenderer.getPageCount();
                for (int i = 0; i < count; i++) {
                    if (null != listener) {
                        listener.pdfProgress(i + 1, count);
                    }
                    PdfRenderer.Page curPage = mPdfRenderer.openPage(i);// 取得第page页
                    int w = curPage.getWidth();
                    int h = curPage.getHeight();
                    Bitmap bitmap = makeBitmap(w, h);
                    curPage.render(bitmap, new Rect(0, 0, w, h), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    List<String> paths = new ArrayList<>();
                    paths.add(FileUtils.saveImgBitmapToPath(bitmap, FileUtils.Path_Temp + System.currentTimeMillis() + "_" + ".jpg", 75));
                    list.addAll(paths);
                    bitmap.recycle();
                    curPage.close();
                }
                if (null != listener) {
                    // pdfFinish receives the same list instance that is returned.
                    listener.pdfFinish(count, list);
                }
                mPdfRenderer.close();
            } else {
                ToastUtils.showNormal(activity.getString(R.string.pdf_api_err));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns a white-filled ARGB_4444 bitmap so rendered pages keep an opaque background;
     * non-positive sizes take a separate early branch.
     */
    private static Bitmap makeBitmap(int w, int h) {
        if (0 >= w || 0 >= h) {
            return Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_4444);
        }
        //PDF直接转的bitmap不能显示  所以需要添加白色背景
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * Follows the same flow as createPdfImgStr but replaces colons with dashes and any existing
     * file; highQuality is passed to the page builders as their system-watermark flag.
     */
    public static String createPDF(String path, String pdfName, boolean highQuality, String waterMark, List<String> imgs) throws IOException, DocumentException {
        pdfName = pdfName.replace(":", "-");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pdfFile = new File(path, pdfName + ".pdf");
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        pdfFile.createNewFile();
        PdfSizeEntity pdfSizeEntity = getPdfSizeEntity();
        Rectangle pageSize = new Rectangle(pdfSizeEntity.getUrx(), pdfSizeEntity.getUry());
        int border = GKConfigController.getInstance().getConfig().getIsPDFBlank() == 1 ? 50 : 0;
        Document document = new Document(pageSize, 0f, 0f, 0f, 0f);
        PdfWriter.getInstance(document, new FileOutputStream(pdfFile.getAbsolutePath()));
        document.open();
        for (int i = 0; i < imgs.size(); i++) {
            String imagePath = imgs.get(i);
            LogUtils.e("1111", "pdf:" + imagePath);
            if (!FileUtils.exists(imagePath)) {
                continue;
            }
            if (pdfSizeEntity.isAutoSize()) {
                documentPageAutoHeightCreate(document, i + 1, border, imagePath, highQuality);
            } else {
                documentPageCreate(document, i + 1, pageSize, border, imagePath, highQuality);
            }
        }
        document.addAuthor("SDScanner");
        document.addCreator("SDScanner Creator");
        document.addTitle(pdfName);
        document.addSubject("SDScanner PDF , Thank you for your use, friends");
        try {
            document.close();
        } catch (Exception ignored) {
        }
        // With watermark text, the returned path is addMaterMark's shared temp file, or an empty
        // string on failure, rather than the file in path.
        return TextUtils.isEmpty(waterMark) ? pdfFile.getAbsolutePath() : addMaterMark(pdfFile.getAbsolutePath(), waterMark);
    }
}
