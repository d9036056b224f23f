/*
 * Keeps the signed-in user's profile and the server activity config for the whole app. It is a
 * lazily created singleton, and its login, OCR-URL, config and invite requests all report back to
 * its own onSuccess and onFault, keyed by the HTTPCODE ids. A successful login is merged into the
 * single in-memory UserInfoCoreEntity, saved through UserInfoDaoHelper, and announced on RxBus.
 * That is followed by an invite check and a star operation. The activity config is cached in
 * memory and in SharedPreferences as JSON, and many getters read it with hard-coded fallbacks. A
 * constructor subscription writes an encoded backup file of the user info on each login or quit
 * event.
 */
package com.obmeren.base.controller;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.UserInfoDaoHelper;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.netNew.entity.OcrUrlEntity;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.entity.RefreshEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.UserInfoLocalSaveEntity;
import com.obmeren.base.netNew.entity.resultModel.ActivityConfigModel;
import com.obmeren.base.netNew.entity.resultModel.OcrUrlModel;
import com.obmeren.base.netNew.entity.resultModel.OperateStarModel;
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.StringEncodeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class UserInfoController implements OnSuccessAndFaultListener {

    /**
     * Request ids passed to OnSuccessAndFaultSub; onSuccess and onFault switch on them to tell
     * which call answered.
     */
    public static final int HTTPCODE_LOGIN_TEL = 1000;
    public static final int HTTPCODE_LOGIN_TOURIST = 1001;
    public static final int HTTPCODE_LOGIN_IMEI = 1002;
    public static final int HTTPCODE_OCR_URL = 1003;
    public static final int HTTPCODE_ACTIVTYCONFIG = 1004;
    public static final int HTTPCODE_INVITEVERIFY = 1005;
    public static final int HTTPCODE_OPERATESTAR = 1006;
    public static final int HTTPCODE_OPERATESTAR_AB = 1007;

    /**
     * These share the numbers 1004 to 1006 with three HTTPCODE ids, so the two groups must not be
     * passed where the other is expected.
     */
    public static final int IDENTITY_STATE_NOLOGIN = 1004;
    public static final int IDENTITY_STATE_ORDINARY = 1005;
    public static final int IDENTITY_STATE_VIP = 1006;

    /**
     * Values for the type argument of operateStar; onSuccess always sends STAR_OPERATE_ALL after a
     * successful login.
     */
    public static final String STAR_OPERATE_ALL = "all";
    public static final String STAR_OPERATE_ADD = "adver";
    public static final String STAR_OPERATE_JUSTADD = "adverWithoutStar";

    private static final String TEXT_INFO_NAME = "DataInfoBackup.txt";
    /**
     * Backup file written by saveToBeifen and read back by getFromBeifen.
     */
    public static final String TEXT_INFO_PATH = FileUtils.BACKUP_LOCAL + TEXT_INFO_NAME;

    private static volatile UserInfoController instance = null;
    /**
     * Loaded from the DAO when the singleton is built and may be null until a login succeeds;
     * clear sets it back to null.
     */
    private UserInfoCoreEntity mUserInfoCoreEntity = UserInfoDaoHelper.getInstance().getInfo_Tel();
    /**
     * Shared fallback that getAvailableUserInfo returns while no user info is loaded, so callers
     * never get null; setters reached through it write into this shared object.
     */
    private UserInfoCoreEntity mUserInfoCoreEntity_Empty = new UserInfoCoreEntity();
    /**
     * Held for the life of the singleton so the login and quit backup keeps running.
     */
    private final Disposable mLoginStatusDisposable;
    private ActivityConfigEntity mActivityConfigEntity;

    private OperateStarImpl mOperateStarImpl;

    /**
     * Derived from the stored logintype by getLoginState, not stored itself.
     */
    public enum LoginState {
        LOGIN_TOURIST, LOGIN_USER, LOGIN_NONE
    }

    /**
     * The lock is taken on every call, not only the first, so creation happens once even with
     * concurrent callers.
     */
    public static UserInfoController getInstance() {
        synchronized (UserInfoController.class) {
            if (instance == null) {
                instance = new UserInfoController();
            }
        }
        return instance;
    }

    /**
     * The subscription is made once, when the singleton is created, so backups only run after
     * something has called getInstance.
     */
    private UserInfoController() {
        // 登录成功(1000)或退出登录(5000)时备份用户信息
        mLoginStatusDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) {
                    saveToBeifen(false);
                } else if (rxUserStateHolder.type == RxUserStateHolder.Quit) {
                    saveToBeifen(true);
                }
            }
        });
    }

    /**
     * The response arrives in onSuccess under HTTPCODE_LOGIN_IMEI and is handled the same way as a
     * tourist login.
     */
    public void loginIMEI() {
        AppConverter.getBasicSubscribe().login("", "", "", "", "", "", "", "", "", new OnSuccessAndFaultSub(HTTPCODE_LOGIN_IMEI, this, UserInfoCoreModel.class));
    }

    /**
     * 登录免登陆或游客登录
     */
    public void loginDefault() {
        // Resends the stored user info; after quit or clear that is the empty fallback entity.
        AppConverter.getBasicSubscribe().loginAgain(UserInfoController.getInstance().getAvailableUserInfo(), new OnSuccessAndFaultSub(HTTPCODE_LOGIN_TOURIST, this, UserInfoCoreModel.class));
    }

    /**
     * 登录AB流程
     */
    public void loginAB() {
        // Same request as loginDefault, but the AB id makes onSuccess also post a RefreshEntity
        // when the user has a test group other than N.
        AppConverter.getBasicSubscribe().loginAgain(UserInfoController.getInstance().getAvailableUserInfo(), new OnSuccessAndFaultSub(HTTPCODE_OPERATESTAR_AB, this, UserInfoCoreModel.class));
    }

    /**
     * 获取Ocrurl
     */
    public void getOcrUrl() {
        // The returned URLs are stored in SharedPreferences by onSuccess; empty ones leave the
        // earlier stored value in place.
        AppConverter.getBasicSubscribe().getOcrUrl(new OnSuccessAndFaultSub(HTTPCODE_OCR_URL, this, OcrUrlModel.class));
    }

    //是否处于免费期
    public boolean isFreeDay() {
        return getAvailableUserInfo().isIs_free_day();
    }

    /**
     * 开屏广告控制方式
     *
     * @return 未获取到配置时默认为4
     */
    public int getAdMode() {
        // activeconf never returns null, so in practice only a missing getData() reaches the
        // default, which is the case before the config is fetched or cached. The getters below
        // follow the same pattern, each with its own default.
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getNewSplashAdMode();
        }
        return 4;
    }

    public int getTaskCount() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getTaskCount();
        }
        return 5;
    }

    public int getBannerFreeTimeCount() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getBannerAdClickCount();
        }
        return 3;
    }

    /**
     * ocr结果页相关广告是否展示
     */
    public boolean isOcrAdShow() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().isOcrAdControl();
        }
        return false;
    }

    /**
     * 是否开启图片限制
     *
     * @return
     */
    public boolean isPhotolimitswitch() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().isPhotolimitswitch();
        }
        return true;
    }

    /**
     * 是否开启所有vip功能
     *
     * @return
     */
    public boolean isVipFunction() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().isN_vip();
        }
        return true;
    }

    public String getNativeUnifiedADBtn() {
        if (activeconf() != null && activeconf().getData() != null
                && !TextUtils.isEmpty(activeconf().getData().getNativeUnifiedADBtn())) {
            return activeconf().getData().getNativeUnifiedADBtn();
        }
        return "立即体验";
    }

    /**
     * A negative server value is clamped to zero, so -200 gives 0; with no config the delay is
     * 500.
     */
    public int getSplashShipDelayTime() {
        int time;
        if (activeconf() != null && activeconf().getData() != null) {
            time = activeconf().getData().getSplashShipDelayTime();
        } else {
            time = 500;
        }
        return time < 0 ? 0 : time;
    }

    /**
     * app刚启动时调用
     */
    public void appStart() {
        // Only re-logs in when a token was stored earlier, so a first launch with no token sends
        // no login request here.
        if (getAvailableUserInfo().hasToken()) {
            getInstance().loginDefault();
        }
    }

    /**
     * 是否为tokenlogin
     *
     * @return
     */
    public boolean isTokenLogin() {
        // When the config's allControlLogin is anything other than 1, token login holds for every
        // user. When it is 1, it holds only for a LOGIN_USER with a non-empty token. A missing
        // config data object gives false.
        if (activeconf() != null && activeconf().getData() != null) {
            if (activeconf().getData().getAllControlLogin() != 1) {
                return true;
            } else if (activeconf().getData().getAllControlLogin() == 1) {
                if (getLoginState() == LoginState.LOGIN_USER && !TextUtils.isEmpty(getToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isUserLogin() {
        return getLoginState() == LoginState.LOGIN_USER;
    }


    /**
     * Logintype 0 or a null entity gives LOGIN_NONE, 2 or 3 gives LOGIN_TOURIST, and 1, 4 or 5
     * gives LOGIN_USER. Any other value also falls through to LOGIN_NONE.
     */
    public LoginState getLoginState() {
        LoginState ls = LoginState.LOGIN_NONE;
        if (mUserInfoCoreEntity == null || mUserInfoCoreEntity.getLogintype() == 0) {
            ls = LoginState.LOGIN_NONE;
        } else if (mUserInfoCoreEntity.getLogintype() == 2 || mUserInfoCoreEntity.getLogintype() == 3) {
            ls = LoginState.LOGIN_TOURIST;
        } else if (mUserInfoCoreEntity.getLogintype() == 1 || mUserInfoCoreEntity.getLogintype() == 4 || mUserInfoCoreEntity.getLogintype() == 5) {
            ls = LoginState.LOGIN_USER;
        }
        return ls;
    }

    public boolean isVip() {
        return getAvailableUserInfo().isIsvip();
    }

    /**
     * 是否展示水印文字
     *
     * @return true 展示 false 不展示
     */
    public boolean isShowWater() {
        // Non-VIP users always see the watermark; a VIP sees it unless the GK config's
        // hasWaterMark equals 1.
        if (!isVip())
            return true;
        else
            return (GKConfigController.getInstance().getConfig().getHasWaterMark() != 1);
    }

    public UserInfoCoreEntity getAvailableUserInfo() {
        UserInfoCoreEntity coreEntity = getUserInfo();
        if (coreEntity == null) {
            return mUserInfoCoreEntity_Empty;
        } else {
            return coreEntity;
        }
    }

    public UserInfoCoreEntity getUserInfo() {
        return mUserInfoCoreEntity;
    }

    /**
     * An existing entity is updated in place through updata, so code holding a reference to it
     * sees the new values. The passed object is only adopted when nothing was loaded. Either way
     * the result is persisted and Refresh_UserInfo is posted.
     */
    public void setUserInfo(UserInfoCoreEntity userInfo) {
        if (mUserInfoCoreEntity == null) {
            mUserInfoCoreEntity = userInfo;
        } else {
            mUserInfoCoreEntity.updata(userInfo);
        }
        saveUserInfo();
    }


    /**
     * Returns 1 or 0 rather than a boolean; VIPs always get 1 and others need at least one
     * remaining OCR.
     */
    public int canOcr() {
        int result;
        UserInfoCoreEntity mUserInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        if (isVip()) {
            result = 1;
        } else {
            if (mUserInfoCoreEntity.getOcrtimes() > 0) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * 减少OCR次数
     */
    public void reduceOcrTimes() {
        // Floors at zero, so 0 becomes -1 and then 0. The change stays in memory here, because
        // saveUserInfo is not called.
        UserInfoCoreEntity mUserInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        int result = mUserInfoCoreEntity.getOcrtimes() - 1;
        mUserInfoCoreEntity.setOcrtimes(result < 0 ? 0 : result);
    }

    public String getToken() {
        String token = "";
        UserInfoCoreEntity mUserInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        // getAvailableUserInfo never returns null, so this check always passes and a null token
        // stored in the entity is returned as is.
        if (mUserInfoCoreEntity != null) {
            token = mUserInfoCoreEntity.getToken();
        }
        return token;
    }

    public String getSessionid() {
        String sessionid = "";
        UserInfoCoreEntity mUserInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        if (mUserInfoCoreEntity != null) {
            sessionid = mUserInfoCoreEntity.getSessionid();
        }
        return sessionid;
    }

    /**
     * 判断剩余OCR次数是否足够
     *
     * @return
     */
    public boolean carOcrList(int s) {
        boolean b;
        if (isVip()) {
            b = true;
        } else {
            int times = ocrTimes();
            if (times >= s) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

    public int ocrTimes() {
        int times = 0;
        UserInfoCoreEntity mUserInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        // MAX_VALUE lets any count comparison succeed for a VIP, unlike getOCRTimes, which reports
        // 1 for a VIP.
        if (isVip()) {
            times = Integer.MAX_VALUE;
        } else {
            times = mUserInfoCoreEntity.getOcrtimes();
        }
        return times;
    }

    /**
     * 退出登录
     */
    public void quit() {
        // Resets every field through updata rather than replacing the object, so existing
        // references see the logged-out state. The empty state is then saved, and the Quit event
        // makes the constructor's handler back up the already-cleared info with isQuit true.
        // Finally a default login is started with that empty info.
        UserInfoCoreEntity userInfoCoreEntity = new UserInfoCoreEntity();
        if (mUserInfoCoreEntity == null) {
            mUserInfoCoreEntity = userInfoCoreEntity;
        } else {
            mUserInfoCoreEntity.updata(userInfoCoreEntity);
        }
        UserInfoDaoHelper.getInstance().delete(1L);
        saveUserInfo();
        RxBus.singleton().post(new RxUserStateHolder(RxUserStateHolder.Quit));
        loginDefault();
    }

    public void clear() {
        // After this, getAvailableUserInfo returns the shared empty fallback and getLoginState
        // reports LOGIN_NONE. The next setUserInfo adopts its argument directly.
        mUserInfoCoreEntity = null;
        UserInfoDaoHelper.getInstance().delete(2L);
        UserInfoDaoHelper.getInstance().delete(1L);
    }

    public void saveUserInfo() {
        // Passes the field as is, which is null after clear.
        UserInfoDaoHelper.getInstance().saveInfo_Tel(mUserInfoCoreEntity);
        RxBus.singleton().post("Refresh_UserInfo");
    }

    /**
     * 设置可用OCR次数
     *
     * @param time
     */
    public void setOCRTimes(int time) {
        // Writes into whatever getAvailableUserInfo returns, including the shared fallback when no
        // user is loaded.
        UserInfoCoreEntity userInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        userInfoCoreEntity.setOcrtimes(time);
        saveUserInfo();
    }

    public int getOCRTimes() {
        int ocrtimes = 0;
        UserInfoCoreEntity userInfoCoreEntity = UserInfoController.getInstance().getAvailableUserInfo();
        // A VIP gets 1, not a real count, and refreshOperateStarCountNoRefreshWeb reports that
        // value.
        if (userInfoCoreEntity.isIsvip()) {
            ocrtimes = 1;
        } else {
            if (mUserInfoCoreEntity != null) {
                ocrtimes = mUserInfoCoreEntity.getOcrtimes();
            }
        }
        return ocrtimes;
    }

    public int getTestRule() {
        int testRule = 0;
        // Group A maps to 1 and group B to 2. Any other group, a VIP, a missing entity or an empty
        // group all give 0.
        if (mUserInfoCoreEntity != null && !TextUtils.isEmpty(mUserInfoCoreEntity.getTest_group())) {
            if (isVip()) {
                // vip用户始终返回0
            } else {
                if (mUserInfoCoreEntity.getTest_group().equals("A")) {
                    testRule = 1;
                } else if (mUserInfoCoreEntity.getTest_group().equals("B")) {
                    testRule = 2;
                } else {
                    testRule = 0;
                }
            }
        }
        return testRule;
    }

    public int getRuleLimit() {
        int rule = 3;
        // Defaults to 3 when no user or no test rule is loaded.
        if (mUserInfoCoreEntity != null && mUserInfoCoreEntity.getTest_rule() != null) {
            rule = mUserInfoCoreEntity.getTest_rule().ocr_limit;
        }
        return rule;
    }

    /**
     * 是否是新人
     *
     * @return
     */
    public boolean isNewPeople() {
        // Equivalent to not being a VIP; no registration date is checked.
        return !isVip();
    }

    /**
     * 用户注册时间
     *
     * @return
     */
    public long getUserCreateTime() {
        if (mUserInfoCoreEntity != null && !TextUtils.isEmpty(mUserInfoCoreEntity.getRegistertime())) {
            // The stored value must be numeric, since a non-numeric string makes Long.parseLong
            // throw NumberFormatException.
            return Long.parseLong(mUserInfoCoreEntity.getRegistertime());
        }
        return 0;
    }


    /**
     * 是否开启文本识别次数限制 true 开启
     *
     * @return
     */
    public boolean isOpenVipTxtOcrLimite() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getLimit_txtocr() == 1 ? true : false;
        }
        return false;
    }

    /**
     * 是否打开vip次数开关
     *
     * @return
     */
    public boolean ocrIsOpenRecharge() {
        // The conditional applies to the whole && chain, so this is true only with config data
        // present, a non-VIP user and open_vip_ocr equal to 1.
        return activeconf() != null
                && activeconf().getData() != null
                && !isVip()
                && activeconf().getData().getOpen_vip_ocr() == 1 ? true : false;
    }

    /**
     * vip页面展示方式
     *
     * @return
     */
    public int vipPageShowType() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getVip_payment_type();
        }
        return 1;
    }

    /**
     * 名片功能次数限制
     *
     * @return
     */
    public boolean cardIsOpenRecharge() {
        return true;
    }

    /**
     * 名片功能限制
     *
     * @return
     */
    public boolean isOpenCardScanLimite() {
        return activeconf() != null && activeconf().getData() != null && activeconf().getData().getLimite_cardscan() == 1;
    }


    /**
     * 广告兑除表格次数限制
     *
     * @return
     */
    public int adExcelOcrCount() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getAd_excelocr_count();
        }
        return 10;
    }

    /**
     * 相机次数限制
     *
     * @return
     */
    public int cameraTakeLimite() {
        if (activeconf() != null && activeconf().getData() != null) {
            return activeconf().getData().getCamera_take_limite();
        }
        return 50;
    }

    /**
     * Handles only this controller's own request ids. Star operations report to the listener
     * passed to operateStar, so HTTPCODE_OPERATESTAR never reaches this method.
     */
    @Override
    public void onSuccess(int httpid, Object recvData) {
        switch (httpid) {
            case HTTPCODE_LOGIN_TEL: {
                UserInfoCoreEntity userInfoCoreEntity = ((UserInfoCoreModel) recvData).getResult();
                if (userInfoCoreEntity == null) {
                    // The early return also skips the break, so nothing else in this case runs
                    // when the result is missing.
                    return;
                }
                // Only state 1 is treated as a successful login; the invite check runs after
                // setUserInfo so it uses the token just stored.
                if (userInfoCoreEntity.getState() == 1) {
                    getInstance().setUserInfo(userInfoCoreEntity);
                    inviteVerify();
                    getInstance().operateStar(STAR_OPERATE_ALL, new AddStarOnSuccessAndFaultListener() {
                        @Override
                        public void addStarFinish(OperateStarEntity operateStarEntity) {
                            if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                                ToastUtils.showNormal(operateStarEntity.getTip());
                            }
                        }
                    });
                }
            }
            break;
            case HTTPCODE_LOGIN_TOURIST:
            case HTTPCODE_LOGIN_IMEI: {
                UserInfoCoreEntity userInfoCoreEntity = ((UserInfoCoreModel) recvData).getResult();
                // A null result returns before the version is recorded; a result with a state
                // other than 1 still records it.
                if (userInfoCoreEntity == null) {
                    return;
                }
                if (userInfoCoreEntity.getState() == 1) {
                    getInstance().setUserInfo(userInfoCoreEntity);
                    LogUtils.e("netGK", "登录成功 onSuccess:" + userInfoCoreEntity);
                    inviteVerify();
                    getInstance().operateStar(STAR_OPERATE_ALL, new AddStarOnSuccessAndFaultListener() {
                        @Override
                        public void addStarFinish(OperateStarEntity operateStarEntity) {
                            if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                                ToastUtils.showNormal(operateStarEntity.getTip());
                            }
                        }
                    });
                }
                // Records the app version seen at the last tourist or IMEI login answer.
                SharedPreferencesHelper.getInstance().put("OLD_VERSION_NAME", PackageAndDeviceUtils.getVerName());
                SharedPreferencesHelper.getInstance().put("OLD_VERSION_CODE", PackageAndDeviceUtils.getVersionCode());
            }
            break;
            case HTTPCODE_OCR_URL: {
                OcrUrlEntity ocrUrlEntity = ((OcrUrlModel) recvData).getResult();
                if (ocrUrlEntity == null) {
                    return;
                }
                if (ocrUrlEntity.getState() == 1) {
                    String ocrurl = ocrUrlEntity.getOcrurl();
                    String ocrmoreurl = ocrUrlEntity.getOcrmoreurl();
                    String dourl = ocrUrlEntity.getDourl();
                    if (!TextUtils.isEmpty(ocrurl)) {
                        SharedPreferencesHelper.getInstance().put("OcrUrl", ocrurl);
                    }
                    if (!TextUtils.isEmpty(ocrmoreurl)) {
                        SharedPreferencesHelper.getInstance().put("OcrMoreurl", ocrmoreurl);
                    }
                    if (!TextUtils.isEmpty(dourl)) {
                        SharedPreferencesHelper.getInstance().put("Dourl", dourl);
                    }
                }
            }
            break;
            case HTTPCODE_ACTIVTYCONFIG:
                // A null result is serialized by Gson as the JSON literal null, which parses back
                // to null, so activeconf later falls back to an empty entity. activity_ready is
                // posted either way.
                mActivityConfigEntity = ((ActivityConfigModel) recvData).getResult();
                SharedPreferencesHelper.getInstance().put("ActivityConfig_sp", new Gson().toJson(mActivityConfigEntity));
                RxBus.singleton().post("activity_ready");
                break;
            case HTTPCODE_INVITEVERIFY:
                LogUtils.e("netGK", "inviteVerify:" + recvData.toString());
                break;
            case HTTPCODE_OPERATESTAR_AB:
                //来自loginAB
                UserInfoCoreEntity userInfoCoreEntity = ((UserInfoCoreModel) recvData).getResult();
                if (userInfoCoreEntity == null) {
                    return;
                }
                if (userInfoCoreEntity.getState() == 1) {
                    getInstance().setUserInfo(userInfoCoreEntity);
                    LogUtils.e("netGK", "登录成功2 onSuccess:" + userInfoCoreEntity);
                    inviteVerify();
                    getInstance().operateStar(STAR_OPERATE_ALL, new AddStarOnSuccessAndFaultListener() {
                        @Override
                        public void addStarFinish(OperateStarEntity operateStarEntity) {
                            if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                                ToastUtils.showNormal(operateStarEntity.getTip());
                            }
                        }
                    });
                }
                SharedPreferencesHelper.getInstance().put("OLD_VERSION_NAME", PackageAndDeviceUtils.getVerName());
                SharedPreferencesHelper.getInstance().put("OLD_VERSION_CODE", PackageAndDeviceUtils.getVersionCode());
                // Asks listeners to refresh only when the AB login returned a real test group,
                // that is a non-empty group other than N.
                if (userInfoCoreEntity != null && !TextUtils.isEmpty(userInfoCoreEntity.getTest_group()) && !TextUtils.equals(userInfoCoreEntity.getTest_group(), "N")) {
                    EventBus.getDefault().post(new RefreshEntity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送不刷新网页的星级操作结果
     *
     * @param result
     */
    public void refreshOperateStarCountNoRefreshWeb(int result) {
        // Sends the current count from getOCRTimes, so a VIP reports 1, and sets refreshWeb to
        // false so receivers can skip reloading the web page.
        OperateStarEntity operateStarEntity = new OperateStarEntity();
        operateStarEntity.setOcrtimes(getInstance().getOCRTimes());
        operateStarEntity.setResult(result);
        operateStarEntity.setRefreshWeb(false);
        EventBus.getDefault().post(operateStarEntity);
    }

    /**
     * 验证渠道邀请
     */
    private void inviteVerify() {
        // Sends nothing unless the app holds a non-empty invite token; the answer is only logged.
        if (!TextUtils.isEmpty(SDAppLication.inviteToken)) {
            AppConverter.getBasicSubscribe().inviteVerify(UserInfoController.getInstance().getToken(), SDAppLication.inviteToken, new OnSuccessAndFaultSub(HTTPCODE_INVITEVERIFY, this, String.class));
        }
    }

    @Override
    public void onFault(int httpid, String errMsg) {
        // Failures of the other requests are ignored. A failed config fetch still posts
        // activity_ready so anything waiting for the config can continue with defaults.
        switch (httpid) {
            case HTTPCODE_LOGIN_TEL:
                LogUtils.e("netGK", "登录失败 onFalied:" + errMsg);
                break;
            case HTTPCODE_ACTIVTYCONFIG:
                RxBus.singleton().post("activity_ready");
                break;
        }
    }

    public static void loadAvatar(ImageView img) {

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).placeholder(R.mipmap.ic_usericon_default).error(R.mipmap.ic_usericon_default);
        String userIcon = UserInfoController.getInstance().getAvailableUserInfo().getHeadimg() + "";
        if (userIcon.contains("http://")) {
            userIcon = "https://" + userIcon.substring(7, userIcon.length());
        }
        Glide.with(img.getContext()).load(userIcon).apply(options).into(img);
    }

    public static void loadVipSign(ImageView img, TextView tvTitle, TextView tvNext) {

        // The two checks are exclusive because each calls isVip again, and exactly one of them
        // sets the badge and texts.
        if (!UserInfoController.getInstance().isVip()) {
            img.setImageResource(R.mipmap.vip_0);
            tvTitle.setText("普通用户");
            tvNext.setText("成为超级会员");
        }

        if (UserInfoController.getInstance().isVip()) {
            img.setImageResource(R.mipmap.vip_1);
            tvTitle.setText("尊贵会员");
            tvNext.setText("您是超级会员");
        }

    }


    public static void loadNickname(TextView nickName) {
        String nikename = "登录/注册";

        // Tourists and logged-out users keep the login prompt; a user with no nickname is shown
        // the phone number instead.
        if (UserInfoController.getInstance().isUserLogin()) {
            nikename = UserInfoController.getInstance().getAvailableUserInfo().getNickname();
            if (TextUtils.isEmpty(nikename)) {
                nikename = UserInfoController.getInstance().getAvailableUserInfo().getTel();
            }
        }
        nickName.setText("" + nikename);
    }

    /**
     * Loads from the cached JSON only while the field is null. Failing that, it creates and keeps
     * an empty entity, so the method never returns null but getData may.
     */
    public ActivityConfigEntity activeconf() {
        if (mActivityConfigEntity == null) {
            String acJsonStr = (String) SharedPreferencesHelper.getInstance().get("ActivityConfig_sp", "");
            if (!TextUtils.isEmpty(acJsonStr)) {
                mActivityConfigEntity = new Gson().fromJson(acJsonStr, ActivityConfigEntity.class);
            }
        }
        if (mActivityConfigEntity == null) {
            mActivityConfigEntity = new ActivityConfigEntity();
        }
        return mActivityConfigEntity;
    }

    /**
     * 按指定操作类型请求加星接口
     *
     * @param type
     */
    public void operateStar(String type, AddStarOnSuccessAndFaultListener addStarOnSuccessAndFaultListener) {
        // Sends nothing unless isTokenLogin holds, and then the listener is never called.
        if (getInstance().isTokenLogin())
            AppConverter.getBasicSubscribe().operateStar(getInstance().getToken(), type, new OnSuccessAndFaultSub(HTTPCODE_OPERATESTAR, addStarOnSuccessAndFaultListener, OperateStarModel.class));
    }

    public void getActiveconf() {
        // Results land in onSuccess or onFault under HTTPCODE_ACTIVTYCONFIG.
        AppConverter.getBasicSubscribe().activeconf(new OnSuccessAndFaultSub(HTTPCODE_ACTIVTYCONFIG, this, ActivityConfigModel.class));
    }

    public UserInfoLocalSaveEntity getFromBeifen() throws IOException {
        // Returns null when no FragmentActivity is current, when read permission is missing, or
        // when the decoded file is blank.
        Activity mCurrentActivity = SDAppLication.mCurrentActivity;
        if (mCurrentActivity == null || !(mCurrentActivity instanceof FragmentActivity)) {
            return null;
        }
        // 仅在已授予读取存储权限时读取备份文件
        if (ContextCompat.checkSelfPermission(mCurrentActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            String content = FileUtils.txt2String(new File(TEXT_INFO_PATH));
            // The file holds text encoded by saveToBeifen, so it must be decoded before Gson can
            // parse it.
            content = StringEncodeUtils.decode(content);
            if (TextUtils.isEmpty(content.trim())) {
                return null;
            }
            UserInfoLocalSaveEntity userInfoLocalSaveEntity = new Gson().fromJson(content, UserInfoLocalSaveEntity.class);
            return userInfoLocalSaveEntity;
        }
        return null;
    }

    public String saveToBeifen(boolean isQuit) {
        try {
            Activity mCurrentActivity = SDAppLication.mCurrentActivity;
            // Writes only when the current activity is a FragmentActivity with storage permission.
            // It returns the value of FileUtils.createTxt, and an empty string in every other
            // case, including any exception.
            if (mCurrentActivity instanceof FragmentActivity) {
                if (PermissionCompat.INSTANCE.checkStorePermission((FragmentActivity) mCurrentActivity)) {
                    long log_time = System.currentTimeMillis();
                    // Stores the time of the write, whether it followed a quit, the app version
                    // and the current user info.
                    UserInfoLocalSaveEntity userInfoLocalSaveEntity = new UserInfoLocalSaveEntity(log_time, isQuit,
                            PackageAndDeviceUtils.getVerName(), PackageAndDeviceUtils.getVersionCode(), getAvailableUserInfo());
                    Gson gson = new Gson();
                    String json = gson.toJson(userInfoLocalSaveEntity);
                    return FileUtils.createTxt(TEXT_INFO_PATH, StringEncodeUtils.encode(json));
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    public static boolean checkShow() {
        // True while the agreement key is unset or empty in SharedPreferences.
        if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().get("agreement", ""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callback form for receiving an OperateStarEntity when a star operation finishes.
     */
    public interface OperateStarImpl {
        public void operateStarFinish(OperateStarEntity operateStarEntity);
    }
}
