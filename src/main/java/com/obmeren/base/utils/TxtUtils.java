/*
 * Turns the OCR results of an image list into plain text and writes text to .txt files.
 * createTextContent puts a separator from GKConfigController before each image, then its OCR text
 * or （无） when it has none, and may append the TEXT_WATER watermark. createMoreTxt2 passes that
 * text to createTxt, which writes it with CRLF line ends into the given directory and returns the
 * absolute path, or an empty string on failure. formatParams merges OCR fragments whose bottom
 * edges lie on the same line.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.netNew.entity.OcrTextParamEntity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TxtUtils {

    /**
     * Watermark text, read once from AppConverter when the class loads.
     */
    public static final String TEXT_WATER = AppConverter.getTextWater();
    /**
     * CRLF line end used in the written files.
     */
    public static final String LINESEPARATOR = "\r\n";

    /**
     * 生成多张图片的ocr txt文件（无格式），使用自定义分隔符
     */
    public static String createMoreTxt2(Context context, String name, List<ImgDaoEntity> entityList, boolean isVipText)  throws IOException {
        // Uses the two-argument createTextContent, so image blocks are two blank lines apart and
        // the watermark follows isVipText. It then writes under name to FileUtils.LocalPath_TEMP;
        // this createTxt adds no second watermark.
        StringBuilder temp = new StringBuilder();


        temp.append(createTextContent(entityList, isVipText));
        String strTxt = TxtUtils.createTxt(FileUtils.LocalPath_TEMP, name, temp.toString());
        return strTxt;
    }

    /**
     * 生成带自定义分隔符的OCR文本内容
     *
     * @param mContext
     * @param name        文件名
     * @param isVipUser
     * @param entityList
     * @return
     */
    public static String createTextContent(Context mContext, String name, boolean isVipUser, List<ImgDaoEntity> entityList) throws IOException {
        // Delegates with isSaveToTemp true, so the watermark depends on isVipUser alone.
        return createTextContent(mContext, name, isVipUser, entityList, true);
    }


    public static String createTextContent(Context mContext, String name, boolean isVipUser, List<ImgDaoEntity> entityList,boolean isSaveToTemp) throws IOException {
        StringBuilder temp = new StringBuilder();
        String con0 = GKConfigController.getInstance().getConfig().getMultTxtCutStr();
        // The configured text always gets the two characters backslash and n appended, so con1 is
        // never empty and isNewLine is always true. For a config of Page %d, image 2 gets Page 2
        // followed by CRLF, because %d becomes the 1-based index and each literal backslash-n
        // becomes CRLF.
        String con1 = con0 + "\\n";
        boolean isIndexed = TextUtils.isEmpty(con1) ? false : con1.contains("%d");
        boolean isNewLine = TextUtils.isEmpty(con1) ? false : con1.contains("\\n");

        for (int indexImg = 0; indexImg < entityList.size(); indexImg++) {
            //添加自定义分隔符，每张图片前都需要添加
            if (!TextUtils.isEmpty(con1)) {
                String appendStr = new String(con1);
                if (isIndexed) {
                    appendStr = appendStr.replace("%d", (indexImg + 1) + "");
                }

                if (isNewLine) {
                    appendStr = appendStr.replace("\\n", "\r\n");
                }
                temp.append(appendStr);
            }


            // Each block ends with one extra CRLF here, leaving one blank line before the next
            // separator; the two-argument version leaves two.
            ImgDaoEntity entity = entityList.get(indexImg);
            if (entity.hasOcr()) {
                temp.append(entity.getOcrTextResult());
                temp.append("\r\n");
            } else {
                temp.append("（无）\r\n");
            }
            temp.append("\r\n");
        }

        //添加水印
        if (isVipUser && isSaveToTemp) {
            temp.append(TEXT_WATER);
        }
        return temp.toString();
    }

    /**
     * 生成带自定义分隔符的OCR文本内容，每张图片后空两行
     *
     * @param entityList
     * @param isVipUser
     * @return
     */
    public static String createTextContent(List<ImgDaoEntity> entityList, boolean isVipUser) throws IOException {
        StringBuilder temp = new StringBuilder();
        String con0 = GKConfigController.getInstance().getConfig().getMultTxtCutStr();
        String con1 = con0 + "\\n";
        boolean isIndexed = TextUtils.isEmpty(con1) ? false : con1.contains("%d");
        boolean isNewLine = TextUtils.isEmpty(con1) ? false : con1.contains("\\n");

        for (int indexImg = 0; indexImg < entityList.size(); indexImg++) {
            //添加自定义分隔符，每张图片前都需要添加
            if (!TextUtils.isEmpty(con1)) {
                String appendStr = new String(con1);
                if (isIndexed) {
                    appendStr = appendStr.replace("%d", (indexImg + 1) + "");
                }

                if (isNewLine) {
                    appendStr = appendStr.replace("\\n", "\r\n");
                }
                temp.append(appendStr);
            }


            ImgDaoEntity entity = entityList.get(indexImg);
            if (entity.hasOcr()) {
                temp.append(entity.getOcrTextResult());
                temp.append("\r\n");
            } else {
                temp.append("（无）\r\n");
            }
            temp.append("\r\n");
            temp.append("\r\n");
        }

        //添加水印
        if (isVipUser) {
            temp.append(TEXT_WATER);
        }
        return temp.toString();
    }


    /**
     * 公共创建txt文件的函数
     *
     * @param path        path的值为文件组合的路径
     * @param textContent 正常情况下，返回的是绝对路径，如果出现异常为空
     */
    public static String createTxt(String path, String fileNewName, String textContent, boolean isVipUser) {
        // Creates the directory when it is missing and replaces newlines in the name with spaces,
        // so the file name stays on one line. The file is named fileNewName.txt and is overwritten
        // if present; with isVipUser true, the watermark follows two CRLFs after the text.
        File f0 = null;
        File f = new File(path);

        if (!f.exists() && !f.isDirectory()) {
            f.mkdirs();
        }
        //带rn的处理
        if (fileNewName.contains("\n")) {
            fileNewName = fileNewName.replace("\n", " ");
        }
        if (textContent.toString().contains("\n")) {
            // Normalises every \n to CRLF; an existing "\r\n" stays as it is.
            textContent = textContent.replace("\r\n", "\n").replace("\n", LINESEPARATOR);
        }

        //添加水印
        if (isVipUser) {
            textContent += LINESEPARATOR + LINESEPARATOR + TEXT_WATER;
        }

        FileWriter output;
        try {
            f0 = new File(path, fileNewName + ".txt");
            f0.createNewFile();
            // FileWriter writes in the platform default charset and truncates any existing
            // content.
            output = new FileWriter(f0);
            output.flush();
            output.write(textContent);
            output.close();
            return f0.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("devlog", "Exception --- " + e.getMessage());
        }
        // Reached only when creating or writing the file threw; callers get an empty string
        // instead of a path.
        return "";
    }


    /**
     * 创建txt文件，不添加水印
     * @param path        path的值为文件组合的路径
     * @param textContent 正常情况下，返回的是绝对路径，如果出现异常为空
     */
    public static String createTxt(String path, String fileNewName, String textContent) {
        File f0 = null;
        File f = new File(path);
        if (!f.exists() && !f.isDirectory()) {
            f.mkdirs();
        }

        // CRLF normalisation like the four-argument version, keeping existing CRLF as is, but the
        // name is used as given and no watermark is added.
        if (textContent.toString().contains("\n")) {
            textContent = textContent.replace("\r\n", "\n").replace("\n", LINESEPARATOR);
        }

        FileWriter output;
        try {
            f0 = new File(path, fileNewName + ".txt");
            f0.createNewFile();
            output = new FileWriter(f0);
            output.flush();
            output.write(textContent);
            output.close();
            return f0.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("devlog", "Exception --- " + e.getMessage());
        }
        return "";
    }


    /**
     * 根据算法获取的坐标 和结果 格式化信息
     *
     * @param list
     * @return
     */
    public static List<OcrTextParamEntity> formatParams(List<OcrTextParamEntity> list) {
        // Walks the fragments in order and compares the Y of vertex 3 of each one with that of the
        // current row's first kept fragment. A gap under 10 appends the fragment's description to
        // that row; otherwise the fragment starts a new row. With Y values 100, 105 and 130, the
        // first two merge and the third starts a second row. A fragment is skipped when it or the
        // row anchor lacks exactly four vertices, and the anchor keeps its own vertices when
        // others merge into it.
        List<OcrTextParamEntity> newList = new ArrayList<>();
        if (list.size() > 0) {
            // The first row is the caller's own object, not a copy, so descriptions merged into it
            // also change the input list's first element; later rows are new objects.
            newList.add(list.get(0));
            int k = 0;
            for (int i = 1; i < list.size(); i++) {
                OcrTextParamEntity next = list.get(i);
                OcrTextParamEntity now = newList.get(k);
                if (now.getVertices().size() == 4 && next.getVertices().size() == 4) {
                    int nowY = now.getVertices().get(3).getY();
                    int nextY = next.getVertices().get(3).getY();
                    if (Math.abs(nextY - nowY) < 10) {//同一行的文字合并
                        now.setDescription(now.getDescription() + next.getDescription());
                    } else {
                        k++;
                        OcrTextParamEntity entity = new OcrTextParamEntity();
                        entity.setDescription(list.get(i).getDescription());
                        entity.setVertices(list.get(i).getVertices());
                        newList.add(entity);
                    }
                }
            }
        }
        return newList;
    }
}
