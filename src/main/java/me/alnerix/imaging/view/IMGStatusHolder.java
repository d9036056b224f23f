/*
 * Holds a snapshot of an IMGImage's frames, rotation, clip window, shade, flags and edit lists.
 * backup copies these out of an image and recover writes them into one, so a zoom, rotate or clip
 * can be rolled back. On backup, the rectangles, shade path, clip window and matrix are copied
 * into new objects, so later changes to the image's own instances do not alter the snapshot. The
 * sticker, doodle and mosaic lists are kept as whatever the getters return, with no copy made
 * here.
 */
package me.alnerix.imaging.view;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.core.IMGImage;
import me.alnerix.imaging.core.IMGPath;
import me.alnerix.imaging.core.clip.IMGClip;
import me.alnerix.imaging.core.clip.IMGClipWindow;
import me.alnerix.imaging.core.sticker.IMGSticker;

/**
 * 放大缩小旋转时 保存 以及回退 状态
 */
public class IMGStatusHolder {
    /**
     * Public copy of the image's matrix, filled in by backup.
     */
    public Matrix MATRIX = new Matrix();
    private RectF mFrame = new RectF();
    private RectF mClipFrame = new RectF();
    private RectF mTempClipFrame = new RectF();
    private RectF mBackupClipFrame = new RectF();
    private float mBackupClipRotate = 0.0f;

    private float mRotate = 0.0f;
    private float mTargetRotate = 0.0f;
    private boolean isRequestToBaseFitting = false;
    private boolean isAnimCanceled = false;
    private IMGClip.Anchor mAnchor;
    private boolean isSteady = true;
    private Path mShade = new Path();
    private IMGClipWindow mClipWin = new IMGClipWindow();
    private boolean isDrawClip = false;
    private RectF mWindow = new RectF();
    //初始复位
    private boolean isInitialHoming = false;

    private List<IMGSticker> mBackStickers=new ArrayList<>();


    //涂鸦
    private List<IMGPath> mDoodles=new ArrayList<>();
    //马赛克
    private List<IMGPath> mMosaics=new ArrayList<>();


    /**
     * A null image is ignored, so the previous snapshot stays as it was.
     */
    public void backup(IMGImage image){
        if(image==null){
            return;
        }
        mFrame=new RectF(image.getFrame());
        mClipFrame=new RectF(image.getClipFrame());
        mTempClipFrame=new RectF(image.getTempClipFrame());
        mBackupClipFrame=new RectF(image.getBackupClipFrame());
        mBackupClipRotate=image.getBackupClipRotate();
        mRotate=image.getRotate();
        mTargetRotate=image.getTargetRotate();
        isRequestToBaseFitting=image.isRequestToBaseFitting();
        isAnimCanceled=image.isAnimCanceled();
        mAnchor=image.getAnchor();
        isSteady=image.isSteady();
        mShade=new Path(image.getShade());
        mClipWin=new IMGClipWindow(image.getClipWin());
        isDrawClip=image.isDrawClip();
        mWindow=new RectF(image.getWindow());
        isInitialHoming=image.isInitialHoming();
        mBackStickers=image.getBackStickers();
        mDoodles=image.getDoodles();
        mMosaics=image.getMosaics();
        MATRIX=new Matrix(image.getMATRIX());
    }
    /**
     * Needs a non-null image. Before any backup it writes the field defaults: empty rectangles,
     * zero rotations, steady true, a null anchor and empty lists. The held objects go to the
     * setters without being copied here.
     */
    public void recover(IMGImage image){
        image.setFrame(mFrame);
        image.setClipFrame(mClipFrame);
        image.setTempClipFrame(mTempClipFrame);
        image.setBackupClipFrame(mBackupClipFrame);
        image.setBackupClipRotate(mBackupClipRotate);
        image.setRotate(mRotate);
        image.setTargetRotate(mTargetRotate);
        image.setRequestToBaseFitting(isRequestToBaseFitting);
        image.setAnimCanceled(isAnimCanceled);
        image.setAnchor(mAnchor);
        image.setSteady(isSteady);
        image.setShade(mShade);
        image.setClipWin(mClipWin);
        image.setDrawClip(isDrawClip);
        image.setWindow(mWindow);
        image.setInitialHoming(isInitialHoming);
        image.setBackStickers(mBackStickers);
        image.setDoodles(mDoodles);
        image.setMosaics(mMosaics);
    }

}
