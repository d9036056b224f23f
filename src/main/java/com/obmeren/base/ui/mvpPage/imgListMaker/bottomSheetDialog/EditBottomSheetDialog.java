/*
 * A bottom sheet of maker settings: sort, watermark, whole mode, show title, page size and page
 * type. Calling show(boolean, GKConfigHolder) fills each item's title, switch and description from
 * the config before the sheet appears. Taps go to an optional listener and leave the sheet open.
 * hideItem hides items by string key. The item fields are filled by ButterKnife and cleared when
 * the lifecycle reaches ON_DESTROY.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;

public class EditBottomSheetDialog extends BottomSheetDialog implements GenericLifecycleObserver {
    private View mView;
    private Unbinder unbinder;

    public EditBottomSheetDialog(Context context, Lifecycle lifecycle) {
        super(context);
        mView = View.inflate(context, R.layout.bottomsheet_layout_maker_edit, null);
        setContentView(mView);
        setCanceledOnTouchOutside(true);
        // The nsiv fields are assigned during this bind, so they are null before it and again
        // after unbind.
        unbinder = ButterKnife.bind(this, mView);
        lifecycle.addObserver(this);
    }

    /**
     * These fields are not private because the generated binding class writes them directly.
     */
    @BindView(R2.id.nsiv_bottomsheetedit_sort)
    NewSettingItemView nsivSort;
    @BindView(R2.id.nsiv_bottomsheetedit_watermark)
    NewSettingItemView nsivWatermark;
    @BindView(R2.id.nsiv_bottomsheetedit_wholeMode)
    NewSettingItemView nsivWholeMode;
    @BindView(R2.id.nsiv_bottomsheetedit_showTitle)
    NewSettingItemView nsivShowTitle;
    @BindView(R2.id.nsiv_bottomsheetedit_pageSize)
    NewSettingItemView nsivPageSize;
    @BindView(R2.id.nsiv_bottomsheetedit_type)
    NewSettingItemView nsivType;

    EditBottomSheetDialogListener editBottomSheetDialogListener;

    public void setEditBottomSheetDialogListener(EditBottomSheetDialogListener listener) {
        this.editBottomSheetDialogListener = listener;
    }

    @OnClick({R2.id.nsiv_bottomsheetedit_sort, R2.id.nsiv_bottomsheetedit_watermark, R2.id.nsiv_bottomsheetedit_wholeMode, R2.id.nsiv_bottomsheetedit_showTitle, R2.id.nsiv_bottomsheetedit_pageSize, R2.id.nsiv_bottomsheetedit_type})
    protected void onClick(View view) {
        int i = view.getId();
        // Unlike the add sheet, no branch dismisses the dialog, so several settings can be changed
        // in one visit.
        if (i == R.id.nsiv_bottomsheetedit_sort) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.sort();
            }
        } else if (i == R.id.nsiv_bottomsheetedit_watermark) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.watermark();
            }
        } else if (i == R.id.nsiv_bottomsheetedit_wholeMode) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.wholeMode();
            }
        } else if (i == R.id.nsiv_bottomsheetedit_showTitle) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.showTitle();
            }
        } else if (i == R.id.nsiv_bottomsheetedit_pageSize) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.pageSize();
            }
        } else if (i == R.id.nsiv_bottomsheetedit_type) {
            if (editBottomSheetDialogListener != null) {
                editBottomSheetDialogListener.changeA4Type();
            }
        }
    }


    /**
     * The bound fields must be set and gKConfigHolder must be non-null; calling this after
     * ON_DESTROY fails on the nulled fields.
     */
    public void show(boolean showDeleteWatermark, GKConfigHolder gKConfigHolder) {

        // Whole mode turns all images into one PDF, and the other mode writes one PDF per image.
        if (gKConfigHolder.isWholeMode()) {
            nsivWholeMode.setSwitch(true);
            nsivWholeMode.setTitle("整合模式");
            nsivWholeMode.setDescStr("多张图生成一个PDF文件");
        } else {
            nsivWholeMode.setSwitch(false);
            nsivWholeMode.setTitle("多文件模式");
            nsivWholeMode.setDescStr("一张图生成一个PDF文件（需多步分享）");
        }

        // Passing true sets the item's title to the remove-watermark text; passing false sets the
        // add-watermark text.
        if (showDeleteWatermark) {
            nsivWatermark.setTitle("移除水印");
        } else {
            nsivWatermark.setTitle("添加水印");
        }

        nsivShowTitle.setSwitch(gKConfigHolder.isShowTitle());
        // The description reads as "<width>cm * <height>cm", built from the string forms of the
        // page size getters.
        String size = gKConfigHolder.getPdfSize().getWidth() + "cm * " + gKConfigHolder.getPdfSize().getHeight() + "cm";
        nsivPageSize.setDescStr(size);

        if (gKConfigHolder.isPDFTypeA4()) {
            nsivType.setTitle("A4纸版式");
            nsivType.setSwitch(true);
        } else {
            nsivType.setTitle("原图版式");
            nsivType.setSwitch(false);
        }
        // super.show() is called only after every view is filled, so the sheet opens showing
        // current values; calling show() here would re-enter the override below.
        super.show();
    }


    @Override
    public void show() {
        //默认显示添加水印，故不需要进行去水印设置
        show(false, GKConfigController.getInstance().getConfig());
    }


    /**
     * These are the keys accepted by hideItem, one for each of the six items.
     */
    public static final String SORT = "sort";
    public static final String WATERMARK = "watermark";
    public static final String WHOLEMODE = "wholeMode";
    public static final String SHOWTITLE = "showTitle";
    public static final String PAGESIZE = "pageSize";
    public static final String SHAREWHITESPACE = "shareWhiteSpace";

    /**
     * Unknown keys are ignored and repeated keys are harmless. A hidden item stays hidden because
     * neither show method makes it visible again.
     */
    public void hideItem(String... onOff) {
        for (String item : onOff) {
            // A null key throws NullPointerException from the string switch.
            switch (item) {
                case SORT: {
                    nsivSort.setVisibility(View.GONE);
                    break;
                }
                case WATERMARK: {
                    nsivWatermark.setVisibility(View.GONE);
                    break;
                }
                case WHOLEMODE: {
                    nsivWholeMode.setVisibility(View.GONE);
                    break;
                }
                case SHOWTITLE: {
                    nsivShowTitle.setVisibility(View.GONE);
                    break;
                }
                case PAGESIZE: {
                    nsivPageSize.setVisibility(View.GONE);
                    break;
                }
                // This key hides the page-type item (nsivType).
                case SHAREWHITESPACE: {
                    nsivType.setVisibility(View.GONE);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public interface EditBottomSheetDialogListener {
        public void sort();

        public void watermark();

        public void wholeMode();

        public void showTitle();

        public void pageSize();

        public void changeA4Type();
    }


    public void onDestroy() {
        // Unbinding a second time throws IllegalStateException from the binding class.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {

        } else if (event == Lifecycle.Event.ON_START) {

        } else if (event == Lifecycle.Event.ON_RESUME) {

        } else if (event == Lifecycle.Event.ON_PAUSE) {

        } else if (event == Lifecycle.Event.ON_STOP) {

        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is the only event that triggers any action.
            onDestroy();
        }
    }
}
