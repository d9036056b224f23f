/*
 * Manages the page-size picker for PDF output: a horizontal RecyclerView lists user-defined sizes
 * first, then the built-in presets, then a trailing null entry. The adapter reports selections,
 * long presses and create requests back through the listener methods here. A selection is written
 * into the shared local config holder and saved at once. New custom sizes come from a lazily built
 * dialog whose OK and Cancel buttons route into onClick. The custom sizes are kept in a second
 * list and persisted to SharedPreferences under PDF_DRY_LIST.
 */
package com.obmeren.base.refactor.manager;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.PageSizeAdapter;
import com.obmeren.base.ui.view.dialog.CommonDialog;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

public class DocumentPdfSizeManager implements View.OnClickListener, PageSizeAdapter.SelectPdfSizeListener {

    private static final int DECIMAL_DIGITS = 1;

    /**
     * Preferences key under which the custom sizes are stored and from which they are loaded in
     * initData.
     */
    public static final String PDF_DRY_LIST = "dry_list";

    /**
     * Held as a Context, but longClick casts it to Activity, so callers must pass an Activity.
     */
    private Context activity;

    private RecyclerView mRvSizeList;
    // PDF尺寸
    private PageSizeAdapter mPdfSizeAdapter;
    /**
     * The exact list handed to the adapter, so adding or removing entries here and then calling
     * notifyDataSetChanged updates the picker without calling setList again.
     */
    private List<PdfSizeEntity> mList;
    // 自定义的pdf尺寸
    private List<PdfSizeEntity> mLocalList;
    // 弹窗
    private CommonDialog mCommonDialog;
    private EditText mEtDialogName;
    private EditText mEtDialogWidth;
    private EditText mEtDialogHeight;
    private Button mBtnCreate;
    // 更改标识
    private boolean mPageSizeChanged = false;
    // 回调
    private PageSizeChangeCallBack sizeChangeCallBack;
    /**
     * Returning null keeps the typed text as it is, and returning a subsequence keeps only that
     * part of the inserted text.
     */
    InputFilter lengthfilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("//.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Worked example: with a second piece of length 2 and DECIMAL_DIGITS of 1, diff is
                // 2, so typing "abc" (start 0, end 3) keeps only "a".
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };
    /**
     * Local config holder that stores the currently selected size; it is read once here and saved
     * again on every selection.
     */
    private GKConfigHolder mGKConfigHolder;

    public DocumentPdfSizeManager(Context context, RecyclerView recyclerView, PageSizeChangeCallBack sizeChangeCallBack) {
        mGKConfigHolder = GKConfigController.getInstance().getLocalConfig();
        mRvSizeList = recyclerView;
        activity = context;
        this.sizeChangeCallBack = sizeChangeCallBack;
        // The layout manager and adapter must exist before initData runs, because initData hands
        // the list to the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSizeList.setLayoutManager(layoutManager);
        mPdfSizeAdapter = new PageSizeAdapter();
        mPdfSizeAdapter.setSelectPdfSizeListener(this);
        mRvSizeList.setHasFixedSize(true);
        mRvSizeList.setAdapter(mPdfSizeAdapter);
        initData();
    }


    public void showAndHideRv() {
        if (mRvSizeList != null) {
            // The analytics event is logged only when the list is being shown, not when it is
            // hidden.
            if (mRvSizeList.getVisibility() == View.VISIBLE) {
                mRvSizeList.setVisibility(View.GONE);
            } else {
                mRvSizeList.setVisibility(View.VISIBLE);
                UMManager.getInstance().onEvent("pdfcheck_canvasmod_click");
            }
        }
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add(PdfSizeEntity.getAuto());
        mList.add(PdfSizeEntity.getA3());
        mList.add(PdfSizeEntity.getA4());
        mList.add(PdfSizeEntity.getA5());
        mList.add(PdfSizeEntity.getB4());
        mList.add(PdfSizeEntity.getB5());
        mList.add(PdfSizeEntity.getLetter());
        mList.add(PdfSizeEntity.getTabloid());
        mList.add(PdfSizeEntity.getLegal());
        mList.add(PdfSizeEntity.getExecutive());
        mList.add(PdfSizeEntity.getPostcard());
        // A null entry follows the presets; longClick ignores null models, and custom sizes are
        // inserted at index 0, so this entry stays last.
        mList.add(null);
        // Stored custom sizes go in front of the presets; if nothing is stored, an empty list is
        // created so later add and remove calls need no null check.
        mLocalList = SharedPreferencesHelper.getInstance().getDataPdfSizeList(PDF_DRY_LIST);
        if (mLocalList != null) {
            if (mLocalList.size() > 0) {
                mList.addAll(0, mLocalList);
            }
        } else {
            mLocalList = new ArrayList<>();
        }
        // The saved config size is passed so the adapter can mark the current choice.
        mPdfSizeAdapter.setList(mList, mGKConfigHolder.getPdfSize());
    }

    // dialog的回调
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pdfsize_dialog_ok) {
                String sizeName = mEtDialogName.getText().toString();
                String sizeW = mEtDialogWidth.getText().toString();
                // Empty or unparseable input leaves the value at 0, which the range check below
                // rejects.
                float sizeWf = 0;
                if (!TextUtils.isEmpty(sizeW)) {
                    try {
                        sizeWf = Float.parseFloat(sizeW);
                    } catch (NumberFormatException e) {
                        sizeWf = 0;
                    }
                }

                String sizeH = mEtDialogHeight.getText().toString();
                float sizeHf = 0;
                if (!TextUtils.isEmpty(sizeH)) {
                    try {
                        sizeHf = Float.parseFloat(sizeH);
                    } catch (NumberFormatException e) {
                        sizeHf = 0;
                    }
                }

                // Checks run in order: name, then width, then height, and the first failure shows
                // a toast and returns with the dialog still open. For example, a width of "80"
                // fails the 1 to 72 inclusive check.
                if (TextUtils.isEmpty(sizeName)) {
                    ToastUtils.showNormal(activity.getString(R.string.newPdfSizeNameEmpty));
                    return;
                }

                if (sizeWf < 1 || sizeWf > 72) {
                    ToastUtils.showNormal(activity.getString(R.string.newPdfSizeLimit));
                    return;
                }

                if (sizeHf < 1 || sizeHf > 72) {
                    ToastUtils.showNormal(activity.getString(R.string.newPdfSizeLimit));
                    return;
                }

                PdfSizeEntity newModel = new PdfSizeEntity(sizeName, false, sizeWf, sizeHf, false, true);
                // 查找是否有相同的pdf尺寸
                if (mList.indexOf(newModel) >= 0) {
                    ToastUtils.showNormal(activity.getString(R.string.hasPdfSize));
                    return;
                }

                // Inserted at the front of both lists so the display order and the stored order
                // agree, then the stored list is saved.
                mList.add(0, newModel);
                mLocalList.add(0, newModel);
                mPdfSizeAdapter.notifyDataSetChanged();
                SharedPreferencesHelper.getInstance().putDataList(PDF_DRY_LIST, mLocalList);
                hideCommonDialog();
        } else if (id == R.id.tv_pdfsize_dialog_cancle) {
                hideCommonDialog();
        }
    }

    private void hideCommonDialog() {
        // The EditTexts are created in initCommonDialog together with the dialog, so the null
        // check on the dialog also covers them; fields are cleared so the next opening starts
        // empty.
        if (mCommonDialog != null) {
            mCommonDialog.cancel();
            mEtDialogName.setText("");
            mEtDialogWidth.setText("");
            mEtDialogHeight.setText("");
        }
    }

    @Override
    public void selectSize(PdfSizeEntity model) {
        // Compares against the old config value before overwriting it. The flag is only ever set
        // to true here and stays set until setmPageSizeChanged(false) is called.
        if (!model.equals(mGKConfigHolder.getPdfSize())) {
            setmPageSizeChanged(true);
        }
        mGKConfigHolder.setPdfSize(model);
        GKConfigController.getInstance().saveConfig(mGKConfigHolder);
    }

    public boolean ismPageSizeChanged() {
        return mPageSizeChanged;
    }

    public void setmPageSizeChanged(boolean mPageSizeChanged) {
        this.mPageSizeChanged = mPageSizeChanged;
    }

    @Override
    public void longClick(PdfSizeEntity model) {
        if (model != null) {
            // Only entries flagged as deletable can be removed, which the dialog sets for sizes it
            // creates; other entries show an error toast.
            if (model.isCanDel()) {
                // 此处只有删除操作
                MaterialDialogUtils.showBasicDialog((Activity) activity, null, activity.getString(R.string.del_pdfsize))
                        .positiveText(activity.getString(R.string.str_crop_ok))
                        .negativeText(activity.getString(R.string.cancle))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Removes the entry from the displayed list and the stored list,
                                // then persists and refreshes, so both lists stay in step.
                                mList.remove(model);
                                mLocalList.remove(model);
                                SharedPreferencesHelper.getInstance().putDataList(PDF_DRY_LIST, mLocalList);
                                mPdfSizeAdapter.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        }).show();
            } else {
                ToastUtils.showNormal(activity.getString(R.string.system_size_del_err));
            }
        }
    }


    /**
     * 创建尺寸
     */
    @Override
    public void createSize() {
        // The dialog is built on the first request and reused afterwards.
        if (mCommonDialog == null) {
            initCommonDialog();
        }
        mCommonDialog.show();
    }

    private void initCommonDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_child_createpdfsize, null, false);
        mCommonDialog = new CommonDialog(activity, view);

        TextView tvTitle = view.findViewById(R.id.tv_pdfsize_dialog_title);
        tvTitle.setText(activity.getString(R.string.newPdfSize));
        mEtDialogName = view.findViewById(R.id.et_pdfsize_dialog_name);
        mEtDialogWidth = view.findViewById(R.id.et_pdfsize_dialog_width);
        // The same filter instance is shared by the width and height fields.
        mEtDialogWidth.setFilters(new InputFilter[]{lengthfilter});
        mEtDialogHeight = view.findViewById(R.id.et_pdfsize_dialog_height);
        mEtDialogHeight.setFilters(new InputFilter[]{lengthfilter});
        View tvOk = view.findViewById(R.id.tv_pdfsize_dialog_ok);
        tvOk.setOnClickListener(this);
        View tvCancle = view.findViewById(R.id.tv_pdfsize_dialog_cancle);
        tvCancle.setOnClickListener(this);
    }

    /**
     * Logs the analytics event only if the user picked a size different from the saved one at some
     * point.
     */
    public void checkSizeChangedShare() {
        if (ismPageSizeChanged()) {
            UMManager.getInstance().onEvent("pdfcheck_canvasclick");
        }
    }


    public interface PageSizeChangeCallBack {
        void onSizeChanged();
    }
}
