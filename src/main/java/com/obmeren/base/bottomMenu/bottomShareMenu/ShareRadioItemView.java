/*
 * A selectable row view that inflates its own layout, fills its title, tips, operate button and
 * divider from XML attributes, and reports taps on the operate text to a listener along with the
 * radio button's tag. Tapping the row checks the radio button but never unchecks it. When the
 * showOcrTimes attribute is true, the constructor shows either a VIP badge or an OCR count clamped
 * at zero. It also subscribes to RxBus strings, so a "Refresh_UserInfo" event redraws that count
 * on the main thread, and the subscription is disposed on detach. setAvaiable(false) dims the view
 * and swallows every touch.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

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
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ShareRadioItemView extends FrameLayout implements View.OnClickListener {
    private View mView;
    private RelativeLayout rlContainer;
    private RadioButton rbSelect;
    private TextView tvTitle;
    private TextView tvTips;
    private TextView tvOperate;
    private RelativeLayout rlOperate;
    private View vLines;

    private ShareRadioItemListener shareRadioItemListener;

    private TextView tvOperateOcrTimes;
    private ImageView ivOperateVipLimit;

    /**
     * Defaults to true, so the view accepts touches until setAvaiable(false) is called.
     */
    private boolean isAvaiable = true;

    private boolean isShowOcrTimes;
    /**
     * Set only when isShowOcrTimes is true and stays null otherwise, which is why
     * onDetachedFromWindow checks for null.
     */
    private Disposable mDisposable_refreshUser;

    public ShareRadioItemView(Context context) {
        this(context, null);
    }

    public ShareRadioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRadioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init must run before initAttr because the setters that initAttr calls write into the
        // child views that init looks up; the reverse order would hit null fields.
        init();

        initAttr(context, attrs);

        // isShowOcrTimes is only known once initAttr has read it, so this check has to come after
        // that call.
        if (isShowOcrTimes) {
            refreshOcrTimes();
            mDisposable_refreshUser = RxBus.singleton().toObservable(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Every String posted on the bus arrives here, but only the exact
                            // value "Refresh_UserInfo" triggers a redraw.
                            if (s.equals("Refresh_UserInfo")) {
                                refreshOcrTimes();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops bus events from reaching this view after it leaves the window, and
        // clearing the field makes a second detach do nothing.
        if (mDisposable_refreshUser != null) {
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // When an attribute is absent, getString gives null, which the setters treat as empty and
        // so hide their views; getBoolean falls back to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareRadioItemView);

        String strTag = typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_rbTag);
        setStrRbTag(strTag);

        String strTitle = typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_title);
        setStrTitle(strTitle);

        String strTips = typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_tips);
        setStrTips(strTips);

        boolean booleanChecked = typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_checked, false);
        setBoolChecked(booleanChecked);

        String strOperate = typedArray.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_operateText);
        setStrOperateText(strOperate);

        boolean booleanShowLine = typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_showLine, false);
        setBoolShowLine(booleanShowLine);

        // The value is only stored here; the constructor acts on it after this method returns.
        isShowOcrTimes = typedArray.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_showOcrTimes, false);

        // This returns the TypedArray to the framework, so it must not be read after this point.
        typedArray.recycle();
    }

    private void init() {
        // Passing this view as the parent while keeping attachToRoot false builds FrameLayout
        // layout params for the root, and addView then attaches it.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_shareradioitemview, this, false);
        this.addView(mView);

        rlContainer = (RelativeLayout) mView.findViewById(R.id.rl_shareradioitemview);
        rbSelect = (RadioButton) mView.findViewById(R.id.rb_shareradioitemview_rb);
        tvTitle = (TextView) mView.findViewById(R.id.tv_shareradioitemview_title);
        tvTips = (TextView) mView.findViewById(R.id.tv_shareradioitemview_tips);
        vLines = mView.findViewById(R.id.v_shareradioitemview_lines);
        rlOperate = (RelativeLayout) mView.findViewById(R.id.ll_shareradioitemview_operate);
        tvOperate = (TextView) mView.findViewById(R.id.tv_shareradioitemview_operate);

        tvOperateOcrTimes = (TextView) mView.findViewById(R.id.cntv_shareradioitemview_ocrtimes);
        ivOperateVipLimit = (ImageView) mView.findViewById(R.id.iv_shareradioitemview_viplimit);

        // Only the container and the operate text get this listener, and onClick tells them apart
        // by view id.
        rlContainer.setOnClickListener(this);
        tvOperate.setOnClickListener(this);
    }

    /**
     * For a VIP user the count is hidden and the badge is shown. For any other user the badge is
     * hidden and the count is shown, so OCR times of -3 display "0" and 5 display "5".
     */
    public void refreshOcrTimes() {
        if (UserInfoController.getInstance().isVip()) {
            ivOperateVipLimit.setVisibility(View.VISIBLE);
            tvOperateOcrTimes.setVisibility(View.GONE);
        } else {
            ivOperateVipLimit.setVisibility(View.GONE);
            tvOperateOcrTimes.setVisibility(View.VISIBLE);
            int ocrTimes = UserInfoController.getInstance().getOCRTimes();
            if (ocrTimes < 0) {
                ocrTimes = 0;
            }
            tvOperateOcrTimes.setText(ocrTimes + "");
        }
    }

    public void setAvaiable(boolean avaiable) {
        isAvaiable = avaiable;
        if (isAvaiable) {
            setAlpha(1.0f);
        } else {
            // The 0.6 alpha is only the visual cue; dispatchTouchEvent is what blocks the input.
            setAlpha(0.6f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the view is unavailable it returns true without calling super, so the event counts
        // as consumed and neither the row nor the operate text ever receives it.
        if (isAvaiable) {
            return super.dispatchTouchEvent(ev);
        } else {
            return true;
        }
    }

    public void setShareRadioItemListener(ShareRadioItemListener shareRadioItemListener) {
        this.shareRadioItemListener = shareRadioItemListener;
    }

    /**
     * onClick later casts this tag back to String for the listener, and it is null when the XML
     * attribute was not given.
     */
    private void setStrRbTag(String tag) {
        rbSelect.setTag(tag);
    }

    public void setStrTitle(String title) {
        // Both null and "" hide the title, and the text is set only when it is non-empty.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setStrTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }
    }

    public void setBoolChecked(boolean checked) {
        rbSelect.setChecked(checked);
    }

    public void setStrOperateText(String operate) {
        if (TextUtils.isEmpty(operate)) {
            // Visibility is toggled on the rlOperate wrapper rather than on tvOperate itself.
            rlOperate.setVisibility(View.GONE);
        } else {
            rlOperate.setVisibility(View.VISIBLE);
            tvOperate.setText(operate);
        }
    }

    public void setBoolShowLine(boolean showLine) {
        if (showLine) {
            vLines.setVisibility(View.VISIBLE);
        } else {
            vLines.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // A tap on the row only ever checks the button; tapping an item that is already checked
        // leaves it checked.
        if (vId == R.id.rl_shareradioitemview) {
            if (!rbSelect.isChecked()) {
                rbSelect.setChecked(true);
            }

        } else if (vId == R.id.tv_shareradioitemview_operate) {
            // The listener is optional, and operate taps are ignored when none is set.
            if (shareRadioItemListener != null) {
                shareRadioItemListener.operateClick((String) rbSelect.getTag());
            }

        }
    }

    /**
     * Receives the rbTag string of the item whose operate text was tapped.
     */
    public interface ShareRadioItemListener {
        void operateClick(String tag);
    }
}
