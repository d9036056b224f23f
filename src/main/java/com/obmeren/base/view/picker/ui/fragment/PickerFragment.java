/*
 * Shows the device's gallery images as a grid grouped by folder, lets the user pick one or
 * several, and returns the picked ImageItem list to the hosting activity as a result extra before
 * finishing it. initView reads the shared picker config and finishes the activity if there is
 * none, binds the views, builds both adapters and asks the presenter to load all images;
 * showAllImage then receives the folders. Folder choices and single-image picks arrive as RxBus
 * events, which either refill the grid or end the screen. Card type, filter and auto-trim choices
 * are written into a shared config holder, which is saved when the view is destroyed.
 */
package com.obmeren.base.view.picker.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.fliter.FliterEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.cameraPage.controller.TabController;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.ui.mvpPage.picPreview.PicPreviewActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentGridLayoutManager;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.picker.base.AbstractFragment;
import com.obmeren.base.view.picker.bean.FolderClickEvent;
import com.obmeren.base.view.picker.bean.ImageFolder;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.ui.adapter.PickerFloderAdapter;
import com.obmeren.base.view.picker.ui.adapter.PickerFragmentAdapter;
import com.obmeren.base.view.picker.ui.fragment.mvp.PickerFragmentContract;
import com.obmeren.base.view.picker.ui.fragment.mvp.PickerFragmentPresenter;
import com.obmeren.base.view.picker.utils.CameraHelper;
import com.obmeren.base.view.picker.utils.DensityUtil;
import com.obmeren.base.view.picker.utils.PickerConfig;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.picker.utils.RxPickerManager;
import com.obmeren.base.view.picker.utils.T;
import com.obmeren.base.view.picker.widget.DividerGridItemDecoration;
import com.obmeren.base.view.picker.widget.PopWindowManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片选择用户界面Fragment，显示图片列表
 */

public class PickerFragment extends AbstractFragment<PickerFragmentPresenter>
        implements PickerFragmentContract.PickerView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Key of the Intent extra that handleResult fills with the picked items; every path that
     * returns a selection uses it.
     */
    public static final String MEDIA_RESULT = "MEDIA_RESULT";
    /**
     * Number of grid columns, also used as the divisor when initRecycler computes the item width.
     */
    public static final int DEFAULT_SPAN_COUNT = 3;
    /**
     * Request code for the camera permission dialog, matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION = 0X002;
    private PickerFragmentAdapter mPickerFragmentAdapter;
    // UI控件
    private RecyclerView recyclerView;
    private TextView tvOperate;
    /**
     * Shared picker settings from RxPickerManager: single or multi mode, minimum count,
     * preselected images and whether the card selector shows. Set to null in onDestroyView.
     */
    private PickerConfig config;
    /**
     * Folder list from showAllImage; stays null until then. Index 0 is treated as the default
     * folder for the first grid and for camera photos, and folder-click positions index into this
     * list.
     */
    private List<ImageFolder> allFolder;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Request code for the camera intent, passed to CameraHelper.take and checked in
     * onActivityResult.
     */
    public static final int CAMERA_REQUEST = 1;

    private View mFloderCancle;//取消floderview
    private RelativeLayout mRlMultImg;

    private LinearLayout llCardType;
    private TextView tvCardType;

    private List<TabEntity> mTabList;
    private TextView tvFliter;
    private List<FliterEntity> mFliterList;
    private LinearLayout llBottom;
    private RecyclerView mFloderRecyclerView;
    private PickerFloderAdapter mFloderAdapter;
    private View mLayoutFloder;//文件夹列表
    /**
     * Config holder read in initView and changed by the card type, filter and auto-trim controls;
     * onDestroyView writes it back through GKConfigController.
     */
    private GKConfigHolder mGKConfigHolder;

    private AppCompatCheckBox mCbCut;
    /**
     * Both subscriptions are disposed in onDestroyView and again in onDestroy; the null and
     * isDisposed checks make the second pass do nothing.
     */
    private Disposable folderClicksubscribe;
    private Disposable imageItemsubscribe;
    private CardView cvMipTips;
    private TextView tvMipTips;
    private LoadingSuccessFailedDialog mLoadingSuccessFailedDialog;

    public static PickerFragment newInstance() {
        return new PickerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picker;
    }

    @Override
    protected void initView(View view) {

        View statusView = view.findViewById(R.id.statusView);
        // Makes the status bar transparent, uses statusView as its placeholder and switches to
        // dark icons so they stay readable on the white bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        // 获取参数配置
        config = RxPickerManager.getInstance().getConfig();
        // Without a picker config the screen has nothing to show, so the host activity is closed
        // and the rest of the setup is skipped.
        if (config == null) {
            getActivity().finish();
            return;
        }

        ivBack = (ImageView) view.findViewById(R.id.iv_commontoolbar_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_commontoolbar_title);
        tvTitle.setOnClickListener(this);
        tvTitle.setText("选择相册");
        tvOperate = (TextView) view.findViewById(R.id.tv_commontoolbar_textbutton);
        tvOperate.setOnClickListener(this);

        llCardType = (LinearLayout) view.findViewById(R.id.ll_cardtype);
        llCardType.setOnClickListener(this);
        tvCardType = (TextView) view.findViewById(R.id.tv_cardtype);

        // 初始化列表相关
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRlMultImg = (RelativeLayout) view.findViewById(R.id.rl_multimg);
        mCbCut = (AppCompatCheckBox) view.findViewById(R.id.cb_cut);
        mCbCut.setOnCheckedChangeListener(this);
        tvFliter = (TextView) view.findViewById(R.id.tv_fliter);
        tvFliter.setOnClickListener(this);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);

        cvMipTips = (CardView) view.findViewById(R.id.cv_midtips);
        tvMipTips = (TextView) view.findViewById(R.id.tv_midtips);

        // initRecycler must run first because it creates mPickerFragmentAdapter, which loadData,
        // the folder subscription and the preselection restore below all use.
        initRecycler();
        initObservable();
        loadData();
        initFloder(view);
        // For any FolderClickEvent on the bus, including the one posted by handleCameraResult, the
        // title shows the folder name and the grid is refilled from allFolder at the event's
        // position, not from the event's folder object.
        folderClicksubscribe = RxBus.singleton().toObservable(FolderClickEvent.class).subscribe(new Consumer<FolderClickEvent>() {
            @Override
            public void accept(FolderClickEvent folderClickEvent) throws Exception {//选择文件夹的点击事件
                tvTitle.setText(folderClickEvent.getFolder().getName());
                refreshData(allFolder.get(folderClickEvent.getPosition()));
            }
        });

        // A stored default card type of -1 means none has been chosen yet, so the type dialog
        // opens at once; any other value is shown as the label and pushed to the workflow as the
        // image type.
        if (config.isShowCardSelect()) {
            llCardType.setVisibility(View.VISIBLE);
            if (mGKConfigHolder.getDefaultCardType() == -1) {
                showCardTypeSelected();
            } else {
                TabEntity tabEntityByType = TabController.getCardTabEntity(mGKConfigHolder.getDefaultCardType());
                String cardStr = tabEntityByType.name;
                tvCardType.setText(cardStr);
                WorkflowController.getInstance().getAppOverseer().setImgType(mGKConfigHolder.getDefaultCardType());
            }
        } else {
            llCardType.setVisibility(View.GONE);
        }

        // Marks images the caller had already chosen as checked in the grid.
        if (config.getSelectedImages() != null) {
            mPickerFragmentAdapter.setCheckImage(config.getSelectedImages());
        }

        // Shows the stored auto filter as the filter label; setFliter also reports the mode as an
        // event.
        FliterEntity fliterEntity = FliterHelper.getInstance().getFliterEntity(mGKConfigHolder.getAutoFliter());
        setFliter(fliterEntity.fliterMode, fliterEntity.fliterName);

        // A stored value of 0 unchecks the box and any other value checks it. The listener is
        // already attached, so if this changes the box's state, onCheckedChanged stores 0 or 1
        // again.
        if (mGKConfigHolder.getAutoTrim() == 0) {
            mCbCut.setChecked(false);
        } else {
            mCbCut.setChecked(true);
        }
    }

    //隐藏掉文件夹
    public boolean onBackPressed() {
        // Returns true when the back press was used up by closing the open folder list, and false
        // so the caller can handle it normally.
        if (mLayoutFloder.getVisibility() == View.VISIBLE) {
            mLayoutFloder.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * 功能：初始化文件夹列表
     *
     * @param view
     */
    private void initFloder(View view) {
        mLayoutFloder = view.findViewById(R.id.layout_floder);
        mFloderCancle = view.findViewById(R.id.floder_cancle);
        mFloderCancle.setOnClickListener(this);
        mFloderRecyclerView = (RecyclerView) view.findViewById(R.id.floder_recyclerView);

        // Vertical list for the folder overlay, using the wrap-content layout manager variant.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFloderRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets 40dp converted to pixels for the current screen density.
        mFloderAdapter = new PickerFloderAdapter(DensityUtil.dp2px(tvTitle.getContext(), 40));

        // Called by the folder adapter to close the folder overlay.
        mFloderAdapter.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutFloder.setVisibility(View.GONE);
            }
        });
        mFloderRecyclerView.setAdapter(mFloderAdapter);
    }


    private void initObservable() {
        // Any ImageItem posted on the bus ends the screen at once, returning a list that holds
        // just that item.
        imageItemsubscribe = RxBus.singleton()
                .toObservable(ImageItem.class)
                .subscribe(new Consumer<ImageItem>() {
                    @Override
                    public void accept(ImageItem imageItem) throws Exception {
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        imageItems.add(imageItem);
                        handleResult(imageItems);
                    }
                });
    }

    private void loadData() {
        presenter.loadAllImage(getActivity());
    }

    /**
     * Builds a new list and leaves the folder unchanged. It keeps only images whose file exists
     * and whose path ends in .png or .jpg, all lower case or all upper case, so ".Jpg" or ".jpeg"
     * files are left out. showAllImage passes the first folder's images without this filter.
     */
    private void refreshData(ImageFolder folder) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (ImageItem image : folder.getImages()) {
            if (FileUtils.exists(image.getPath())) {
                if (image.getPath().endsWith(".png") || image.getPath().endsWith(".jpg")
                        || image.getPath().endsWith(".PNG") || image.getPath().endsWith(".JPG")) {
                    imageItems.add(image);
                }
            }
        }
        mPickerFragmentAdapter.setData(imageItems);
    }

    /**
     * 功能：显示相册列表
     *
     * @param allMedias 相册列表
     */
    private void initPopWindow(List<ImageFolder> allMedias) {
        // Builds a folder popup anchored to the title view.
        PopWindowManager manager = new PopWindowManager();
        manager.init(tvTitle, allMedias);
    }

    /**
     * 功能：初始化图片列表
     */
    private void initRecycler() {
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(getActivity(), DEFAULT_SPAN_COUNT);

        recyclerView.setLayoutManager(gridLayoutManager);

        final DividerGridItemDecoration divider = new DividerGridItemDecoration(getActivity());
        Drawable drawableDivider = divider.getDivider();
        // Multiplication and division run before addition, so this is deviceWidth / 3 +
        // dividerWidth * 3 - 1. For example, a 1080px screen with a 2px divider gives 360 + 6 - 1
        // = 365. The second argument is 50dp in pixels.
        int itemWidth = DensityUtil.getDeviceWidth(getActivity()) / DEFAULT_SPAN_COUNT + drawableDivider.getIntrinsicWidth() * DEFAULT_SPAN_COUNT - 1;
        mPickerFragmentAdapter = new PickerFragmentAdapter(itemWidth, DensityUtil.dp2px(getActivity(), 50));

        // Taps on the adapter's camera item go to CameraClickListener, which handles the
        // permission check.
        mPickerFragmentAdapter.setCameraClickListener(new CameraClickListener());

        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(mPickerFragmentAdapter);
        mPickerFragmentAdapter.setSelectDataChangedListener(new PickerFragmentAdapter.SelectDataChangedListener() {
            @Override
            public void selectDataChanged(List<ImageItem> list) {
                // In single mode the first checked item is returned as soon as the selection
                // changes. A null or empty list still finishes the activity with RESULT_OK and an
                // empty list.
                if (config.isSingle()) { // 如果是单选的，则只需选中一个
                    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
                    if (null != list && list.size() > 0) {
                        imageItems.add(list.get(0));
                    }
                    handleResult(imageItems);
                } else {
                    int size = mPickerFragmentAdapter.getCheckImage().size();
                    // The bottom bar fades in over 300ms once more than one image is checked and
                    // fades out at one or none. It is made visible when the fade-in starts, so the
                    // fade can be seen, and hidden only when the fade-out ends.
                    if (size > 1 && llBottom.getVisibility() != View.VISIBLE) {
                        ViewAnimationUtils.alpha(llBottom, 300, 0, 1, new ViewAnimationUtils.SimpleAnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                llBottom.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (size <= 1 && llBottom.getVisibility() != View.GONE) {
                        ViewAnimationUtils.alpha(llBottom, 300, 1, 0, new ViewAnimationUtils.SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                llBottom.setVisibility(View.GONE);
                            }
                        });
                    }
                    // With nothing checked, the button reads "取消" in the disabled style; otherwise
                    // it shows the count, for example "导入(2)" when two images are checked.
                    if (size <= 0) {
                        tvOperate.setText("取消");
                        tvOperate.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_unable);
                    } else {
                        tvOperate.setText("导入(" + size + ")");
                        tvOperate.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_able);
                    }
                }
            }

            @Override
            public void picPreview(int position) {
                // Ignores a second tap within 1000ms so that only one preview screen opens.
                if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                    return;
                }
                // The preview starts from SDAppLication.mCurrentActivity with the grid's current
                // data and checked list. If the callback reports isExit, the returned items become
                // the result; otherwise they replace the grid's checked set. The null check covers
                // a callback that arrives after onDestroyView has released the adapter.
                PicPreviewActivity.launch(SDAppLication.mCurrentActivity,
                        position,
                        mPickerFragmentAdapter.getDatas(),
                        mPickerFragmentAdapter.getCheckImage(), new PicPreviewActivity.SelectImageResultBack() {
                            @Override
                            public void selectImageResultBack(boolean isExit, List<ImageItem> imageItems) {
                                if (isExit) {
                                    handleResult(new ArrayList<>(imageItems));
                                } else {
                                    if (mPickerFragmentAdapter != null) {
                                        mPickerFragmentAdapter.setCheckImage(imageItems);
                                    }
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera return is handled; a cancelled capture leaves the grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 调用相机返回
                case CAMERA_REQUEST:
                    //通知相册更新
                    handleCameraResult();
                    break;
            }
        }
    }

    /**
     * 功能：相机返回后，需要添加该图片到图库第一的位置
     */
    private void handleCameraResult() {
        // Scans the captured file so the system media store picks it up. The new item is then
        // added in memory, because the loaded folders would not otherwise include it.
        File imageFile = CameraHelper.getTakeImageFile();
        CameraHelper.scanPic(getActivity(), imageFile);

        // 设置所有folder为未选择状态
        for (ImageFolder imageFolder : allFolder) {
            imageFolder.setChecked(false);
        }

        // Needs allFolder to be loaded and non-empty; the first folder is treated as the one
        // holding every image.
        ImageFolder defaultFolder = allFolder.get(0);
        defaultFolder.setChecked(true); //默认是第一个文件夹

        // 插入到最前面
        ImageItem imageItem = new ImageItem(0, 0, imageFile.getAbsolutePath(),
                imageFile.getName(),
                System.currentTimeMillis());
        // Inserts at index 0 so the new photo comes first. The event posted next goes through the
        // folder subscription, which calls refreshData, so the photo still has to pass the
        // existence and extension filter to appear.
        defaultFolder.getImages().add(0, imageItem);
        // 发消息通知刷新列表，第一个列表,更新为当前相册
        RxBus.singleton().post(new FolderClickEvent(0, defaultFolder));
    }

    /**
     * 功能：图片选择结果
     */
    private void handleResult(ArrayList<ImageItem> imageItems) {
        // Every path that returns a selection ends here: the list is stored under MEDIA_RESULT,
        // the result is set to RESULT_OK and the host activity finishes.
        Intent intent = new Intent();
        intent.putExtra(MEDIA_RESULT, imageItems);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showAllImage(List<ImageFolder> allMedias) {
        // Fills the grid with the first folder's images and the overlay with all folders; an empty
        // folder list would fail on get(0).
        this.allFolder = allMedias;
        mPickerFragmentAdapter.setData(allMedias.get(0).getImages());
        mFloderAdapter.setDatas(allFolder);
    }


    @Override
    public void onDestroy() {
        // Repeats the cleanup from onDestroyView for the case where it did not run; the null
        // checks let both passes run safely.
        super.onDestroy();
        if (mPickerFragmentAdapter != null) {
            mPickerFragmentAdapter.onDestory();
        }
        if (folderClicksubscribe != null && !folderClicksubscribe.isDisposed()) {
            folderClicksubscribe.dispose();
            folderClicksubscribe = null;
        }
        if (imageItemsubscribe != null && !imageItemsubscribe.isDisposed()) {
            imageItemsubscribe.dispose();
            imageItemsubscribe = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_cardtype) {
            // Reports the type selector click only in the card scan and card OCR workflows, under
            // the workflow's typeStr plus "_RxPickerActivity".
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_SCAN
                    || WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_OCR) {
                String eventTimeStr = WorkflowController.getInstance().getAppItem().typeStr + "_RxPickerActivity";
                EventClickReportUtil.getInstance().report(eventTimeStr, "type_select");
            }
            showCardTypeSelected();
        } else if (id == R.id.iv_commontoolbar_back || id == R.id.tv_commontoolbar_title) {
            // 返回按钮和标题都打开文件夹列表
            mLayoutFloder.setVisibility(View.VISIBLE);
        } else if (R.id.tv_fliter == id) {
            showFliterSelected();
        }

        // The operate button is matched by reference rather than id. With nothing checked it just
        // finishes without setting a result. With fewer than minValue checked it shows a toast and
        // stays: for example, minValue 3 with 2 checked keeps the screen open.
        if (tvOperate == v) {
            int minValue = config.getMinValue();
            ArrayList<ImageItem> checkImage = mPickerFragmentAdapter.getCheckImage();
            if (null == checkImage || checkImage.size() <= 0) {
                getActivity().finish();
                return;
            } else if (checkImage.size() < minValue) {
                T.show(getActivity(), getString(R.string.min_image, minValue));
                return;
            }
            handleResult(checkImage);
        } else if (mFloderCancle == v) {
            // Sends the tap on the area outside the folder list through the activity's normal back
            // handling.
            getActivity().onBackPressed();
        }
    }

    private void showFliterSelected() {
        // Preselects the entry whose mode matches the stored filter. If none matches, index 0 is
        // preselected; if several match, the last one wins.
        mFliterList = FliterHelper.getInstance().getFliterList();
        FliterEntity fliterEntity;
        int fliterMode = mGKConfigHolder.getAutoFliter();
        int selectWhich = 0;

        for (int i = 0; i < mFliterList.size(); i++) {
            fliterEntity = mFliterList.get(i);
            if (fliterEntity.fliterMode == fliterMode) {
                selectWhich = i;
            }
        }

        MaterialDialog.Builder singleSelectListDialog = MaterialDialogUtils.showSingleSelectListDialog(
                getActivity(), "滤镜", mFliterList);

        // alwaysCallSingleChoiceCallback runs onSelection on every tap, so each tap stores the
        // mode and updates the label at once. Returning true keeps the tapped item marked.
        singleSelectListDialog.itemsCallbackSingleChoice(selectWhich, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                FliterEntity fliterEntity = mFliterList.get(which);
                mGKConfigHolder.setAutoFliter(fliterEntity.fliterMode);
                setFliter(fliterEntity.fliterMode, fliterEntity.fliterName);
                return true;
            }
        }).alwaysCallSingleChoiceCallback().show();
    }

    /**
     * Used both for the initial label and for each choice, so the event report runs in both cases.
     */
    private void setFliter(int fliterMode, String fliterName) {
        tvFliter.setText(fliterName);
        UmMengEventHelper.onEventFliter(fliterMode);
    }

    /**
     * Holds the latest index tapped in the card type dialog, from onSelection until onDismiss
     * reads it. The local variable of the same name in showCardTypeSelected hides it inside that
     * method.
     */
    private int selectWhich;

    private void showCardTypeSelected() {

        // The tab list is fetched once and then reused on later openings.
        if (mTabList == null) {
            mTabList = TabController.getTabList1();
        }
        int selectWhich = 0;
        int defaultCardType = mGKConfigHolder.getDefaultCardType();

        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).imgType == defaultCardType) {
                selectWhich = i;
            }
        }

        this.selectWhich = selectWhich;

        MaterialDialog.Builder singleSelectListDialog = MaterialDialogUtils.showSingleSelectListDialog(
                getActivity(), "选择类型", mTabList);

        // Taps only record the index; the type is applied in onDismiss. Because of this, closing
        // the dialog in any way, even without a tap, applies the preselected entry: the stored
        // type, or index 0 when no tab matches, as with -1.
        singleSelectListDialog.itemsCallbackSingleChoice(selectWhich, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                PickerFragment.this.selectWhich = which;
                return true;
            }
        }).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TabEntity tabEntity = mTabList.get(PickerFragment.this.selectWhich);
                if (WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_SCAN
                        || WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_OCR) {
                    String eventTimeStr = WorkflowController.getInstance().getAppItem().typeStr + "_RxPickerActivity";
                    EventClickReportUtil.getInstance().report(eventTimeStr, tabEntity.reportStr);
                }
                selectCardType(tabEntity);
            }
        }).alwaysCallSingleChoiceCallback().show();
    }

    /**
     * Shows the chosen name in a centered toast, updates the label, stores the type as the default
     * and gives it to the workflow as the image type.
     */
    private void selectCardType(TabEntity tabEntity) {
        showMipTips(tabEntity.name);
        tvCardType.setText(tabEntity.name);
        mGKConfigHolder.setDefaultCardType(tabEntity.imgType);
        WorkflowController.getInstance().getAppOverseer().setImgType(tabEntity.imgType);
    }


    /**
     * 申请CAMERA权限
     */
    private void requestPermission() {
        // If the permission is missing, the system dialog is shown and its answer arrives in
        // onRequestPermissionsResult; otherwise the camera opens at once.
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            takePictures();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is ignored and no toast
        // is shown.
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePictures();
            } else {
                T.show(getActivity(), getString(R.string.permissions_error));
            }
        }
    }

    private void takePictures() {
        // The capture result comes back to onActivityResult under CAMERA_REQUEST.
        CameraHelper.take(this, CAMERA_REQUEST);
    }

    private class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Runtime permissions exist from API 23 (M); on older versions the camera permission
            // is granted at install, so the camera opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            } else {
                takePictures();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the checkbox state as 1 for on and 0 for off; the holder is saved later, in
        // onDestroyView.
        if (isChecked) {
            mGKConfigHolder.setAutoTrim(1);
        } else {
            mGKConfigHolder.setAutoTrim(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Saves the holder first, while it still holds every change made on this screen. After
        // that the views and adapters are released and both bus subscriptions are disposed, so
        // later events do not reach views that are gone.
        GKConfigController.getInstance().saveConfig(mGKConfigHolder);

        if (mLoadingSuccessFailedDialog != null) {
            mLoadingSuccessFailedDialog.dismiss();
            mLoadingSuccessFailedDialog = null;
        }

        recyclerView = null;
        tvOperate = null;
        if (mPickerFragmentAdapter != null) {
            mPickerFragmentAdapter.onDestory();
            mPickerFragmentAdapter = null;
        }
        if (mFloderAdapter != null) {
            mFloderAdapter.onDestory();
            mFloderAdapter = null;
        }
        config = null;
        if (folderClicksubscribe != null && !folderClicksubscribe.isDisposed()) {
            folderClicksubscribe.dispose();
            folderClicksubscribe = null;
        }
        if (imageItemsubscribe != null && !imageItemsubscribe.isDisposed()) {
            imageItemsubscribe.dispose();
            imageItemsubscribe = null;
        }
        mLayoutFloder = null;
        mFloderCancle = null;
        mFloderRecyclerView = null;
        super.onDestroyView();
    }

    private void showMipTips(String message) {
        // Shows the chosen card type name as a short toast centered on the screen.
        final Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
