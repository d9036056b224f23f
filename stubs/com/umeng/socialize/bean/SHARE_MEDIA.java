// Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, DINGTALK, EMAIL, MORE, FLICKR
}
