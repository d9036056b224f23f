/*
 * Holds one user's account, VIP, OCR quota, sign-in, A/B test and ad-switch state as a plain bag
 * of fields, and can bring a second instance into step by copying it field by field. An instance
 * comes from one of four paths: a stored DAO record whose JSON text is parsed, another instance
 * that is copied, the all-fields constructor, or updata, which overwrites an existing object in
 * place. The three copying paths assign the same set of fields, and none of them touches isEmpty,
 * so that flag stays local to each instance. Only setIsvip reaches outside the object, writing the
 * shared app config when VIP is turned on.
 */
package com.obmeren.base.netNew.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.UserInfoDaoEntity;
import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * Fields are package-private, so the copy code here and classes in the same package read them
 * directly; code outside the package goes through the getters and setters.
 */
public class UserInfoCoreEntity extends NetBaseEntity {
    /**
     * Leaves every field at its declared default: logintype, romspace and totalocrtimes are 0,
     * is_show_ad is true, test_group is "", isEmpty is false, and all other fields are zero, false
     * or null.
     */
    public UserInfoCoreEntity() {
    }

    /**
     * Rebuilds a user from its stored form. The DAO record's user info string is parsed as JSON
     * into a temporary instance, and that instance's fields are then copied into this one. A null
     * record returns early and leaves the same defaults as the no-argument constructor.
     */
    public UserInfoCoreEntity(UserInfoDaoEntity infoDaoEntity) {
        if (infoDaoEntity == null) {
            return;
        }
        // The temporary entity is only a parse target. A key missing from the text keeps that
        // instance's declared default, so a record with no is_show_ad key yields true, and the
        // copies below carry that default across.
        UserInfoCoreEntity entity = JSON.parseObject(infoDaoEntity.getUserInfo(), UserInfoCoreEntity.class);
        // isEmpty is not among the copied fields, so an instance rebuilt this way always starts
        // with isEmpty false.
        this.state = entity.state;
        this.message = entity.message;
        this.isvip = entity.isvip;
        this.vip_forever = entity.vip_forever;
        this.logintype = entity.logintype;
        this.expiretime = entity.expiretime;
        this.ocrtimes = entity.ocrtimes;
        this.tel = entity.tel;
        this.password = entity.password;
        this.iosversionid = entity.iosversionid;
        this.sessionid = entity.sessionid;
        this.token = entity.token;
        this.messagestate = entity.messagestate;
        this.romspace = entity.romspace;
        this.totalocrtimes = entity.totalocrtimes;

        this.comment = entity.comment;
        this.share = entity.share;
        this.signcount = entity.signcount;
        this.signstate = entity.signstate;
        this.registertime = entity.registertime;

        this.nickname = entity.nickname;
        this.headimg = entity.headimg;
        this.openid = entity.openid;
        this.cloud_count = entity.cloud_count;

        this.userId = entity.userId;

        this.is_show_ad = entity.is_show_ad;
        this.is_free_day = entity.is_free_day;
        this.test_group = entity.test_group;
        this.test_rule = entity.test_rule;

        this.google_ocr_time = entity.google_ocr_time;

    }

    /**
     * Copies every field of entity except isEmpty, so the copy starts with isEmpty false whatever
     * the source holds. Object fields such as test_rule are assigned by reference, so a change to
     * the rule object through one instance shows in the other. entity must be non-null, because it
     * is read without a check.
     */
    public UserInfoCoreEntity(UserInfoCoreEntity entity) {
        this.state = entity.state;
        this.message = entity.message;
        this.isvip = entity.isvip;
        this.vip_forever = entity.vip_forever;
        this.logintype = entity.logintype;
        this.expiretime = entity.expiretime;
        this.ocrtimes = entity.ocrtimes;
        this.tel = entity.tel;
        this.password = entity.password;
        this.iosversionid = entity.iosversionid;
        this.sessionid = entity.sessionid;
        this.token = entity.token;
        this.messagestate = entity.messagestate;
        this.romspace = entity.romspace;
        this.totalocrtimes = entity.totalocrtimes;

        this.comment = entity.comment;
        this.share = entity.share;
        this.signcount = entity.signcount;
        this.signstate = entity.signstate;
        this.registertime = entity.registertime;

        this.nickname = entity.nickname;
        this.headimg = entity.headimg;
        this.openid = entity.openid;
        this.cloud_count = entity.cloud_count;

        this.userId = entity.userId;

        this.is_show_ad = entity.is_show_ad;
        this.is_free_day = entity.is_free_day;
        this.test_group = entity.test_group;
        this.test_rule = entity.test_rule;

        this.google_ocr_time = entity.google_ocr_time;

    }

    /**
     * Arguments are positional and many neighbours share a type, so swapping, for example,
     * signcount and totalocrtimes still compiles. This is the only constructor that sets isEmpty
     * from input. It takes no test_group or test_rule, so those keep "" and null.
     */
    public UserInfoCoreEntity(int state, String message, boolean isvip, String vip_forever, int logintype, String expiretime, int ocrtimes, String tel, String password, String iosversionid, String sessionid, String token, String messagestate, int romspace, int totalocrtimes, int signcount, boolean signstate, String registertime, boolean comment, boolean share, String openid, String nickname, String headimg, int cloud_count, String userId, boolean is_free_day, boolean isEmpty, boolean is_show_ad, int google_ocr_time) {
        this.state = state;
        this.message = message;
        this.isvip = isvip;
        this.vip_forever = vip_forever;
        this.logintype = logintype;
        this.expiretime = expiretime;
        this.ocrtimes = ocrtimes;
        this.tel = tel;
        this.password = password;
        this.iosversionid = iosversionid;
        this.sessionid = sessionid;
        this.token = token;
        this.messagestate = messagestate;
        this.romspace = romspace;
        this.totalocrtimes = totalocrtimes;

        this.signcount = signcount;
        this.signstate = signstate;
        this.registertime = registertime;
        this.comment = comment;
        this.share = share;
        this.openid = openid;
        this.nickname = nickname;
        this.headimg = headimg;
        this.cloud_count = cloud_count;

        this.userId = userId;
        this.is_free_day = is_free_day;
        this.isEmpty = isEmpty;
        this.is_show_ad = is_show_ad;
        this.google_ocr_time = google_ocr_time;
    }

    int state;
    String message;
    boolean isvip;//是否是vip
    String vip_forever;//yes永久vip，其他或者没有则为非永久的vip

    int logintype = 0;  //登录方式


    String expiretime;  //权益到期时间
    int ocrtimes;       //vip剩余ocr次数
    String tel;
    String password;   //用户密码
    String iosversionid;// 审核版本号
    String sessionid;  //用户信息验证码
    String token;     //登录状态信息
    String messagestate;//消息状态
    int romspace = 0;     //可用免费OCR次数
    int totalocrtimes = 0;      //累计OCR识别次数

    int signcount;       //累计签到天数
    boolean signstate;        //是否已签到
    String registertime; //注册用户时间
    boolean comment; // 是否评论
    boolean share;   // 是否分享


    String openid;
    String nickname;
    String headimg;

    int cloud_count;//云空间上传图片数量限额

    boolean is_show_ad = true;//广告开关，默认为true

    String userId;

    boolean is_free_day;//当天 减图标识
    int google_ocr_time;//免费ocr次数

    /**
     * Starts as "" rather than null, so a group that was never set reads as an empty string unless
     * a copy or setter assigns null.
     */
    String test_group = "";  //AB Test 分组

    public UserAbRuleEntity getTest_rule() {
        return test_rule;
    }

    public void setTest_rule(UserAbRuleEntity test_rule) {
        this.test_rule = test_rule;
    }

    /**
     * This field and test_group are the two the all-fields constructor leaves out. test_rule stays
     * null until a copy, updata or setTest_rule assigns it.
     */
    UserAbRuleEntity test_rule;//AB Test 规则控制


    /**
     * No copy path transfers this marker; only the all-fields constructor and setEmpty change it.
     */
    boolean isEmpty = false;//默认false

    public int getGoogle_ocr_time() {
        return google_ocr_time;
    }

    public void setGoogle_ocr_time(int google_ocr_time) {
        this.google_ocr_time = google_ocr_time;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Returns true only for a non-null, non-empty token. Null or "" gives false, while "abc" gives
     * true, and so does " ", because whitespace is not trimmed.
     */
    public boolean hasToken() {
        return token != null && !TextUtils.isEmpty(token);
    }

    /**
     * Overwrites this instance in place with every field of entity except isEmpty, which keeps its
     * current value. Unlike the constructors, this keeps object identity, so every holder of this
     * reference sees the new data. Fields are assigned directly, so the config side effect of
     * setIsvip does not run even when entity is VIP. entity must be non-null.
     */
    public void updata(UserInfoCoreEntity entity) {

        this.state = entity.state;
        this.message = entity.message;
        this.isvip = entity.isvip;
        this.vip_forever = entity.vip_forever;
        this.logintype = entity.logintype;
        this.expiretime = entity.expiretime;
        this.ocrtimes = entity.ocrtimes;
        this.tel = entity.tel;
        this.password = entity.password;
        this.iosversionid = entity.iosversionid;
        this.sessionid = entity.sessionid;
        this.token = entity.token;
        this.messagestate = entity.messagestate;
        this.romspace = entity.romspace;
        this.totalocrtimes = entity.totalocrtimes;

        this.comment = entity.comment;
        this.share = entity.share;
        this.signcount = entity.signcount;
        this.signstate = entity.signstate;
        this.registertime = entity.registertime;

        this.nickname = entity.nickname;
        this.headimg = entity.headimg;
        this.openid = entity.openid;
        this.cloud_count = entity.cloud_count;

        this.userId = entity.userId;

        this.is_show_ad = entity.is_show_ad;

        this.is_free_day = entity.is_free_day;
        this.test_group = entity.test_group;

        this.test_rule = entity.test_rule;

        this.google_ocr_time = entity.google_ocr_time;


    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isIsvip() {
        return isvip;
    }

    /**
     * Besides storing the flag, true sets the shared config's watermark value to 1 and calls
     * saveConfig. false only stores the flag and leaves the config as it was, so this setter never
     * resets the watermark value. Any caller of this setter triggers that config write.
     */
    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
        if (isvip) {
            GKConfigController.getInstance().getConfig().setHasWaterMark(1);
            GKConfigController.getInstance().saveConfig();
        }
    }

    public String getVip_forever() {
        return vip_forever;
    }

    public void setVip_forever(String vip_forever) {
        this.vip_forever = vip_forever;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public int getOcrtimes() {
        return ocrtimes;
    }

    public void setOcrtimes(int ocrtimes) {
        this.ocrtimes = ocrtimes;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIosversionid() {
        return iosversionid;
    }

    public void setIosversionid(String iosversionid) {
        this.iosversionid = iosversionid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessagestate() {
        return messagestate;
    }

    public void setMessagestate(String messagestate) {
        this.messagestate = messagestate;
    }

    public int getRomspace() {
        return romspace;
    }

    public void setRomspace(int romspace) {
        this.romspace = romspace;
    }

    public int getTotalocrtimes() {
        return totalocrtimes;
    }

    public void setTotalocrtimes(int totalocrtimes) {
        this.totalocrtimes = totalocrtimes;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public int getSigncount() {
        return signcount;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public boolean isSignstate() {
        return signstate;
    }

    public void setSignstate(boolean signstate) {
        this.signstate = signstate;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getCloud_count() {
        return cloud_count;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isIs_free_day() {
        return is_free_day;
    }

    public void setIs_free_day(boolean is_free_day) {
        this.is_free_day = is_free_day;
    }


    public boolean isIs_show_ad() {
        return is_show_ad;
    }

    public void setIs_show_ad(boolean is_show_ad) {
        this.is_show_ad = is_show_ad;
    }

    public String getTest_group() {
        return test_group;
    }

    public void setTest_group(String test_group) {
        this.test_group = test_group;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field, including password, token and sessionid as plain
        // text. String fields are wrapped in single quotes, and test_rule is rendered through its
        // own toString.
        return "UserInfoCoreEntity{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", isvip=" + isvip +
                ", vip_forever=" + vip_forever +
                ", logintype=" + logintype +
                ", expiretime='" + expiretime + '\'' +
                ", ocrtimes=" + ocrtimes +
                ", tel='" + tel + '\'' +
                ", password='" + password + '\'' +
                ", iosversionid='" + iosversionid + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", token='" + token + '\'' +
                ", messagestate='" + messagestate + '\'' +
                ", romspace=" + romspace +
                ", totalocrtimes=" + totalocrtimes +
                ", signcount=" + signcount +
                ", signstate=" + signstate +
                ", registertime='" + registertime + '\'' +
                ", comment=" + comment +
                ", share=" + share +
                ", openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", cloud_count=" + cloud_count +
                ", userId='" + userId + '\'' +
                ", is_free_day=" + is_free_day +
                ", google_ocr_time=" + google_ocr_time +
                ", is_show_ad=" + is_show_ad +
                ", test_group='" + test_group + '\'' +
                ", test_rule=" + test_rule +
                ", isEmpty=" + isEmpty +
                '}';
    }
}
