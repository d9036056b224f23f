/*
 * A share-option row that inflates an item layout holding an icon, a title, two tip texts, a radio
 * button, a VIP badge and a bottom line, and fills them from XML attributes at construction. A
 * click on the content area first passes a VIP gate that asks UserInfoController about the feature
 * and the user. If the click is allowed, the row reports the radio button's tag through
 * ShareRadioButtonListener and then checks the button. The VIP flag decides whether the badge or
 * the radio button is shown. setAvaiable dims the row and makes dispatchTouchEvent swallow every
 * touch.
 */
package com.obmeren.base.view;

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
import com.obmeren.base.utils.ToastUtils;

/**
 * 分享控件
 */
public class ShareRadioBtnView extends FrameLayout implements View.OnClickListener {
    private View mView;

    private RelativeLayout contionRl;
    private ImageView shareIcon;
    private TextView shareDesTv, tvTips;
    private RadioButton selectRb;
    private View lineView; //底部线
    private ShareRadioButtonListener radioButtonListener;
    private ImageView shareVipIcon;

    private TextView txtTip2;
    /**
     * When true, the VIP badge replaces the radio button and onClick refuses clicks from users who
     * are not VIPs.
     */
    private boolean isVIPlimit = false;

    public ShareRadioBtnView(Context context) {
        this(context,  null);
    }

    public ShareRadioBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRadioBtnView(Context context, AttributeSet attrs, int defStyle) {
        // initView must run before initAttr, because the setters that initAttr calls write into
        // the views that initView looks up.
        super(context, attrs, defStyle);
        initView();
        initAttr(context, attrs);
        // Applies the same badge and radio visibility rule as setVIPlimit, using the flag read
        // from XML.
        if (isVIPlimit()) {
            shareVipIcon.setVisibility(VISIBLE);
            selectRb.setVisibility(GONE);
        } else {
            shareVipIcon.setVisibility(GONE);
            selectRb.setVisibility(VISIBLE);
        }

    }

    private void initView() {
        // Inflating against this parent with attachToRoot false builds the layout root's params
        // for this FrameLayout before addView attaches it.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_share_radiobtn_view, this, false);
        addView(mView);
        contionRl = (RelativeLayout) mView.findViewById(R.id.item_share_content);
        shareIcon = (ImageView) mView.findViewById(R.id.item_icon_iv);
        shareDesTv = (TextView) mView.findViewById(R.id.item_title_tv);
        selectRb = (RadioButton) mView.findViewById(R.id.item_shareradioitemview_rb);
        shareVipIcon = (ImageView) mView.findViewById(R.id.item_shareview_vip);
        lineView = mView.findViewById(R.id.item_share_line);
        tvTips = mView.findViewById(R.id.item_title_tip);
        txtTip2 = mView.findViewById(R.id.item_txt_tp);
        // Only the content area is clickable, and onClick filters on its id.
        contionRl.setOnClickListener(this);
    }

    /**
     * 从配置中读取配置
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // Values come from two styleables read off the same AttributeSet, and both arrays are
        // recycled once every value is applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShareRadioBtnView);
        TypedArray itemTa = context.obtainStyledAttributes(attrs, R.styleable.ShareRadioItemView);
        setStrTitle(ta.getString(R.styleable.ShareRadioBtnView_ShareRadioBtnView_title));
        // Falls back to R.mipmap.ic_add when no icon attribute is given.
        setShareIcon(ta.getResourceId(R.styleable.ShareRadioBtnView_ShareRadioBtnView_icon, R.mipmap.ic_add));
        setBoolChecked(itemTa.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_checked, false));
        setBoolShowLine(itemTa.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_showLine, false));
        setVIPlimit(ta.getBoolean(R.styleable.ShareRadioItemView_ShareRadioItemView_is_vip_limit, false));

        // The tag stored here is the string that itemClick later receives.
        setStrRbTag(ta.getString(R.styleable.ShareRadioBtnView_ShareRadioBtnView_rbTag));
        setStrTips(itemTa.getString(R.styleable.ShareRadioItemView_ShareRadioItemView_tips));

        itemTa.recycle();
        ta.recycle();
    }


    public void setShareRadioItemListener(ShareRadioButtonListener listener) {
        radioButtonListener = listener;
    }

    public boolean isVIPlimit() {
        return isVIPlimit;
    }

    public void setVIPlimit(boolean VIPlimit) {
        isVIPlimit = VIPlimit;
        // findViewById yields null if the inflated layout lacks the badge id, and then only the
        // flag is stored.
        if (null != shareVipIcon) {
            if (isVIPlimit) {
                shareVipIcon.setVisibility(VISIBLE);
                selectRb.setVisibility(GONE);
            } else {
                shareVipIcon.setVisibility(GONE);
                selectRb.setVisibility(VISIBLE);
            }

        }

    }

    public void setStrTips(String tips) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip instead of
        // showing an empty line.
        if (TextUtils.isEmpty(tips)) {
            tvTips.setVisibility(GONE);
        } else {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(tips);
        }
    }

    public void setTxtTip2(String tp) {
        if (TextUtils.isEmpty(tp)) {
            txtTip2.setVisibility(GONE);
        } else {
            txtTip2.setVisibility(VISIBLE);
            txtTip2.setText(tp);
        }
    }

    private void setStrRbTag(String strTag) {
        selectRb.setTag(strTag);
    }

    /**
     * 底部线显示或隐藏
     */
    public void setBoolShowLine(boolean isShow) {
        if (isShow) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }
    }


    /**
     * 单独设置选中状态
     */
    public void setBoolChecked(boolean checked) {
        // Sets the radio state directly, bypassing both the VIP gate and the listener in onClick.
        selectRb.setChecked(checked);
    }


    /**
     * 设置显示图标
     */
    private void setShareIcon(int recId) {
        shareIcon.setImageResource(recId);
    }


    /**
     * 设置共享标题
     */
    public void setStrTitle(String str) {
        if (TextUtils.isEmpty(str)) {
            shareDesTv.setVisibility(GONE);
        } else {
            shareDesTv.setVisibility(VISIBLE);
            shareDesTv.setText(str);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every event while unavailable, so no child, including the
        // content area, ever receives the click.
        if (!isAvaiable) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Defaults to true, so a row accepts touches until setAvaiable(false) is called.
     */
    private boolean isAvaiable = true;

    /**
     * The alpha is only a visual cue; the touches are actually blocked in dispatchTouchEvent.
     */
    public void setAvaiable(boolean avaiable) {
        isAvaiable = avaiable;
        if (isAvaiable) {
            setAlpha(1f);
        } else {
            setAlpha(0.6f);
        }
    }

    @Override
    public void onClick(View v) {
        // The gate applies only when the VIP feature is on, the row is VIP-limited and the user is
        // not a VIP. In that case the row shows a toast, unchecks the button, fires youHaveToPay
        // and returns before itemClick.
        if (v.getId() == R.id.item_share_content) {
            if (UserInfoController.getInstance().isVipFunction()) {
                if (isVIPlimit()) {
                    if (!UserInfoController.getInstance().isVip()) {
                        ToastUtils.showNormal("本功能仅会员可用");
                        selectRb.setChecked(false);

                        if (null != radioButtonListener) {
                            radioButtonListener.youHaveToPay();
                        }
                        return;
                    }
                }
            }


            if (null != radioButtonListener) {
                // The listener runs before the button is checked, so it sees the previous checked
                // state. The cast needs a String tag, which is what setStrRbTag stores.
                radioButtonListener.itemClick((String) selectRb.getTag());
            }

            //如果未选中则点击使其选中
            if (!selectRb.isChecked()) {
                // This only ever sets true, so clicking a row that is already checked does not
                // uncheck it.
                selectRb.setChecked(true);
            }
        }
    }


    /**
     * itemClick carries the radio tag after a permitted click, and youHaveToPay signals that a
     * VIP-only click was refused.
     */
    public interface ShareRadioButtonListener {

        void itemClick(String tag);

        void youHaveToPay();

        void operateClick(String tag);

    }
}
