/*
 * Bottom sheet for choosing a separator from three fixed options or a saved custom one, with an
 * entry that opens an input dialog to define the custom value. The custom separator is kept in
 * SPUtils under DRY_CUT_STR and reappears, with its divider line, whenever the dialog is created.
 * Picking an option or entering a custom one highlights it, reports it through SelectBackListener
 * and dismisses the dialog.
 */
package com.obmeren.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomListAndEditDialog extends Dialog implements View.OnClickListener {
    public final static String DRY_CUT_STR = "dry_cut_string";//存储分隔符的key

    private TextView mTvFinish;
    private TextView mTvCancle;
    private TextView tvItem1;
    private TextView tvItem2;
    private TextView tvItem3;
    private TextView tv_cut_dry;
    private View line_cut_dry;
    private TextView tvItemTooDry;

    private SelectBackListener mSelectBackListener;

    /**
     * Option rows compared in setSelectItem; they include the custom row but not the entry that
     * opens the input dialog.
     */
    private List<TextView> tvList;
    private String selectItem = "";
    /**
     * Replaced in onCreate by the stored value, which also prefills the input dialog.
     */
    private String dryCutStr = "自定义分隔符";

    public BottomListAndEditDialog(Context context) {
        this(context, 0);
    }

    public BottomListAndEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottomlistedit);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The list must exist before initView fills it.
        tvList = new ArrayList<>();
        initView();
        dryCutStr = SPUtils.getInstance().getString(DRY_CUT_STR);
        // The custom row and its line keep their layout visibility unless a non-empty value is
        // stored.
        if (!TextUtils.isEmpty(dryCutStr)) {
            tv_cut_dry.setText(dryCutStr);
            tv_cut_dry.setVisibility(View.VISIBLE);
            line_cut_dry.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        mTvCancle = (TextView) findViewById(R.id.leftText);
        mTvFinish = (TextView) findViewById(R.id.rightText);
        mTvCancle.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        tvItem1 = (TextView) findViewById(R.id.tv_cut_1);
        tvItem1.setOnClickListener(this);
        tvList.add(tvItem1);
        tvItem2 = (TextView) findViewById(R.id.tv_cut_2);
        tvItem2.setOnClickListener(this);
        tvList.add(tvItem2);
        tvItem3 = (TextView) findViewById(R.id.tv_cut_3);
        tvItem3.setOnClickListener(this);
        tvList.add(tvItem3);
        tv_cut_dry = findViewById(R.id.tv_cut_dry);
        tv_cut_dry.setOnClickListener(this);
        tvList.add(tv_cut_dry);
        line_cut_dry = findViewById(R.id.line_cut_dry);
        tvItemTooDry = (TextView) findViewById(R.id.tv_cut_toDry);
        tvItemTooDry.setOnClickListener(this);
    }


    public void setSelectBackListener(SelectBackListener selectBackListener) {
        this.mSelectBackListener = selectBackListener;
    }

    /**
     * Matches by displayed text, so every option whose text equals item turns theme-colored and
     * all others turn gray. A null item changes nothing. tvList only exists after onCreate, so
     * call this after the dialog is shown.
     */
    public void setSelectItem(String item) {
        if (item == null) {
            return;
        }
        this.selectItem = item;
        for (TextView tv : tvList) {
            String tvItemValue = tv.getText().toString();
            if (item.equals(tvItemValue)) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            } else {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.textGrayColor));
            }
        }
    }

    public interface SelectBackListener {

        void selectBack(String selectItem);
    }


    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.leftText) {
            dismiss();
        } else if (viewID == R.id.rightText) {
            dismiss();
        } else if (viewID == R.id.tv_cut_1 || viewID == R.id.tv_cut_2 || viewID == R.id.tv_cut_3 || viewID == R.id.tv_cut_dry) {
            // The tapped row's text is the value passed on; tapping the custom row reports the
            // saved separator.
            String item = ((TextView) view).getText().toString();
            setSelectItem(item);
            if (mSelectBackListener != null) {
                mSelectBackListener.selectBack(item);
            }
            dismiss();
        } else if (viewID == R.id.tv_cut_toDry) {

            // The prompt tells the user that %d stands for the current page number. The input
            // dialog is attached to the owner activity.
            MaterialDialog.Builder builder = MaterialDialogUtils.showInputDialog(getOwnerActivity(), "自定义分隔符", "输入 %d 表示当前是第几页 ");
            builder.input(dryCutStr, dryCutStr, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    tv_cut_dry.setText(input.toString());
                    tv_cut_dry.setVisibility(View.VISIBLE);
                    line_cut_dry.setVisibility(View.VISIBLE);
                    dryCutStr = input.toString();
                    // Saved before reporting, so the next time the dialog is created it shows the
                    // same custom row; setSelectItem then highlights it.
                    SPUtils.getInstance().put(DRY_CUT_STR, input.toString());
                    setSelectItem(input.toString());
                    if (mSelectBackListener != null) {
                        mSelectBackListener.selectBack(input.toString());
                    }
                    dismiss();
                }
            }).show();
        }
    }
}
