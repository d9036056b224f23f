/*
 * Document frame for a camera view: inflates a layout holding an inner rectangle, a tip image over
 * it and four shadow views, and sizes the rectangle by document type. setMode, or
 * setImgDaoEntityMode which maps external codes onto it, fixes the size and stores the tip images
 * that setFront and setBack later show. show and hide animate the whole view. getRectF reports the
 * rectangle as fractions of the content. onDetachedFromWindow clears the view references.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obmeren.base.R;
import com.obmeren.base.app.Constants;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;

public class RectView extends FrameLayout {
    /**
     * 身份证
     */
    public static final int IDCard = 1000;
    /**
     * Generic card; also the fallback setImgDaoEntityMode uses for any code it does not list.
     */
    public static final int Card = 1001;
    /**
     * 驾驶证
     */
    public static final int DriverLicense = 1002;
    /**
     * 营业执照
     */
    public static final int BusinessLicence = 1003;
    /**
     * 户口本信息页
     */
    public static final int HouseCard = 1004;
    /**
     * 签名
     */
    public static final int Sign = 1005;
    private GKImageView mIvMidInfo;
    private Context mContext;
    private View mRectView;
    private View mView;
    private int mRotate;
    private View vShadowTop, vShadowBottom, vShadowRight, vShadowLeft;
    /**
     * Front and back tip images, where -1 means none stored. Only setMode writes them, and only
     * the IDCard mode writes the back image, so it keeps its earlier value in other modes.
     */
    private int tipBorderImgRes_1 = -1, tipBorderImgRes_2 = -1;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_camera_rect, null, false);
        addView(mView);
        initView();
    }

    public void hideMidTip() {
        if (mIvMidInfo.getVisibility() != View.GONE) {
            mIvMidInfo.setVisibility(View.GONE);
        }
    }

    public void showMidTip() {
        if (mIvMidInfo.getVisibility() != View.VISIBLE) {
            mIvMidInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the tip to the front image through setFront each time. Alpha is forced to 1 before
     * the fade in from 0 and the scale up from half size, both with 200 as the duration argument.
     */
    public void show() {
        setFront();
        setVisibility(View.VISIBLE);
        setAlpha(1.0f);
        ViewAnimationUtils.alpha(RectView.this, 200, 0f, 1f);
        ViewAnimationUtils.scale(RectView.this, 200, 0.5f, 1f);
    }

    public void hide() {

        // Visibility turns GONE only when the fade ends, so isShow keeps returning true while the
        // fade runs.
        ViewAnimationUtils.alpha(RectView.this, 200, 1f, 0f, new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RectView.this.setVisibility(View.GONE);
            }
        });
    }


    public void showShadow(boolean show) {
        if (show) {
            vShadowTop.setVisibility(View.VISIBLE);
            vShadowBottom.setVisibility(View.VISIBLE);
            vShadowRight.setVisibility(View.VISIBLE);
            vShadowLeft.setVisibility(View.VISIBLE);
        } else {
            vShadowTop.setVisibility(View.GONE);
            vShadowBottom.setVisibility(View.GONE);
            vShadowRight.setVisibility(View.GONE);
            vShadowLeft.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mRectView = mView.findViewById(R.id.layout_cameratype_rect);
        mIvMidInfo = (GKImageView) mView.findViewById(R.id.layout_cameratype_rect_midinfo);
        vShadowTop = mView.findViewById(R.id.v_cameratype_shadowtop);
        vShadowBottom = mView.findViewById(R.id.v_cameratype_shadowbottom);
        vShadowRight = mView.findViewById(R.id.v_cameratype_shadowright);
        vShadowLeft = mView.findViewById(R.id.v_cameratype_shadowleft);
    }

    /**
     * The tip shrinks from four times its size while fading in. It uses the stored front image, or
     * card_tip_take when none is stored.
     */
    public void setFront() {
        ViewAnimationUtils.scale(mIvMidInfo, 200, 4f, 1f);
        ViewAnimationUtils.alpha(mIvMidInfo, 200, 0f, 1f);
        if (tipBorderImgRes_1 != -1) {
            mIvMidInfo.setImageResource(tipBorderImgRes_1);
        } else {
            mIvMidInfo.setImageResource(R.mipmap.card_tip_take);
        }
    }

    public void setBack() {
        ViewAnimationUtils.scale(mIvMidInfo, 200, 4f, 1f);
        ViewAnimationUtils.alpha(mIvMidInfo, 200, 0f, 1f);
        mIvMidInfo.setImageResource(tipBorderImgRes_2);
        // Falls back to card_tip_take when no back image is stored, which holds in every mode but
        // IDCard unless an IDCard call came first.
        if (tipBorderImgRes_2 != -1) {
            mIvMidInfo.setImageResource(tipBorderImgRes_2);
        } else {
            mIvMidInfo.setImageResource(R.mipmap.card_tip_take);
        }
    }

    /**
     * Returns the inner rectangle as fractions of the content, assuming it is centered. Example:
     * content 1000x2000 and inner 600x1000 give left 200/1000 = 0.2, top 500/2000 = 0.25, right
     * 800/1000 = 0.8, bottom 1500/2000 = 0.75. Before layout the sizes are 0 and the float
     * divisions give NaN.
     */
    public RectF getRectF() {
        RectF rectF = new RectF();
        int contentWidth = mView.getWidth();
        int contentHeight = mView.getHeight();
        int innerWidth = mRectView.getWidth();
        int innerHeight = mRectView.getHeight();
        int paddingX = contentWidth - innerWidth;
        int paddingY = contentHeight - innerHeight;

        rectF.left = paddingX * 1f / 2 / contentWidth;
        rectF.top = paddingY * 1f / 2 / contentHeight;
        rectF.right = (contentWidth - (paddingX / 2)) * 1f / contentWidth;
        rectF.bottom = (contentHeight - (paddingY / 2)) * 1f / contentHeight;
        return rectF;
    }

    public void rotateTips(int rotate) {
        if (mIvMidInfo != null) {
            ViewAnimationUtils.rotation(mIvMidInfo, 0, 0, rotate);
        }
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Maps external codes: 1 to IDCard, 3 and 30 to DriverLicense, 4 to BusinessLicence, 5 to
     * HouseCard, and anything else to Card, so Sign is never chosen here.
     */
    public void setImgDaoEntityMode(int type) {
        switch (type) {
            case 1://身份证
                setMode(IDCard);
                break;
            case 3://驾驶证
            case 30://驾驶证副页
                setMode(DriverLicense);
                break;
            case 4://营业执照
                setMode(BusinessLicence);
                break;
            case 5://户口本信息页
                setMode(HouseCard);
                break;
            default:
                setMode(Card);
        }
    }

    public void setMode(int type) {
        // The 256 by 406 dp default is kept for IDCard and for any type not listed below.
        int width = Utils.dip2px(256);
        int height = Utils.dip2px(406);
        switch (type) {
            case Card:
                width = Utils.dip2px(246);
                height = Utils.dip2px(406);
                break;
            case DriverLicense:
                width = Utils.dip2px(280);
                // Height is the width divided by the aspect ratio constant, truncated to an int;
                // HouseCard reuses the same ratio.
                height = (int) (width / Constants.RATE_DriverLicense);
                break;
            case BusinessLicence:
                width = Utils.dip2px(288);
                height = (int) (width / Constants.RATE_Bizlicense);
                break;
            case HouseCard:
                width = Utils.dip2px(280);
                height = (int) (width / Constants.RATE_DriverLicense);
                break;
            case IDCard:
                break;
            case Sign:
                width = Utils.dip2px(200);
                height = Utils.dip2px(150);
                break;
        }


        // The cast needs the rectangle's parent to be a RelativeLayout. The centering rule is
        // added on both paths so the rectangle stays centered after resizing.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRectView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            lp.width = width;
            lp.height = height;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        mRectView.setLayoutParams(lp);
        switch (type) {
            case Card:
            case Sign:
            default:
                tipBorderImgRes_1 = R.mipmap.cardrect_corner_nomidline;
                break;
            case HouseCard:
            case DriverLicense:
            case BusinessLicence:
                tipBorderImgRes_1 = R.mipmap.cardrect_corner_hasmidline;
                break;
            case IDCard:
                tipBorderImgRes_1 = R.mipmap.cardrect_idcard_front;
                tipBorderImgRes_2 = R.mipmap.cardrect_idcard_back;
                break;
        }
        mIvMidInfo.setImageResource(tipBorderImgRes_1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shadow views are kept, so showShadow, hide and isShow still work. Methods that touch
        // the tip or rectangle, other than rotateTips, then throw NullPointerException.
        this.mContext = null;
        this.mView = null;
        this.mRectView = null;
        this.mIvMidInfo = null;
    }
}
