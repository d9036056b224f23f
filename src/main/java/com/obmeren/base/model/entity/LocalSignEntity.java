/*
 * Records one signature as image file paths: a source image plus eleven derived images, one for
 * each width level from 0 to 10. getSignUrl picks the derived path for a level, and selectProgress
 * holds the chosen level. creatSign builds and saves one derived image and returns its path, so
 * callers can store it in the matching signUrl field. delete removes every stored file. The class
 * is Serializable, so the whole set of paths can be persisted as one object.
 */
package com.obmeren.base.model.entity;

import android.graphics.Bitmap;

import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.FileUtils;

import java.io.Serializable;

/**
 * <p>Description:本地保存签名图片</p>
 */

public class LocalSignEntity implements Serializable {

    /**
     * Allowed values for signType, which starts as CAN_THICK and changes only through setSignType.
     */
    public static final int CAN_THICK = 1;//可以加粗
    public static final int CANNOT_THICK = 2;//不能加粗
    /**
     * Path of the original signature image, deleted along with the derived images.
     */
    private String signSrcUrl;
    /**
     * signUrl_0 to signUrl_10 hold one derived image path per width level, read by level through
     * getSignUrl.
     */
    private String signUrl_0;
    private String signUrl_1;
    private String signUrl_2;
    private String signUrl_3;
    private String signUrl_4;
    private String signUrl_5;
    private String signUrl_6;
    private String signUrl_7;
    private String signUrl_8;
    private String signUrl_9;
    private String signUrl_10;

    private int signType=CAN_THICK;//签名的类型

    /**
     * The default of 5 matches the slot that getSignUrl falls back to.
     */
    private int selectProgress=5;//选择的宽度

    public int getSelectProgress() {
        return selectProgress;
    }

    public void setSelectProgress(int selectProgress) {
        this.selectProgress = selectProgress;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }


    /**
     * Maps a level from 0 to 10 to its own field, for example 3 to signUrl_3. The result is null
     * when that slot was never set.
     */
    public String getSignUrl(int progress){
        switch (progress){
            case 0:
                return signUrl_0;
            case 1:
                return signUrl_1;
            case 2:
                return signUrl_2;
            case 3:
                return signUrl_3;
            case 4:
                return signUrl_4;
            case 5:
                return signUrl_5;
            case 6:
                return signUrl_6;
            case 7:
                return signUrl_7;
            case 8:
                return signUrl_8;
            case 9:
                return signUrl_9;
            case 10:
                return signUrl_10;
        }
        // Any level outside 0 to 10, such as -1 or 11, falls through to the middle slot.
        return signUrl_5;
    }
    @Override
    public String toString() {
        // signType and selectProgress are left out of this text.
        return "LocalSignEntity{" +
                "signSrcUrl='" + signSrcUrl + '\'' +
                ", signUrl_0='" + signUrl_0 + '\'' +
                ", signUrl_1='" + signUrl_1 + '\'' +
                ", signUrl_2='" + signUrl_2 + '\'' +
                ", signUrl_3='" + signUrl_3 + '\'' +
                ", signUrl_4='" + signUrl_4 + '\'' +
                ", signUrl_5='" + signUrl_5 + '\'' +
                ", signUrl_6='" + signUrl_6 + '\'' +
                ", signUrl_7='" + signUrl_7 + '\'' +
                ", signUrl_8='" + signUrl_8 + '\'' +
                ", signUrl_9='" + signUrl_9 + '\'' +
                ", signUrl_10='" + signUrl_10 + '\'' +
                '}';
    }

    public String getSignSrcUrl() {
        return signSrcUrl;
    }

    public void setSignSrcUrl(String signSrcUrl) {
        this.signSrcUrl = signSrcUrl;
    }

    public String getSignUrl_0() {
        return signUrl_0;
    }

    public void setSignUrl_0(String signUrl_0) {
        this.signUrl_0 = signUrl_0;
    }

    public String getSignUrl_1() {
        return signUrl_1;
    }

    public void setSignUrl_1(String signUrl_1) {
        this.signUrl_1 = signUrl_1;
    }

    public String getSignUrl_2() {
        return signUrl_2;
    }

    public void setSignUrl_2(String signUrl_2) {
        this.signUrl_2 = signUrl_2;
    }

    public String getSignUrl_3() {
        return signUrl_3;
    }

    public void setSignUrl_3(String signUrl_3) {
        this.signUrl_3 = signUrl_3;
    }

    public String getSignUrl_4() {
        return signUrl_4;
    }

    public void setSignUrl_4(String signUrl_4) {
        this.signUrl_4 = signUrl_4;
    }

    public String getSignUrl_5() {
        return signUrl_5;
    }

    public void setSignUrl_5(String signUrl_5) {
        this.signUrl_5 = signUrl_5;
    }

    public String getSignUrl_6() {
        return signUrl_6;
    }

    public void setSignUrl_6(String signUrl_6) {
        this.signUrl_6 = signUrl_6;
    }

    public String getSignUrl_7() {
        return signUrl_7;
    }

    public void setSignUrl_7(String signUrl_7) {
        this.signUrl_7 = signUrl_7;
    }

    public String getSignUrl_8() {
        return signUrl_8;
    }

    public void setSignUrl_8(String signUrl_8) {
        this.signUrl_8 = signUrl_8;
    }

    public String getSignUrl_9() {
        return signUrl_9;
    }

    public void setSignUrl_9(String signUrl_9) {
        this.signUrl_9 = signUrl_9;
    }

    public String getSignUrl_10() {
        return signUrl_10;
    }

    public void setSignUrl_10(String signUrl_10) {
        this.signUrl_10 = signUrl_10;
    }


    /**
     * Passes all twelve paths to FileUtils.deleteFile, whether or not they were set. The fields
     * keep their paths afterwards.
     */
    public void delete() {
        FileUtils.deleteFile(signSrcUrl);
        FileUtils.deleteFile(signUrl_0);
        FileUtils.deleteFile(signUrl_1);
        FileUtils.deleteFile(signUrl_2);
        FileUtils.deleteFile(signUrl_3);
        FileUtils.deleteFile(signUrl_4);
        FileUtils.deleteFile(signUrl_5);
        FileUtils.deleteFile(signUrl_6);
        FileUtils.deleteFile(signUrl_7);
        FileUtils.deleteFile(signUrl_8);
        FileUtils.deleteFile(signUrl_9);
        FileUtils.deleteFile(signUrl_10);

    }

    /**
     * 获取图片路径
     */
    public static String creatSign(Bitmap srcBitmap, int wProgress){
        // Same as the three-argument form with needDes true, so the derived bitmap is destroyed
        // once it has been saved.
        return creatSign(srcBitmap,wProgress,true);
    }
    public static String creatSign(Bitmap srcBitmap, int wProgress,boolean needDes){
        // The name joins the current time in milliseconds and the level. For example, level 3 at
        // time 1000 gives Path_Sign + "1000_3_sign.png". Two calls with the same level in the same
        // millisecond produce the same path.
        String strRawPath =   FileUtils.Path_Sign+ System.currentTimeMillis()+"_"+wProgress+"_"+"sign.png";
        // BitmapUtils.getImageToAlpha derives the bitmap for this level from srcBitmap. srcBitmap
        // itself is never destroyed here.
        Bitmap bitmap = BitmapUtils.getImageToAlpha(srcBitmap, wProgress);
        // The value 70 is passed through to FileUtils.saveImgBitmapToPath with the bitmap and
        // path.
        FileUtils.saveImgBitmapToPath( bitmap, strRawPath,70);
        // With needDes false, the derived bitmap is left alive after saving.
        if(needDes){
            BitmapUtils.destroyBitmap(bitmap);
        }
        return strRawPath;
    }


}
