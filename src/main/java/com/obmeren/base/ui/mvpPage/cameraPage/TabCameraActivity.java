/*
 * Runs a multi-shot card camera whose card type is either locked by the caller or picked with a
 * view pager and a scroll picker kept in step. Every capture and album pick is queued on the
 * shared WorkflowController as an ImgDaoBuilder whose chain ends in the buffer. Finishing the
 * session converts the queue into pages, and a worker thread waits until every builder's steps are
 * done. Text recognition then runs behind a blocking progress dialog, and only after it do the
 * pages move on and the screen close. selectOne keeps the overseer's image type and the card frame
 * matched to the chosen tab.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.MultImgOcrHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.adapter.TabCameraVpAdapter;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.controller.TabController;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.ui.view.CardRectView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.xrecyclerview.scrollPicker.ScrollPickerView;
import com.obmeren.base.view.xrecyclerview.scrollPicker.StringScrollPicker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TabCameraVpAdapter.SelectFinish so the adapter can commit a tab through selectFinish.
 */
public class TabCameraActivity extends BaseCameraActivity implements TabCameraVpAdapter.SelectFinish{
    /**
     * Intent extra holding the imgType to lock; when it is absent the value is -1 and both
     * selectors are shown.
     */
    public static final String LOCKED_ITEM = "locked_item";

    @BindView(R2.id.ssp_tabcamera_tab)
    StringScrollPicker sspSelector;     //选择
    @BindView(R2.id.vp_tabcamera_tab)
    ViewPager vpTab;
    @BindView(R2.id.publicCameraOperateView)
    MenuAlphaLinearLayout operateView;
    @BindView(R2.id.tv_tabcamera_locked)
    TextView tvLockedItem;

    /**
     * Tab list from TabController.getTabList1; positions from both the pager and the picker are
     * used directly as indexes into it.
     */
    private List<TabEntity> mTabList;
    private List<String> items;
    private TabCameraVpAdapter mAdapter;

    private Disposable rxPickerDisposable;

    // 滑动联动时的事件计数，避免页面与选择器互相重复触发
    private int moveEventCount = 0;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TabCameraActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Locks the camera to one card type: initData then hides both selectors and shows the type's
     * name instead.
     */
    public static void launch(Activity activity, int imgType) {
        Intent intent = new Intent(activity, TabCameraActivity.class);
        intent.putExtra(LOCKED_ITEM, imgType);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The buttons stay untouchable until selectFinish commits a tab.
        operateView.setTouchable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 when the extra is absent, which sends initData down the free-selection branch.
        int imgType = getIntent().getIntExtra(LOCKED_ITEM,-1);
        mTabList = TabController.getTabList1();
        //加入选择栏
        if(imgType != -1) {
            vpTab.setVisibility(View.GONE);
            sspSelector.setVisibility(View.GONE);
            tvLockedItem.setVisibility(View.VISIBLE);

            // 锁死模式
            for(int i=0; i<mTabList.size(); i++) {
                if(mTabList.get(i).imgType == imgType) {
                    selectOne(mTabList.get(i));
                    // selectFinish is called directly to do the adapter's part: hide the pager,
                    // enable the buttons and show the frame.
                    selectFinish(i);

                    tvLockedItem.setText(mTabList.get(i).name);
                    break;
                }
            }
        } else {
            vpTab.setVisibility(View.VISIBLE);
            sspSelector.setVisibility(View.VISIBLE);
            tvLockedItem.setVisibility(View.GONE);

            mAdapter = new TabCameraVpAdapter(mTabList,this);
            vpTab.setAdapter(mAdapter);

            items = mAdapter.getItems();
            sspSelector.setData(items);
            vpTab.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Parity stops the two widgets from echoing each other. For example, at count
                    // 0 a swipe to page 2 is handled and the count becomes 1; the picker's
                    // resulting onSelected sees 1, is skipped and sets 2. This relies on each
                    // handled change producing exactly one event from the other widget.
                    if(moveEventCount % 2 == 0) {
                        sspSelector.autoScrollToPosition(position,200, new AccelerateDecelerateInterpolator());
                        selectOne(mTabList.get(position));
                    }
                    moveEventCount ++;
                }
            });
            sspSelector.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                @Override
                public void onSelected(ScrollPickerView scrollPickerView, int position) {
                    // Same rule from the picker side: an even count marks a real scroll, so the
                    // pager follows and the tab is applied.
                    if(moveEventCount % 2 == 0) {
                        vpTab.setCurrentItem(position);
                        selectOne(mTabList.get(position));
                    }
                    moveEventCount ++;
                }
            });
            vpTab.setCurrentItem(0);
            sspSelector.setSelectedPosition(0);
            // Reset after the initial positioning, so whatever events those two calls fire, the
            // next user action starts on an even count.
            moveEventCount = 0;
        }
    }

    /**
     * Records the tab's type on the shared overseer and picks the matching frame mode; types
     * outside the switch keep the frame's current mode.
     */
    private void selectOne(TabEntity tabEntity) {
        WorkflowController.getInstance().getAppOverseer().setImgType(tabEntity.imgType);
        switch (tabEntity.imgType) {
            case ImgDaoEntity.TYPE_IDCard:
                setMode(CardRectView.CardRectMode.IDCard);
                break;
            case ImgDaoEntity.TYPE_NameCard:
                setMode(CardRectView.CardRectMode.NameCard);
                break;
            case ImgDaoEntity.TYPE_DriverLicense:
                setMode(CardRectView.CardRectMode.DriverLicense);
                break;
            case ImgDaoEntity.TYPE_Bizlicense:
                setMode(CardRectView.CardRectMode.Bizlicense);
                break;
            case ImgDaoEntity.TYPE_Passport:
                setMode(CardRectView.CardRectMode.Passport);
                break;
            case ImgDaoEntity.TYPE_fapiao:
                setMode(CardRectView.CardRectMode.Fapiao);
                break;
            case ImgDaoEntity.TYPE_yundan:
                setMode(CardRectView.CardRectMode.Yundan);
                break;
            case ImgDaoEntity.TYPE_bankCard:
                setMode(CardRectView.CardRectMode.BankCard);
                break;
            default:

                break;
        }

        // While the pager is visible the frame stays hidden. In locked mode, or after
        // selectFinish, the pager is gone and the frame is shown at once.
        if(vpTab.getVisibility() != View.VISIBLE) {
            showCardRectView();
        }
    }


    @Override
    protected int theContentView() {
        noTitle();
        return R.layout.activity_tabcamera;
    }

    @Override
    public void makePictureFinish(String originalPictureTmp, String editPictureTmp) {
        // No image type is passed here, and the chain ends with save_to_buffer and state_finished
        // instead of a direct save. The screen stays open, so more shots can be taken.
        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(originalPictureTmp,editPictureTmp);
        builder.comboOperate(
                "compressImg",
                "findPoint",
                "cropImg_system",
                "fliter",
                "save_to_buffer",
                "state_finished");
        WorkflowController.getInstance().addToBuilderList(builder);

        // Refreshes the operate buttons now that the queue has grown.
        updateOperateBtn();
        super.makePictureFinish(originalPictureTmp,editPictureTmp);
    }


    @Override
    public void finishTakePic() {
        super.finishTakePic();
        // Translate and typeset read the pages' text: the pages are recognised, once their shots
        // are processed, before they are handed on.
        final List<ImgDaoBuilder> builders = new ArrayList<>(WorkflowController.getInstance().getImgDaoBuilderList());
        // The builder list was copied just above, before this conversion, so the worker thread
        // waits on exactly these builders whatever the controller's list holds later.
        final List<ImgDaoEntity> pages = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
        // Not cancelable, so the dialog cannot be dismissed while recognition is pending.
        final MaterialDialog progress = MaterialDialogUtils.showIndeterminateProgressDialog(this, "正在识别...", true).cancelable(false).show();
        final MultImgOcrHelper ocrHelper = new MultImgOcrHelper(this);
        ocrHelper.setList(pages);
        ocrHelper.setMultOcrProgressBack(new MultImgOcrHelper.MultOcrProgressBack() {
            public void multOcrStart() {}
            public void multOcrIndexStart(int index, int totalCount, int successCount, int failCount) {}
            public void multOcrIndexFinish(int index, int totalCount, int successCount, int failCount, boolean success) {}
            // The only callback that does any work: on overall completion, whatever the success
            // and fail counts, the dialog closes, the pages go to the overseer and the screen is
            // released.
            public void multOcrFinish(int successCount, int failCount) {
                MaterialDialogUtils.hideDialog(progress);
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(pages);
                //关闭相机界面
                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
            }
        });
        // Polling runs off the UI thread so the 50 ms sleeps never block drawing. Builders are
        // checked one after another, so the wait ends once the slowest builder has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImgDaoBuilder builder : builders) {
                    while (!builder.isThisComboFinish()) {
                        SystemClock.sleep(50);
                    }
                }
                // Recognition starts back on the UI thread, and only after every builder has
                // reported its steps done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ocrHelper.startOcr();
                    }
                });
            }
        }).start();
    }

    @Override
    public void takeBtn() {

    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public void fromAblum() {
        // Multi-select picker without its own camera; each valid path becomes its own builder with
        // the same chain as a capture.
        rxPickerDisposable = RxPicker.of().camera(false).single(false).start(this).subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> imageItems) throws Exception {
                if (imageItems != null && imageItems.size() > 0) {
                    for (ImageItem imageItem : imageItems) {
                        String compressImgPath = imageItem.getPath();
                        // Entries with an empty path, or whose file is not on disk, are skipped.
                        if(!TextUtils.isEmpty(compressImgPath) && FileUtils.exists(compressImgPath)) {
                            // 工作流操作builder
                            ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(compressImgPath, compressImgPath);
                            builder.comboOperate(
                                    "compressImg",
                                    "findPoint",
                                    "cropImg_system",
                                    "fliter",
                                    "save_to_buffer",
                                    "state_finished");
                            WorkflowController.getInstance().addToBuilderList(builder);
                            updateOperateBtn();
                        }
                    }
                }
            }
        });
    }

    /**
     * The settings hooks below have empty bodies, so these base-class options do nothing on this
     * screen.
     */
    @Override
    public void lightSetting() {

    }

    @Override
    public void grideLineSetting() {

    }

    @Override
    public void levelSetting() {

    }

    @Override
    public void filterSetting() {

    }

    @Override
    public void orientionSetting() {

    }

    @Override
    public void autoClipSetting() {

    }

    /**
     * Commits a tab: the pager is hidden, the buttons become touchable and the card frame appears.
     */
    @Override
    public void selectFinish(int position) {
        vpTab.setVisibility(View.GONE);
        operateView.setTouchable(true);

        showCardRectView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending picker result from reaching the destroyed activity.
        if(rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
        }
        super.onDestroy();
    }
}
