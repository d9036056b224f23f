/*
 * Maps a content type number to a screen title and a body text: getTitle returns fixed strings and
 * getText pulls the body from AppConverter.
 */
package com.obmeren.base.ui.mvpPage.textShow;

import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class TextShowModel extends MvpBaseModel {
    /**
     * Fixed at construction; unknown values fall to the default branches and give empty strings.
     */
    private int mType;
    public static final int TYPE_NONE = 0;//无
    public static final int TYPE_AGREEMENT = 1;//用户协议
    public static final int TYPE_PRIVACY = 2;//隐私政策
    public static final int TYPE_VIP_AGREEMENT = 3;//vip协议
    

    public TextShowModel(int type) {
        mType = type;
    }

    /**
     * Only types 1 and 2 have a title; any other value, 3 included, returns an empty string.
     */
    public String getTitle() {
        String result = "";
        switch (mType) {
            case TYPE_NONE:
                result = "";
                break;
            case TYPE_AGREEMENT:
                result = "用户协议";
                break;
            case TYPE_PRIVACY:
                result = "隐私政策";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Types 1, 2 and 3 each load a different text from AppConverter; type 0 and unknown types
     * return an empty string.
     */
    public String getText() {
        String result = "";
        switch (mType) {
            case TYPE_NONE:
                result = "";
                break;
            case TYPE_AGREEMENT:
                result = AppConverter.getAgreement();
                break;
            case TYPE_PRIVACY:
                result = AppConverter.getPrivace();
                break;
            case TYPE_VIP_AGREEMENT:
                result = AppConverter.getVipAgreement();
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
