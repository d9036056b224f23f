/*
 * Shows one captured document image so the user can adjust its four crop corners, rotate it in
 * 90-degree steps and pick a filter, then clips the source file and opens the OCR result screen.
 * The entity arrives through the static DataHolder and the recognition type through an intent
 * extra. Corner points come from the entity, or from a detection run that a handler message starts
 * two seconds after creation if no points have been applied by then. mShowBitmap, mSrcBitmap and
 * the point arrays are read and replaced on the main thread, on pool threads and on a plain
 * thread, mostly under the class-object lock. Filter thumbnails are collected in mBitmapSet and
 * destroyed in onDestroy.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.ErrHelper;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.fliter.FliterEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.model.EventBusEntity.DelImageDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.model.entity.YoutuItemEntity;
import com.obmeren.base.ui.activity.ocrResult.OcrActivity;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.base.view.picker.utils.RxBus;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class ImgOcrOperateActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    /**
     * Serves both as the handler message code that starts corner detection and as the state value
     * passed to every showDialogWithState call here.
     */
    public final static int FIND_POINT_SELF = 1000;
    /**
     * Intent extra key for the recognition type. The same string literal is also the lock object
     * in createBitmap, so any other code that locks on this interned string shares that lock.
     */
    public final static String YOUTUYPE = "youtuType";
    private MenuAlphaLinearLayout mMallOperate;
    private CropImageView mCivImg;
    private OperateItemView mOivRotateBack, mOivRotateLeft, mOivRotateRight, mOivRotateSelect, mOivRotateOk;
    /**
     * Sum of all rotations in degrees, without wrapping: right, right, left gives 90 + 90 - 90 =
     * 90. Each change is copied into the entity's rotateCrop.
     */
    private int mRotationValue = 0;
    private ImgDaoEntity mImgDaoEntity;
    private YoutuItemEntity mYoutuType;
    /**
     * Corner points in the coordinate space of the displayed bitmap. They are rotated along with
     * the image, and selectType uses them to restore the quadrilateral.
     */
    private TempPoint[] mSrcPoints;
    /**
     * Points read back from the crop view just before a rotation, so the user's edits survive it.
     */
    private TempPoint[] mTranPoints;
    /**
     * mShowBitmap is what the crop view draws and may be filtered and rotated. mSrcBitmap stays
     * unfiltered but rotated, and every filter starts from a copy of it so filters do not stack.
     */
    private Bitmap mShowBitmap, mSrcBitmap;
    //滤镜
    private RecyclerView mRvList;
    private FliterAdapter mFliterAdapter;
    /**
     * Raw list that holds FliterAdapter.FliterHolder items, refilled by fillData.
     */
    private ArrayList mFliterList;
    /**
     * -1 means no filter chosen. FliterTask writes the chosen mode to the entity, and
     * finishOperate skips the file filter while the entity still holds -1.
     */
    private int mFliterMode = -1;
    /**
     * Two-thread pool, created lazily by fillData or rotateCurrent and shut down in onDestroy.
     */
    private ExecutorService mFixedThreadPool;
    /**
     * Set once setPoint has applied points. After that, setPoint and the delayed detection message
     * both do nothing.
     */
    private boolean hasPoint = false;
    private Disposable mDisposable_close;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. The message runs only while no points have been applied.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FIND_POINT_SELF && !hasPoint) {
                startRxThread(false, false, "", new RxBack() {
                    @Override
                    public void run() {
                        // Detects the corners on the entity itself, off the main thread.
                        ScanOperateHelper.getInstance().entityFindpoints(mImgDaoEntity);
                    }

                    @Override
                    public void finish() {
                        // setPoint touches views, so it is posted to the main thread when finish()
                        // runs elsewhere. It is skipped once the activity is finishing.
                        if (isMainThread()) {
                            setPoint(mImgDaoEntity);
                        } else {
                            if (mHandler != null && !isFinishing()) {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        setPoint(mImgDaoEntity);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    };

    public static void launchImgOcrOperateActivity(Activity activity, ImgDaoEntity imgDaoEntity) {
        // Resolves the recognition type from the entity's card type, then delegates.
        launchImgOcrOperateActivity(activity, imgDaoEntity, YoutuController.getInstance().getMainItemEntityNoCopy(imgDaoEntity.getCardType()));
    }

    public static void launchImgOcrOperateActivity(Activity activity, ImgDaoEntity imgDaoEntity, YoutuItemEntity type) {
        Intent intent = new Intent(activity, ImgOcrOperateActivity.class);
        // The entity is handed over through a static holder rather than the intent, and onCreate
        // reads it back from there. The type travels in the intent, so it must be Serializable.
        DataHolder.setTranImgDaoEntity(imgDaoEntity);
        intent.putExtra(YOUTUYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgocroperate);
        mYoutuType = (YoutuItemEntity) getIntent().getSerializableExtra(YOUTUYPE);
        mImgDaoEntity = DataHolder.getTranImgDaoEntity();
        // Must exist before initData, because the thumbnail callables started by fillData add
        // their bitmaps to this set.
        mBitmapSet = new HashSet<>();
        initView();
        initData();
        //监听关闭事件
        mDisposable_close = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if (event.equals("Close_ImgOcrOperate_Activity")) {//关闭同类界面
                            finish();
                        }
                    }
                });
        // Fallback: if no points have been applied within two seconds, detection is started from
        // here.
        mHandler.sendEmptyMessageDelayed(FIND_POINT_SELF, 2000L);
    }

    /**
     * When called with mImgDaoEntity itself, updata copies the entity onto itself. The points
     * array must have at least four entries when it is non-null.
     */
    private synchronized void setPoint(ImgDaoEntity imgDaoEntity) {
        if (hasPoint) {
            return;
        }
        mImgDaoEntity.updata(imgDaoEntity);
        if (mCivImg != null) {
            // Fallback chain for a usable bitmap: keep the current one, else take the crop view's,
            // else rebuild it with createBitmap.
            if (mShowBitmap == null || mShowBitmap.isRecycled()) {
                mShowBitmap = mCivImg.getBitmap();
            }
            if (mShowBitmap == null || mShowBitmap.isRecycled()) {
                mShowBitmap = createBitmap();
            }
            if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
                // Scale 1 keeps the coordinates and only makes four fresh TempPoint objects.
                mSrcPoints = getUsefulPoints(mImgDaoEntity.getPoints(), 1);
            } else {
                mSrcPoints = mImgDaoEntity.getPoints();
            }
            // The view gets a copy, so dragging corners never changes mSrcPoints.
            mCivImg.setCropPoints(com.obmeren.base.utils.PointUtils.copy(mSrcPoints));
        }
        hideDialogWithState();
        hasPoint = true;
    }

    private void initData() {
        // Without an entity there is nothing to show, so the screen closes at once.
        if (mImgDaoEntity == null) {
            ToastUtils.showNormal("无效数据，请重新拍摄");
            finish();
            return;
        }
        // A finished entity whose source file is gone is deleted from the database. A
        // DelImageDaoEntity event is posted so other listeners can drop it.
        if (mImgDaoEntity != null && mImgDaoEntity.getIsFinished() && !FileUtils.exists(mImgDaoEntity.getSrcPath())) {
            ToastUtils.showNormal(getString(R.string.invalid_image_then_del));
            DaoDataOperateHelper.getInstance().delImg(mImgDaoEntity, true);
            EventBus.getDefault().post(new DelImageDaoEntity(mImgDaoEntity));
            finish();
            return;
        }
        mShowBitmap = createBitmap();
        mCivImg.setImageBitmap(mShowBitmap);
        // Builds the filter thumbnails synchronously, from the bitmap just created.
        fillData();
        synchronized (ImgOcrOperateActivity.class) {
            // Missing points mean detection is still pending, so a loading dialog stays up until
            // setPoint hides it.
            if (mImgDaoEntity.getPoints() == null) {//优图还轨未完成，搞个加载框
                showDialogWithState(FIND_POINT_SELF, getString(R.string.loading), null);
            } else {
                setPoint(mImgDaoEntity);
            }
        }
        // Applies the entity's points to the view again and hides the dialog, unless the entity
        // marks its points as rotated in the camera.
        if (mImgDaoEntity.getPoints() != null && !mImgDaoEntity.rotatePointInRotateCamera) {
            mSrcPoints = getUsefulPoints(mImgDaoEntity.getPoints(), 1);
            mCivImg.setCropPoints(com.obmeren.base.utils.PointUtils.copy(mSrcPoints));
            hideDialogWithState();
        }
        if (mShowBitmap == null) {
            // Last resort: a full-size decode of the entity's image path.
            mShowBitmap = BitmapFactory.decodeFile(mImgDaoEntity.getUsefulImg());
        }
        if (mShowBitmap == null) {
            ToastUtils.showNormal("无效数据，请重新拍摄");
            return;
        }
        // Mutable copy kept as the unfiltered base for FliterTask and rotation.
        mSrcBitmap = mShowBitmap.copy(mShowBitmap.getConfig(), true);
    }

    private void initView() {
        mCivImg = findViewById(R.id.civ_imgocroperate_img);
        mMallOperate = findViewById(R.id.mall_imgocroperate);
        mOivRotateBack = findViewById(R.id.oiv_imgocroperate_rotate_back);
        mOivRotateBack.setOnClickListener(this);
        mOivRotateRight = findViewById(R.id.oiv_imgocroperate_rotate_right);
        mOivRotateRight.setOnClickListener(this);
        mOivRotateLeft = findViewById(R.id.oiv_imgocroperate_rotate_left);
        mOivRotateLeft.setOnClickListener(this);
        mOivRotateSelect = findViewById(R.id.oiv_imgocroperate_select);
        mOivRotateSelect.setOnClickListener(this);
        mOivRotateOk = findViewById(R.id.oiv_imgocroperate_ok);
        mOivRotateOk.setOnClickListener(this);
        //滤镜的初始化工作
        mRvList = findViewById(R.id.rv_imgocroperate_list);
        // This horizontal manager is replaced a few lines below; the
        // WrapContentLinearLayoutManager set later is the one the list uses.
        mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mFliterList = new ArrayList();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Fixed 10-pixel gap on each side of every filter item.
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        mFliterAdapter = new FliterAdapter(this);
        mFliterAdapter.setFliterSelectListener(new FliterAdapter.FliterSelectListener() {
            @Override
            public void selectFliter(int fliterMode) {
                // The event is logged even when the already active filter is tapped again.
                UmMengEventHelper.onEventFliter(fliterMode);
                if (fliterMode == mFliterMode) {
                    return;
                } else {
                    // The task's constructor stores fliterMode into mFliterMode on the main
                    // thread, before any background work starts.
                    FliterTask fliterTask = new FliterTask(fliterMode, true);
                    fliterTask.execute();
                }
            }
        });
        mRvList.setAdapter(mFliterAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_imgocroperate_rotate_back) {
            finish();
        } else if (id == R.id.oiv_imgocroperate_rotate_right) {
            // Right turns by +90 degrees and left by -90; both go through rotateCurrent.
            rotateCurrent(90);
        } else if (id == R.id.oiv_imgocroperate_rotate_left) {
            rotateCurrent(-90);
        } else if (id == R.id.oiv_imgocroperate_select) {
            selectType();
        } else if (id == R.id.oiv_imgocroperate_ok) {
            finishOperate();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving requires confirmation; only the positive button calls super.onBackPressed and
        // closes the screen.
        MaterialDialogUtils.showBasicDialog(this, "是否放弃当前内容")
                .positiveText("放弃").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    ImgOcrOperateActivity.super.onBackPressed();
                }
            }
        }).show();
    }

    @Override
    protected synchronized void onDestroy() {
        if (mHandler != null) {
            // Drops the pending detection message so it cannot fire after destruction.
            mHandler.removeMessages(FIND_POINT_SELF);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // Frees every thumbnail the filter callables produced.
        if (mBitmapSet != null && mBitmapSet.size() > 0) {
            Iterator<Bitmap> iterator = mBitmapSet.iterator();
            while (iterator.hasNext()) {
                Bitmap next = iterator.next();
                BitmapUtils.destroyBitmap(next);
            }
        }
        if (mDisposable_close != null) {
            mDisposable_close.dispose();
            mDisposable_close = null;
        }
        if (mFixedThreadPool != null) {
            // shutdown stops new tasks but lets tasks already submitted run to completion.
            mFixedThreadPool.shutdown();
            mFixedThreadPool = null;
        }
        super.onDestroy();
    }

    /**
     * Applies mFliterMode to a fresh copy of the unfiltered bitmap in the background, records the
     * mode on the entity, then swaps the result into the view.
     */
    class FliterTask extends AsyncTask<Void, Void, Bitmap> {
        boolean showLoading;

        public FliterTask(int fliterMode, boolean showLoading) {
            mFliterMode = fliterMode;
            this.showLoading = showLoading;
        }

        @Override
        protected void onPreExecute() {
            if (showLoading) {
                showDialogWithState(FIND_POINT_SELF, getString(R.string.loading), null);
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Shares the class lock with rotation and finishOperate, so mSrcBitmap is not replaced
            // halfway through the copy.
            synchronized (ImgOcrOperateActivity.class) {
                if (mSrcBitmap == null || mSrcBitmap.isRecycled()) {
                    // With no usable source bitmap the task yields null.
                    return null;
                }
                Bitmap tempBitmap = mSrcBitmap.copy(mSrcBitmap.getConfig(), true);
                Bitmap bitmap = FliterHelper.getInstance().doBitmapFliter(tempBitmap, mFliterMode);
                mImgDaoEntity.setFliter(mFliterMode);
                return bitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            synchronized (ImgOcrOperateActivity.class) {
                hideDialogWithState();
                // The previous bitmap is recycled only after the view holds the new one, so the
                // view never draws a recycled bitmap.
                Bitmap recycleBitmap = mShowBitmap;
                if (mCivImg != null) {
                    mCivImg.setImageBitmap(bitmap);
                }
                mShowBitmap = bitmap;
                if (recycleBitmap != null) {
                    recycleBitmap.recycle();
                }
            }
        }
    }

    public void rotateCurrent(final int rotate) {
        // Multiples of 360, such as 0 or 720, change nothing and return at once.
        if (rotate % 360 == 0) {
            return;
        }
        if (mFixedThreadPool == null) {
            mFixedThreadPool = Executors.newFixedThreadPool(2);
        }
        showDialogWithState(FIND_POINT_SELF, getString(R.string.loading), null);
        if (mMallOperate != null) {
            // Blocks the operation menu until the UI update below restores touch.
            mMallOperate.setTouchable(false);
        }
        mFixedThreadPool.execute(new Runnable() {
            public void run() {
                synchronized (ImgOcrOperateActivity.class) {
                    mTranPoints = mCivImg.getCropPoints();
                    if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
                        // Both point sets are rotated using the bitmap's size before it turns,
                        // because the points are still in the old coordinate space. Swapping this
                        // order with the bitmap rotation would use the wrong width and height.
                        mSrcPoints = PointUtils.rotatePoints(mSrcPoints, rotate, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                        mTranPoints = PointUtils.rotatePoints(mTranPoints, rotate, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                        //矫正图片方向
                        mShowBitmap = BitmapRotateUtils.adjustBitmapRotation(mShowBitmap, rotate);
                        mSrcBitmap = BitmapRotateUtils.adjustBitmapRotation(mSrcBitmap, rotate);
                        mRotationValue += rotate;
                        mImgDaoEntity.rotateCrop = mRotationValue;
                    }
                    // Runs even when no bitmap was rotated, so touch is re-enabled and the dialog
                    // is hidden in every case.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mMallOperate != null) {
                                mMallOperate.setTouchable(true);
                            }
                            mCivImg.setImageBitmap(mShowBitmap);
                            mCivImg.setCropPoints(mTranPoints);
                            hideDialogWithState();
                        }
                    });
                }
            }
        });
    }

    /**
     * 对当前进行选择，选择当前的四边形
     */
    private void selectType() {
        synchronized (ImgOcrOperateActivity.class) {
            // The first press passes null points to the crop view and switches the button to its
            // alternate state. The second press rebuilds points from mSrcPoints and the view's
            // current points through PointUtils.simulate.
            if (!mOivRotateSelect.isAnotherState()) {
                mCivImg.setCropPoints(null);
                mOivRotateSelect.setAnotherState(true);
            } else {
                mCivImg.setCropPoints(PointUtils.simulate(mSrcPoints, mCivImg.getCropPoints()));
                mOivRotateSelect.setAnotherState(false);
            }
        }
    }

    /**
     * Builds a new array from the first four input points, each constructed with sizePro as its
     * scale. Null input returns null, extra entries are ignored, and fewer than four entries throw
     * ArrayIndexOutOfBoundsException.
     */
    private TempPoint[] getUsefulPoints(TempPoint[] entArrays, float sizePro) {
        if (entArrays == null) return null;
        TempPoint[] trustTempPoints = new TempPoint[4];
        trustTempPoints[0] = new TempPoint(entArrays[0], sizePro);
        trustTempPoints[1] = new TempPoint(entArrays[1], sizePro);
        trustTempPoints[2] = new TempPoint(entArrays[2], sizePro);
        trustTempPoints[3] = new TempPoint(entArrays[3], sizePro);
        return trustTempPoints;
    }

    /**
     * 完成操作
     */
    private void finishOperate() {
        synchronized (ImgOcrOperateActivity.class) {
            mMallOperate.setTouchable(false);
            mImgDaoEntity.isCropFinish = false;
            // Clipping proceeds only when the crop view reports that it can crop; otherwise the
            // user gets a toast.
            if (mCivImg.canRightCrop()) {
                if (mShowBitmap == null || mShowBitmap.isRecycled()) {
                    mShowBitmap = mCivImg.getBitmap();
                }
                // Current time in milliseconds, stored on the entity as its flag.
                long flag = System.currentTimeMillis();
                mImgDaoEntity.flag = flag;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // inJustDecodeBounds reads only the source file's dimensions, without decoding its
                // pixels.
                BitmapFactory.decodeFile(mImgDaoEntity.getSrcPath(), options);
                // Ratio of the source file's long side to the displayed long side. For example, a
                // 4000×3000 file shown at 1300×975 gives 4000 / 1300 ≈ 3.08, so x = 650 maps to
                // about 2000.
                float sizePro = (Math.max(options.outHeight, options.outWidth) * 1.0f) / Math.max(mShowBitmap.getWidth(), mShowBitmap.getHeight());
                // Turns the points back to the source orientation before scaling: rotateCrop of 90
                // gives 270 here.
                int rotate = 360 - mImgDaoEntity.rotateCrop;
                TempPoint[] useTempPoints = getUsefulPoints(PointUtils.rotatePoints(mCivImg.getCropPoints(), rotate, mShowBitmap.getWidth(), mShowBitmap.getHeight()), sizePro);
                mImgDaoEntity.setPoints(useTempPoints);
                //清空裁剪
                FileUtils.deleteFile(mImgDaoEntity.getResultPath());
                showDialogWithState(FIND_POINT_SELF, getString(R.string.loading), null);
                // Clipping, filtering and rotating the output file run off the main thread. The
                // result screen is launched back on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ScanOperateHelper.getInstance().entityClip(mImgDaoEntity);
                        if (mImgDaoEntity.getFliter() != -1) {
                            FliterHelper.getInstance().doFileFliter(mImgDaoEntity.getResultPath(), mImgDaoEntity.getFliter());
                        }
                        // The saved result is turned by the same total rotation, so it matches
                        // what the user saw.
                        if (mImgDaoEntity.rotateCrop != 0 && mImgDaoEntity.rotateCrop % 360 != 0) {
                            Bitmap src = BitmapFactory.decodeFile(mImgDaoEntity.getResultPath());
                            Bitmap dst = BitmapRotateUtils.adjustBitmapRotation(src, mImgDaoEntity.rotateCrop);
                            FileUtils.saveImgBitmapToPath(dst, mImgDaoEntity.getResultPath(), CompressorUtils.compressorQuality(mImgDaoEntity.getResultPath()));
                            BitmapUtils.destroyBitmap(src);
                            BitmapUtils.destroyBitmap(dst);
                        }
                        // Marks the entity finished only after the result file has been fully
                        // written.
                        mImgDaoEntity.setIsFinished(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideDialogWithState();
                                mMallOperate.setTouchable(true);

                                OcrActivity.launchOcrActivityWithResult(ImgOcrOperateActivity.this, 0, mImgDaoEntity, mYoutuType, 2, false);
                            }
                        });
                    }
                }).start();
            } else {
                ToastUtils.showNormal(getString(R.string.imgcropfragment_cancrop));
            }
        }
    }

    public void fillData() {
        // Thumbnails are scaled to at most 100×100 so each filter runs fast.
        Bitmap bitmap = BitmapUtils.getZoomImageMaxSize(mShowBitmap, 100, 100);//为了滤镜效果加快速度
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (mFixedThreadPool == null) {
            mFixedThreadPool = Executors.newFixedThreadPool(2);
        }
        try {
            mFliterList.clear();
            List<FliterEntity> fliterList = FliterHelper.getInstance().getFliterList();
            for (int i = 0; i < fliterList.size(); i++) {
                FliterEntity entity = fliterList.get(i);
                // get() is called right after each submit, so thumbnails are built one at a time
                // and the main thread waits for each. If interrupted or if a filter fails, the
                // entries built so far are still passed to the adapter.
                Future<Bitmap> bitmapFuture = mFixedThreadPool.submit(new FliterCallable(bitmap, entity.fliterMode));
                mFliterList.add(new FliterAdapter.FliterHolder(entity.fliterName, bitmapFuture.get(), entity.fliterMode));
            }
        } catch (InterruptedException e) {
            LogUtils.e("chenhao", "e : " + e.getMessage());
        } catch (ExecutionException e) {
            LogUtils.e("chenhao", "e : " + e.getMessage());
        }
        mFliterAdapter.setFliterList(mFliterList);
    }

    /**
     * Filters its own copy of the shared thumbnail, so the source thumbnail stays unfiltered for
     * the other modes. Each result goes into mBitmapSet to be destroyed in onDestroy.
     */
    private class FliterCallable implements Callable<Bitmap> {
        private Bitmap src;
        private int mode;

        public FliterCallable(Bitmap src, int mode) {
            this.src = src;
            this.mode = mode;
        }

        @Override
        public Bitmap call() throws Exception {
            Bitmap tempBitmap = copyBitmap(src, null);
            // A null copy, caused by running out of memory in copyBitmap, skips filtering and
            // yields null.
            if (tempBitmap != null) {
                tempBitmap = FliterHelper.getInstance().doBitmapFliter(tempBitmap, mode);
            }
            mBitmapSet.add(tempBitmap);
            return tempBitmap;
        }
    }

    private Set<Bitmap> mBitmapSet;


    //复制Bitmap
    public Bitmap copyBitmap(Bitmap src, Bitmap.Config config) {
        // A null config falls back to the source's config, and then to getDefaultConfig if the
        // source reports none. OutOfMemoryError is caught, a GC is requested and null is returned;
        // null input also returns null.
        if (src != null) {
            try {
                if (config == null) {
                    config = src.getConfig();
                }
                Bitmap.Config tempConfig = config;
                if (tempConfig == null) {
                    tempConfig = getDefaultConfig();
                }
                Bitmap dst = src.copy(tempConfig, true);
                return dst;
            } catch (OutOfMemoryError err) {
                System.gc();
            }
        }
        return null;
    }

    /**
     * 获取位图配置
     */
    public android.graphics.Bitmap.Config getDefaultConfig() {
        android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.RGB_565;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long memorySize = Runtime.getRuntime().maxMemory();
        // 3 << 24 is 50,331,648 bytes, or 48 MiB. Both the device's available memory and the VM
        // heap limit must reach this for ARGB_8888; otherwise RGB_565 is used, at half the bytes
        // per pixel and with no alpha.
        boolean memoryHigh = memoryInfo.availMem >= 3 << 24;
        boolean memoryLarge = memorySize >= 3 << 24;
        if (memoryHigh && memoryLarge) {
            // 内存充足时用8888，生成高质量的位图
            config = android.graphics.Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    public Bitmap createBitmap() {
        synchronized (YOUTUYPE) {
            // A bitmap already held by DataHolder is preferred. Otherwise the source file is
            // compressed to at most 1300×1300 as JPEG at quality 70 through a temporary directory.
            Bitmap bitmap = DataHolder.getBitmap();
            if (bitmap == null) {
                try {
                    bitmap = new Compressor(this).setMaxWidth(1300).setMaxHeight(1300).setQuality(70).setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(CompressorUtils.CompressorTempDir).compressToBitmap(new File(mImgDaoEntity.getSrcPath()));
                } catch (Exception eex) {
                    eex.printStackTrace();
                    // finish() only asks the activity to close; null is still returned, so callers
                    // must check it.
                    finish();
                    ToastUtils.showNormal("无效图片请重新拍摄或联系客服");
                    ErrHelper.uploadErrLog(this, UserInfoController.getInstance().getAvailableUserInfo(), "ImgOcrOperateActivity:" + eex.getLocalizedMessage());
                }
            }
            return bitmap;
        }
    }
}
