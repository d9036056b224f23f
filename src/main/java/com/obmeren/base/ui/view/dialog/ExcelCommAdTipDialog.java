/*
 * Bottom sheet that offers a VIP button and, while a daily allowance remains, an ad button. Before
 * deciding on the ad button, onCreate resets the stored ad count if the stored timestamp is at
 * least a day old. It then compares the count with the limit from UserInfoController. Clicks on
 * VIP or ad go to the ExcelAdInterface, and the dialog dismisses only when one is set. This dialog
 * reads the counter but never increments it.
 */
package com.obmeren.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.utils.TimeUtils;

public class ExcelCommAdTipDialog extends Dialog implements View.OnClickListener {

    private View close;
    private View tvBtn;
    private TextView adBtn;
    private ExcelAdInterface excelUseInterface;
    private Context mContext;
    public ExcelCommAdTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setExcelUseInterface(ExcelAdInterface excelUseInterface) {
        this.excelUseInterface = excelUseInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_excel_commuser, null);//对话框的视图内容
        setContentView(decorView);
        setUpWindow();
        close = decorView.findViewById(R.id.excelvip_close);
        tvBtn = decorView.findViewById(R.id.tv_vip_comm);
        adBtn = decorView.findViewById(R.id.tv_ad);

        tvBtn.setOnClickListener(this);
        close.setOnClickListener(this);
        adBtn.setOnClickListener(this);
        String timeStamp = "" + System.currentTimeMillis();
        // If no time is saved, the default is the current time, the difference comes out 0 and
        // nothing is written here.
        String savedTimeStamp = "" + (String) SharedPreferencesHelper.getInstance().get("EXCEL_OCR_AD_TIME", timeStamp);
        // The result is only compared against 1; any value of 1 or more resets the count and
        // restarts the period from now.
        int days = TimeUtils.DateDifference(savedTimeStamp);
        if (days >= 1) {
            SharedPreferencesHelper.getInstance().put("EXCEL_OCR_AD_COUNT", 0);
            SharedPreferencesHelper.getInstance().put("EXCEL_OCR_AD_TIME", timeStamp);
        }
        // For example, with a limit of 3, a count of 2 shows the ad button and a count of 3 hides
        // it.
        int count = (int) SharedPreferencesHelper.getInstance().get("EXCEL_OCR_AD_COUNT", 0);
        if (UserInfoController.getInstance().adExcelOcrCount() > count) {
            UserInfoController.getInstance().adExcelOcrCount();
            adBtn.setClickable(true);
            adBtn.setVisibility(View.VISIBLE);
        } else {
            adBtn.setClickable(false);
            adBtn.setVisibility(View.GONE);
        }
    }

    private void setUpWindow() {
        Window window = getWindow();//得到窗口
        WindowManager.LayoutParams wl = window.getAttributes();//得到窗口参数
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高
        wl.gravity = Gravity.BOTTOM;
        // Overrides the MATCH_PARENT set above with the display's pixel width; this later value is
        // the one applied.
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.bottomDialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.excelvip_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_vip_comm) {
            // With no interface set, this button does nothing and the dialog stays open; the same
            // holds for the ad button.
            if (excelUseInterface != null) {
                excelUseInterface.vipBtn();
                dismiss();
            }
        }else if (view.getId() == R.id.tv_ad) {
            if (excelUseInterface != null) {
                excelUseInterface.adBtn();
                dismiss();
            }
        }
    }

    public interface ExcelAdInterface {
        void vipBtn();
        void adBtn();
    }
}
