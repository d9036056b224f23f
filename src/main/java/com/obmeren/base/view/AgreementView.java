/*
 * Inline consent view, the embeddable counterpart of the popup. It inflates a layout with a
 * welcome title, two tip texts whose privacy and agreement titles become links, and a plain
 * channel-specific text. Accept stores true under "agreement_privacy" and reports 1 to the
 * registered listener; deny stores false and kills the process. Both buttons act only after
 * setOnClickLisener has supplied a listener.
 */
package com.obmeren.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.utils.FileUtils;

public class AgreementView extends FrameLayout {

    /**
     * Cast to Activity when a link opens a text page, so the view must be created with an Activity
     * context.
     */
    private Context mActivity;
    private TextView mTvName;
    private TextView mTipTv1, mTipTv2, mTipTv3;
    private View mDenyBtn, mAcceptBtn;
    private View mView;

    private OnClickLisenter mOnClickLisener;


    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
        initView(context);
    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = context;
        initView(context);
    }

    /**
     * Field initializers run before constructor bodies, so the two XML constructors build the
     * title with this empty name and show "欢迎使用!".
     */
    private String appName = "";

    public AgreementView(Context context, String appName) {
        super(context);
        // Must be set before initView, which writes the title only once.
        this.appName = appName;
        this.mActivity = context;
        initView(context);
    }

    public interface OnClickLisenter {
        void onClick(int position);
    }

    private void initView(Context mActivity) {
        // Inflated without a parent and then added, so findViewById on this FrameLayout finds the
        // children.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.agreement_layout, null, false);
        addView(mView);

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTipTv1 = (TextView) findViewById(R.id.tv_tip_1);
        mTipTv2 = (TextView) findViewById(R.id.tv_tip_2);
        mTipTv3 = (TextView) findViewById(R.id.tv_windowagreement_content);

        mTvName.setText("欢迎使用" + appName + "!");


        mDenyBtn = findViewById(R.id.tv_deny);
        mAcceptBtn = findViewById(R.id.tv_accpet);

        // Links are added to text the layout already holds, so this must run after inflation.
        setTipView(mTipTv1);
        setTipView(mTipTv2);
        setSDKlist();

        mDenyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored, even deny, which never calls the
                // listener.
                if (null != mOnClickLisener) {
                    SharedPreferencesHelper.getInstance().put("agreement_privacy", false);
                    // Kills this app's own process right after saving the refusal.
                    Process.killProcess(Process.myPid());
                }
            }
        });

        mAcceptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnClickLisener) {
                    SharedPreferencesHelper.getInstance().put("agreement_privacy", true);
                    mOnClickLisener.onClick(1);
                }
            }
        });

    }


    /**
     * Picks the asset the same way the popup does: huawei, vivo, or FREE for every other channel.
     * The text is shown plain, without links.
     */
    private void setSDKlist() {
        String appChannel = AppConverter.getAppChannel();
        String CONTENT;
        if (appChannel.equals("huawei")) {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog.txt");
        } else if (appChannel.equals("vivo")) {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog_VIVO.txt");
        } else {
            CONTENT = FileUtils.readContentFromAssets("LimiteDialog_FREE.txt");
        }
        mTipTv3.setText(CONTENT);
    }

    public void setOnClickLisener(OnClickLisenter onClickLisener) {
        this.mOnClickLisener = onClickLisener;
    }


    /**
     * Links each title marker only if present, so a tip text without them stays plain. As in the
     * popup, 6 is the marker's character length. Each marker opens its own text.
     */
    private void setTipView(TextView tv) {
        String content = tv.getText().toString();
        SpannableString spannableString = new SpannableString(content);

        if (tv.getText().toString().contains("《隐私政策》")) {
            int startIndex = content.indexOf("《隐私政策》");
            spannableString.setSpan(new PrivacyClick(), startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tv.getText().toString().contains("《用户协议》")) {
            int startIndex = content.indexOf("《用户协议》");
            spannableString.setSpan(new AgreementClick(), startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spannableString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    class PrivacyClick extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextShowActivity.launch((Activity) mActivity, 2);
        }
    }

    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextShowActivity.launch((Activity) mActivity, 1);
        }
    }
}
