/*
 * Image editing presenter that shows a photo, its border points and a strip of filter previews,
 * then crops and filters the result through an image builder. start must run first: it shows a
 * quick preview, then on two pool threads builds every filter preview from the thumbnail and loads
 * the full image while waiting for the builder's points. Worker threads touch the view only by
 * posting codes to mHandler, which shares the bitmap and point fields with them. rotate,
 * setFliterMode and makeResult all change or read that same state, and detachView recycles every
 * bitmap it holds.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgOperate;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.fliter.FliterEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateView;
import com.obmeren.base.ui.mvpPage.imgOperate.task.FliterCallable;
import com.obmeren.base.ui.mvpPage.imgOperate.task.FliterTask;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PointUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

/**
 * 描述：功能图片编辑器
 */
public class NewExcelFunctionImgOperatePresenter extends MvpBaseActPresenter<FunctionImgOperateView>
        implements FliterTask.FliterTaskListener {

    /**
     * When true the view gets null points and makeResult clears the builder's points, so the whole
     * image is used instead of a cropped border.
     */
    private boolean isSelectAll = false;

    /**
     * Assigned only in start; every later method reads it without a null check, so start must have
     * run with a non-null builder.
     */
    private ImgDaoBuilder mImgDaoBuilder;
    /**
     * srcPoints are the builder's border points in display coordinates and are rotated with the
     * image; operatedPoints is the set the view shows and makeResult saves.
     */
    private TempPoint[] srcPoints = null;
    private TempPoint[] operatedPoints = null;

    /*========  滤镜相关参数 ========*/
    private Set<Bitmap> mBitmapSet;
    //滤镜使用的线程池
    private ExecutorService mFixedThreadPool;
    //当前滤镜模式
    private int mFliterMode = -1;
    //当前滤镜bitmap list
    private ArrayList<FliterAdapter.FliterHolder> mFliterList;
    //当前放缩列表的原bitmap
    private Bitmap mSrcBitmap;
    //存放显示的bitmap，结束的时候，recycle
    private Bitmap mShowBitmap;

    /**
     * Message codes handled by mHandler, each sent by one worker path in this class.
     */
    public static final int REFRESH_FLITER = 10000;
    public static final int REFRESH_SHOTBITMAP = 10001;
    public static final int REFRESH_SHOTPOINT = 10002;
    public static final int REFRESH_FLITER_ADD = 10003;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * worker threads post here and every view call runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_FLITER:
                    theView.setFliterBitmaps(mFliterList);
                    break;
                case REFRESH_FLITER_ADD:
                    // Passes only the holder appended last to the list.
                    theView.addFliterBitmap(mFliterList.get(mFliterList.size() - 1));
                    break;
                case REFRESH_SHOTBITMAP:
                    theView.setShowBitmap(mShowBitmap);
                    BitmapUtils.destroyBitmap((Bitmap) msg.obj);
                    break;
                case REFRESH_SHOTPOINT:
                    // The view receives a PointUtils.copy result rather than srcPoints itself.
                    operatedPoints = PointUtils.copy(srcPoints);
                    theView.setPoint(isSelectAll, operatedPoints);
                    break;
                default:
                    break;
            }
        }
    };

    public NewExcelFunctionImgOperatePresenter(FunctionImgOperateView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        mBitmapSet = new HashSet<Bitmap>();
    }

    /**
     * 设置滤镜模式
     *
     * @param mode
     */
    public void setFliterMode(int mode) {
        // mFliterMode starts at -1 and is updated only in fliterFinish, so the first call with any
        // real mode always starts a task.
        if (mode == mFliterMode) {
            return;
        }

        // The task filters mSrcBitmap, the unfiltered full image, and reports back through
        // fliterStart and fliterFinish on this presenter.
        new FliterTask(mode, mSrcBitmap, this).execute();
    }

    public void start(ImgDaoBuilder builder) {
        if (builder == null) {
            return;
        }

        mImgDaoBuilder = builder;

        //先显示缩略图，不存在时依次退回压缩图、原图
        String showPath = mImgDaoBuilder.getImgSrcThumbPath();
        if (!new File(showPath).exists()) {
            showPath = mImgDaoBuilder.getImgSrcCompressPath();
        }
        if (!new File(showPath).exists()) {
            showPath = mImgDaoBuilder.getImgSrcPath();
        }
        // BitmapFactory.decodeFile returns null if the last fallback path cannot be decoded
        // either, and that null goes to the view.
        mShowBitmap = BitmapFactory.decodeFile(showPath);
        theView.setShowBitmap(mShowBitmap);

        //启动滤镜线程
        Callable fliterCallable = new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                // Previews use the thumbnail path with no fallback; if it fails to decode,
                // fliterBitmap returns early and REFRESH_FLITER still shows an empty list.
                fliterBitmap(mImgDaoBuilder.getImgSrcThumbPath());
                mHandler.sendEmptyMessage(REFRESH_FLITER);
                return true;
            }
        };

        //启动加载图片线程
        Callable imgCallable = new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                String srcPath = mImgDaoBuilder.getImgSrcCompressPath();
                if (!new File(srcPath).exists()) {
                    srcPath = mImgDaoBuilder.getImgSrcPath();
                }
                mSrcBitmap = BitmapFactory.decodeFile(srcPath);
                // The first decode from start stays with the view until REFRESH_SHOTBITMAP hands
                // it the new bitmap; the handler recycles it then, on the main thread.
                Bitmap oldShowBitmap = mShowBitmap;
                // A mutable copy keeps mSrcBitmap as the unfiltered base for FliterTask, while
                // mShowBitmap is what later filters and rotations replace.
                mShowBitmap = mSrcBitmap.copy(mSrcBitmap.getConfig(), true);
                mHandler.obtainMessage(REFRESH_SHOTBITMAP, oldShowBitmap).sendToTarget();

                // Polls with no sleep, holding this pool thread until another part of the program
                // stores the points in the builder.
                while (mImgDaoBuilder.getPoints() == null) {
                    //等待边框点计算完成
                }
                srcPoints = mImgDaoBuilder.getPoints();
                mHandler.sendEmptyMessage(REFRESH_SHOTPOINT);
                return true;
            }
        };

        // Two threads let preview filtering and full-image loading run at the same time; shutdown
        // refuses new work but lets both submitted callables finish.
        final ExecutorService executorService = Executors.newFixedThreadPool(2);
        final Future fliterFuture = executorService.submit(fliterCallable);
        final Future imgFuture = executorService.submit(imgCallable);
        executorService.shutdown();

        //rx thread
        startRxThread(false, false, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                // get rethrows a callable's failure as ExecutionException, so run returns only
                // after both callables have returned or thrown.
                fliterFuture.get();
                imgFuture.get();
            }

            @Override
            public void finish() {
                theView.hideProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mBitmapSet != null) {
            Iterator<Bitmap> it = mBitmapSet.iterator();
            while (it.hasNext()) {
                BitmapUtils.destroyBitmap(it.next());
            }
        }
        BitmapUtils.destroyBitmap(mSrcBitmap);
        BitmapUtils.destroyBitmap(mShowBitmap);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(null);
            mHandler = null;
        }
        if (mFixedThreadPool != null) {
            // shutdownNow interrupts a running fliterBitmap, whose blocking get then ends in the
            // InterruptedException branch.
            mFixedThreadPool.shutdownNow();
            mFixedThreadPool = null;
        }
    }

    /**
     * Rotates the display bitmaps and points, updates the UI, then rotates the builder's points
     * and the compressed file on disk.
     */
    public void rotate(final int rotateValue) {
        //异步旋转
        theView.showProgressDialog(SDAppLication.getAppContext().getString(R.string.loading));
        Observable<Integer> downloadObservable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                //旋转显示用的点和图片
                srcPoints = PointUtils.rotatePoints(srcPoints, rotateValue, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                operatedPoints = PointUtils.rotatePoints(operatedPoints, rotateValue, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                mShowBitmap = BitmapRotateUtils.adjustBitmapRotation(mShowBitmap, rotateValue);
                mSrcBitmap = BitmapRotateUtils.adjustBitmapRotation(mSrcBitmap, rotateValue);
                // Emitting here lets the consumer refresh the view and hide the dialog before the
                // slower file work below.
                emitter.onNext(1);

                //读取压缩图尺寸
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Reads only the compressed file's dimensions without allocating pixels, because
                // the builder's points are rotated against that file's size rather than the
                // display bitmap's.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mImgDaoBuilder.getImgSrcCompressPath(), bounds);

                //旋转builder中的点和压缩图文件
                mImgDaoBuilder.setPoints(PointUtils.rotatePoints(mImgDaoBuilder.getPoints(), rotateValue, bounds.outWidth, bounds.outHeight));
                // Source and destination are the same path, so the compressed file is rotated in
                // place.
                ScanOperateHelper.getInstance().pathRotate(mImgDaoBuilder.getImgSrcCompressPath(), rotateValue, mImgDaoBuilder.getImgSrcCompressPath());
            }
        });


        //消费者
        Consumer consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                theView.setShowBitmap(mShowBitmap);
                theView.setPoint(isSelectAll, operatedPoints);
                theView.hideProgressDialog();
            }
        };

        // Work runs on a new thread and the consumer runs on the main thread, where view calls
        // belong.
        downloadObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Turning select-all on sets operatedPoints to null; turning it off restores srcPoints itself,
     * the same array and not a copy as in REFRESH_SHOTPOINT.
     */
    public void toggleSelectMode() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            operatedPoints = null;
        } else {
            operatedPoints = srcPoints;
        }
        theView.setPoint(isSelectAll, operatedPoints);
    }

    @Override
    public void fliterStart() {
        showDialogWithState(LoadingSuccessFailedDialog.Loading, SDAppLication.getAppContext().getString(R.string.loading), null);
    }

    @Override
    public void fliterFinish(int mode, Bitmap bmp) {
        // The view gets the new bitmap before the old mShowBitmap is destroyed, so it never
        // displays a recycled one.
        hideDialogWithState();
        theView.setShowBitmap(bmp);
        BitmapUtils.destroyBitmap(mShowBitmap);
        mShowBitmap = bmp;
        // Recording the mode makes a repeated setFliterMode with the same value a no-op and gives
        // makeResult the mode to save.
        mFliterMode = mode;
    }

    /**
     * Builds one preview per filter entry from the decoded thumbnail and records each result in
     * mBitmapSet so detachView can recycle it.
     */
    private void fliterBitmap(String tempImgPath) {
        mFliterList = new ArrayList<>();
        Bitmap srcBitmap = BitmapFactory.decodeFile(tempImgPath);
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return;
        }

        if (mFixedThreadPool == null) {
            // Created lazily and kept in a field so detachView can interrupt it.
            mFixedThreadPool = Executors.newFixedThreadPool(2);
        }
        try {
            mFliterList.clear();
            List<FliterEntity> fliterList = FliterHelper.getInstance().getFliterList();
            for (int i = 0; i < fliterList.size(); i++) {
                FliterEntity fliterEntity = fliterList.get(i);
                // get blocks on each submission, so filters run one at a time in list order even
                // on a two-thread pool.
                Bitmap bm = mFixedThreadPool.submit(new FliterCallable(srcBitmap, fliterEntity.fliterMode)).get();
                mBitmapSet.add(bm);
                mFliterList.add(new FliterAdapter.FliterHolder(fliterEntity.fliterName, bm, fliterEntity.fliterMode));
            }
            mHandler.sendEmptyMessage(REFRESH_FLITER_ADD);
        } catch (InterruptedException e) {
            LogUtils.e("imgoperate", "e : " + e.getMessage());
        } catch (ExecutionException e) {
            LogUtils.e("imgoperate", "e : " + e.getMessage());
        }
    }


    public void makeResult(final TempPoint[] points) {

        // The builder's points are chosen by isSelectAll: null for the whole image, otherwise
        // operatedPoints.
        startRxThread(true, true, SDAppLication.getAppContext().getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {

                if (isSelectAll) {
                    mImgDaoBuilder.setPoints(null);
                } else {
                    mImgDaoBuilder.setPoints(operatedPoints);
                }
                // Crops synchronously, then applies mFliterMode, which is still -1 if no filter
                // has finished.
                mImgDaoBuilder
                        .cropImgNormalSync()
                        .setFliterMode(mFliterMode)
                        .fliterImgSyne();
            }

            @Override
            public void finish() {
                // Runs after run completes, telling the view the image has been saved.
                theView.finishSaveImgDaoEntity();
            }
        });

    }
}
