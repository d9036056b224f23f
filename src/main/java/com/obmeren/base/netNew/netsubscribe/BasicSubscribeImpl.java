/*
 * Declares the network request calls of the app's base layer as one interface, reached through
 * AppConverter.getBasicSubscribe() as OcrNetUtils does. Each request method returns void, takes
 * its fields and a DisposableObserver<ResponseBody>, and delivers the reply to that observer
 * rather than returning it. The two OCR methods also take a FileRequestBody.RetrofitCallback so
 * the caller can follow the progress of the image array being sent. A few plain getters at the end
 * return client values directly.
 */
package com.obmeren.base.netNew.netsubscribe;

import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.fileUpload.FileRequestBody;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Callers do not parse the body themselves: OcrNetUtils passes an OnSuccessAndFaultSub built from
 * a request code, a listener and a model class as the observer, so one observer type serves every
 * request here.
 */
public interface BasicSubscribeImpl {
    /**
     * 登录
     */
    void login(String username, String password,String token,String sessionId
            ,String imei, String versionCode, String versionName, String versionLang, String versiontype, DisposableObserver<ResponseBody> observer);

    /**
     * 注册
     */
    void registerUser(String mobile, String password, String code, DisposableObserver<ResponseBody> observer);

    /**
     * 修改密码
     */
    void userchangepwd(String token, String sessionId,String oldPwd, String newPawd, String imei, DisposableObserver<ResponseBody>observer);

    /**
     * 忘记密码
     */
    void userforgetpwd(String username,String password, String code, DisposableObserver<ResponseBody> observer);

    /**
     * 意见反馈
     */
    void messageadd(String token, String content, String contact, DisposableObserver<ResponseBody> observer);

    /**
     * 微信登录
     *
     * @param code
     */
    void loginWx(String code, DisposableObserver<ResponseBody> observer);

    /**
     * qq登录
     */
    void loginQq(String openid, String accessToken, DisposableObserver<ResponseBody> observer);

    /**
     * 验证码 登录
     */
    void loginVerifyCode(String mobile, String code,String areaCode, DisposableObserver<ResponseBody> observer);

    /**
     * 获取登录验证码
     */
    void getLoginVerificationCode(String mobile, String areaCode, String token, String sessionid, String imei, DisposableObserver<ResponseBody> observer);

    /**
     * 发送注册验证码
     */
    void sendPwdCodeRegirst(String mobile,  DisposableObserver<ResponseBody> observer);

    /**
     * 发送忘记密码验证码
     */
    void sendPwdCodeForget(String mobile, DisposableObserver<ResponseBody> observer);

    /**
     * 发送登录验证码
     */
    void sendVerifyCode(String mobile,DisposableObserver<ResponseBody> observer);

    /**
     * 验证码校验
     */
    void verifyCodeCheck(String mobile, String verifyCode,DisposableObserver<ResponseBody> observer);

    /**
     * 插入token
     *
     * @param userInfo
     * @param observer
     */
    void loginAgain(UserInfoCoreEntity userInfo, DisposableObserver<ResponseBody> observer);

    /**
     * 退出登录
     */
    void logout(String username, String loginVerify, String sessionId, String access_token, DisposableObserver<ResponseBody> observer);

    /**
     * 检查版本
     *
     * @param currentVersion
     * @param way
     * @param observer
     */
    void checkVersion(String currentVersion, String way, DisposableObserver<ResponseBody> observer);

    /**
     * 获取备份列表
     *
     * @param token
     * @param observer
     */
    void estatetransfer(String token, DisposableObserver<ResponseBody> observer);

    /**
     * 翻译文字
     *
     * @param contetnt
     * @param from
     * @param to
     * @param context
     * @param observer
     */
    void translate(String contetnt, String from, String to, String context, DisposableObserver<ResponseBody> observer);

    /**
     * 文字识别
     */
    void ocr(String token,String ocrType,String options,String[] image, DisposableObserver<ResponseBody> observer, FileRequestBody.RetrofitCallback retrofitCallback);

    /**
     * 广告点击
     */
    void getAdActive(String token,String sessionid,String ad_type,String ad_id,DisposableObserver<ResponseBody> observer);

    /**
     * 广告激活
     */
    void activeMemberNum(DisposableObserver<ResponseBody> observer);

    /**
     * //广告激活
     */
    void activeconf(DisposableObserver<ResponseBody> observer);
    /**
     * 反馈 消息列表
     */
    void getMessage(String token, DisposableObserver<ResponseBody> observer);

    /**
     * ocr次数
     */
    void minusOcrTimes(String token, DisposableObserver<ResponseBody> observer);

    /**
     * token校验
     */
    void inviteVerify(String access_token, String invite_code, DisposableObserver<ResponseBody> observer);

    /**
     * 获取加密后的ocr的url
     */
    void getOcrUrl(DisposableObserver<ResponseBody> observer);

    /**
     * 错误日志
     */
    void uploadErr(String token,String sessionid,String uploaderr,DisposableObserver<ResponseBody> observer);
    /**
     * 获取列表
     */
    void getComments(int pge, DisposableObserver<ResponseBody> observer);
    /**
     * 点赞
     */
    void operateStar(String token,String sessionid,DisposableObserver<ResponseBody> observer);
    /**
     * 交易 阿里 产品列表
     */
    void getProductList(DisposableObserver<ResponseBody> observer);
    /**
     * 交易 阿里 请求交易
     */
    void alipay(String token,String sessionid,String producid,Long totalfeee,DisposableObserver<ResponseBody> observer);
    /**
     * 交易 wx 请求支付
     */
    void wxpay(String token,String sessionid,String producid,Long totalfee,DisposableObserver<ResponseBody> observer);

    /**
     * 分享有礼
     */
    void for7daysOfShare(String token,  DisposableObserver<ResponseBody> observer);

    /**
     * 点赞有礼
     */
    void for7daysOfPraise(String token,  DisposableObserver<ResponseBody> observer);

    /**
     * Same token-plus-string shape as uploadErr but without a session id; as with the other
     * requests, any outcome reaches the caller only through the observer.
     */
    void pageStatisticsUpload(String token, String uploaderr, DisposableObserver<ResponseBody> observer);


    /**
     * 验证注销验证码
     * @param token
     * @param sessionid
     * @param data
     * @param observer
     */
    void checkLogoutCode(String token, String sessionid, String data,DisposableObserver<ResponseBody>observer );

    /**
     * 获取网络配置参数
     * @param observer
     */
    void getConfigParams(DisposableObserver<ResponseBody>observer);

    /**
     * 上传 用户行为
     * @param token
     * @param habit
     * @param observer
     */
    void uploadUserHabit(String token,String habit,DisposableObserver<ResponseBody>observer);

    /**
     * Takes its request fields as a caller-built map instead of named parameters, so the interface
     * fixes no keys and callers must supply whatever the implementation expects.
     */
    void reportPath(Map<String,String> map, DisposableObserver<ResponseBody>observer);

    /**
     * 上传 小程序 分享图
     * @param token
     * @param loginverify
     * @param usage
     * @param data
     * @param simpleObserver
     */
    void uploadForWxMiniShare(String token, String loginverify,String usage,String data,DisposableObserver<ResponseBody>simpleObserver);

    /**
     * google 文字识别
     * @param token
     * @param loginverify
     * @param image
     * @param baseSubscriber
     * @param retrofitCallback
     */
    void ocrGoogle(String token,String loginverify,String[] image, DisposableObserver<ResponseBody> baseSubscriber, FileRequestBody.RetrofitCallback retrofitCallback);

    /**
     * Vip的modal层
     * @param token
     * @param loginverify
     * @param usage
     * @param baseSubscriber
     */
    void logBuyVipModal(String token,String loginverify,String usage,DisposableObserver<ResponseBody>baseSubscriber);

    /**
     * From here down the methods take no observer and return their value directly, so callers can
     * read them without starting a request.
     */
    String getTouristid();

    String getVersionName();

    String getVersionCode();

    String getVersionlang();

    String getVersiontype();

    /**
     * Returns header names mapped to values; the interface does not say whether the map is shared
     * or built per call.
     */
    Map<String, String> getHeaderMap();

    String getIosversion();

    String getChannel();

    String getImeiId();
}
