/*
 * Fixed-size dialog that shows two caller-supplied text lines, a close button and a get-VIP
 * button. The constructor only stores the strings; onCreate inflates the layout, sizes the window
 * to 290 by 367 dp, binds the buttons and fills the two titles. Get-VIP launches the purchase
 * activity with a fixed type string and then dismisses, while close only dismisses. onDestroy
 * dismisses and then drops every held reference, so it belongs at the end of the owner's
 * lifecycle.
 */
package com.obmeren.base.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.utils.Utils;

/**
 * 单张限制次数弹窗
 */
public class VipLimitDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity = null;
    private View mBtnClose = null;
    private View mBtnGetvip = null;
    private TextView mTvTitle1 = null;
    private TextView mTvTitle2 = null;
    private String mStrTitle1 = null,mStrTitle2 = null;

    public VipLimitDialog(Activity context,String msgTitle1,String msgTitle2) {
        super(context, R.style.dialog_update);
        this.mActivity = context;
        mStrTitle1 = msgTitle1;
        mStrTitle2 = msgTitle2;
    }
    @SuppressLint("ResourceType")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the platform title divider by name. If it is absent, getIdentifier yields 0 and
        // the lookup returns null, hence the check; if it is present, it is made transparent.
        View view =findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (view != null){
            view.setBackgroundColor(0);
        }
        View decorView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_viplimit_layout, null);//对话框的视图内容
        setContentView(decorView);
        Window window = getWindow();//得到窗口
        WindowManager.LayoutParams wl = window.getAttributes();//得到窗口参数
        // Both sizes are given in dp and converted to pixels, so the dialog keeps the same
        // physical size across screen densities.
        wl.width = Utils.dip2px(290);
        wl.height = Utils.dip2px(367);
        window.setAttributes(wl);
        // Lets the back key cancel the dialog.
        setCancelable(true);
        mBtnClose = decorView.findViewById(R.id.iv_dialog_viplimit_close);
        mBtnClose.setOnClickListener(this);
        mBtnGetvip = decorView.findViewById(R.id.tv_dialog_viplimit_getvip);
        mBtnGetvip.setOnClickListener(this);
        mTvTitle1 = decorView.findViewById(R.id.tv_dialog_viplimit_title1);
        mTvTitle1.setText(mStrTitle1);
        mTvTitle2 = decorView.findViewById(R.id.tv_dialog_viplimit_title2);
        mTvTitle2.setText(mStrTitle2);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_viplimit_getvip) {
            // The dialog is dismissed after the launch call, so it is not left behind the new
            // activity.
            GetVipWindowActivity.launchActivity(mActivity, "BaseGetOrRenewVipActivity_type_times");
            dismiss();
        }else if (view.getId() == R.id.iv_dialog_viplimit_close) {
            dismiss();
        }
    }
    /**
     * Dismisses first, while the views still exist, and only then clears the fields.
     */
    public void onDestroy(){
        dismiss();
        mActivity = null;
        mBtnClose = null;
        mBtnGetvip = null;
        mTvTitle1 = null;
        mTvTitle2 = null;
        mStrTitle1 = null;
        mStrTitle2 = null;
    }
}
