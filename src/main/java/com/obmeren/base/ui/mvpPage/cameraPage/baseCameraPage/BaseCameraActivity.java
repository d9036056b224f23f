/*
 * Runs a camera screen built on a CameraView, with subclasses filling in the settings and capture
 * hooks. On resume it starts the preview, asking for camera and storage permission first if
 * needed, and it stops the preview on pause. A layout pass then fits the preview into a 3:4 box. A
 * shutter tap starts the capture along with loading and flash animations. The CameraView callback
 * passes the captured bytes and the combined rotation to the presenter, and the presenter's
 * makePictureFinish call ends the loading state. The orientation sensor supplies that rotation and
 * a short-lived tip label, while the shared WorkflowController image count decides which finish
 * controls show and whether leaving asks before discarding.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.cameraview.CameraView;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.sensor.OrientationSensorHelper;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.touchHelper.TouchSimpleOnGestureListener;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageActivity;
import com.obmeren.base.ui.view.CardRectView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.cameraTop.CameraTopSettingView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 相机基本页
 */
public abstract class BaseCameraActivity extends MvpBaseActivity<BaseCameraPresenter>
        implements Runnable, View.OnClickListener,
        OrientationSensorHelper.OrientationSensorBack,
        BaseCameraView,
        TouchSimpleOnGestureListener.TouchSimpleOnGestureBack,
        CameraTopSettingView.CameraTopSettingListener, CameraTopSettingView.CameraTopParamListener {
    /**
     * Preview widget that onDestroy sets to null, which is why later callbacks check it for null
     * before use.
     */
    @BindView(R2.id.publicCameraView)
    protected CameraView cameraView;
    @BindView(R2.id.publicCameraTopSettingView)
    protected CameraTopSettingView cameraTopSettingView;
    /**
     * Overlay whose mode and visibility are driven from outside through setMode, showCardRectView
     * and hideCardRectView.
     */
    @BindView(5230)
    protected CardRectView cardRectView;
    @BindView(R2.id.publicCameraRootView)
    protected View rootView;
    @BindView(R2.id.publicCameraTakePhotoView)
    protected View takePhotoView;
    @BindView(R2.id.publicCameraAblumView)
    protected View ablumView;
    @BindView(R2.id.publicCameraFinishView)
    protected View finishView;
    @BindView(R2.id.publicCameraLoadingView)
    protected View cameraLoadingView;
    @BindView(R2.id.publicCameraFlashView)
    protected View cameraFlashView;
    @BindView(R2.id.publicCameraMidTipsView)
    protected TextView cameraMidTipsView;
    @BindView(R2.id.publicCameraMultCount)
    protected TextView multCount;
    @BindView(R2.id.publicCameraMultImg)
    protected ImageView multImg;
    @BindView(R2.id.publicCameraMultLayout)
    protected CardView multLayout;
    /**
     * Bottom control strip that stops taking touches while a capture is in flight and takes them
     * again in takePhotoFinish.
     */
    @BindView(5225)
    protected MenuAlphaLinearLayout mMenuOperateView;

    /**
     * Message code for hiding the orientation tip, sent with an 800 ms delay after each sensor
     * update.
     */
    public static final int HANDLER_ORIENTATION_VIEW = 1000;
    /**
     * Smallest height in pixels left for the bottom menu when run() sizes the preview. It is 140
     * dp converted once, when the class loads.
     */
    public static final int OperateViewMinHeight = Utils.dip2px(140f);
    /**
     * 屏幕旋转角度
     */
    private int mScreenOrientation = 0;
    /**
     * When false, orientationSensorBack ignores readings, so the capture rotation keeps its last
     * value. Set by startOrientationSensor.
     */
    private boolean mIsOrientationListen = true;
    private OrientationSensorHelper mOrientationSensorHelper;
    private RxPermissions mRxPermissions;

    /**
     * Angle given by preScreenOrientation and added to the sensor angle in
     * getTotalScreenOrientation.
     */
    private int mPreScreenOrientation = 0;//原始进入页面的角度

    /**
     * 滑动手势
     */
    private GestureDetector mDetector;
    /**
     * Hides the tip label only while the camera is open. It does nothing if the label was never
     * bound or the camera has closed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_ORIENTATION_VIEW:
                    if (null == cameraMidTipsView) {
                        return;
                    }
                    if (cameraView.isCameraOpened()) {
                        cameraMidTipsView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Created on the first capture and restarted on later ones, then cancelled in takePhotoFinish.
     */
    private ObjectAnimator mRotateAnimation;
    /**
     * Checked before each capture. While it is null, a fresh fade on cameraFlashView is built for
     * that shot.
     */
    private ObjectAnimator mFlashAnimation;

    @Override
    protected int theContentView() {
        // Drops the title bar before the layout id is returned.
        noTitle();
        return R.layout.activity_basecamera;
    }

    @Override
    protected BaseCameraPresenter createPresenter() {
        // The presenter receives the lifecycle so its work can follow this activity's lifecycle.
        return new BaseCameraPresenter(this, getLifecycle());
    }

    public void setMode(CardRectView.CardRectMode mode) {
        cardRectView.setMode(mode);
    }

    public void showCardRectView() {
        cardRectView.showRect();
    }

    public void hideCardRectView() {
        cardRectView.hideRect();
    }

    /**
     * Creates the sensor helper once; later calls only point its callback back at this activity.
     * Turning listening off puts the top bar into card mode, and turning it on takes it out.
     */
    public void startOrientationSensor(boolean isOrientationListen) {
        this.mIsOrientationListen = isOrientationListen;
        if (null == mOrientationSensorHelper) {
            mOrientationSensorHelper = new OrientationSensorHelper(this, this);
        } else {
            mOrientationSensorHelper.setOrientationSensorBack(this);
        }
        if (null != cameraTopSettingView) {
            if (isOrientationListen) {
                cameraTopSettingView.setIsCardMode(false);
            } else {
                cameraTopSettingView.setIsCardMode(true);
            }
        }


    }

    @Override
    protected void initView() {
        super.initView();
        topStatusView();
        finishView.setVisibility(View.INVISIBLE);
        multLayout.setVisibility(View.INVISIBLE);
        // Registers mCallback so the captured bytes and the camera-open event reach this activity.
        cameraView.addCallback(mCallback);
        cameraTopSettingView.setListener(this);
        cameraTopSettingView.setParamListener(this);
        // On a notched screen the top settings bar is moved down by the notch height so the cutout
        // does not cover it.
        ImmersionBar.with(this).setOnBarListener(new OnBarListener() {
            @Override
            public void onBarChange(BarProperties barProperties) {
                if (barProperties.isNotchScreen() && cameraTopSettingView != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraTopSettingView.getLayoutParams();
                    params.topMargin = barProperties.getNotchHeight();//设置marginTop
                    cameraTopSettingView.setLayoutParams(params);
                }
            }
        }).init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //屏幕触摸监听
        if (null != mDetector) {
            // The detector exists only after onCameraOpened, so touches before that go straight to
            // the default handling.
            mDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 进行滑动手势的配置
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);
            // Passes the sensor angle plus the entry angle. For example, 90 from the sensor plus 0
            // at entry sends 90 with the bytes.
            thePresenter.makePicture(getTotalScreenOrientation(), data);
        }

        @Override
        public void onCameraOpened(final CameraView cameraView) {
            super.onCameraOpened(cameraView);
            //相机打开了，允许手势事件
            mDetector = new GestureDetector(BaseCameraActivity.this, new TouchSimpleOnGestureListener(cameraView, BaseCameraActivity.this));
            //开始加载完成,但是还在控件加载过程中,此时动态设置宽高无效,特地post一下
            cameraView.post(BaseCameraActivity.this);
        }
    };


    @Override
    protected void initData() {
        super.initData();
        // Applies the saved level, grid and flash settings before the camera starts in onResume.
        initCameraContainer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count and thumbnail, starts the preview, then clears any loading state
        // left over from a capture cut short by leaving the page.
        updateOperateBtn();
        startCamera();
        takePhotoFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != cameraView) {
            cameraView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is detached and the field set to null, so anything that runs after
        // destruction has to check cameraView for null.
        if (null != cameraView) {
            cameraView.stop();
            cameraView.addCallback(null);
            cameraView = null;
        }

        if (null != mOrientationSensorHelper) {
            mOrientationSensorHelper.onDestroy();
        }

        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mRotateAnimation = null;
        }
        if (mFlashAnimation != null) {
            mFlashAnimation.cancel();
            mFlashAnimation = null;
        }
        // Removing pending messages keeps a delayed tip-hiding message from running after the
        // views are gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    protected void updateOperateBtn() {
        // Returns early if any of the four views is missing.
        if (null == finishView || null == multLayout || null == multCount || null == multImg) {
            return;
        }
        int size = WorkflowController.getInstance().getImgBuilderCount();
        // With zero images, for example after a discard, both the finish button and the thumbnail
        // card are hidden.
        if (size <= 0) {
            finishView.setVisibility(View.INVISIBLE);
            multLayout.setVisibility(View.INVISIBLE);
        } else {
            finishView.setVisibility(View.VISIBLE);
            multLayout.setVisibility(View.VISIBLE);
            // With three images the badge shows "3", and the last builder's thumbnail loads at
            // most 300 by 300 without using Glide's memory cache.
            multCount.setText("" + size);
            RequestOptions options = new RequestOptions().override(300, 300).skipMemoryCache(true).fitCenter();
            Glide.with(this).load(WorkflowController.getInstance().getLastImgDaoBuilder().getImgSrcThumbPath()).apply(options).into(multImg);
        }
    }

    protected void startCamera() {
        // Starts at once only when camera permission and storage permission are both already held.
        // Otherwise a dialog explains why they are needed before asking.
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA) && PermissionCompat.INSTANCE.checkStorePermission(this)) {
            cameraView.start();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("需要请求相机与存储权限才能进行扫描");
            builder.setPositiveButton("确定", (dialog, which) -> {
                mRxPermissions = new RxPermissions(this);
                // requestEach reports each permission separately. The camera can therefore start
                // on the camera grant while a later storage denial still closes the activity.
                mRxPermissions
                        .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    cameraView.start();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showNormal("没有相应权限程序无法运行");
                                    finish();
                                } else {
                                    ToastUtils.showNormal("没有相应权限程序无法运行");
                                    finish();
                                }
                            }
                        });
            });
            // Declining the explanation closes the page, because the camera cannot run without the
            // permissions.
            builder.setNegativeButton("取消", (dialog, which) -> {
                ToastUtils.showNormal("没有相应权限程序无法运行");
                finish();
            });
            builder.show();

        }
    }


    /**
     * Fits the preview into a 3:4 portrait box. A 1080 by 2340 root gives a 1440 preview and a 900
     * menu, so the preview becomes 1080 by 1440.
     */
    @Override
    public void run() {
        // Without a bound root view it falls back to the screen width and a 3:4 height.
        float w = SDAppLication.mScreenWidth;
        float h = SDAppLication.mScreenWidth / 3f * 4;
        if (null != rootView) {
            h = rootView.getHeight();
            w = rootView.getWidth();
        }
        float previewHeight = w / 3 * 4;
        float menuHeight = h - previewHeight;
        // Example: a 1080 by 1500 root leaves a 60 menu, below the 420 pixel minimum at 3x
        // density. The preview shrinks to 1080 high and 810 wide.
        if (menuHeight < OperateViewMinHeight) {
            //区域放不下，宽度优先
            float nh = h - OperateViewMinHeight;
            float nw = nh / 4 * 3;
            if (null != cameraView) {
                ViewGroup.LayoutParams lp = cameraView.getLayoutParams();
                // 设置surfaceView的布局参数
                lp.height = (int) nh;
                lp.width = (int) nw;
                // 为surfaceView设置布局参数
                cameraView.setLayoutParams(lp);
            }
        } else {
            if (null != cameraView) {
                ViewGroup.LayoutParams lp = cameraView.getLayoutParams();
                // 设置surfaceView的布局参数
                lp.height = (int) previewHeight;
                lp.width = (int) w;
                // 为surfaceView设置布局参数
                cameraView.setLayoutParams(lp);
            }
        }

    }

    @OnClick({R2.id.publicCameraTakePhotoView, R2.id.publicCameraAblumView, R2.id.publicCameraFinishView, R2.id.publicCameraMultLayout})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publicCameraTakePhotoView) {
            // The shutter works only when isShowVip returns true. Otherwise the global task
            // counter is reset to zero and the VIP detail page opens.
            if (TaskVipShowControlUtil.isShowVip()) {
                takePhotoClick();
            } else {
                SDAppLication.taskCount = 0;
                VipManager.INSTANCE.showVipDetail(VipPageType.BaseCameraActivity, "全局任务限制");
            }
        } else if (id == R.id.publicCameraAblumView) {
            fromAblum();
        } else if (id == R.id.publicCameraFinishView) {
            // A second finish tap within 5000 ms is ignored, so finishTakePic does not run twice
            // in a row.
            if (ClickSpeedUtils.isFastDoubleClick(5000)) {
                return;
            }
            finishTakePic();
        } else if (id == R.id.publicCameraMultLayout) {
            // Opens the multi-edit page with the current list of images held by the shared
            // WorkflowController.
            FunctionMultEditPageActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getImgDaoBuilderList(), new FunctionMultEditPageActivity.FunctionMultEditPageBackListener() {
                @Override
                public void functionMultEditPageBack(List<ImgDaoBuilder> builders) {
                }
            });
        }
    }

    private void takePhotoClick() {
        // The takeBtn hook runs before the limit check, so subclasses see the tap even when the
        // shot is blocked.
        takeBtn();
        int count = WorkflowController.getInstance().getImgBuilderCount();
        // Example: with a limit of 10 and 10 images already held, the toast shows and no picture
        // is taken.
        if (UserInfoController.getInstance().isPhotolimitswitch()) {
            if (count >= UserInfoController.getInstance().cameraTakeLimite()) {
                ToastUtils.showNormal("限制单次拍摄数量为" + UserInfoController.getInstance().cameraTakeLimite() + "次，请稍后在任务中继续添加");
                return;
            }
        }
        // The menu stays untouchable and the spinner keeps turning until makePictureFinish or the
        // next onResume calls takePhotoFinish.
        cameraView.takePicture();
        mMenuOperateView.setTouchable(false);
        if (null != cameraLoadingView) {
            cameraLoadingView.setVisibility(View.VISIBLE);
            if (null == mRotateAnimation) {
                // Spins the loading view from 0 to 360 degrees every 500 ms, repeating.
                mRotateAnimation = ViewAnimationUtils.rotationRepeat(cameraLoadingView, 500, 0, 360);
            } else {
                mRotateAnimation.start();
            }
        }

        if (null == mFlashAnimation) {
            // Fades the flash overlay 0 to 1 to 0 over 500 ms. The overlay is visible only while
            // the fade runs.
            ViewAnimationUtils.alpha(cameraFlashView, 500, new ViewAnimationUtils.SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (null != cameraFlashView) {
                        cameraFlashView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (null != cameraFlashView) {
                        cameraFlashView.setVisibility(View.GONE);
                    }
                }
            }, 0f, 1f, 0f);
        } else {
            mFlashAnimation.start();
        }
    }

    /**
     * Ends the capture state: hides and stops the spinner and lets the menu take touches again. It
     * is safe with views that were never bound.
     */
    private void takePhotoFinish() {
        LogUtils.e("aaaa", "camera takePhotoFinish");
        if (null != cameraLoadingView) {
            cameraLoadingView.setVisibility(View.GONE);
        }
        if (null != mRotateAnimation) {
            mRotateAnimation.cancel();
        }
        if (null != mMenuOperateView) {
            mMenuOperateView.setTouchable(true);
        }
    }

    @Override
    public void leftSlide() {
    }

    @Override
    public void rightSlide() {
    }

    /**
     * Called after the finish button's double-tap check. Subclasses override it to do the real
     * finishing.
     */
    public void finishTakePic() {
    }

    //更新拍照界面设置
    private void initCameraContainer() {
        // Flash codes 0 to 3 map to auto, on, off and torch. Any other code leaves the flash as it
        // was.
        if (null == cameraView) {
            return;
        }
        //1.水平仪
        if (GKConfigController.getInstance().getConfig().isShowLevel()) {
            cameraView.showGradienter();
        } else {
            cameraView.hideGradienter();
        }
        //2.是否开启网格映射
        if (GKConfigController.getInstance().getConfig().isShowGrid()) {
            cameraView.showGrid();
        } else {
            cameraView.hideGrid();
        }
        //3.flash camera
        int flash = GKConfigController.getInstance().getConfig().getFlashMode();
        switch (flash) {
            case 0:
                cameraView.setFlash(CameraView.FLASH_AUTO);
                break;
            case 1:
                cameraView.setFlash(CameraView.FLASH_ON);
                break;
            case 2:
                cameraView.setFlash(CameraView.FLASH_OFF);
                break;
            case 3:
                cameraView.setFlash(CameraView.FLASH_TORCH);
                break;
        }
    }

    /**
     * Abstract hooks reached from the matching top-bar taps further below.
     */
    public abstract void lightSetting();

    public abstract void autoClipSetting();

    public abstract void orientionSetting();

    public abstract void filterSetting();

    public abstract void grideLineSetting();

    public abstract void levelSetting();

    //是否是单张
    public abstract boolean isSingle();

    //拍照
    public abstract void takeBtn();

    //相册选择
    public abstract void fromAblum();

    //获取运行角度
    public int getTotalScreenOrientation() {
        // The sum is not wrapped, so 270 plus 90 gives 360, not 0.
        return mScreenOrientation + mPreScreenOrientation;
    }

    //用于判断原始进入相机时候的角度
    //进入方向向量
    public void preScreenOrientation(int screenOrientation) {
        // Sets the angle the page was entered at, so it is added to every later capture rotation.
        this.mPreScreenOrientation = screenOrientation;
    }

    @Override
    public void orientationSensorBack(final int theOrientation, final String theOrientationStr) {
        if (mIsOrientationListen) {
            // When the config's image orientation mode equals 10, sensor angles are ignored and
            // the rotation resets to 0.
            boolean isTrueScreenMode = GKConfigController.getInstance().getConfig().getImgOrientationMode() == 10;
            if (!isTrueScreenMode) {
                //更新图像角度
                mScreenOrientation = theOrientation;
                // The rotation is stored first, so it updates even when the label cannot be shown.
                if (null == cameraMidTipsView || !cameraView.isCameraOpened()) {
                    return;
                }
                cameraMidTipsView.setVisibility(View.VISIBLE);
                cameraMidTipsView.setText(theOrientationStr);
                // Rotates the label by the negative angle, turning it against the device rotation.
                cameraMidTipsView.setRotation(-theOrientation);
                //自动消失
                if (null != mHandler) {
                    // Removing the pending message restarts the countdown, so the tip hides 800 ms
                    // after the last reading, not the first.
                    mHandler.removeMessages(HANDLER_ORIENTATION_VIEW);
                    mHandler.sendEmptyMessageDelayed(HANDLER_ORIENTATION_VIEW, 800);
                }
            } else {
                mScreenOrientation = 0;
            }

        }
    }

    @Override
    public void makePictureFinish(String targetPath, String displayName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes the decode read only the image dimensions into options, without
        // building a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(targetPath, options);
        takePhotoFinish();
    }

    @Override
    public void setTouchPoint(int x, int y) {
        if (null != cameraView) {
            // Called from the gesture listener with the touched point, which is passed on as the
            // camera's focus point.
            cameraView.setFocusPoint(x, y);
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through quitPage so captured images are not dropped without asking.
        quitPage();
    }

    public void quitPage() {
        // With no captured images the page closes at once. Otherwise a dialog asks first, and
        // cancelling keeps both the page and the images.
        int size = WorkflowController.getInstance().getImgBuilderCount();
        if (size <= 0) {
            finish();
        } else {
            MaterialDialogUtils.showBasicDialog(this, getString(R.string.app_tip), getString(R.string.str_cameraActivity_discard)).
                    positiveText("丢弃").
                    negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Clears the shared image list before finishing, so the next camera page
                    // starts with a count of zero.
                    WorkflowController.getInstance().clearImgDaoBuilder();
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void cameraTopSettingViewListsner() {
        //刷新配置图标
        initCameraContainer();
    }

    @Override
    public void cameraTopLight() {
        // The top-bar callbacks from here on forward each tap to the subclass hook of the same
        // setting.
        lightSetting();
    }

    @Override
    public void cameraTopAutoClip() {
        autoClipSetting();
    }

    @Override
    public void cameraTopOrientation() {
        orientionSetting();
    }

    @Override
    public void cameraTopFilter() {
        filterSetting();
    }

    @Override
    public void cameraTopGrideline() {
        grideLineSetting();
    }

    @Override
    public void cameraTopLevel() {
        levelSetting();
    }
}
