/*
 * Declares static JNI entry points into the native GKScanner library, plus plain Java overloads
 * that fill in default arguments and call the native form. Most operations take an int handle,
 * which the native createGKImgThread returns. findFromLoad and clipTheImg exchange corners as an
 * 8-int array holding four x,y pairs. The methods are grouped by the native library's steps:
 * engine setup, loading an image, finding corners, clipping, filtering, saving the result and
 * releasing it.
 */
package com.teltedor.gkscan;

import android.content.Context;
import android.graphics.Bitmap;

public class GscannerHelp {

    static{
        try {
            // Runs once when the class is initialized, so the library is loaded before any native
            // method below is first called.
            System.loadLibrary("GKScanner");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /****************************************识别逻辑**************************************/

    /***
     *
     * 初始化扫描引擎
     */
    public native static int initGKScan(Context context,String modelPath );



    /***
     *
     * 根据图片的路径加载扫描图片
     */
    public static int loadImg4Path(String path){
        // Delegates to the native two-argument form with threadNotOpen fixed at 2. Callers needing
        // another value call that form directly.
        return loadImg4Path(path, 2);
    }

    /**
     * Native form of the overload above, with threadNotOpen passed through unchanged.
     */
    public native static int loadImg4Path(String path,int threadNotOpen );


    /***
     * 根据图片的数据加载图片
     */
    public static int loadImage4Data(byte[] data){ return loadImage4Data(data, 2); }

    /**
     * Native byte-array loader, which the single-argument overload above calls with threadNotOpen
     * fixed at 2.
     */
    public native static int loadImage4Data(byte[] data,int threadNotOpen);



    /***
     *
     * 确定已加载图片的轮廓
     */
    public static int findFromLoad(int threadHandle,int recyclerCount,int[] target){
        // Fills in expectWidth as 0. The native call writes the four corners into target.
        return findFromLoad(threadHandle, recyclerCount, target, 0);
    }

    /**
     *  target 是一个8个元素的一维数组，存储四个点的二维坐标
     */
    public native static int findFromLoad(int threadHandle,int recyclerCount,int[] target,int expectWidth);


    /***
     *
     * 根据轮廓裁切图片，rotate 和 expectWidth 传 0
     */
    public static int clipTheImg(int threadHandle,int recyclerCount,int[] newCorners){
        // Fixes both rotate and expectWidth at 0, as the comment above asks.
        return clipTheImg(threadHandle, recyclerCount, newCorners, 0, 0);
    }

    /***
     *  根据图片的四个点裁切出被框住的区域
     *  newCorners 是一个8个元素的一维数组，存储四个点的二维坐标
     */
    public native static int clipTheImg  (int threadHandle,int recyclerCount,int[] newCorners,int rotate,int expectWidth);

    /***
     * 旋转并缩放图片
     */
    public native static int rotateAndScaleTheImg(int threadHandle,int recylerCount,float croppedScaleGain);



    /***
     *************************************** 滤图逻辑 **************************************
     *
     * 滤图到 Bitmap，返回是否成功
     */
    public static boolean fliter2BitmapBool(int threadHandle, Bitmap bitmap,int modeCount){
        // Turns the native result code into a boolean where any non-negative code is success. For
        // example, 0 gives true and -1 gives false.
        return fliter2Bitmap(threadHandle, bitmap, modeCount) >= 0; }

    /**
     * 滤图到 Bitmap，返回原始结果码
     * @param threadHandle
     * @param bitmap
     * @param modeCount
     * @return
     */
    public static int fliter2BitmapInt(int threadHandle, Bitmap bitmap,int modeCount){
        // Makes the same call but returns the raw code, so callers can tell failure codes apart.
        return fliter2Bitmap(threadHandle, bitmap, modeCount); }


    public native static int fliter2Bitmap   (int threadHandle, Bitmap bitmap,int modeCount);

    /**
     * Filters the image already loaded for the handle, selected by recyclerCount, instead of
     * writing into a Bitmap.
     */
    public native static int fliterLoadImg   (int threadHandle,int recyclerCount,int modeCount);


    /***
     * 自动寻找适合的滤图方式
     */
    public native static int findBetterFliterMode(int threadHandle,int recylerCount);



    /***
     ************************************* 图片互传存储 **************************************
     *
     * 将图片输出为字节数组
     */
    public static byte[] saveImg2NativeBytes(int threadHandle, int width){
        // Defaults hasClip to true.
        return saveImg2NativeBytes(threadHandle, width, true); }

    public native static byte[] saveImg2NativeBytes(int threadHandle,int width,boolean hasClip);



    /**
     *
     * 将图片存储到指定路径
     */
    public static int saveImg2Path    (int threadHandle,String stringPath,int format){
        // Defaults hasClip to true, as saveImg2NativeBytes does.
        return saveImg2Path(threadHandle, stringPath, format, true); }

    public native static int saveImg2Path    (int threadHandle, String stringPath,int format,boolean hasClip);








    /***
     ************************************* 图片释放 **************************************
     *
     * 回收图片
     */
    public native static int recyclerImage(int threadHandle);


    /***
     * 销毁图片处理线程
     */
    public native static int destroyGKImageThread(int threadHandle);









    /****************************************扩展逻辑**************************************/

    /**
     * 获取图片处理引擎的线程句柄
     */
    public native static int createGKImgThread();



    /**
     * 获取引擎的版本
     * @return
     */
    public native static String getVersion();





}
