/*
 * Bottom sheet with a close button and a continue button. Close dismisses at once. Continue calls
 * ExcelUseInterface.continueUse and then dismisses, but only if a listener is set. The listener is
 * read at click time, so it may be set before or after the dialog is shown. setUpWindow docks the
 * window at the bottom at full display width, with a slide animation style and a transparent
 * background.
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

import com.obmeren.base.R;

public class ExcelVipTipDialog extends Dialog implements View.OnClickListener {
    private View close;
    private View userBtn;
    private ExcelUseInterface excelUseInterface;
    private Context mContext;
    public ExcelVipTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setExcelUseInterface(ExcelUseInterface excelUseInterface) {
        this.excelUseInterface = excelUseInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_excel_vip, null);//对话框的视图内容
        setContentView(decorView);
        setUpWindow();
        close = decorView.findViewById(R.id.excelvip_close);
        userBtn = decorView.findViewById(R.id.tv_use);
        userBtn.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private void setUpWindow() {
        Window window = getWindow();//得到窗口
        WindowManager.LayoutParams wl = window.getAttributes();//得到窗口参数
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高
        wl.gravity = Gravity.BOTTOM;
        // Replaces the MATCH_PARENT above with the display's pixel width; this later value is the
        // one used.
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Uses the bottomDialog animation style for showing and hiding.
        window.setWindowAnimations(R.style.bottomDialog);
        window.setAttributes(wl);
        // A tap outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.excelvip_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_use) {
            // With no listener set, tapping continue neither calls anything nor closes the dialog.
            if (excelUseInterface != null) {
                excelUseInterface.continueUse();
                dismiss();
            }
        }
    }

    public interface ExcelUseInterface {
        void continueUse();
    }
}
