/*
 * Wraps GscannerHelp with instance methods that forward handle-based calls and reshape their
 * results. Init error codes are mapped to positive codes, and load codes from 0 down to -4 are
 * collapsed to 0. A negative corner result becomes null, and filter and clip codes become
 * booleans. The EMPTY and AUTO filter modes are handled before any native filtering. Static
 * helpers convert coordinate arrays between int and float, and read a file into bytes for loading.
 */
package com.teltedor.gkscan;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;

/**
 * GKScan的封装
 */
public class ScannerHelper {


    public ScannerHelper(Context context){
        // The mapped code is discarded here, so call initGKScan directly to read it.
        initGKScan(context);
    }


    /**
     * 初始化GKScan扫描引擎，并转换错误码
     */
    public int initGKScan(Context context) {
        int initGKScan = GscannerHelp.initGKScan(context,"");
        // Maps -1 to 102, -2 to 205 and -3 to 103. Any other value passes through unchanged, so 0
        // stays 0 and -4 stays -4.
        if(initGKScan == -1){
            initGKScan = 102;
        }else if(initGKScan == -2){
            initGKScan = 205;
        }else if(initGKScan == -3){
            initGKScan = 103;
        }
        return initGKScan;
    }

    /**
     *
     * 创建图片处理线程
     * @return 线程句柄
     */
    public int createGKImgThread() {
        return GscannerHelp.createGKImgThread();
    }


    /**
     * 根据路径加载数据图片
     * @param stringPath
     * @return
     */
    public int loadImg4Path(String stringPath){
        // Reads the file in Java and loads it through the byte-array path rather than the native
        // path loader. If reading fails, getFileBytes yields null, and that null is what gets
        // passed on.
        int resultCode = GscannerHelp.loadImage4Data(getFileBytes(stringPath));
        // Codes from 0 down to -4 become 0, while -5 and below, and any positive code, are
        // returned as they are. For example, -3 gives 0 and -5 gives -5.
        return (resultCode <=0 && resultCode > -5) ? 0 :resultCode;
    }

    /**
     * 根据图片字节加载图片
     * @param origImgBytes
     * @return
     */
    public int loadImage4Data(byte[] origImgBytes) {
        int resultCode = GscannerHelp.loadImage4Data(origImgBytes);
        return (resultCode <=0 && resultCode > -5) ? 0 :resultCode;
    }

    public void destroyGKImageThread(int threadHandle){
        GscannerHelp.destroyGKImageThread(threadHandle);
    }



    /**
     * 旋转并缩放图片
     */
    public int rotateAndScaleTheImg(int threadHandle, int leftOrRight, float croppedScaleGain) {
        // leftOrRight is passed in the native recylerCount position.
        return GscannerHelp.rotateAndScaleTheImg(threadHandle, leftOrRight, croppedScaleGain);
    }

    /**
     * 回收内存图片
     * @param threadHandle
     */
    public void recyclerImage(int threadHandle){
        GscannerHelp.recyclerImage(threadHandle);
    }




    /**
     * 查找已加载图片的四角，失败返回 null
     * @param threadHandle
     * @param modeInt
     * @return
     */

    public int[] findFromLoad(int threadHandle,int modeInt){
        // Eight slots give room for four x,y corner pairs, which the native call writes.
        int[] temp = new int[8];
        int code = GscannerHelp.findFromLoad(threadHandle, modeInt, temp, 0);
        // A negative code yields null. Otherwise the filled array is returned.
        return code < 0 ? null : temp;
    }


    /**
     * 不进行旋转裁剪图片
     * @param threadHandle
     * @param modeCount
     * @param corners
     * @param expectWidth
     * @return
     */
    public  boolean clipTheImg(int threadHandle, int modeCount,int[] corners,int expectWidth){
        // rotate is fixed at 0, and any non-negative native code counts as success.
        return GscannerHelp.clipTheImg(threadHandle,modeCount,corners,0,expectWidth) >= 0; }



    /***
     * 滤图到 Bitmap
     * @param threadHandle
     * @param bitmap
     * @param modeCount
     */
    public boolean fliter2BitmapBool(int threadHandle, Bitmap bitmap,int modeCount){
        //不滤图时直接返回成功
        if(modeCount == ScannerHelper.FLITERMODE_EMPTY){
            return true;
        }else {
            return GscannerHelp.fliter2BitmapBool(threadHandle, bitmap, modeCount); }
    }


    /***
     * 图片过滤
     */

    public int fliter2Bitmap(int threadHandle, Bitmap bitmap,int modeCount){
        return GscannerHelp.fliter2Bitmap(threadHandle, bitmap, modeCount); }

    /***
     * 图片过滤
     */
    public boolean fliterLoadImg(int threadHandle, int recyclerCount, int modeCount){
        if(modeCount == ScannerHelper.FLITERMODE_EMPTY){ return true; }
        // AUTO is replaced by the mode the native library picks for this image, and that value is
        // passed to fliterLoadImg without further checks.
        if(modeCount == ScannerHelper.FLITERMODE_AUTO){
            modeCount = GscannerHelp.findBetterFliterMode(threadHandle,recyclerCount);
        }
        return GscannerHelp.fliterLoadImg(threadHandle,recyclerCount,modeCount) >= 0;
    }





    /**
     * 存储图片至指定路径
     */
    public void saveImg2Path(int threadHandle, String outputPath, int glitherAndScale){


        File outputFile = new File(outputPath);
        // getParentFile is null for a bare file name, hence the guard. Missing parent directories
        // are created before the native write.
        if(outputFile.getParentFile() != null && !outputFile.getParentFile().exists()){
            outputFile.getParentFile().mkdirs();
        }
        // hasClip is passed as false, unlike the GscannerHelp overload, which defaults it to true.
        // glitherAndScale goes in as the format, and the native result code is dropped.
        GscannerHelp.saveImg2Path(threadHandle, outputPath,glitherAndScale,false);
    }


    /**
     * 返回byte数组
     */
    public byte[] saveImg2NativeBytes(int threadHandle, int glitherAndScale){
        // glitherAndScale is sent as the width, and the overload defaults hasClip to true.
        return GscannerHelp.saveImg2NativeBytes(threadHandle, glitherAndScale);
    }





    /**
     * int数组转float数组
     * @return
     */
    public static float[] intsToFloats(int[] target){
        float[] check = new float[target.length];
        for(int i = 0 ; i < target.length ; i++){
            // Each int widens exactly for small values, as with coordinates. For example, [3, 7]
            // gives [3.0, 7.0].
            check[i] = target[i]; }
        return check;
    }

    /**
     * float数组转int数组
     * @return
     */
    public static int[] floatsToInts(float[] target){
        int[] check = new int[target.length];
        for(int i = 0 ; i < target.length ; i++){
            // The cast truncates toward zero, so 3.9 gives 3 and -2.7 gives -2.
            check[i] = (int) target[i]; }
        return check;
    }


    private static byte[] getFileBytes(String stringPath){
        byte[] origImgBytes;
        try {
            File file = new File(stringPath);
            // The buffer is sized from File.length, which is 0 for a missing file. In that case
            // the FileInputStream constructor throws, and the catch below returns null.
            origImgBytes = new byte[(int) file.length()];
            try (FileInputStream inputStream = new FileInputStream(file)) {
                inputStream.read(origImgBytes);
            }
            return origImgBytes;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading gives null instead of propagating.
            return null;
        }
    }










    /*****************************************Gk常用量**********************************/




    public static final int FLITERMODE_COMPLEX = 1;

    /**
     * 灰色图
     */
    public static final int FLITERMODE_GRAY = 10;

    public static final int FLITERMODE_LINEAR = 15;

    /**
     * 黑白图
     */
    public static final int FLITERMODE_BLACK_WHITE = 16;

    /***
     * 自动寻找适合滤图方式
     */
    public static final int FLITERMODE_AUTO = 17;

    /***
     * 不滤图，特殊处理
     */
    public static final int FLITERMODE_EMPTY = -1;
}
