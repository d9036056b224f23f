/*
 * Builds one selectable row of the share sheet: a radio button (or a members-only badge in its
 * place), an icon, a title, tips, an optional action label and a divider, set from XML attributes
 * and from setters. Construction inflates the layout and caches the child views first, then
 * applies the attributes, then sets up the members-only and OCR-count indicators, so every setter
 * can rely on the views existing. Taps on the row or on the action label go to a
 * ShareRadioItemListener along with the radio button's tag, unless the row is members-only and the
 * user is not a member. When showOcrTimes is set, the row listens on the RxBus for user-info
 * refreshes until it is detached from the window.
 */
package com.obmeren.base.refactor.bottomMenu.bottomShareMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 分享弹窗 item
 */
public class NewShareRadioItemView extends FrameLayout implements View.OnClickListener{
    private View mView;
    private ImageView shareIcon;
    private RelativeLayout rlContainer;
    private RadioButton rbSelect;
    private TextView tvTitle;
    private TextView tvTips;
    private RelativeLayout rlOperate;
    private TextView tvOperate;
    private TextView tvOperateOcrTimes;
    private ImageView ivOperateVipLimit;
    private View vLines;
    /**
     * When false, dispatchTouchEvent swallows every touch and setAvaiable draws the row at 60%
     * opacity.
     */
    private boolean isAvaiable = true;
    private boolean isVIPlimit=false;
    private boolean isShowOcrTimes;//ocr识别剩余次数
    /**
     * RxBus subscription, created only when showOcrTimes is set and disposed and cleared in
     * onDetachedFromWindow.
     */
    private Disposable mDisposable_refreshUser;
    public NewShareRadioItemView(Context context) {
        this(context, null);
    }

    public NewShareRadioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewShareRadioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because the setters called from initAttr and initLimitViews all use
        // the child views it looks up.
        init();
        initAttr(context, attrs);
        // Runs after initAttr because it reads isShowOcrTimes and isVIPlimit, and both come from
        // the attributes.
        initLimitViews();
    }

    /**
     * refreshOcrTimes also changes the badge's visibility, but the isVIPlimit branch below runs
     * after it. So at construction the badge is shown exactly when the row is members-only,
     * whatever the user's membership.
     */
    private void initLimitViews() {
        if (isShowOcrTimes) {
            refreshOcrTimes();
            mDisposable_refreshUser = RxBus.singleton().toObservable(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Every String posted on the bus reaches this consumer, and only this
                            // message triggers a refresh of the count.
                            if (s.equals("Refresh_UserInfo")) {
                                refreshOcrTimes();
                            }
                        }
                    });
        }
        //会员功能蒙按钮
        if (isVIPlimit()){
            ivOperateVipLimit.setVisibility(VISIBLE);
            rbSelect.setVisibility(GONE);
            LogUtils.e("1111","aaaa");
        }else {
            rbSelect.setVisibility(VISIBLE);
            ivOperateVipLimit.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops the bus from keeping and updating this view after it leaves the window.
        // The null check covers rows that never subscribed and repeated detaches.
        if (mDisposable_refreshUser != null) {
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Missing attributes fall back to null, false or the ic_add icon. Null strings then hide
        // their views through the setters.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ShareRadioItemView);
        setStrRbTag(typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_rbTag));
        setStrTitle(typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_title));
        setStrTips(typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_tips));
        setBoolChecked(typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_checked,false));
        setStrOperateText(typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_operateText));
        setBoolShowLine(typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_showLine,false));
        //是否显示ocr识别剩余次数
        isShowOcrTimes = typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_showOcrTimes, false);
        setShareIcon(typedArray.getResourceId(R.styleable.ShareRadioItemView_ShareRadioItemView_icon, R.mipmap.ic_add));
        setVIPlimit(typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_is_vip_limit,false));
        typedArray.recycle();
    }

    public boolean isVIPlimit() {
        return isVIPlimit;
    }

    /**
     * Shows the badge in place of the radio button, or the reverse. The null check lets it run
     * before init has found the views.
     */
    public void setVIPlimit(boolean VIPlimit) {
        isVIPlimit = VIPlimit;
        if (ivOperateVipLimit!=null){
            if (VIPlimit){
                ivOperateVipLimit.setVisibility(VISIBLE);
                rbSelect.setVisibility(GONE);
            }else {
                ivOperateVipLimit.setVisibility(GONE);
                rbSelect.setVisibility(VISIBLE);
            }
        }
    }

    private void init() {
        // The layout is inflated with attachToRoot false and added by hand, so its root becomes
        // the only child of this FrameLayout.
        mView= LayoutInflater.from(getContext()).inflate(R.layout.item_new_shareradioitemview2,this,false);
        addView(mView);
        rlContainer = mView.findViewById(R.id.rl_shareradioitemview);
        rbSelect = mView.findViewById(R.id.rb_shareradioitemview_rb);
        tvTitle = mView.findViewById(R.id.tv_shareradioitemview_title);
        tvTips= mView.findViewById(R.id.tv_shareradioitemview_tips);
        vLines = mView.findViewById(R.id.v_shareradioitemview_lines);
        shareIcon = mView.findViewById(R.id.iv_share_icon);
        rlOperate = mView.findViewById(R.id.ll_shareradioitemview_operate);
        tvOperate = mView.findViewById(R.id.tv_shareradioitemview_operate);
        tvOperateOcrTimes = mView.findViewById(R.id.cntv_shareradioitemview_ocrtimes);
        ivOperateVipLimit = mView.findViewById(R.id.iv_shareradioitemview_viplimit);

        rlContainer.setOnClickListener(this);
        tvTips.setOnClickListener(this);
        tvOperate.setOnClickListener(this);
    }

    /**
     * Members see the badge and no count. Everyone else sees the remaining OCR count, with
     * negative values clamped, so a count of -2 is shown as "0". It runs at construction and on
     * each "Refresh_UserInfo" bus message.
     */
    public void refreshOcrTimes() {
        if (UserInfoController.getInstance().isVip()) {
            ivOperateVipLimit.setVisibility(VISIBLE);
            tvOperateOcrTimes.setVisibility(GONE);
        } else {
            ivOperateVipLimit.setVisibility(GONE);
            tvOperateOcrTimes.setVisibility(VISIBLE);
            int ocrTimes = UserInfoController.getInstance().getOCRTimes();
            if (ocrTimes<0){
                ocrTimes=0;
            }
            // Concatenating with "" turns the number into text. Passing the int straight to
            // setText would treat it as a string resource id.
            tvOperateOcrTimes.setText("" + ocrTimes);
        }
    }
    public void setAvaiable(boolean avaiable) {
        isAvaiable = avaiable;
        if (isAvaiable) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.60f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true while the row is unavailable marks each touch as handled without passing
        // it to the children, so no click listener fires.
        if (isAvaiable) {
            return super.dispatchTouchEvent(event);
        } else {
            return true;
        }
    }

    public void setShareRadioItemListener(ShareRadioItemListener shareRadioItemListener) {
        this.shareRadioItemListener = shareRadioItemListener;
    }

    private void setShareIcon(int resourceId){
        shareIcon.setImageResource(resourceId);
    }
    private void setStrRbTag(String tag){
        rbSelect.setTag(tag);
    }
    /**
     * Null or empty text hides the view rather than leaving a blank line. setStrTips and
     * setStrOperateText follow the same rule.
     */
    public void setStrTitle(String title) {
        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(GONE);
        }else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setStrTips(String tips) {
        if (TextUtils.isEmpty(tips)){
            tvTips.setVisibility(GONE);
        }else {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(tips);
        }
    }

    public void setBoolChecked(boolean checked) {
        rbSelect.setChecked(checked);
    }

    public void setStrOperateText(String operateText) {
        if (TextUtils.isEmpty(operateText)){
            // The whole operate container is hidden, not only the label text.
            rlOperate.setVisibility(GONE);
        }else {
            rlOperate.setVisibility(VISIBLE);
            tvOperate.setText(operateText);
        }

    }

    public void setBoolShowLine(boolean boolShowLine) {
        if (boolShowLine){
            vLines.setVisibility(VISIBLE);
        }else {
            vLines.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_shareradioitemview) {
            // A tap is blocked only when three things hold: the members-only feature is on, this
            // row is members-only, and the user is not a member. In every other case the row is
            // selectable.
            if (UserInfoController.getInstance().isVipFunction() && isVIPlimit() && !UserInfoController.getInstance().isVip()) {
                //会员功能 无法点击
                ToastUtils.showNormal("本功能仅会员可用");
                // Keeps the radio button unchecked so a blocked tap never leaves the row looking
                // chosen.
                rbSelect.setChecked(false);
                if (shareRadioItemListener != null) {
                    shareRadioItemListener.youHaveToPay();
                }
            } else {
                //可以点击
                if (shareRadioItemListener != null) {
                    // The tag is the rbTag attribute string set in initAttr. It is null if the
                    // attribute was absent.
                    String tag = (String) rbSelect.getTag();
                    shareRadioItemListener.itemClick(tag);
                }
                // The listener is notified before the button is checked, so during itemClick the
                // button still shows its previous state.
                if (!rbSelect.isChecked()) {
                    rbSelect.setChecked(true);
                }
            }
        } else if (id == R.id.tv_shareradioitemview_operate) {
            if (shareRadioItemListener != null) {
                // The action label reports the same tag as the row, so the listener tells rows
                // apart only by rbTag.
                String tag = (String) rbSelect.getTag();
                shareRadioItemListener.operateClick(tag);
            }
        }
    }

    private ShareRadioItemListener shareRadioItemListener;

    /**
     * Every callback identifies the row by its rbTag. youHaveToPay fires instead of itemClick when
     * a non-member taps a members-only row.
     */
    public interface ShareRadioItemListener {
        void itemClick(String tag);

        void operateClick(String tag);
        
        void youHaveToPay();
    }

}
