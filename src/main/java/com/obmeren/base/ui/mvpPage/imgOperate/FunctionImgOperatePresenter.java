/*
 * Drives an image-editing screen: it shows a preview bitmap, builds one thumbnail per filter, and
 * applies rotation, filter and select-all changes before writing crop points and filter mode back
 * to the builder. start runs two background tasks in parallel: one renders every filter over the
 * thumbnail, and the other decodes the full source image and waits for crop points. Background
 * results reach the view only through mHandler message codes. Filter switching always passes
 * mSrcBitmap as the input and replaces mShowBitmap, releasing the old one. detachView frees the
 * bitmaps, drops pending messages and stops the filter pool.
 */
package com.obmeren.base.ui.mvpPage.imgOperate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.fliter.FliterEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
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
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FunctionImgOperatePresenter extends MvpBaseActPresenter<FunctionImgOperateView> implements FliterTask.FliterTaskListener {
    /**
     * Message codes for mHandler; each case hands state computed off the main thread to the view.
     */
    public static final int REFRESH_FLITER = 10000;
    public static final int REFRESH_SHOTBITMAP = 10001;
    public static final int REFRESH_SHOTPOINT = 10002;
    public static final int REFRESH_FLITER_ADD = 10003;
    /**
     * -1 means no filter has been applied yet; makeResult passes this value to the builder.
     */
    private int mFliterMode = -1;
    /**
     * mSrcBitmap is the unfiltered input for every filter task, while mShowBitmap is what the view
     * currently displays and is replaced after a rotate or filter.
     */
    private Bitmap mSrcBitmap, mShowBitmap;
    /**
     * Holds every filter thumbnail so detachView can release them all.
     */
    private Set<Bitmap> mBitmapSet = new HashSet<>();
    private ArrayList<FliterAdapter.FliterHolder> mFliterList;
    private ExecutorService mFixedThreadPool;
    private ImgDaoBuilder mImgDaoBuilder;
    /**
     * srcPoints are the crop points read from the builder; operatedPoints are the ones shown and
     * saved, and are null while select-all is on.
     */
    private TempPoint[] srcPoints = null;
    private TempPoint[] operatedPoints = null;
    private boolean isSelectAll = false;
    /**
     * Handler() binds to the looper of the thread that builds the presenter, and the view calls in
     * handleMessage depend on that being the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_FLITER:
                    theView.setFliterBitmaps(mFliterList);
                    break;
                case REFRESH_SHOTBITMAP: {
                    theView.setShowBitmap(mShowBitmap);
                    // msg.obj is the previously shown thumbnail, freed only after the view holds
                    // the new bitmap so it never draws a recycled one.
                    BitmapUtils.destroyBitmap((Bitmap) msg.obj);
                }
                break;
                case REFRESH_SHOTPOINT:
                    operatedPoints = PointUtils.copy(srcPoints);
                    theView.setPoint(isSelectAll, operatedPoints);
                    break;
                case REFRESH_FLITER_ADD:
                    // Adds only the last holder in mFliterList, because fliterBitmap sends this
                    // once after all filters are built.
                    theView.addFliterBitmap(mFliterList.get(mFliterList.size() - 1));
                    break;
            }
        }
    };

    public FunctionImgOperatePresenter(FunctionImgOperateView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }

    public void setFliterMode(final int fliterMode) {
        // Choosing the mode already applied does nothing, so no task is started.
        if (fliterMode == mFliterMode) {
            return;
        }
        // The task reports back through fliterStart and fliterFinish; since it always filters
        // mSrcBitmap, filters replace each other instead of stacking.
        FliterTask task = new FliterTask(fliterMode, mSrcBitmap, this);
        task.execute();
    }

    public void start(ImgDaoBuilder imgDaoBuilder) {
        mImgDaoBuilder = imgDaoBuilder;
        // Uses the first existing file among thumbnail, compressed and original; for example, with
        // no thumbnail but a compressed file, the compressed one is decoded.
        String srcThumbImgPath = mImgDaoBuilder.getImgSrcThumbPath();
        if (!new File(srcThumbImgPath).exists() ) {
            srcThumbImgPath = mImgDaoBuilder.getImgSrcCompressPath();
        }
        if (!new File(srcThumbImgPath).exists() ) {
            srcThumbImgPath = mImgDaoBuilder.getImgSrcPath();
        }
        mShowBitmap = BitmapFactory.decodeFile(srcThumbImgPath);
        theView.setShowBitmap(mShowBitmap);
        //并行请求数据并展示
        Callable fliterCall = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Takes the thumbnail path without the fallback above; if it fails to decode,
                // fliterBitmap returns early and REFRESH_FLITER passes an empty list.
                fliterBitmap(mImgDaoBuilder.getImgSrcThumbPath());
                mHandler.sendEmptyMessage(REFRESH_FLITER);
                return true;
            }
        };
        Callable mainCall = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Decodes the compressed image, falling back to the original when the decode gives
                // null.
                mSrcBitmap = BitmapFactory.decodeFile(mImgDaoBuilder.getImgSrcCompressPath());
                if (mSrcBitmap == null) {
                    mSrcBitmap = BitmapFactory.decodeFile(mImgDaoBuilder.getImgSrcPath());
                }
                // The thumbnail shown first is replaced by an editable copy of the compressed (or
                // else original) image, so later edits never write into mSrcBitmap; the handler
                // frees the thumbnail on the main thread once the view has the copy.
                Bitmap oldShowBitmap = mShowBitmap;
                mShowBitmap = mSrcBitmap.copy(mSrcBitmap.getConfig(), true);
                mHandler.obtainMessage(REFRESH_SHOTBITMAP, oldShowBitmap).sendToTarget();
                // Spins until the builder has crop points, so REFRESH_SHOTPOINT is sent only once
                // they exist.
                while (mImgDaoBuilder.getPoints() == null) {
                }
                srcPoints = mImgDaoBuilder.getPoints();
                mHandler.sendEmptyMessage(REFRESH_SHOTPOINT);
                return true;
            }
        };
        // Two threads let the filter and main callables run at the same time.
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        final Future<Boolean> fliterResult = executorService.submit(fliterCall);
        final Future<Boolean> mainResult = executorService.submit(mainCall);
        // shutdown still lets both submitted tasks finish but accepts no new ones.
        executorService.shutdown();
        //将任务结果阻塞式等待(Future的get方法)封装进子线程，主线程中返回子线程进行统一等待
        startRxThread(false, false, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                //将任务结果阻塞式等待(Future的get方法)封装进子线程，主线程中返回子线程进行统一等待
                fliterResult.get();
                mainResult.get();
            }

            @Override
            public void finish() {
                theView.hideProgressDialog();

            }
        });
    }


    /**
     * Called when the presenter begins, after constructed.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // start needs this builder from the WorkflowController singleton to supply image paths and
        // points.
        mImgDaoBuilder = WorkflowController.getInstance().getSingleImgDaoBuilder();
        start(mImgDaoBuilder);
    }

    /**
     * Called when the presenter is being removed.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mBitmapSet != null) {
            // Releases each filter thumbnail collected by fliterBitmap.
            for (int i = 0; i < mBitmapSet.size(); i++) {
                Bitmap bitmap = (Bitmap)mBitmapSet.toArray()[i];
                BitmapUtils.destroyBitmap(bitmap);
            }
        }
        BitmapUtils.destroyBitmap(mSrcBitmap);
        BitmapUtils.destroyBitmap(mShowBitmap);
        if (mHandler != null) {
            // Drops pending messages so no handler case touches the view or the freed bitmaps
            // after detach.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(null);
            mHandler = null;
        }
        if (mFixedThreadPool != null) {
            // shutdownNow interrupts filter callables still running; fliterBitmap catches the
            // InterruptedException and logs it.
            mFixedThreadPool.shutdownNow();
            mFixedThreadPool = null;
        }
    }

    public void rotate(final int rotateValue) {
        // The consumer below hides this dialog once the rotation is shown.
        theView.showProgressDialog(SDAppLication.getAppContext().getString(R.string.loading));
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The points are rotated with the width and height from before the rotation, so
                // this must run before mShowBitmap is replaced.
                srcPoints = PointUtils.rotatePoints(srcPoints, rotateValue, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                operatedPoints = PointUtils.rotatePoints(operatedPoints, rotateValue, mShowBitmap.getWidth(), mShowBitmap.getHeight());
                mShowBitmap = BitmapRotateUtils.adjustBitmapRotation(mShowBitmap, rotateValue);
                mSrcBitmap = BitmapRotateUtils.adjustBitmapRotation(mSrcBitmap, rotateValue);
                emitter.onNext(1);
            }
        });
        Consumer consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                theView.setShowBitmap(mShowBitmap);
                theView.setPoint(isSelectAll, operatedPoints);
                theView.hideProgressDialog();
            }
        };
        // Rotation runs on a new thread, and the consumer updates the view on the main thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void toggleSelectMode() {
        // Turning select-all on clears operatedPoints; turning it off points operatedPoints back
        // at the srcPoints array.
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
        BaseActivity.RxBack back = null;
        // The loading dialog is shown with a null callback; fliterFinish closes it.
        showDialogWithState(LoadingSuccessFailedDialog.Loading
                , SDAppLication.getAppContext().getString(R.string.loading), back);
    }

    @Override
    public void fliterFinish(int fliterMode, Bitmap bitmap) {
        hideDialogWithState();
        theView.setShowBitmap(bitmap);
        //滤镜变换时不需要释放mSrcBitmap,因为每次滤镜变换都是从原始图像变换而来的
        BitmapUtils.destroyBitmap(mShowBitmap);//及时释放最后一次的bitmap
        // The filtered bitmap becomes the shown one, so the next filter or rotate releases it in
        // turn.
        mShowBitmap = bitmap;
        // Remembered so picking the same mode again is skipped and makeResult saves it.
        mFliterMode = fliterMode;
    }

    private void fliterBitmap(String srcImgPath) {
        // A fresh list on each call, so REFRESH_FLITER never sees holders from an earlier run.
        mFliterList = new ArrayList<>();
        Bitmap srcBitmap = null;
        srcBitmap = BitmapFactory.decodeFile(srcImgPath);
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return;
        }
        //子线程+线程池
        if (mFixedThreadPool == null) {
            // Created lazily and kept in a field so detachView can stop it.
            mFixedThreadPool = Executors.newFixedThreadPool(2);
        }
        try {
            mFliterList.clear();
            List<FliterEntity> list = FliterHelper.getInstance().getFliterList();
            FliterEntity fliterEntity;
            for (int i = 0; i < list.size(); i++) {
                fliterEntity = list.get(i);
                FliterCallable fliterCallable = new FliterCallable(srcBitmap, fliterEntity.fliterMode);
                Future<Bitmap> fliterResult = mFixedThreadPool.submit(fliterCallable);
                // get blocks right after each submit, so the filters run one at a time in list
                // order even with two threads.
                Bitmap fliterBitmap = fliterResult.get();
                mBitmapSet.add(fliterBitmap);
                mFliterList.add(new FliterAdapter.FliterHolder(fliterEntity.fliterName, fliterBitmap, fliterEntity.fliterMode));
            }
            // Sent once, after every filter has been added to mFliterList.
            mHandler.sendEmptyMessage(REFRESH_FLITER_ADD);
        } catch (InterruptedException e) {
            LogUtils.e("dev_user", "e : " + e.getMessage());
        } catch (ExecutionException e) {
            LogUtils.e("dev_user", "e : " + e.getMessage());
        }
    }

    public void makeResult(final TempPoint[] points) {
        startRxThread(true, true, SDAppLication.getAppContext().getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                // Select-all saves null points; otherwise the current operatedPoints are saved.
                if (isSelectAll) {
                    mImgDaoBuilder.setPoints(null);
                } else {
                    mImgDaoBuilder.setPoints(operatedPoints);
                }
                // Crops, then applies the current filter mode synchronously on the Rx thread;
                // finish then tells the view the entity is saved.
                mImgDaoBuilder.cropImgNormalSync()
                        .setFliterMode(mFliterMode)
                        .fliterImgSyne();
            }

            @Override
            public void finish() {
                theView.finishSaveImgDaoEntity();
            }
        });
    }
}
