/*
 * Turns scanned documents into a simple HTML fragment and writes text to a .doc file. fromList
 * builds a bold title paragraph and a text paragraph for each entity. translateShareContent wraps
 * one shared text under a fixed title. save writes a string to the Word folder and returns the
 * file path.
 */
package com.obmeren.base.ui.mvpPage.documentTypeset2;

import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DocumentTypesetDataMaker {

    public static String fromList(List<ImgDaoEntity> imgDaoEntities) {
        // A null or empty list yields "", not an empty fragment.
        if (imgDaoEntities != null && imgDaoEntities.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imgDaoEntities.size(); i++) {
                ImgDaoEntity imgDaoEntity = imgDaoEntities.get(i);

                if (TextUtils.isEmpty(imgDaoEntity.getName())) {
                    // The fallback title uses the zero-based index, so the first untitled entity
                    // gets index 0.
                    stringBuilder.append(makeP1("第" + i + "个文档", true));
                } else {
                    stringBuilder.append(makeP1(removeRN(imgDaoEntity.getName()), true));
                }
                emptyLine();

                if (TextUtils.isEmpty(imgDaoEntity.getOcrTextResult())) {
                    stringBuilder.append(makeP1("(无内容)", false));
                } else {
                    // Example: an entity named "A\nB" with empty OCR text becomes
                    // "<p><b>A<br>B</b></p><p>(无内容)</p>".
                    stringBuilder.append(makeP1(removeRN(imgDaoEntity.getOcrTextResult()), false));
                }
                emptyLine();
                emptyLine();
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * 把换行符替换为 HTML 换行
     */
    private static String removeRN(String s) {
        // "\r\n" is replaced first; replacing "\n" alone first would leave a stray "\r". Example:
        // "a\r\nb" becomes "a<br>b".
        return s.replace("\r\n", emptyLine()).replace("\n", emptyLine());
    }

    private static String makeP1(String text, boolean isBold) {
        if (isBold) {
            return "<p><b>" + text + "</b></p>";
        } else {
            return "<p>" + text + "</p>";
        }
    }


    private static String emptyLine() {
        return "<br>";
    }


    public static String translateShareContent(String shareContent) {
        // Null or empty content yields "". Any other text gets the fixed bold title followed by
        // the text with line breaks turned into <br>.
        if (TextUtils.isEmpty(shareContent)) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(makeP1(removeRN("第一份文件"), true));
            emptyLine();
            stringBuilder.append(makeP1(removeRN(shareContent), false));
            emptyLine();
            return stringBuilder.toString();
        }
    }

    /**
     * 保存到本地文件
     */
    public static String save(String fileName, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            // ".doc" is always appended, and the content is written as-is. FileOutputStream
            // truncates an existing file, so a save with the same name replaces the old file.
            File file = new File(FileUtils.WordPath, fileName + ".doc");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            // getBytes uses the platform default charset.
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
            // Success returns the absolute path; any exception along the way ends in the null
            // below.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }
}
