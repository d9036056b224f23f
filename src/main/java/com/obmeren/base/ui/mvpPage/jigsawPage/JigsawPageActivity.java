/*
 * Runs a photo-collage editor: images are laid out into pages by a result adapter chosen by
 * template type, and the user can lift one image out of a page as a floating sticker, drop it on
 * another page, or park it in a bottom strip. Touch dispatch drives the sticker: a press outside
 * the sticker and its two handle icons commits it back through bionics, and dragging near the top
 * or bottom of the screen starts a self-reposting Handler loop that auto-scrolls the pages.
 * Scrolling updates a "current/total" page counter from whichever page sits at screen center. The
 * presenter supplies the image list and watermark bitmap and renders the result on save, after any
 * floating sticker has been committed.
 */
package com.obmeren.base.ui.mvpPage.jigsawPage;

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
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.ObservableScrollView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerAdjustHelper;
import com.obmeren.base.view.IMGMoveSticker.IMGMoveStickerView;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.RecyclerViewLayoutManager.CenterLayoutManager;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.SizeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class JigsawPageActivity extends MvpBaseActivity<JigsawPagePresenter> implements JigsawPageView, JigsawBottomImgItemAdapter.DelImgClickListener, JigsawBottomTemplateItemAdapter.TypeSelectListener, ImgClickListener, ObservableScrollView.ScrollViewListener, View.OnTouchListener {

    @BindView(R2.id.layout_jigsawresultcanmoveAct_container)
    FrameLayout mLayoutContainer;
    @BindView(R2.id.rl_jigsawresultcanmoveAct_img)
    RecyclerView mRvImgItem;
    @BindView(R2.id.view_jigsawresultcanmoveAct_img_empty)
    View mVRvImgEmpty;
    @BindView(R2.id.rl_jigsawresultcanmoveAct_template)
    RecyclerView mRvTemplateItem;
    @BindView(R2.id.sv_jigsawresultcanmoveAct)
    ObservableScrollView mScrollView;
    @BindView(R2.id.ll_jigsawresultcanmoveAct_item_container)
    LinearLayout mItemContainer;
    @BindView(R2.id.tv_jigsawresultcanmoveAct_pageNum)
    TextView mTvPageNum;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_template_card)
    LinearLayout mOivCardTemplate;
    @BindView(R2.id.rl_jigsawresultcanmoveAct_card_tempt_list)
    RecyclerView mRvCardTemptList;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_newpage)
    LinearLayout mOivNewPage;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_watermark)
    LinearLayout mOivWaterMark;
    @BindView(R2.id.oiv_jigsawresultcanmoveAct_template)
    LinearLayout mOivTemplate;

    @BindView(R2.id.iv_jigsawresultcanmoveAct_remove_tag)
    ImageView mRemoveTag;
    @BindView(R2.id.iv_jigsawresultcanmoveAct_adjust_tag)
    ImageView mAdjustTag;
    @BindView(R2.id.toolbar_layout_back_icon)
    ImageView backIv;
    @BindView(R2.id.toolbar_layout_title)
    TextView titleTv;
    @BindView(R2.id.toolbar_layout_water_tv_)
    TextView waterTv;

    /**
     * The image currently lifted out of its page and being dragged; null when nothing is floating,
     * and reset to null by bionics so the next tap builds a fresh one.
     */
    private IMGMoveStickerView mIMGStickerView;
    /**
     * Page that a floating sticker drops into: first the page the tapped image came from, then
     * whichever page lies under the sticker's center during a drag.
     */
    private JigsawLayout mJigsawLayout;

    private JigsawResultAdapter mJigsawResultAdapter;
    private JigsawBottomImgItemAdapter mJigsawBottomImgItemAdapter;
    private JigsawBottomTemplateItemAdapter mJigsawBottomTemplateItemAdapter;
    private JigsawBottomTemplateItemAdapter mJigsawBottomTemplateCardItemAdapter;

    private ExecutorService mExecutorService;

    private int mType; //当前模板
    private int mCurrentPageIndex; //当前页数

    /**
     * mHandler acts only on HANDLER_MOVE_UP and HANDLER_MOVE_DOWN; it does not read the other
     * three codes.
     */
    public static final int HANDLER_MOVE_UP = 1000;
    public static final int HANDLER_MOVE_DOWN = 1001;
    public static final int HANDLER_PAGEVIEW_SHOW = 1002;
    public static final int HANDLER_PAGEVIEW_HIDE = 1003;
    public static final int HANDLER_LOAD_PROGRESS = 1004;
    /**
     * Event name for every click report here, chosen once in initView by whether a workflow app
     * item is present.
     */
    private String reportName;

    /**
     * Rejects more than 100 images with a toast, so exactly 100 still opens. The project and list
     * go through the DataHolder singleton under fixed keys rather than Intent extras, so whatever
     * reads them must use the same key strings.
     */
    public static void launch(Activity fromActivity, ImgProjDaoEntity imgProj, ArrayList<ImgDaoEntity> imgList) {
        if (imgList.size() > 100){
            ToastUtils.showNormal("拼图单次不可超过100张");
            return;
        }
        Intent intent = new Intent(fromActivity, JigsawPageActivity.class);
        DataHolder.getInstance().setData("JigsawPageActivity_proj", imgProj);
        DataHolder.getInstance().setData("JigsawPageActivity_img_list", imgList);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarView(R.id.view_jigsawresultcanmoveAct_top)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        backIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               finish();
            }
        });


        if (WorkflowController.getInstance().getAppItem() != null){
            reportName = "TAKE_AND_SCAN_JigsawPageActivity";
        }else {
            reportName = "NORMAL_OVERVAL_JigsawPageActivity";
        }

        EventClickReportUtil.getInstance().report(reportName,"expose");
        // ADJUST_NOTHING keeps the window from resizing or panning when a soft keyboard appears,
        // so page and sticker coordinates stay put.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mScrollView.setScrollViewListener(this);

        mLayoutContainer = (FrameLayout) this.findViewById(R.id.layout_jigsawresultcanmoveAct_container);
        // A touch on the container commits any floating sticker through onTouch.
        mLayoutContainer.setOnTouchListener(this);
        mLayoutContainer.post(new Runnable() {

            @Override
            public void run() {
                Rect bounds = new Rect();
                mLayoutContainer.getGlobalVisibleRect(bounds);
            }
        });

        mRvImgItem = (RecyclerView) this.findViewById(R.id.rl_jigsawresultcanmoveAct_img);
        LinearLayoutManager mImageLayoutManager = new WrapContentLinearLayoutManager(this);
        mImageLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvImgItem.setLayoutManager(mImageLayoutManager);
        mJigsawBottomImgItemAdapter = new JigsawBottomImgItemAdapter();
        mJigsawBottomImgItemAdapter.setDelImgClickListener(this);
        mRvImgItem.setAdapter(mJigsawBottomImgItemAdapter);
        // The adapter toggles this view itself when the strip of parked images is empty.
        mJigsawBottomImgItemAdapter.setEmptyView(mVRvImgEmpty);
        mJigsawBottomImgItemAdapter.setRecyclerView(mRvImgItem);

        mRvTemplateItem = (RecyclerView) findViewById(R.id.rl_jigsawresultcanmoveAct_template);
        CenterLayoutManager mTemplateLayoutManager1 = new CenterLayoutManager(this);
        mTemplateLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mRvTemplateItem.setLayoutManager(mTemplateLayoutManager1);
        // The second argument tells the two template adapters apart; both report selections to
        // selectType here.
        mJigsawBottomTemplateItemAdapter = new JigsawBottomTemplateItemAdapter(this,0);
        mJigsawBottomTemplateItemAdapter.setTypeSelectListener(this);
        mRvTemplateItem.setAdapter(mJigsawBottomTemplateItemAdapter);
        ((SimpleItemAnimator)mRvTemplateItem.getItemAnimator()).setSupportsChangeAnimations(false);

        // mutate gives this view its own drawable copy, so the alpha change does not reach other
        // views sharing the same background; 76 of 255 is about 30% opacity.
        mTvPageNum.getBackground().mutate().setAlpha(76);

        mJigsawBottomTemplateCardItemAdapter = new JigsawBottomTemplateItemAdapter(this,1);

        mJigsawBottomTemplateCardItemAdapter.setTypeSelectListener(this);
        CenterLayoutManager mTemplateCardLayoutManager = new CenterLayoutManager(this);
        mTemplateCardLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvCardTemptList.setLayoutManager(mTemplateCardLayoutManager);
        mRvCardTemptList.setAdapter(mJigsawBottomTemplateCardItemAdapter);
        ((SimpleItemAnimator)mRvCardTemptList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 100 is the puzzle layout, so the first build uses PuzzleFillAdapter.
        makeAdapter(100);
    }

    /**
     * Releases the previous result adapter before replacing it, then refills mItemContainer from
     * the presenter's full image list for the given type, reapplies the current watermark and
     * resets the counter to page 1.
     */
    private void makeAdapter(int type) {
        if (mJigsawResultAdapter != null) {
            mJigsawResultAdapter.release();
        }
        // type 100 uses the puzzle layout, every other type fills items
        if (type == 100) {
            mJigsawResultAdapter = new PuzzleFillAdapter(this);
        } else {
            mJigsawResultAdapter = new ItemFillAdapter(this);
        }
        mJigsawResultAdapter.setImgClickListener(this);
        mJigsawResultAdapter.setItemList(thePresenter.getImgList(), type, mItemContainer);
        mJigsawResultAdapter.setWaterMarkBitmap(thePresenter.getBitmapWater());
        refreshPageNum(1);
    }

    @OnClick({R2.id.oiv_jigsawresultcanmoveAct_newpage,R2.id.oiv_jigsawresultcanmoveAct_watermark,R2.id.oiv_jigsawresultcanmoveAct_template,
            R2.id.oiv_jigsawresultcanmoveAct_template_card,R2.id.oiv_jigsawresultcanmoveAct_gallery,R2.id.oiv_jigsawresultcanmoveAct_finish,
            R2.id.iv_jigsawresultcanmoveAct_remove_tag})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.oiv_jigsawresultcanmoveAct_newpage) {
            // Keeps the current index but refreshes the total, so "2/3" becomes "2/4" after a page
            // is added.
            mJigsawResultAdapter.addEmptyPage();
            refreshPageNum(mCurrentPageIndex);
            ToastUtils.showNormal("已添加新页");
            EventClickReportUtil.getInstance().report(reportName,"add_blankpage");
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_watermark) {
            thePresenter.watermarkToggle();
            EventClickReportUtil.getInstance().report(reportName,"add_watermark");
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_template) {
            showTemplate();
            EventClickReportUtil.getInstance().report(reportName,"template");
        }else if (id == R.id.oiv_jigsawresultcanmoveAct_template_card) {
            showCardTempt();
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_gallery) {
            showRvImgItem(false);
            EventClickReportUtil.getInstance().report(reportName,"gallery");
        } else if (id == R.id.oiv_jigsawresultcanmoveAct_finish) {
            EventClickReportUtil.getInstance().report(reportName,"save");
            View child = bionics(true);
            if (child == null) {
                thePresenter.makePic();
                return;
            }
            child.post(new Runnable() {

                @Override
                public void run() {
                    thePresenter.makePic();
                }
            });
        } else if (id == R.id.iv_jigsawresultcanmoveAct_remove_tag) {
            // Commits the sticker with the placed view hidden, then hands its stored path and the
            // view to the bottom strip.
            View child = bionics(false);
            if (child == null) {
                return;
            }
            String path = (String) child.getTag(R.id.imageview_path);
            mJigsawBottomImgItemAdapter.addImgItem(path, child);
            // Passing true takes the hide branch: the template list and strip are set GONE, then
            // the adapter updates its empty view.
            showRvImgItem(true);
        }
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_jigsawpage;
    }

    @Override
    protected JigsawPagePresenter createPresenter() {
        return new JigsawPagePresenter(this,getLifecycle());
    }

    @Override
    public void delImgClick(JigsawBottomImgItemAdapter.DelImgItemHolder viewHolder) {
        viewHolder.delView.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectType(int adapterType, int position, JigsawTypeHolder holder) {
        String reportStr = "template_" + holder.getReportEventStr();
        EventClickReportUtil.getInstance().report(reportName,reportStr);

        mType = adapterType;
        makeAdapter(mType);
        mRvTemplateItem.smoothScrollToPosition(position);

        mJigsawBottomImgItemAdapter.clearList();
    }

    @Override
    public void imgClick(SizeImageView view) {
        if (mIMGStickerView == null) {
            mIMGStickerView = new IMGMoveStickerView(this);
            mIMGStickerView.setCheckInit(mAdjustTag, mRemoveTag, new IMGMoveStickerAdjustHelper.PointListener() {

                @Override
                public void point(int requestPointX1, int requestPointY1, int requestPointX2, int requestPointY2) {
                    // The listener gets screen coordinates; subtracting the container's on-screen
                    // origin makes them container-local, and subtracting half the icon size
                    // centers it. Example: x1 = 500, container at x 0, dip2px(30) = 90 on a 3x
                    // screen gives translationX 500 - 0 - 45 = 455.
                    int[] location = new int[2];
                    mLayoutContainer.getLocationOnScreen(location);
                    mAdjustTag.setTranslationX(requestPointX1 - location[0] - Utils.dip2px(30)/2);
                    mAdjustTag.setTranslationY(requestPointY1 - location[1] - Utils.dip2px(30)/2);
                    mRemoveTag.setTranslationX(requestPointX2 - location[0] - Utils.dip2px(46)/2);
                    mRemoveTag.setTranslationY(requestPointY2 - location[1] - Utils.dip2px(40)/2);
                }
            });
        }
        mIMGStickerView.setSimulateView(view, mLayoutContainer);
        // Each image carries its page under this tag key, so the drop target starts as the page it
        // was taken from.
        mJigsawLayout = (JigsawLayout) view.getTag(R.id.JigsawLayout_Parent);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (mJigsawResultAdapter == null) return;
        JigsawLayout jigsawLayout = mJigsawResultAdapter.checkJigsawLayout(SDAppLication.mScreenWidth / 2, SDAppLication.mScreenHeight / 2);
        if (jigsawLayout == null) {
            return;
        }
        Object object = jigsawLayout.getTag();
        if (object instanceof Integer) {
            refreshPageNum((Integer) object);
        }
    }

    /**
     * Current auto-scroll direction; scrollAction compares against it so repeated MOVE events do
     * not queue extra scroll messages.
     */
    public int mMoveAction = 0;
    public static final int ACTION_NONE = 0;
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_UP = -1;
    /**
     * Pixels scrolled per Handler tick, recomputed from how deep the finger is in an edge zone.
     */
    private int mSpeed = 2;

    /**
     * While a scroll message is queued, it scrolls by mSpeed and posts itself again after 1 ms.
     * The loop stops when scrollAction(ACTION_NONE) or onDestroy removes the messages.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case HANDLER_MOVE_UP:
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



    /**
     * Returns early when the direction is unchanged, since each sent message reposts itself and a
     * second one would double the scroll rate. ACTION_NONE clears both message kinds.
     */
    private void scrollAction(int action) {
        if (mMoveAction == action) return;
        switch (action) {
            case ACTION_NONE:
                mHandler.removeMessages(HANDLER_MOVE_DOWN);
                mHandler.removeMessages(HANDLER_MOVE_UP);
                break;
            case ACTION_DOWN:
                mHandler.sendEmptyMessage(HANDLER_MOVE_DOWN);
                break;
            case ACTION_UP:
                mHandler.sendEmptyMessage(HANDLER_MOVE_UP);
                break;
        }
        mMoveAction = action;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIMGStickerView != null && !checkPointContain(mIMGStickerView, event.getRawX(), event.getRawY())
                        && !checkPointContain(mRemoveTag, event.getRawX(), event.getRawY())
                        && !checkPointContain(mAdjustTag, event.getRawX(), event.getRawY())) {
                    bionics(true);
                }
                break;
            // Lifting the finger or cancelling the gesture always stops auto-scroll, whether or
            // not a sticker is being dragged.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollAction(ACTION_NONE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIMGStickerView != null) {
                    JigsawLayout jigsawLayout = mJigsawResultAdapter.checkJigsawLayout(mIMGStickerView.getCenter()[0], mIMGStickerView.getCenter()[1]);
                    if (jigsawLayout != null) {
                        mJigsawLayout = jigsawLayout;
                    }
                }
                if (mIMGStickerView != null) {
                    // Top zone is the upper fifth, bottom zone below three quarters of the screen
                    // height. On a 2000 px screen, rawY 300 gives speed (400 - 300) / 10 = 10 px
                    // upward and rawY 1800 gives (1800 - 1500) / 10 = 30 px downward; just inside
                    // a zone the int cast yields 0, so the loop runs without moving.
                    if (event.getRawY() < SDAppLication.mScreenHeight / 5) {
                        mSpeed = (int) ((SDAppLication.mScreenHeight / 5 - event.getRawY()) / 10);
                        scrollAction(ACTION_UP);
                    } else if (event.getRawY() > SDAppLication.mScreenHeight * 3 / 4) {
                        mSpeed = (int) ((event.getRawY() - SDAppLication.mScreenHeight * 3 / 4) / 10);
                        scrollAction(ACTION_DOWN);
                    } else {
                        scrollAction(ACTION_NONE);
                    }
                }

                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        bionics(true);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing every message breaks the self-reposting scroll loop so it stops driving the
        // scroll view once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMoveAction = ACTION_NONE;
        super.onDestroy();
    }

    @Override
    public void setWaterMark(String watermarkPicPath, Bitmap bitmapWater) {
        waterTv.setText(getString(R.string.removeWatermark));
        mJigsawResultAdapter.setWaterMarkBitmap(bitmapWater);
    }

    @Override
    public List<JigsawLayout> getAllJigsawLayouts() {
        return mJigsawResultAdapter.getAllJigsawLayouts();
    }

    @Override
    public String getToolbarTitle() {
        return titleTv.getText().toString();
    }


    /**
     * Keeps at most one bottom panel open: the image strip, its empty view and the card list
     * close, and the template list toggles.
     */
    private void showTemplate() {
        if (mRvImgItem != null && mRvImgItem.getVisibility() == View.VISIBLE) {
            mRvImgItem.setVisibility(View.GONE);
        }

        mVRvImgEmpty.setVisibility(View.GONE);

        if(mRvCardTemptList != null) {
            mRvCardTemptList.setVisibility(View.GONE);
        }
        if(mRvTemplateItem != null) {
            if (mRvTemplateItem.getVisibility() != View.VISIBLE) {
                mRvTemplateItem.setVisibility(View.VISIBLE);
            } else {
                mRvTemplateItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as showTemplate with the roles swapped: the image strip and template list close and the
     * card template list toggles.
     */
    private void showCardTempt(){
        if (mRvImgItem != null && mRvImgItem.getVisibility() == View.VISIBLE) {
            mRvImgItem.setVisibility(View.GONE);
        }

        if(mRvTemplateItem != null) {
            mRvTemplateItem.setVisibility(View.GONE);
        }
        if(mRvCardTemptList != null) {
            if (mRvCardTemptList.getVisibility() != View.VISIBLE) {
                mRvCardTemptList.setVisibility(View.VISIBLE);
            } else {
                mRvCardTemptList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * false toggles the strip, also hiding the empty view when closing; true only hides it. Either
     * way the template list is closed first.
     */
    private void showRvImgItem(boolean hide) {
        if (mRvTemplateItem != null && mRvTemplateItem.getVisibility() == View.VISIBLE) {
            mRvTemplateItem.setVisibility(View.GONE);
        }
        if (mRvImgItem != null) {
            if (hide) {
                mRvImgItem.setVisibility(View.GONE);
            } else {
                if (mRvImgItem.getVisibility() != View.VISIBLE) {
                    mRvImgItem.setVisibility(View.VISIBLE);
                } else {
                    mRvImgItem.setVisibility(View.GONE);
                    mVRvImgEmpty.setVisibility(View.GONE);
                }
            }
        }
        if (mJigsawBottomImgItemAdapter != null) {
            mJigsawBottomImgItemAdapter.showHideEmpty();
        }
    }


    /**
     * Stores the index even when the views are not ready, and shows it against the adapter's page
     * count, e.g. 2 of 5 pages as "2/5".
     */
    private void refreshPageNum(int pageNum) {
        mCurrentPageIndex = pageNum;
        if (mTvPageNum != null&&mJigsawResultAdapter!=null) {
            mTvPageNum.setText(mCurrentPageIndex + "/" + mJigsawResultAdapter.getPageCount());
        }
    }



    /**
     * Places the floating sticker into mJigsawLayout, hides both handle icons and clears the
     * sticker reference. flipping true shows the placed view, false hides it for the remove
     * action. Returns null without doing anything when no sticker is floating or no page is known.
     */
    private View bionics(boolean flipping) {
        if (mIMGStickerView == null || mJigsawLayout == null) return null;
        View view = mIMGStickerView.bionics(mJigsawLayout);
        mAdjustTag.setVisibility(View.GONE);
        mRemoveTag.setVisibility(View.GONE);
        mIMGStickerView = null;

        if (view != null) {
            if (flipping) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        return view;
    }


    /**
     * Compares raw screen coordinates with the view's on-screen box, edges included: a 50 px wide
     * view at x 100 contains x 150 but not 151.
     */
    public boolean checkPointContain(View child, float x, float y) {
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        return (x >= location[0] && x <= location[0] + child.getWidth() && y >= location[1] && y <= location[1] + child.getHeight()) ? true : false;
    }

}
