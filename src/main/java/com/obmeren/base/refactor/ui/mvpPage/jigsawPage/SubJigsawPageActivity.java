/*
 * Runs a paged image-collage editor. launch() turns away lists of more than 100 images and passes
 * the project and image list through DataHolder. The presenter then supplies the image list and
 * watermark bitmap, which makeAdapter() gives to a JigsawResultAdapter that fills mItemContainer.
 * Tapping an image makes it the simulate view of an IMGMoveStickerView that floats over
 * mLayoutContainer, with adjust and remove tags that follow it. While that sticker exists, moves
 * near the top fifth or bottom quarter of the screen start a self-reposting Handler that scrolls
 * mScrollView. A touch outside the sticker and its tags calls bionics() to hand it back to the
 * current target JigsawLayout.
 */
package com.obmeren.base.refactor.ui.mvpPage.jigsawPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.JigsawTypeHolder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.adapter.jigsaw.JigsawBottomImgItemAdapter;
import com.obmeren.base.ui.adapter.jigsaw.JigsawBottomTemplateItemAdapter;
import com.obmeren.base.ui.adapter.jigsawAdapter.ImgClickListener;
import com.obmeren.base.ui.adapter.jigsawAdapter.ItemFillAdapter;
import com.obmeren.base.ui.adapter.jigsawAdapter.JigsawResultAdapter;
import com.obmeren.base.ui.adapter.jigsawAdapter.PuzzleFillAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.jigsawPage.JigsawPagePresenter;
import com.obmeren.base.ui.mvpPage.jigsawPage.JigsawPageView;
import com.obmeren.base.ui.view.ObservableScrollView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerAdjustHelper;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerView;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.RecyclerViewLayoutManager.CenterLayoutManager;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.SizeImageView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Acts as the presenter's view and as the listener for both bottom strips, image taps, scroll
 * changes and touches on the container, so most user input ends up in one of the callbacks below.
 */
public class SubJigsawPageActivity extends MvpBaseActivity<JigsawPagePresenter> implements JigsawPageView,
        JigsawBottomImgItemAdapter.DelImgClickListener
        , JigsawBottomTemplateItemAdapter.TypeSelectListener, ImgClickListener, ObservableScrollView.ScrollViewListener, View.OnTouchListener {

    @BindView(R2.id.toolbar_jigsawresultcanmoveAct_top)
    CommonToolBar mToolbar;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_newpage)
    OperateItemView mOivNewPage;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_watermark)
    OperateItemView mOivWaterMark;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_template)
    OperateItemView mOivTemplate;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_gallery)
    OperateItemView mOivGallery;
    @BindView(R2.id.layout_jigsawresultcanmoveAct_container)
    FrameLayout mLayoutContainer;
    @BindView(R2.id.rl_jigsawresultcanmoveAct_img)
    RecyclerView mRvImgItem;
    @BindView(R2.id.vRvImgEmpty)
    View mVRvImgEmpty;
    @BindView(R2.id.rl_jigsawresultcanmoveAct_template)
    RecyclerView mRvTemplateItem;
    @BindView(R2.id.iv_jigsawresultcanmoveAct_adjust_tag)
    ImageView mAdjustTag;
    @BindView(R2.id.iv_jigsawresultcanmoveAct_remove_tag)
    ImageView mRemoveTag;
    @BindView(R2.id.sv_jigsawresultcanmoveAct_item_container)
    ObservableScrollView mScrollView;
    @BindView(R2.id.ll_jigsawresultcanmoveAct_item_container)
    LinearLayout mItemContainer;
    @BindView(R2.id.tv_pagenum)
    TextView mTvPageNum;

    /**
     * Replaced on every makeAdapter() call, which releases the old one first; null until
     * initData() runs, so the methods that use it assume initialisation has finished.
     */
    private JigsawResultAdapter mJigsawResultAdapter;

    private ExecutorService mExecutorService;

    /**
     * Written only by refreshPageNum(); the page label shows it as the left side of "index/count".
     */
    private int mCurrentPageIndex;

    /**
     * Non-null only while an image is lifted. imgClick() creates it lazily and bionics() clears
     * it, and touch dispatch checks it to decide whether to drop the image or auto-scroll.
     */
    private IMGMoveStickerView mIMGStickerView;
    private JigsawBottomImgItemAdapter mJigsawBottomImgItemAdapter;
    private JigsawBottomTemplateItemAdapter mJigsawBottomTemplateItemAdapter;
    private int mType;
    /**
     * Layout that bionics() hands the lifted image to; first read from the tapped image's tag,
     * then updated during drags to whichever layout lies under the sticker's centre.
     */
    private JigsawLayout mJigsawLayout;
    /**
     * MOVE_UP and MOVE_DOWN are the message codes mHandler's scroll loop reacts to.
     */
    public static final int HANDLER_MOVE_UP = 1000;
    public static final int HANDLER_MOVE_DOWN = 1001;
    public static final int HANDLER_PAGEVIEW_SHOW = 1002;
    public static final int HANDLER_PAGEVIEW_HIDE = 1003;
    public static final int HANDLER_LOAD_PROGRESS = 1004;
    /**
     * Pixels moved per scroll message; dispatchTouchEvent() recomputes it as a tenth of how far
     * the finger is inside an edge band.
     */
    private int mSpeed = 2;

    /**
     * Current auto-scroll direction; scrollAction() compares against it so that a steady stream of
     * move events starts only one message chain.
     */
    public int mMoveAction = 0;

    /**
     * Used only as switch keys and for comparison; the sign of ACTION_UP is not multiplied into
     * any distance.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_UP = -1;


    /**
     * Hands the data over through the DataHolder singleton under two fixed keys instead of Intent
     * extras, so a reader must use the same key strings.
     */
    public static void launch(Activity activity, ImgProjDaoEntity daoEntity, ArrayList<ImgDaoEntity> daoEntities) {
        // More than 100 images shows a toast and returns without starting the screen.
        if (daoEntities.size() > 100) {
            ToastUtils.showNormal("拼图单次不可超过100张");
            return;
        }
        Intent intent = new Intent(activity, SubJigsawPageActivity.class);
        DataHolder.getInstance().setData("JigsawPageActivity_proj", daoEntity);
        DataHolder.getInstance().setData("JigsawPageActivity_img_list", daoEntities);
        activity.startActivity(intent);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_sub_jigsawpage;
    }


    @Override
    protected JigsawPagePresenter createPresenter() {
        // The presenter receives this view and the activity lifecycle.
        return new JigsawPagePresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarView(R.id.view_jigsawresultcanmoveAct_top)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mToolbar.setTitle("拼图");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int btnType) {
                if (btnType == CommonToolBar.BACK) {
                    finish();
                }
            }
        });

        // With ADJUST_NOTHING the window is not resized when a soft keyboard appears, so the
        // collage layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mScrollView.setScrollViewListener(this);

        mLayoutContainer = findViewById(R.id.layout_jigsawresultcanmoveAct_container);
        // Touches on the container drop any lifted image through onTouch(), which does not consume
        // them.
        mLayoutContainer.setOnTouchListener(this);
        mLayoutContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                mLayoutContainer.getGlobalVisibleRect(rect);
            }
        });

        mRvImgItem = findViewById(R.id.rl_jigsawresultcanmoveAct_img);
        // Horizontal strip that collects images removed from the collage; its empty view is
        // managed by the adapter.
        LinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvImgItem.setLayoutManager(mLinearLayoutManager);
        mJigsawBottomImgItemAdapter = new JigsawBottomImgItemAdapter();
        mJigsawBottomImgItemAdapter.setDelImgClickListener(this);
        mRvImgItem.setAdapter(mJigsawBottomImgItemAdapter);
        mJigsawBottomImgItemAdapter.setEmptyView(mVRvImgEmpty);
        mJigsawBottomImgItemAdapter.setRecyclerView(mRvImgItem);

        mRvTemplateItem = findViewById(R.id.rl_jigsawresultcanmoveAct_template);
        CenterLayoutManager mCenterLayoutManager = new CenterLayoutManager(this);
        mCenterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvTemplateItem.setLayoutManager(mCenterLayoutManager);
        mJigsawBottomTemplateItemAdapter = new JigsawBottomTemplateItemAdapter(this, false);
        mJigsawBottomTemplateItemAdapter.setTypeSelectListener(this);
        mRvTemplateItem.setAdapter(mJigsawBottomTemplateItemAdapter);
        ((SimpleItemAnimator) mRvTemplateItem.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    protected void initData() {
        super.initData();
        // Type 100 selects the puzzle layout for the first build.
        makeAdapter(100);
    }

    /**
     * Rebuilds the whole collage for a layout type. It asks the presenter again for the image list
     * and watermark, so the new adapter starts with the current watermark state.
     */
    private void makeAdapter(int type) {
        if (mJigsawResultAdapter != null) {
            mJigsawResultAdapter.release();
        }
        // type 100 lays the images out as a puzzle, any other type fills items
        if (type == 100) {
            mJigsawResultAdapter = new PuzzleFillAdapter(this);
        } else {
            mJigsawResultAdapter = new ItemFillAdapter(this);
        }
        mJigsawResultAdapter.setImgClickListener(SubJigsawPageActivity.this);
        // The adapter fills mItemContainer, the content of the observable scroll view, with the
        // pages for this type.
        mJigsawResultAdapter.setItemList(thePresenter.getImgList(), type, mItemContainer);
        mJigsawResultAdapter.setWaterMarkBitmap(thePresenter.getBitmapWater());
    }

    @OnClick({R2.id.oiv_jigsawresultcanmoveAct_newpage, R2.id.oiv_jigsawresultcanmoveAct_watermark, R2.id.oiv_jigsawresultcanmoveAct_template, R2.id.oiv_jigsawresultcanmoveAct_gallery, R2.id.oiv_jigsawresultcanmoveAct_finish, R2.id.iv_jigsawresultcanmoveAct_remove_tag})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.oiv_jigsawresultcanmoveAct_newpage) {
            // Adds a page, then redraws the label so its count includes the new page while the
            // current index stays the same.
            mJigsawResultAdapter.addEmptyPage();
            refreshPageNum(mCurrentPageIndex);
            ToastUtils.showNormal("已添加新页");
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_watermark) {
            thePresenter.watermarkToggle();
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_template) {
            showTemplate();
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_gallery) {
            showRvImgItem(false);
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_finish) {
            // Finish first drops any lifted image and leaves it visible. When one was dropped,
            // makePic() is posted to that view so it runs on a later main-thread turn, after the
            // visibility change has been processed.
            View simulate = bionics(true);
            if (simulate == null) {
                thePresenter.makePic();
            } else {
                simulate.post(new Runnable() {
                    @Override
                    public void run() {
                        thePresenter.makePic();
                    }
                });
            }
        } else if (id == R.id.iv_jigsawresultcanmoveAct_remove_tag) {
            // Remove drops the lifted image as GONE. Its stored path and view then go to the
            // bottom strip, which is forced open; with nothing lifted the click does nothing.
            View v = bionics(false);
            if (v == null) {
                return;
            }
            String path = (String) v.getTag(R.id.imageview_path);
            mJigsawBottomImgItemAdapter.addImgItem(path, v);
            showRvImgItem(true);
        }
    }

    @Override
    public void delImgClick(JigsawBottomImgItemAdapter.DelImgItemHolder delImgItemHolder) {
        // Shows the item's delete view instead of deleting at once.
        delImgItemHolder.delView.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectType(int type, int position, JigsawTypeHolder hodler) {
        // Choosing a template rebuilds the adapter for that type, centres the chosen item in the
        // strip and empties the removed-image strip.
        mType = type;
        makeAdapter(type);
        mRvTemplateItem.smoothScrollToPosition(position);
        mJigsawBottomImgItemAdapter.clearList();
    }

    @Override
    public void imgClick(SizeImageView sizeImageView) {
        if (mIMGStickerView == null) {
            mIMGStickerView = new IMGMoveStickerView(this);
            mIMGStickerView.setCheckInit(mAdjustTag, mRemoveTag, new IMGMoveStickerAdjustHelper.PointListener() {
                @Override
                public void point(int xAdjust, int yAdjust, int xRemove, int yRemove) {
                    int[] position = new int[2];
                    mLayoutContainer.getLocationOnScreen(position);
                    mAdjustTag.setTranslationX(xAdjust - position[0] - Utils.dip2px(30) / 2);
                    mAdjustTag.setTranslationY(yAdjust - position[1] - Utils.dip2px(30) / 2);
                    mRemoveTag.setTranslationX(xRemove - position[0] - Utils.dip2px(30) / 2);
                    mRemoveTag.setTranslationY(yRemove - position[1] - Utils.dip2px(30) / 2);
                }
            });
        }
        // Each tap reuses the existing sticker for the new image; the target layout starts as the
        // one stored on the image under JigsawLayout_Parent.
        mIMGStickerView.setSimulateView(sizeImageView, mLayoutContainer);
        mJigsawLayout = (JigsawLayout) sizeImageView.getTag(R.id.JigsawLayout_Parent);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int old_x, int old_y) {
        if (mJigsawResultAdapter != null) {
            JigsawLayout jigsawLayout = mJigsawResultAdapter.checkJigsawLayout(SDAppLication.mScreenWidth / 2, SDAppLication.mScreenHeight / 2);
            if (jigsawLayout != null) {
                Object tag = jigsawLayout.getTag();
                if (tag instanceof Integer) {
                    int index = (int) tag;
                    refreshPageNum(index);
                }
            }
        }
    }

    /**
     * Starts or stops the scroll loop. A call with the action already in effect returns early, so
     * repeated move events do not queue extra messages.
     */
    private void scrollAction(int action) {
        if (mMoveAction == action) {
            return;
        }
        switch (action) {
            case ACTION_NONE:
                mHandler.removeMessages(HANDLER_MOVE_DOWN);
                mHandler.removeMessages(HANDLER_MOVE_UP);
                break;
            case ACTION_UP:
                mHandler.sendEmptyMessage(HANDLER_MOVE_UP);
                break;
            case ACTION_DOWN:
                mHandler.sendEmptyMessage(HANDLER_MOVE_DOWN);
                break;
        }
        mMoveAction = action;
    }

    /**
     * Each scroll message scrolls by mSpeed and re-posts itself after 1ms. The chain runs until
     * scrollAction(ACTION_NONE) or onDestroy removes both message types.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MOVE_UP:
                    // A negative dy moves the view toward the top of its content.
                    mScrollView.smoothScrollBy(0, -mSpeed);
                    sendEmptyMessageDelayed(HANDLER_MOVE_UP, 1);
                    break;
                case HANDLER_MOVE_DOWN:
                    mScrollView.smoothScrollBy(0, mSpeed);
                    sendEmptyMessageDelayed(HANDLER_MOVE_DOWN, 1);
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIMGStickerView != null) {
                    // Raw screen coordinates are tested against the on-screen bounds of the
                    // sticker and both tags; a press outside all three drops the image back as
                    // visible.
                    if (!checkPointContain(mIMGStickerView, ev.getRawX(), ev.getRawY())
                            && !checkPointContain(mRemoveTag, ev.getRawX(), ev.getRawY())
                            && !checkPointContain(mAdjustTag, ev.getRawX(), ev.getRawY())) {
                        bionics(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIMGStickerView != null) {
                    // While dragging, the drop target follows the layout under the sticker's
                    // centre; when no layout is found there, the previous target is kept.
                    JigsawLayout jigsawLayout = mJigsawResultAdapter.checkJigsawLayout(mIMGStickerView.getCenter()[0], mIMGStickerView.getCenter()[1]);
                    if (jigsawLayout != null) {
                        mJigsawLayout = jigsawLayout;
                    }
                }
                if (mIMGStickerView != null) {
                    // Speed grows with depth into the band. For a 2000px screen the top band ends
                    // at 400, so y=150 gives (400-150)/10 = 25px; the bottom band starts at 1500,
                    // so y=1900 gives 40px. Near a band's inner edge the cast can yield 0, leaving
                    // the loop running without moving.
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
            // Lifting the finger or cancelling the gesture always stops auto-scroll, even if no
            // sticker exists.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollAction(ACTION_NONE);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the container's touch continue to other handlers after the drop.
        bionics(true);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message so the self-reposting scroll loop stops and never touches
        // the scroll view after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mMoveAction = ACTION_NONE;
        super.onDestroy();
    }

    @Override
    public void setWaterMark(String text, Bitmap bitmap) {
        // Relabels the watermark button with the removeWatermark string and gives the bitmap to
        // the current adapter; the text argument is not read here.
        mOivWaterMark.getTvTitle().setText(getString(R.string.removeWatermark));
        mJigsawResultAdapter.setWaterMarkBitmap(bitmap);
    }

    @Override
    public List<JigsawLayout> getAllJigsawLayouts() {
        // Delegates to the adapter, so it needs initData() to have run.
        return mJigsawResultAdapter.getAllJigsawLayouts();
    }

    @Override
    public String getToolbarTitle() {
        return mToolbar.getTitle();
    }

    /**
     * Always hides the image strip and its empty view, then toggles the template strip and keeps
     * the template button's state in step with it.
     */
    private void showTemplate() {
        if (mRvImgItem != null) {
            if (mRvImgItem.getVisibility() == View.VISIBLE) {
                mRvImgItem.setVisibility(View.GONE);
            }
        }
        mOivGallery.setAnotherState(false);
        mVRvImgEmpty.setVisibility(View.GONE);
        if (mRvTemplateItem != null) {
            if (mRvTemplateItem.getVisibility() == View.VISIBLE) {
                mRvTemplateItem.setVisibility(View.GONE);
                mOivTemplate.setAnotherState(false);
            } else {
                mRvTemplateItem.setVisibility(View.VISIBLE);
                mOivTemplate.setAnotherState(true);
            }
        }
    }

    /**
     * Always closes the template strip. show=true forces the image strip open, while show=false
     * toggles it and also hides the empty view when closing; the adapter then decides whether its
     * empty view appears.
     */
    private void showRvImgItem(boolean show) {
        mOivTemplate.setAnotherState(false);
        if (mRvTemplateItem != null) {
            if (mRvTemplateItem.getVisibility() == View.VISIBLE) {
                mRvTemplateItem.setVisibility(View.GONE);
            }
        }
        if (mRvImgItem != null) {
            if (show) {
                mRvImgItem.setVisibility(View.VISIBLE);
                mOivGallery.setAnotherState(true);
            } else {
                if (mRvImgItem.getVisibility() != View.VISIBLE) {
                    mRvImgItem.setVisibility(View.VISIBLE);
                    mOivGallery.setAnotherState(true);
                } else {
                    mRvImgItem.setVisibility(View.GONE);
                    mOivGallery.setAnotherState(false);
                    mVRvImgEmpty.setVisibility(View.GONE);
                }
            }
        }
        if (mJigsawBottomImgItemAdapter != null) {
            mJigsawBottomImgItemAdapter.showHideEmpty();
        }
    }

    /**
     * Stores the index even when the views are missing. The label joins it with the adapter's page
     * count, so index 2 of 5 pages reads "2/5".
     */
    private void refreshPageNum(int index) {
        mCurrentPageIndex = index;
        if (mTvPageNum != null && mJigsawResultAdapter != null) {
            mTvPageNum.setText(mCurrentPageIndex + "/" + mJigsawResultAdapter.getPageCount());
        }
    }

    /**
     * Does something only when both a lifted sticker and a target layout exist. It passes the
     * layout to the sticker's bionics call, hides both tags and clears the sticker so the next tap
     * makes a new one. The returned view, which may be null, is shown or set GONE depending on
     * show. Returns null when nothing was lifted.
     */
    private View bionics(boolean show) {
        if (mIMGStickerView != null && mJigsawLayout != null) {
            View jigsawItemImageView = mIMGStickerView.bionics(mJigsawLayout);
            mAdjustTag.setVisibility(View.GONE);
            mRemoveTag.setVisibility(View.GONE);
            mIMGStickerView = null;
            if (jigsawItemImageView != null) {
                if (show) {
                    jigsawItemImageView.setVisibility(View.VISIBLE);
                } else {
                    jigsawItemImageView.setVisibility(View.GONE);
                }
            }
            return jigsawItemImageView;
        }
        return null;
    }

    /**
     * Bounds are inclusive on all sides in screen coordinates; for a 50x40 view at (100,200), the
     * point (150,240) counts as inside.
     */
    public boolean checkPointContain(View v, float x, float y) {
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        if (x >= position[0] && x <= position[0] + v.getWidth()) {
            if (y >= position[1] && y <= position[1] + v.getHeight()) {
                return true;
            }
        }
        return false;
    }


}
