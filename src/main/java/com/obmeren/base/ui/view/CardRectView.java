/*
 * Draws a card-shaped guide frame centred in the view, 70% of the view width wide, with a height
 * set by the chosen card type's aspect ratio. setMode stores the mode and posts run, so the frame
 * is built after layout, when getWidth is known. run creates the image view once and then picks a
 * frame drawable and ratio for the mode. showRect and hideRect work before or after the image
 * exists, because the wanted visibility is kept in a field.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmeren.base.R;

/**
 *
 * 名片预览界面选区矩形
 *
 */
public class CardRectView extends FrameLayout implements Runnable {

    // 设置参数
    private CardRectMode mMode;
    // 选区视觉画布
    private ImageView mRectImg;
    // 选区视觉画布 layoutparams
    private LayoutParams mLayoutParams;
    // 选区矩形是否应显示
    private boolean mRectVisible;

    public CardRectView(Context context) {
        this(context, null);
    }

    public CardRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 显示视觉选区矩形
    public void showRect() {
        // Before the image is created, both calls only record the wanted visibility.
        mRectVisible = true;
        if (mRectImg != null) mRectImg.setVisibility(VISIBLE);
    }

    // 关闭视觉选区矩形
    public void hideRect() {
        mRectVisible = false;
        if (mRectImg != null) mRectImg.setVisibility(View.GONE);
    }

    // 设置图片样式
    public void setMode( CardRectMode mode) {
        // The mode must not be null, since run switches on it and a switch on a null enum throws
        // NullPointerException; posting defers the work until after pending layout.
        mMode = mode;
        post(this);
    }

    /**
     * Runs on the UI thread through post; the frame image view is created only on the first run,
     * so its width is fixed from the view width at that moment.
     */
    @Override
    public void run() {
        // 选区画布绘制样式
        if (mRectImg == null) makerImgView();

        int resImgId = 0;
        // 选区矩形宽高比例
        float r = 0.7f;
        switch (mMode) {
            case IDCard:
                resImgId = R.mipmap.cardrect_idcard;
                r = 0.631f;
                break;
            case IDCard_Front:
                resImgId = R.mipmap.cardrect_idcard_front;
                r = 0.631f;
                break;
            case IDCard_Back:
                resImgId = R.mipmap.cardrect_idcard_back;
                r = 0.631f;
                break;
            case Passport:
                resImgId = R.mipmap.cardrect_corner_hasmidline;
                r = 0.724f;
                break;
            case Bizlicense:
                resImgId = R.mipmap.cardrect_corner_nomidline;
                r = 0.722f;
                break;
            case NameCard:
                resImgId = R.mipmap.cardrect_corner_nomidline;
                r = 0.65f;
                break;
            case BankCard:
                resImgId = R.mipmap.cardrect_corner_nomidline;
                r = 0.627f;
                break;
            case DriverLicense:
                resImgId = R.mipmap.cardrect_corner_hasmidline;
                r = 0.624f;
                break;
            // Fapiao and Yundan leave resImgId at 0, so modificationImgRect returns at once and
            // the frame keeps its previous image and size.
            case Fapiao:
            case Yundan:
                break;
            default:
                r = 1.0f;
                break;
        }
        modificationImgRect(resImgId, r);
    }

    private void modificationImgRect(int resImgId, float rate) {
        if (resImgId == 0) {
            return;
        }
        mRectImg.setImageResource(resImgId);
        // Height is the width divided by the ratio: in a 1000 px wide view the frame is 700 px
        // wide, and for IDCard (0.631) its height is (int)(700 / 0.631) = 1109 px.
        mLayoutParams.height = (int) (mLayoutParams.width / rate);
        mRectImg.setLayoutParams(mLayoutParams);
    }

    private void makerImgView() {
        mRectImg = new ImageView(getContext());
        // 宽度为视觉的 70%
        mLayoutParams = new LayoutParams((int) (getWidth() * 0.7), LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER;
        addView(mRectImg, mLayoutParams);
        // The image starts with the visibility last asked for by showRect() or hideRect().
        mRectImg.setVisibility(mRectVisible ? VISIBLE : View.GONE);
        mRectImg.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * 支持的排版选区
     */


    public enum CardRectMode{
        IDCard, //证件照
        IDCard_Front, // 证件照正面
        IDCard_Back, // 证件照反面
        NameCard, //普通名片
        BankCard, //银行卡
        DriverLicense, //驾驶证
        Fapiao, //发票
        Passport, // 护照
        Yundan,// 运单
        Bizlicense //营业执照
    }


}
