package com.obmeren.discount.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * description ：application network api
 */
public interface SDApi {

    /**
     * user login
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<ResponseBody> login(@Field("client_name") String clientName,
                                   @Field("usertel") String usertel,
                                   @Field("password") String password,
                                   @Field("verifycode") String verifyCode,
                                   @Field("keychain") String keyChain,
                                   @Field("openid") String openid,
                                   @Field("authcode") String authCode,
                                   @Field("authchannel") String authChannel,
                                   @Field("versionlang") String vlang,
                                   @Field("accesstoken") String accesstoken,
                                   @Field("token") String token,
                                   @Field("equipment") String equipment,
                                   @Field("oldversion") String oldversion,
                                   @Field("clipboard") String clipboard,
                                   @Field("scene") String scene);

    /**
     * login verification code
     */
    @FormUrlEncoded
    @POST("/api/sms/sendCode")
    Observable<ResponseBody> getLoginVerificationCode(@Field("mobile") String mobile,
                                                      @Field("salt") String salt,
                                                      @Field("scene") String scene,
                                                      @Field("sign") String sign,
                                                      @Field("token") String token);

    /**
     * the verification code to determine the validity
     */
    @FormUrlEncoded
    @POST("/api/sms/checkCode")
    Observable<ResponseBody> checkLogoutCode(@Field("mobile") String mobile,
                                             @Field("code") String code,
                                             @Field("scene") String scene);

    /**
     * logout operation
     */
    @FormUrlEncoded
    @POST("/api/user/logout")
    Observable<ResponseBody> logout(@Field("mobile") String usertel,
                                    @Field("scene") String scene,
                                    @Field("token") String token,
                                    @Field("validate_token") String validate_token);

    /**
     * check update
     */
    @FormUrlEncoded
    @POST("/api/common/version")
    Observable<ResponseBody> checkVersion(@Field("userid") String userid,
                                          @Field("token") String token,
                                          @Field("channel") String channel,
                                          @Field("versionCode") String versionCode,
                                          @Field("versionName") String versionName,
                                          @Field("keychain") String keychaintype,
                                          @Field("versionlang") String versionlang,
                                          @Field("type") String type);

    /**
     * 获取图像识别网址接口
     */
    @GET("/api/common/geturl")
    Observable<ResponseBody> getOcrUrl(@Query("versionlang") String lang,
                                       @Query("keychain") String keychaintype);


    /**
     * 获取配置文件接口
     */
    @GET("AndroidApp/ConfigParam.html")
    Observable<ResponseBody> getConfigParams(@Query("v") String versionType,
                                             @Query("package") String packageName,
                                             @Query("qid") String imei);


    /**
     * 获取产品列表接口
     */
    @FormUrlEncoded
    @POST("/api/product")
    Observable<ResponseBody> getProductList(@Field("type") String type);

    /**
     * 支付宝签名接口
     */
    @FormUrlEncoded
    @POST("/api/pay/alipay")
    Observable<ResponseBody> alipay(@Field("token") String token,
                                    @Field("productid") String pid,
                                    @Field("from") String from,
                                    @Field("active_time") Long active_time);


    /**
     * 微信签名接口
     */
    @FormUrlEncoded
    @POST("/api/pay/wx_app_pay")
    Observable<ResponseBody> wxpay(@Field("token") String token,
                                   @Field("productid") String pid,
                                   @Field("from") String from,
                                   @Field("active_time") Long active_time);

    /**
     * 获取用户公告
     */
    @FormUrlEncoded
    @POST("/api/message/get_messages")
    Observable<ResponseBody> getMessage(@Field("token") String token);


    /**
     * get advert message
     */
    @FormUrlEncoded
    @POST("api/active/adver")
    Observable<ResponseBody> getAdActive(@Field("type") String type,
                                         @Field("token") String token,
                                         @Field("sign") String sign,
                                         @Field("salt") String salt);

    /**
     * page統計上傳
     */
    @FormUrlEncoded
    @POST("/api/common/operation_record")
    Observable<ResponseBody> pageStatisticsUpload(@Field("touristid") String touristid,
                                                  @Field("record") String record,
                                                  @Field("power") String versionlang);

    /**
     * 用户识别次数减1
     */
    @FormUrlEncoded
    @POST("/api/user/minusOcrTimes")
    Observable<ResponseBody> minusOcrTimes(@Field("token") String token);

    /**
     * 上傳報錯信息
     */
    @FormUrlEncoded
    @POST("/api/err/log_expectation")
    Observable<ResponseBody> uploadErr(@Field("userid") String userid,
                                       @Field("token") String token,
                                       @Field("keychain") String keychain,
                                       @Field("errorlog") String errorlog);


    /**
     * 勾选首页显示
     */
    @FormUrlEncoded
    @POST("/api/active/addStar")
    Observable<ResponseBody> operateStar(@Field("token") String token,
                                         @Field("active_name") String active_name);

    /**
     * 邀请码验证
     */
    @FormUrlEncoded
    @POST("/api/active/invite_verify")
    Observable<ResponseBody> inviteVerify(@Field("token") String token,
                                          @Field("invite_token") String invite_token);


    /**
     * 发送日志
     */
    @Multipart
    @POST("log")
    Observable<ResponseBody> reportPath(@PartMap Map<String, String> params);

    /**
     * estatetransfer 提交
     */
    @FormUrlEncoded
    @POST("/estatetransfer.php")
    Observable<ResponseBody> estatetransfer(@Field("versionlang") String versionlang,
                                            @Field("token") String token,
                                            @Field("keychain") String keychain);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/userregister.php")
    Observable<ResponseBody> registerUser(@Field("versionlang") String versionlang,
                                          @Field("touristid") String devicesid,
                                          @Field("keychain") String keychain,
                                          @Field("usertel") String usertel,
                                          @Field("password") String password,
                                          @Field("verifycode") String verifycode,
                                          @Field("versiontype") String versiontype,
                                          @Field("channel") String channel,
                                          @Field("iosversion") String iosversion);

    /**
     * 注册验证码
     */
    @FormUrlEncoded
    @POST("sendcode.php")
    Observable<ResponseBody> sendPwdCodeRegirst(@Field("versionlang") String versionlang,
                                                @Field("usertel") String usertel);


    /**
     * 忘记密码验证码
     */
    @FormUrlEncoded
    @POST("sendcodeforget.php")
    Observable<ResponseBody> sendPwdCodeForget(@Field("versionlang") String versionlang,
                                               @Field("usertel") String usertel);

    /**
     * 登录获取验证码接口
     */
    @FormUrlEncoded
    @POST("sendcodelogin.php")
    Observable<ResponseBody> sendcodelogin(@Field("versionlang") String versionlang,
                                           @Field("usertel") String usertel);

    /**
     * 验证码验证
     */
    @FormUrlEncoded
    @POST("verifycodecheck.php")
    Observable<ResponseBody> verifyCodeCheck(@Field("versionlang") String versionlang,
                                             @Field("usertel") String usertel,
                                             @Field("verifycode") String verifycode);


    /**
     * 更改密码接口
     */
    @FormUrlEncoded
    @POST("userchangepwd.php")
    Observable<ResponseBody> userchangepwd(@Field("versionlang") String versionlang,
                                           @Field("token") String token,
                                           @Field("sessionid") String sessionid,
                                           @Field("oldpwd") String oldpwd,
                                           @Field("newpwd") String newpwd,
                                           @Field("renewpwd") String renewpwd);

    /**
     * 意见反馈接口
     */
    @FormUrlEncoded
    @POST("messageadd.php")
    Observable<ResponseBody> messageadd(@Field("versionlang") String versionlang,
                                        @Field("token") String token,
                                        @Field("content") String content,
                                        @Field("contact") String contact);

    /**
     * 忘记密码接口
     */
    @FormUrlEncoded
    @POST("userforgetpwd.php")
    Observable<ResponseBody> userforgetpwd(@Field("versionlang") String versionlang,
                                           @Field("usertel") String usertel,
                                           @Field("password") String password,
                                           @Field("verifycode") String verifycode,
                                           @Field("versiontype") String versiontype);

    /**
     * 谷歌图像识别转发
     *
     * @param token     token
     * @param sessionid sessionid
     */
    @Multipart
    @POST
    Observable<ResponseBody> ocrGoogle(@Part("token") RequestBody token,
                                       @Part("sessionid") RequestBody sessionid,
                                       @PartMap Map<String, RequestBody> params,
                                       @Url String url);

    /**
     * 更新用户习惯
     */
    @FormUrlEncoded
    @POST("/api/common/upload_user_habit")
    Observable<ResponseBody> uploadUserHabit(@Field("token") String token,
                                             @Field("param") String habit);

    /**
     * 微信小程序分享，识别结果上传接口
     */
    @FormUrlEncoded
    @POST("/api/cloud_rec/save_app_recs")
    Observable<ResponseBody> uploadForWxMiniShare(@Field("token") String token,
                                                  @Field("oss_path") String ossUrl,
                                                  @Field("template") String template,
                                                  @Field("ocr_result") String result);

    /**
     * 图像识别接口
     */
    @Multipart
    @POST("/api/ocr/recognition_ocr")
    Observable<ResponseBody> ocr(@Part("token") RequestBody token,
                                 @Part("template") RequestBody template,
                                 @Part("postdata") RequestBody postData,
                                 @PartMap Map<String, RequestBody> params);

    /**
     * 翻译接口，地址由调用方传入
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> translate(@Field("token") String token,
                                       @Field("text") String activeConf,
                                       @Field("target") String target,
                                       @Field("source") String source,
                                       @Url String url);

    /**
     * 活动参加配置文件
     */
    @GET("/api/active/open_init")
    Observable<ResponseBody> activeconf();

    /**
     * 记录活动日活数量
     *
     * @param date 日期
     */
    @POST("/api/common/active_member_num")
    @FormUrlEncoded
    Observable<ResponseBody> activeMemberNum(@Field("date") String date);

    /**
     * share verify
     * @param token user's token
     */
    @FormUrlEncoded
    @POST("/pay/share_verify.php")
    Observable<ResponseBody> for7daysOfShare(@Field("versionlang") String lang,
                                             @Field("iosversion") String platform,
                                             @Field("keychain") String keychainType,
                                             @Field("token") String token);

    /**
     * praise verify
     */
    @FormUrlEncoded
    @POST("/pay/praise_verify.php")
    Observable<ResponseBody> for7daysOfPraise(@Field("versionlang") String lang,
                                              @Field("iosversion") String platform,
                                              @Field("keychain") String keychainType,
                                              @Field("token") String token);

    /**
     * get comments
     *
     * @param count count
     */
    @GET("/api/common/comments")
    Observable<ResponseBody> getComments(@Query("count") int count);

    /**
     * log BuyVipModal action
     *
     * @param token token
     * @param action action
     * @param pro_id product id
     */
    @POST("/api/common/logBuyVipModal")
    @FormUrlEncoded
    Observable<ResponseBody> logBuyVipModal(@Field("token") String token, @Field("action") String action, @Field("pro_id") String pro_id);
}
