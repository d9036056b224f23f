/*
 * Runs the puzzle layout screen. A PuzzleFillAdapter fills llContainer page by page with the
 * images handed over through DataHolder, and flContainer sits over it to host the floating
 * IMGMoveStickerView used to drag one image. Tapping an image (imgClick) passes it with
 * flContainer to the sticker view. Pressing outside the sticker and its two handle icons, or
 * touching flContainer, calls bionics to hand it back to mJigsawLayout. While an image is dragged,
 * dispatchTouchEvent tracks the page under the finger and runs a self-reposting Handler loop that
 * auto-scrolls near the top or bottom edge. Scrolling refreshes the page counter, and the bottom
 * bar adds images, edits, sets a watermark or saves through the presenter.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.adapter.jigsawAdapter.ImgClickListener;
import com.obmeren.base.ui.adapter.jigsawAdapter.PuzzleFillAdapter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.PuzzleCameraAcitivity;
import com.obmeren.base.ui.mvpPage.functionJigsawCard.bottomSheetDialog.ImgSelectBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog.AddBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.ui.view.ObservableScrollView;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerAdjustHelper;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerView;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.SizeImageView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图排版页Activity
 */

public class PuzzlePageActivity extends MvpBaseActivity<PuzzlePagePresenter> implements PuzzlePageView, ImgClickListener, ObservableScrollView.ScrollViewListener, View.OnTouchListener {

    /**
     * Keys under which launch stores the title and image list in the DataHolder singleton; the
     * data travels outside the Intent, which carries no extras.
     */
    public static final String TITLE = "PuzzlePageActivity_title", LISTDATA = "PuzzlePageActivity_listdata";


    @BindView(R2.id.toolbar) CommonToolBar mToolbar;
    @BindView(R2.id.sv_puzzlepage_scrollview) ObservableScrollView osvScrollView;
    @BindView(R2.id.ll_puzzlepage_container) LinearLayout llContainer;//fillLayout容器
    @BindView(R2.id.layout_puzzlepage_container) FrameLayout flContainer;//重点：被参照容器，此容器须对齐fillLayout容器
    @BindView(R2.id.iv_puzzlepage_adjust_tag) ImageView ivAdjustTag;
    @BindView(R2.id.iv_puzzlepage_remove_tag) ImageView ivRemoveTag;
    @BindView(R2.id.tv_puzzlepage_numpage) TextView tvNumpage;

    /**
     * Wraps the single entity in a one-element list so every entry point ends in the
     * three-argument overload.
     */
    public static void launch(Activity mActivity, ImgDaoEntity entity) {
        List<ImgDaoEntity> list = new ArrayList<>();
        list.add(entity);
        launch(mActivity, list);
    }

    public static void launch(Activity mActivity, List<ImgDaoEntity> list) {
        // Launches with an empty title.
        launch(mActivity,"", list);
    }

    /**
     * The DataHolder entries are written before startActivity, so they are already in place when
     * the new screen starts.
     */
    public static void launch(Activity mActivity,String title, List<ImgDaoEntity> list) {
        Intent intent = new Intent(mActivity, PuzzlePageActivity.class);
        DataHolder.getInstance().setData(TITLE, title);
        DataHolder.getInstance().setData(LISTDATA, list);
        mActivity.startActivity(intent);
    }

    //add bottomsheetdialog
    private AddBottomSheetDialog mAddBottomSheetDialog;
    /**
     * Handles the three sources offered by the add sheet: camera, album and existing documents.
     */
    private AddBottomSheetDialog.AddBottomSheetDialogListener mAddBottomSheetDialogListener = new AddBottomSheetDialog.AddBottomSheetDialogListener() {
        @Override
        public void fromCamera() {
            // The NEXT_ADD item is registered with the WorkflowController singleton before the
            // camera screen opens.
            WorkflowController.getInstance().registerAppItem(AppItemCreator.NEXT_ADD);
            PuzzleCameraAcitivity.launch(PuzzlePageActivity.this);
        }

        @Override
        public void fromAblum() {
            thePresenter.fromAblum();
        }

        @Override
        public void fromDocument() {
            // The -1 and FLITER_NONE arguments are passed through unchanged; the picked entities
            // come back in the callback and go straight to the presenter.
            SelectDocumentActivity.launchForResult(PuzzlePageActivity.this, -1, SelectDocumentActivity.FLITER_NONE, new SelectDocumentActivity.SelectDocumentResultBack() {
                @Override
                public void selectDocumentResultBack(List<ImgDaoEntity> selectList) {
                    thePresenter.fromSelectDocument(selectList);
                }
            });
        }
    };

    @Override
    protected void initView() {
        super.initView();

        // Makes the status bar transparent over the statusView placeholder, with white colour and
        // dark icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int stateId) {
                switch (stateId) {
                    // Back goes through onBackPressed so the discard confirmation is shown instead
                    // of closing at once.
                    case CommonToolBar.BACK://返回
                        onBackPressed();
                        break;
                    case CommonToolBar.TITLE://标题
                        thePresenter.renameTitle();
                        break;
                }
            }
        });

        // The adapter is created here and is dereferenced without checks by setDataList,
        // getSizeImageViewList and the touch handlers, so initView must run before any of them.
        mPuzzleFillAdapter = new PuzzleFillAdapter(this);
        mPuzzleFillAdapter.setImgClickListener(this);

        osvScrollView.setScrollViewListener(this);

        // Touches on the overlay container go to onTouch, which hands back any image being
        // adjusted.
        flContainer.setOnTouchListener(this);

    }

    @Override
    protected int theContentView() {
        return R.layout.activity_puzzlepage;
    }

    @Override
    protected PuzzlePagePresenter createPresenter() {
        return new PuzzlePagePresenter(this, getLifecycle());
    }


    @Override
    public void setDataList(List<ImgDaoEntity> list) {
        // The adapter builds the page views inside llContainer from the list.
        mPuzzleFillAdapter.setItemList(list, 100, llContainer);
    }

    @Override
    public void setTitle(String title){
        if (null != mToolbar) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * 页面销毁处理
     */

    @Override
    protected void onDestroy() {
        // Pending Handler messages are removed before osvScrollView is nulled below, so the
        // auto-scroll loop cannot run against a null view.
        WorkflowController.getInstance().clearImgDaoBuilder();
        mHandler.removeCallbacksAndMessages(null);

        if (null != mImgSelectBottomSheetDialog) {
            mImgSelectBottomSheetDialog.dismiss();
            mImgSelectBottomSheetDialog = null;
        }
        mToolbar = null;
        osvScrollView = null;
        llContainer = null;
        flContainer = null;
        ivAdjustTag = null;
        tvNumpage = null;
        // The adapter is released before its reference is dropped.
        if (null != mPuzzleFillAdapter) {
            mPuzzleFillAdapter.release();
            mPuzzleFillAdapter = null;
        }
        mIMGStickerView = null;
        mJigsawLayout = null;
        if (null != mAddBottomSheetDialog) {
            mAddBottomSheetDialog.onDestroy();
            mAddBottomSheetDialog = null;
        }

        // Frees the current watermark bitmap; super.onDestroy runs last, after all cleanup.
        BitmapUtils.destroyBitmap(mBitmapWaterMark);

        super.onDestroy();
    }

    /**
     * 退出处理
     */

    @Override
    public void onBackPressed() {
        // The negative button carries the exit label and the positive one cancels, so only the
        // negative callback really leaves through PuzzlePageActivity.super.onBackPressed.
        MaterialDialogUtils.showBasicDialog(PuzzlePageActivity.this, "提示", "是否舍弃图片退出")
                .negativeText("退出")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        PuzzlePageActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * 获取FillLayout 内拍摄的Sizeimageview
     */
    @Override
    public List<SizeImageView> getSizeImageViewList() {
        // Collects every SizeImageView that is a direct child of a JigsawLayout, in page order and
        // then child order. Nested views are not searched, and the result is an empty list when
        // there are no pages.
        List<SizeImageView> listImgView = new ArrayList<>();
        List<JigsawLayout> listInfo = mPuzzleFillAdapter.getAllJigsawLayouts();
        if (null != listInfo && 0 < listInfo.size()) {
            JigsawLayout jigsawLayout;
            for (int i = 0; i < listInfo.size(); i++) {
                jigsawLayout = listInfo.get(i);
                for (int j = 0; j < jigsawLayout.getChildCount(); j++) {
                    View view = jigsawLayout.getChildAt(j);
                    if (view instanceof SizeImageView) {
                        listImgView.add((SizeImageView) view);
                    }
                }
            }
        }
        return listImgView;
    }

    /**
     * 获取adapter
     */
    @Override
    public PuzzleFillAdapter getAdapter() {
        return mPuzzleFillAdapter;
    }


    //------------------拍摄及单张图片调整处理------------------//
    private JigsawLayout mJigsawLayout;//需要调整的Jigsaw的parent
    private IMGMoveStickerView mIMGStickerView;//贴纸配置

    /**
     * 配置imgmovesticker view，进行图片调整动作
     */
    @Override
    public void imgClick(SizeImageView sizeImageView) {
        // The sticker view is created lazily and kept until bionics clears it, so the next image
        // tap after a hand-back builds a fresh one.
        if (null == mIMGStickerView) {
            mIMGStickerView = new IMGMoveStickerView(this);
            mIMGStickerView.setCheckInit(ivAdjustTag, ivRemoveTag, new IMGMoveStickerAdjustHelper.PointListener() {
                @Override
                public void point(int adjust_x, int adjust_y, int remove_x, int remove_y) {
                    // The listener reports the handle positions in screen coordinates;
                    // flContainer's screen position converts them to container-local offsets.
                    int[] locate = new int[2];
                    flContainer.getLocationOnScreen(locate);

                    // Subtracting half of the 30dp icon size centres each icon on its point. For
                    // example, with adjust_x 500, the container left edge at 20 and dip2px(30) =
                    // 90, the offset is 500 - 20 - 45 = 435.
                    ivAdjustTag.setTranslationX(adjust_x - locate[0] - Utils.dip2px(30) / 2);
                    ivAdjustTag.setTranslationY(adjust_y - locate[1] - Utils.dip2px(30) / 2);
                    ivRemoveTag.setTranslationX(remove_x - locate[0] - Utils.dip2px(30) / 2);
                    ivRemoveTag.setTranslationY(remove_y - locate[1] - Utils.dip2px(30) / 2);
                }
            });
        }
        // The image's own parent page, read from its R.id.JigsawLayout_Parent tag, becomes the
        // default target for handing the image back.
        mIMGStickerView.setSimulateView(sizeImageView, flContainer);
        mJigsawLayout = (JigsawLayout) sizeImageView.getTag(R.id.JigsawLayout_Parent);
    }

    /**
     * 触摸容器时将正在调整的图片归位
     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the container's normal touch handling
        // still runs.
        bionics(true);
        return false;
    }

    /**
     * 返回当前操作的imgview，如无此返回null
     */

    @Override
    public View bionics(boolean isVisible) {
        // Acts only when an image is being adjusted and a target page is known. It hides both
        // handles and clears the sticker view but keeps mJigsawLayout, and it returns null when
        // nothing was adjusted. isVisible decides whether the returned view is shown or hidden.
        View view = null;
        if (null != mIMGStickerView && null != mJigsawLayout) {
            view = mIMGStickerView.bionics(mJigsawLayout);
            ivAdjustTag.setVisibility(View.GONE);
            ivRemoveTag.setVisibility(View.GONE);
            mIMGStickerView = null;
        }
        if (null != view) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * 滑动条变化处理
     *
     * @param scrollView observablescrollview
     * @param x          x
     * @param y          y
     * @param oldx       oldx
     * @param oldy       oldy
     */

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (null != mPuzzleFillAdapter) {
            // The page under the screen centre counts as the current page; a null result, when the
            // centre falls between pages, leaves the counter as it is.
            JigsawLayout jigsawLayout = mPuzzleFillAdapter.checkJigsawLayout((SDAppLication.mScreenWidth / 2), (SDAppLication.mScreenHeight / 2));
            if (null != jigsawLayout) {
                Object tag = jigsawLayout.getTag();
                // Only an Integer tag is treated as the page number; any other tag is ignored.
                if (tag instanceof Integer) {
                    refreshPageNum((int) tag);
                }
            }
        }
    }

    /**
     * 刷新当前页码
     *
     * @param index 页码
     */
    private int mCurrentPageIndex;

    /**
     * Shows "index/total", for example 2/5 for the second of five pages; the index is stored even
     * when the views are already null.
     */
    private void refreshPageNum(int index) {
        mCurrentPageIndex = index;
        if (null != tvNumpage && null != mPuzzleFillAdapter) {
            tvNumpage.setText(mCurrentPageIndex + "/" + mPuzzleFillAdapter.getPageCount());
        }
    }


    /**
     * 通过MotionEvent 进行滑动归位动作
     * 因:手指可能会挡住需要滑动归位的区域，所以直接通过MotionEvent进行滑动归位
     */

    //------------------滑动动作-------------//
    public static final int ACTION_NONE = 0;
    /**
     * mMoveAction holds the last requested scroll direction so that scrollAction can ignore
     * repeats.
     */
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_UP = -1;
    public int mMoveAction = ACTION_NONE;
    public static final int HANDLER_MOVE_UP = 1000, HANDLER_MOVE_DOWN = 1001;
    /**
     * Each handled message smooth-scrolls by mSpeed and re-posts itself 1 ms later, so auto-scroll
     * keeps running until scrollAction(ACTION_NONE) or onDestroy removes the pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each handled message smooth-scrolls by the current mSpeed and re-posts itself 1 ms
            // later. Auto-scroll therefore keeps running until scrollAction(ACTION_NONE) or
            // onDestroy removes the pending messages.
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MOVE_UP:
                    osvScrollView.smoothScrollBy(0, -mSpeed);
                    sendEmptyMessageDelayed(HANDLER_MOVE_UP, 1);
                    break;
                case HANDLER_MOVE_DOWN:
                    osvScrollView.smoothScrollBy(0, mSpeed);
                    sendEmptyMessageDelayed(HANDLER_MOVE_DOWN, 1);
                    break;
            }
        }
    };

    /**
     * Overwritten on every move inside an edge zone; the running loop always reads the latest
     * value, so the speed follows the finger.
     */
    private int mSpeed;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A press counts as outside when it hits neither the sticker view nor either handle
            // icon; in that case the image is handed back before the event is dispatched.
            case MotionEvent.ACTION_DOWN:
                //超出边界后如果还在调整图片位置则放回容器内
                if (null != mIMGStickerView) {//如果不在图片显示范围内
                    if (!PuzzlePageUtils.checkPointContain(mIMGStickerView, ev.getRawX(), ev.getRawY())
                            && !PuzzlePageUtils.checkPointContain(ivRemoveTag, ev.getRawX(), ev.getRawY())
                            && !PuzzlePageUtils.checkPointContain(ivAdjustTag, ev.getRawX(), ev.getRawY())) {
                        bionics(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (null != mIMGStickerView) {
                    // While dragging, the page under the finger becomes the hand-back target. A
                    // null result, between pages, keeps the previous target.
                    JigsawLayout jigsawLayout = mPuzzleFillAdapter.checkJigsawLayout(ev.getRawX(), ev.getRawY());
                    if (null != jigsawLayout) {
                        mJigsawLayout = jigsawLayout;
                    }
                }

                if (null != mIMGStickerView) {
                    // The top zone is the upper fifth of the screen and the bottom zone starts at
                    // three quarters. With a screen height of 2000, rawY 100 gives (400 - 100) /
                    // 10 = 30 px per step upward, and rawY 1900 gives (1900 - 1500) / 10 = 40 px
                    // downward. Just inside a boundary the int cast can give 0, so the loop starts
                    // but does not move.
                    if (ev.getRawY() < SDAppLication.mScreenHeight / 5) {
                        mSpeed = (int) ((SDAppLication.mScreenHeight / 5 - ev.getRawY()) / 10);
                        scrollAction(ACTION_UP);
                    } else if (ev.getRawY() > SDAppLication.mScreenHeight * 3 / 4) {
                        mSpeed = (int) ((ev.getRawY() - SDAppLication.mScreenHeight * 3 / 4) / 10);
                        scrollAction(ACTION_DOWN);
                    } else {
                        scrollAction(ACTION_NONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger or cancelling the gesture always stops auto-scroll, even when
                // no image is being adjusted.
                scrollAction(ACTION_NONE);
                break;
        }
        // Every event is still dispatched normally, so child views and onTouch see it after this
        // bookkeeping.
        return super.dispatchTouchEvent(ev);
    }

    private void scrollAction(int action) {
        // Repeating the current action returns early; otherwise each MOVE event inside an edge
        // zone would start one more self-reposting message chain.
        if (mMoveAction == action) {
            return;
        }

        switch (action) {
            case PuzzlePageActivity.ACTION_DOWN:
                mHandler.sendEmptyMessage(HANDLER_MOVE_DOWN);
                break;
            case PuzzlePageActivity.ACTION_UP:
                mHandler.sendEmptyMessage(HANDLER_MOVE_UP);
                break;
            case PuzzlePageActivity.ACTION_NONE:
                mHandler.removeMessages(HANDLER_MOVE_DOWN);
                mHandler.removeMessages(HANDLER_MOVE_UP);
                break;
        }

        // Recorded after the switch, so the next call compares against the action just applied.
        mMoveAction = action;
    }


    @Override
    public String getToolbarTitle() {
        // After onDestroy has nulled the toolbar, NameUtils.puzzle() is returned instead.
        return null == mToolbar ? NameUtils.puzzle() :mToolbar.getTitle();
    }


    //底部工具及水印
    @OnClick({R2.id.otv_pdfmaker_add, R2.id.otv_pdfmaker_edit, R2.id.otv_pdfmaker_watermark, R2.id.otv_pdfmaker_finish, R2.id.otv_pdfmaker_share})
    void onClick(View view) {
        // A single handler serves all five bottom-bar views, chosen by view id.
        int id = view.getId();
        if (id == R.id.otv_pdfmaker_add) {
            // The add sheet is built once, tied to this lifecycle, and reused on later taps.
            if (null == mAddBottomSheetDialog) {
                mAddBottomSheetDialog = new AddBottomSheetDialog(this, getLifecycle());
                mAddBottomSheetDialog.setAddBottomSheetDialogListener(mAddBottomSheetDialogListener);
            }
            mAddBottomSheetDialog.show();
        } else if (id == R.id.otv_pdfmaker_watermark) {
            MaterialDialog.Builder builder = MaterialDialogUtils.showInputDialog(this, "添加水印", "请输入水印内容");
            // The input is prefilled with the current watermark text. onInput does nothing; the
            // text is read from the edit field only when the positive button is pressed.
            builder.input(mWaterMark, mWaterMark, new MaterialDialog.InputCallback() {

                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                }
            }).positiveText("确定").negativeText("取消").neutralText("删除水印").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (which == DialogAction.POSITIVE) {
                        String input = dialog.getInputEditText().getText().toString();
                        mWaterMark = input;


                        // The watermark bitmap is drawn at the page size taken from the jigsaw
                        // dimensions, and any previous bitmap is destroyed before it is replaced.
                        int width = (int) getResources().getDimension(R.dimen.jigsaw_page_size_width);
                        int height = (int) getResources().getDimension(R.dimen.jigsaw_page_size_height);
                        if (null != mBitmapWaterMark) {
                            BitmapUtils.destroyBitmap(mBitmapWaterMark);
                        }
                        mBitmapWaterMark = WatermarkHelper.getInstance().bitmapPicWater(width, height, new String[]{mWaterMark});
                        mPuzzleFillAdapter.setWaterMarkBitmap(mBitmapWaterMark);
                    } else if (which == DialogAction.NEUTRAL) {
                        // The adapter drops its watermark before the bitmap is destroyed.
                        // mWaterMark keeps the old text, so the next dialog opens prefilled with
                        // it.
                        mPuzzleFillAdapter.setWaterMarkBitmap(null);
                        BitmapUtils.destroyBitmap(mBitmapWaterMark);
                    }
                }
            }).show();
        } else if (id == R.id.otv_pdfmaker_edit) {
            // A single image opens the edit screen directly, passing
            // SDAppLication.mCurrentActivity; more images open a picker sheet first; an empty list
            // does nothing.
            if (thePresenter.getList().size() == 1) {
                FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, thePresenter.getList().get(0), true, false);
            } else if (thePresenter.getList().size() > 1) {
                if (null == mImgSelectBottomSheetDialog) {
                    mImgSelectBottomSheetDialog = new ImgSelectBottomSheetDialog(this);
                }
                mImgSelectBottomSheetDialog.show(thePresenter.getList());
            }
        } else if (id == R.id.otv_pdfmaker_finish) {//完成
            // Saving is delegated entirely to the presenter.
            thePresenter.save(1);
        }else if(id == R.id.otv_pdfmaker_share){

        }
    }

    private ImgSelectBottomSheetDialog mImgSelectBottomSheetDialog;
    /**
     * Null until a watermark is first confirmed; it is also used as the dialog's prefill.
     */
    private String mWaterMark;
    private Bitmap mBitmapWaterMark;
    private PuzzleFillAdapter mPuzzleFillAdapter;
}
