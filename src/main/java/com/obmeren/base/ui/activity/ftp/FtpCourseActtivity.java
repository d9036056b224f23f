/*
 * Shows the FTP guide screen with a back button and a confirm button. Confirm either opens
 * FtpActivity with the root and name paths this screen received or, when opened with entry type 1,
 * only closes itself. That second case is how FtpActivity's guide link returns to the screen
 * already open.
 */
package com.obmeren.base.ui.activity.ftp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.ClickSpeedUtils;

public class FtpCourseActtivity extends BaseActivity implements View.OnClickListener{
    public static final String ENTER_TYPE ="FtpCourseActtivity_enter_type";
    public static final String ROOT_PATH ="FtpCourseActtivity_ROOT_PATH";
    public static final String NAME_PATH = "FtpCourseActtivity_name_PATH";
    private int enterType;
    private String rootpath;
    private String namepath;
    /**
     * Sets no ENTER_TYPE, so enterType reads as the default 0 and confirm launches FtpActivity
     * with these paths.
     */
    public static void launch(Activity activity,String rootpath,String namepath){
        Intent it = new Intent(activity,FtpCourseActtivity.class);
        it.putExtra(ROOT_PATH,rootpath);
        it.putExtra(NAME_PATH,namepath);
        activity.startActivity(it);
    }

    /**
     * Passes no paths; FtpActivity uses 1 here, so confirm only finishes.
     */
    public static void launch(Activity activity,int entertype){
        Intent it = new Intent(activity,FtpCourseActtivity.class);
        it.putExtra(ENTER_TYPE,entertype);
        activity.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftp_course);
        initWidget();
        findViewById(R.id.ftp_back_iv).setOnClickListener(this);
        findViewById(R.id.ftp_sure_tv).setOnClickListener(this);
    }


    protected void initWidget() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Extras are read during onCreate, before any click can arrive, so onClick always sees
        // them.
        if(getIntent()!=null){
            enterType =  getIntent().getIntExtra(ENTER_TYPE,0);
            rootpath = getIntent().getStringExtra(ROOT_PATH);
            namepath = getIntent().getStringExtra(NAME_PATH);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ftp_back_iv){
            onBackPressed();
        }
        if(v.getId()==R.id.ftp_sure_tv){

            // Taps within 1000 ms of the previous one are ignored, so FtpActivity is not launched
            // twice.
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            if(enterType!=1){
                FtpActivity.launch(this,rootpath,namepath);
            }
            // Finishes in both cases, so the guide leaves the back stack once confirmed.
            finish();


        }
    }

}
