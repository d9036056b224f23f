package com.obmeren.discount.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * description ：钉钉分享回调
 */
public class DDShareActivity extends DingCallBack {

}
