/*
 * Lets the user pick the signature area of a photo, then saves it as a set of signature images.
 * onCreate decodes the image at SELECT_PATH and reads a crop rectangle given as fractions of the
 * image size, and initView turns it into four pixel corners on the CropImageView. initView then
 * starts MyThread. That thread filters the bitmap, shows it, and then blocks on mLock until the
 * finish button or finish() wakes it. The finish button sets isContinue, and the thread then clips
 * the image to a file, builds eleven styled copies on the executor, and prepends the result to the
 * "SignList" preference list. mBitmapLock serialises every swap or recycle of mBitmap across
 * MyThread, the rotate task and finish().
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.ThreadHelper;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SignCameraActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 签名元图片页
 */
public class SignaturePicActivity extends BaseActivity implements View.OnClickListener,CancelAdapt {
    /**
     * Intent extra keys written by launch and read back in onCreate; the rect holds fractions of
     * the bitmap's width and height, not pixels.
     */
    public static final String SELECT_RECT = "select_rect";
    public static final String SELECT_PATH = "select_path";
    private Bitmap mBitmap;//原图
    private Bitmap mClipBitmap;//剪切后的签名图

    private CommonToolBar mToolbar;
    private CropImageView mCivImg;//裁切控件
    private View mVRotateRight;/*顺时针旋转按钮*/
    private View mVFinish;/*裁切完成按钮*/


    /**
     * Created in onCreate; runs the rotate tasks and later the eleven style tasks, after which
     * MyThread shuts it down.
     */
    private ExecutorService mExecutorService;
    /**
     * Monitor for the handshake between the button handlers and MyThread; isContinue and
     * isNotified are only written and read while holding it.
     */
    private Object mLock = new Object();
    private final Object mBitmapLock = new Object();
    /**
     * True only after the finish button is pressed; finish() resets it to false, so closing the
     * page any other way ends MyThread without saving.
     */
    private boolean isContinue = false;
    private boolean isNotified = false;
    private MyThread mMyThread;
    /**
     * Rotated crop corners computed on the executor and handed to the UI thread through
     * runOnUiThread.
     */
    private TempPoint[] mNewTempPoints;

    /**
     * Default crop frame as width and height fractions, used only when the intent carries no rect.
     */
    private float RateLeft = 0.16296f;
    private float RateTop = 0.31015f;
    private float RateRight = 0.84074f;
    private float RateBottom = 0.689847f;
    /**
     * Last touch position in the crop view's image-area coordinates; each move delta is measured
     * against it.
     */
    private int translateX = 0;
    private int translateY = 0;
    private boolean shouleMove = false;//是否正在拖动裁剪框
    private RectF mSelectRectF;

    /**
     * Starts the page. select must hold relative values, since initView multiplies them by the
     * bitmap size, and oriPath must point to an image BitmapFactory can decode, because initView
     * reads the bitmap's width directly.
     */
    public static void launch(Activity mActivity, RectF select, String oriPath) {
        Intent intent = new Intent(mActivity, SignaturePicActivity.class);
        intent.putExtra(SELECT_RECT, select);
        intent.putExtra(SELECT_PATH, oriPath);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面布局
        setContentView(R.layout.activity_signature_pic);
        // Created before initView so that rotate clicks always find an executor.
        mExecutorService = ThreadHelper.createExecutor8();
        /*获取原图*/
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(SELECT_PATH));
        mSelectRectF = getIntent().getParcelableExtra(SELECT_RECT);
        if (null == mSelectRectF) {
            mSelectRectF = new RectF(RateLeft, RateTop, RateRight, RateBottom);
        }
        // Must run after mBitmap and mSelectRectF are set, because it converts the rect against
        // the bitmap size.
        initView();
    }

    /*沉浸式 & 初始化view、点击事件注册*/
    private void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(false)
                .init();
        /*自定义toolbar*/
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.signature));
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int op) {
                if (op == CommonToolBar.BACK) {
                    SignaturePicActivity.this.finish();
                }
            }
        });
        mCivImg = findViewById(R.id.civ_signaturePicAct_img);
        // The unfiltered image is shown first; MyThread replaces it once filtering ends.
        mCivImg.setImageBitmap(mBitmap);

        //裁剪框上下左右边界在图片上打点赋值
        int measuredWidth = mBitmap.getWidth();
        int measuredHeight = mBitmap.getHeight();
        // The casts truncate. For example, with a 1000x800 bitmap and the default rect, left =
        // 162, top = 248, right = 840 and bottom = 551.
        int left = (int) (mSelectRectF.left * measuredWidth);
        int top = (int) (mSelectRectF.top * measuredHeight);
        int right = (int) (mSelectRectF.right * measuredWidth);
        int bottom = (int) (mSelectRectF.bottom * measuredHeight);

        // Corners go top-left, top-right, bottom-right, bottom-left; dispatchTouchEvent treats
        // index 0 as the minimum corner and index 2 as the maximum for its bounds check.
        TempPoint[] tmpPoints = new TempPoint[4];
        tmpPoints[0] = new TempPoint(left, top);
        tmpPoints[1] = new TempPoint(right, top);
        tmpPoints[2] = new TempPoint(right, bottom);
        tmpPoints[3] = new TempPoint(left, bottom);
        mCivImg.setCropPoints(tmpPoints);

        mVRotateRight = findViewById(R.id.iv_signaturePicAct_rotateRight);
        mVRotateRight.setOnClickListener(this);
        mVFinish = findViewById(R.id.iv_signaturePicAct_finish);
        mVFinish.setOnClickListener(this);

        mMyThread = new MyThread();
        // Started at once so that filtering runs while the user is still adjusting the frame.
        mMyThread.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null != mCivImg) {
            // Converts window touch coordinates into the image area by subtracting the view's
            // position and the getActLeft/getActTop offsets.
            int x = (int) event.getX() - mCivImg.getLeft() - mCivImg.getActLeft();
            int y = (int) event.getY() - mCivImg.getTop() - mCivImg.getActTop();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:/*点下时检查是不是点到了框内*/
                    // A drag starts only if pointInsideCheck reports the press inside the frame.
                    shouleMove = mCivImg.pointInsideCheck(event);
                    if (shouleMove) {
                        translateX = x;
                        translateY = y;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:/*移动框*/
                    if (shouleMove) {
                        /*坐标平移，边界检查*/
                        TempPoint[] tempPoints = mCivImg.getCropPoints();
                        // Copies replace each corner so that translate() mutates new objects
                        // rather than the TempPoint instances returned by getCropPoints.
                        tempPoints[0] = new TempPoint(tempPoints[0]);
                        tempPoints[1] = new TempPoint(tempPoints[1]);
                        tempPoints[2] = new TempPoint(tempPoints[2]);
                        tempPoints[3] = new TempPoint(tempPoints[3]);
                        if (null != tempPoints) {
                            // Screen delta divided by the view scale gives an image-pixel delta;
                            // for example, a 30 px move at scale 1.5 becomes 20.
                            int xTranslateAfter = (int) ((x - translateX) / mCivImg.getScaleX());
                            int yTranslateAfter = (int) ((y - translateY) / mCivImg.getScaleY());
                            /*移动后越界则该方向不移动*/
                            if (tempPoints[0].x + xTranslateAfter < 0
                                    || tempPoints[2].x + xTranslateAfter > mCivImg.getActWidth() / mCivImg.getScaleX()) {
                                xTranslateAfter = 0;
                            }
                            if (tempPoints[0].y + yTranslateAfter < 0
                                    || tempPoints[2].y + yTranslateAfter > mCivImg.getActHeight() / mCivImg.getScaleY()) {
                                yTranslateAfter = 0;
                            }
                            /*所有点同向平移*/
                            for (TempPoint tempPoint : tempPoints) {
                                tempPoint.translate(xTranslateAfter, yTranslateAfter);
                            }
                            mCivImg.setCropPoints(tempPoints);
                            // The reference point is updated after every move so that the next
                            // delta is incremental.
                            translateX = x;
                            translateY = y;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    shouleMove = false;
                    break;
                default:
                    break;
            }
        }
        // The event is always passed on, so normal view and toolbar handling still happens
        // alongside the frame drag.
        return super.dispatchTouchEvent(event);
    }


    /**
     * Single background worker for the page: filter, wait for the user's decision, then save.
     */
    private class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            // Holding mBitmapLock keeps a rotate task or finish() from swapping or recycling
            // mBitmap mid-filter; if finish() already recycled it, filtering is skipped.
            synchronized (mBitmapLock) {
                if (!mBitmap.isRecycled()) {
                    mBitmap = FliterHelper.getInstance().doBitmapFliter(mBitmap, 16);
                }
            }
            // View calls are posted to the main thread because this runs on MyThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCivImg.setImageBitmap(mBitmap);
                }
            });
            // The filtered image is shown before the wait, so the user crops on the filtered
            // version. A wake-up sent before this thread reaches wait() is kept in isNotified,
            // so it is not lost.
            synchronized (mLock) {
                try {
                    while (!isNotified) {
                        mLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached after finish() wakes the thread with isContinue false, so nothing is saved.
            if (!isContinue) {
                return;
            }
            /*显示等待条*/
            showDialogWithState(LoadingSuccessFailedDialog.Loading, "时间较长，" + getString(R.string.loading), null);
            // Closes the camera page underneath so that leaving this page does not return to it.
            GKActivityManager.getInstance().closeActivity(SignCameraActivity.class);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (null == mBitmap || mBitmap.isRecycled()) {
                mBitmap = mBitmap.copy(mBitmap.getConfig(), false);
            }
            // Encodes as JPEG at quality 70 into memory; these bytes, not the bitmap, are what
            // dataClip receives.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            byte[] bytes = out.toByteArray();
            int[] mPos = new int[8];
            // Corners are in image-pixel coordinates, the same space initView and the rotate task
            // use with setCropPoints.
            TempPoint[] tempPoints = mCivImg.getCropPoints();
            for (int i = 0; i < tempPoints.length; i++) {
                mPos[2 * i] = tempPoints[i].x;
                mPos[2 * i + 1] = tempPoints[i].y;
            }
            // The millisecond timestamp makes each saved file name distinct, and the parent folder
            // is created if absent.
            final String originalPath = FileUtils.Path_Sign + System.currentTimeMillis() + "_sign.jpg";
            File originFile = new File(originalPath);
            if (!originFile.getParentFile().exists()) {
                originFile.getParentFile().mkdirs();
            }
            //bytes用来读取图片
            ScanOperateHelper.getInstance().dataClip(bytes, tempPoints, originalPath);
            mClipBitmap = BitmapFactory.decodeFile(originalPath);
            //保存签名
            LocalSignEntity localSignEntity = new LocalSignEntity();
            localSignEntity.setSignSrcUrl(originalPath);
            /*启动异步，多线程生成各样式签名*/
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_0(LocalSignEntity.creatSign(mClipBitmap, 0));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_1(LocalSignEntity.creatSign(mClipBitmap, 1));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_2(LocalSignEntity.creatSign(mClipBitmap, 2));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_3(LocalSignEntity.creatSign(mClipBitmap, 3));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_4(LocalSignEntity.creatSign(mClipBitmap, 4));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_5(LocalSignEntity.creatSign(mClipBitmap, 5));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_6(LocalSignEntity.creatSign(mClipBitmap, 6));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_7(LocalSignEntity.creatSign(mClipBitmap, 7));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_8(LocalSignEntity.creatSign(mClipBitmap, 8));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_9(LocalSignEntity.creatSign(mClipBitmap, 9));
                }
            });
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    localSignEntity.setSignUrl_10(LocalSignEntity.creatSign(mClipBitmap, 10));
                }
            });
            // shutdown lets the queued tasks finish but accepts no new ones; the loop polls
            // isTerminated every 10 ms, so the entity is complete before it is stored, and an
            // interrupt is only logged.
            mExecutorService.shutdown();
            //轮询等待所有任务结束
            while (true){
                try {
                    if (null != mExecutorService && mExecutorService.isTerminated()) {
                        break;
                    }
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            /*存sp*/
            List<LocalSignEntity> localSignEntityList = SharedPreferencesHelper.getInstance().getLocalSignEntityList("SignList");
            localSignEntityList.add(0, localSignEntity);
            SharedPreferencesHelper.getInstance().putDataList("SignList", localSignEntityList);
            hideDialogWithState();
            // Called from this worker thread; finish() recycles mBitmap and notifies mLock, which
            // no longer matters because the wait has already passed.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_signaturePicAct_rotateRight) {
            showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.loading), null);
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (mBitmapLock) {
                        if (mBitmap.isRecycled()) {
                            return;
                        }
                        // Corners are rotated using the pre-rotation width and height, so this
                        // must happen before mBitmap is replaced.
                        mNewTempPoints = PointUtils.rotatePoints(mCivImg.getCropPoints(), 90, mBitmap.getWidth(), mBitmap.getHeight());
                        mBitmap = BitmapRotateUtils.adjustBitmapRotation(mBitmap, 90);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The image and points are set together on the UI thread so the frame
                            // always matches the rotated image.
                            mCivImg.setImageBitmap(mBitmap);
                            mCivImg.setCropPoints(mNewTempPoints);
                            hideDialogWithState();
                        }
                    });
                }
            });
        } else if (id == R.id.iv_signaturePicAct_finish) {
            // Both flags are set under the same monitor the waiter uses, so MyThread sees both
            // when it wakes.
            synchronized (mLock) {
                isContinue = true;
                isNotified = true;
                mLock.notify();
            }
        }
    }

    @Override
    public void finish() {
        synchronized (mBitmapLock) {
            BitmapUtils.destroyBitmap(mBitmap);
        }
        mVRotateRight.setOnClickListener(null);
        mVFinish.setOnClickListener(null);
        synchronized (mLock) {
            isContinue = false;
            isNotified = true;
            mLock.notify();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow tries to interrupt running rotate or style tasks, and the field is nulled
        // afterwards.
        if (null != mExecutorService) {
            if (!mExecutorService.isShutdown()) {
                mExecutorService.shutdownNow();
            }
            mExecutorService = null;
        }
        // The image is cleared from the view before the view reference is released.
        if (null != mCivImg) {
            mCivImg.setImageBitmap(null);
            ViewNullUtils.nullView(mCivImg);
        }
        if (null != mExecutorService) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        if (null != mToolbar) {
            mToolbar.setCommonToolBarListener(null);
            ViewNullUtils.nullView(mToolbar);
        }
        ViewNullUtils.nullView(mVRotateRight);
        ViewNullUtils.nullView(mVFinish);
        BitmapUtils.destroyBitmap(mBitmap);
        BitmapUtils.destroyBitmap(mClipBitmap);
        super.onDestroy();
    }
}
