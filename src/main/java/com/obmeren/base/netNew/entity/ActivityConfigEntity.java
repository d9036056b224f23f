/*
 * Holds a configuration reply as plain data: a top-level state and message, plus a nested DataBean
 * carrying switches, counts, gift and share texts, and splash ad identifiers. The outer object
 * only wraps the bean, and callers reach every setting through getData() and then the bean's
 * accessors. Almost every member is a plain getter or setter over one field, with no checks or
 * conversion. The one derived value is getColdStartSplashAdId_multList, which splits the
 * comma-separated cold-start id string into a new list on each call.
 */
package com.obmeren.base.netNew.entity;

import android.text.TextUtils;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityConfigEntity extends NetBaseEntity {

    /**
     * Kept as a String, unlike the int state in EstatetransferEntity and OcrUrlEntity. It compares
     * against string forms such as NetConstants.STATUS_OK_STR, not the int STATUS_OK, and the
     * comparison needs equals rather than ==.
     */
    private String state;
    private String message;
    /**
     * Nothing here creates the bean, so it stays null until setData runs or a parser fills it;
     * callers must check getData() before reading any setting.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Only vip_payment_type (1) and
     * camera_take_limite (50) start at a value other than the Java default; limit_txtocr is set to
     * 0, which equals the default, and every String starts null.
     */
    public static class DataBean {

        private String checking_app_code;

        private int skipadslimit;
        /**
         * 是否开启ocr广告
         */
        private boolean ocrAdControl;

        private int allControlLogin;
        private int taskCount;
        private int BannerAdClickCount;
        private int open_vip_id;
        private int open_vip_ocr;
        /**
         * The four boolean and String pairs from here down to logingift are stored independently;
         * nothing ties a flag to its text, so a true flag can sit beside a null string.
         */
        private boolean isshowshare;
        private String sharegift;
        private boolean isshowpraise;
        private String praisegift;
        private boolean isshowinvite;
        private String invitegift;
        private boolean isshowlogin;
        private String logingift;
        private String shareurl;
        private String purchasetips;
        private String sharedesc;

        private int newuserocrcount;
        private boolean is_show_ad;
        /**
         * Single id strings, each returned exactly as stored; unlike coldStartSplashAdId_mult none
         * of them is split, so a comma inside one stays part of that id.
         */
        private String coldStartSplashAdId;
        private String hotStartSplashAdId;
        private String waterMarkSplashAdId;
        private String multOcrSplashAdId;
        private int backTimeLimit;
        /**
         * 开屏广告形式
         */
        private int splashAdMode;
        /**
         * 底部按钮文案
         */
        private String nativeUnifiedADBtn;
        /**
         * 开屏广告延时跳转时间
         */
        private int splashShipDelayTime;
        /**
         * 开屏冷启动广告策略
         */
        private int newSplashAdMode;

        private int ad_excelocr_count;

        private int limite_cardscan;

        /**
         * Capitalised field name: its accessors are isPhotolimitswitch and setPhotolimitswitch,
         * and the setter assigns without this. because its parameter differs from the field by
         * case.
         */
        private boolean Photolimitswitch;

        /**
         * 支付类型
         */
        private int vip_payment_type = 1;

        /**
         * 文字识别次数限制
         */
        private int limit_txtocr = 0;

        private boolean n_vip;

        /**
         * 相机拍摄限制次数
         */
        private int camera_take_limite = 50;

        /**
         * Returns 50 until a setter or parser replaces the initial value.
         */
        public int getCamera_take_limite() {
            return camera_take_limite;
        }

        public void setCamera_take_limite(int camera_take_limite) {
            this.camera_take_limite = camera_take_limite;
        }

        public int getAd_excelocr_count() {
            return ad_excelocr_count;
        }

        public void setAd_excelocr_count(int ad_excelocr_count) {
            this.ad_excelocr_count = ad_excelocr_count;
        }

        public int getLimite_cardscan() {
            return limite_cardscan;
        }

        public void setLimite_cardscan(int limite_cardscan) {
            this.limite_cardscan = limite_cardscan;
        }

        /**
         * Returns 1 until a setter or parser replaces the initial value.
         */
        public int getVip_payment_type() {
            return vip_payment_type;
        }

        public void setVip_payment_type(int vip_payment_type) {
            this.vip_payment_type = vip_payment_type;
        }

        /**
         * Starts at 0, the same as an unset int, so a 0 here cannot tell an explicit zero from a
         * value that was never set.
         */
        public int getLimit_txtocr() {
            return limit_txtocr;
        }

        public void setLimit_txtocr(int limit_txtocr) {
            this.limit_txtocr = limit_txtocr;
        }

        public boolean isN_vip() {
            return n_vip;
        }

        public void setN_vip(boolean n_vip) {
            this.n_vip = n_vip;
        }

        /**
         * Raw text as stored. The list getter below derives its entries from it on every call and
         * caches nothing, so a new value from the setter shows up on the next list call.
         */
        private String coldStartSplashAdId_mult; //开屏广告ID多个，逗号分隔

        /**
         * Builds a new, modifiable ArrayList on each call, so a caller can add or remove entries
         * without touching the stored string. Example: "a,b" gives [a, b]; "a,,b" gives [a, , b]
         * with an empty middle entry; "a,b," gives [a, b] because split drops trailing empty
         * strings; "a, b" keeps the leading space on " b" because nothing is trimmed.
         */
        public List<String> getColdStartSplashAdId_multList() {
            List<String> ics = new ArrayList<>();
            // A null or empty string skips splitting, and the method returns the empty list made
            // above, so it never returns null.
            if (!TextUtils.isEmpty(coldStartSplashAdId_mult)) {
                String[] ids = coldStartSplashAdId_mult.split(",");
                // Splitting a lone "," yields a zero-length array, so the length test leaves the
                // empty list in place for that input.
                if (ids != null && ids.length > 0) {
                    // The copy matters: Arrays.asList alone is fixed-size and backed by the array,
                    // so add or remove on it would throw UnsupportedOperationException.
                    ics = new ArrayList<>(Arrays.asList(ids));
                }
            }
            return ics;
        }

        /**
         * Returns the unsplit text, possibly null, rather than the derived list.
         */
        public String getColdStartSplashAdId_mult() {
            return coldStartSplashAdId_mult;
        }

        public void setColdStartSplashAdId_mult(String coldStartSplashAdId_mult) {
            this.coldStartSplashAdId_mult = coldStartSplashAdId_mult;
        }

        public boolean isPhotolimitswitch() {
            return Photolimitswitch;
        }

        public void setPhotolimitswitch(boolean photolimitswitch) {
            Photolimitswitch = photolimitswitch;
        }

        public boolean isOcrAdControl() {
            return ocrAdControl;
        }

        public void setOcrAdControl(boolean ocrAdControl) {
            this.ocrAdControl = ocrAdControl;
        }

        public int getAllControlLogin() {
            return allControlLogin;
        }

        public void setAllControlLogin(int allControlLogin) {
            this.allControlLogin = allControlLogin;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getBannerAdClickCount() {
            return BannerAdClickCount;
        }

        /**
         * The parameter shares the capitalised field name, so this. is needed to reach the field.
         */
        public void setBannerAdClickCount(int BannerAdClickCount) {
            this.BannerAdClickCount = BannerAdClickCount;
        }

        public int getOpen_vip_id() {
            return open_vip_id;
        }

        public void setOpen_vip_id(int open_vip_id) {
            this.open_vip_id = open_vip_id;
        }

        public int getOpen_vip_ocr() {
            return open_vip_ocr;
        }

        public void setOpen_vip_ocr(int open_vip_ocr) {
            this.open_vip_ocr = open_vip_ocr;
        }

        /**
         * The is prefix is added to a field name that already starts with is, which gives names
         * such as isIsshowshare; isIs_show_ad below follows the same pattern.
         */
        public boolean isIsshowshare() {
            return isshowshare;
        }

        public void setIsshowshare(boolean isshowshare) {
            this.isshowshare = isshowshare;
        }

        public String getSharegift() {
            return sharegift;
        }

        public void setSharegift(String sharegift) {
            this.sharegift = sharegift;
        }

        public boolean isIsshowpraise() {
            return isshowpraise;
        }

        public void setIsshowpraise(boolean isshowpraise) {
            this.isshowpraise = isshowpraise;
        }

        public String getPraisegift() {
            return praisegift;
        }

        public void setPraisegift(String praisegift) {
            this.praisegift = praisegift;
        }

        public boolean isIsshowinvite() {
            return isshowinvite;
        }

        public void setIsshowinvite(boolean isshowinvite) {
            this.isshowinvite = isshowinvite;
        }

        public String getInvitegift() {
            return invitegift;
        }

        public void setInvitegift(String invitegift) {
            this.invitegift = invitegift;
        }

        public boolean isIsshowlogin() {
            return isshowlogin;
        }

        public void setIsshowlogin(boolean isshowlogin) {
            this.isshowlogin = isshowlogin;
        }

        public String getLogingift() {
            return logingift;
        }

        public void setLogingift(String logingift) {
            this.logingift = logingift;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getPurchasetips() {
            return purchasetips;
        }

        public void setPurchasetips(String purchasetips) {
            this.purchasetips = purchasetips;
        }

        public String getSharedesc() {
            return sharedesc;
        }

        public void setSharedesc(String sharedesc) {
            this.sharedesc = sharedesc;
        }

        public int getNewuserocrcount() {
            return newuserocrcount;
        }

        public void setNewuserocrcount(int newuserocrcount) {
            this.newuserocrcount = newuserocrcount;
        }


        public int getSkipadslimit() {
            return skipadslimit;
        }

        public void setSkipadslimit(int skipadslimit) {
            this.skipadslimit = skipadslimit;
        }

        public boolean isIs_show_ad() {
            return is_show_ad;
        }

        public void setIs_show_ad(boolean is_show_ad) {
            this.is_show_ad = is_show_ad;
        }

        public String getColdStartSplashAdId() {
            return coldStartSplashAdId;
        }

        public void setColdStartSplashAdId(String coldStartSplashAdId) {
            this.coldStartSplashAdId = coldStartSplashAdId;
        }

        public String getHotStartSplashAdId() {
            return hotStartSplashAdId;
        }

        public void setHotStartSplashAdId(String hotStartSplashAdId) {
            this.hotStartSplashAdId = hotStartSplashAdId;
        }

        public String getWaterMarkSplashAdId() {
            return waterMarkSplashAdId;
        }

        public void setWaterMarkSplashAdId(String waterMarkSplashAdId) {
            this.waterMarkSplashAdId = waterMarkSplashAdId;
        }

        public String getMultOcrSplashAdId() {
            return multOcrSplashAdId;
        }

        public void setMultOcrSplashAdId(String multOcrSplashAdId) {
            this.multOcrSplashAdId = multOcrSplashAdId;
        }

        public int getBackTimeLimit() {
            return backTimeLimit;
        }

        public void setBackTimeLimit(int backTimeLimit) {
            this.backTimeLimit = backTimeLimit;
        }

        public int getSplashAdMode() {
            return splashAdMode;
        }

        public void setSplashAdMode(int splashAdMode) {
            this.splashAdMode = splashAdMode;
        }

        public String getNativeUnifiedADBtn() {
            return nativeUnifiedADBtn;
        }

        public void setNativeUnifiedADBtn(String nativeUnifiedADBtn) {
            this.nativeUnifiedADBtn = nativeUnifiedADBtn;
        }

        public int getSplashShipDelayTime() {
            return splashShipDelayTime;
        }

        public void setSplashShipDelayTime(int splashShipDelayTime) {
            this.splashShipDelayTime = splashShipDelayTime;
        }

        public int getNewSplashAdMode() {
            return newSplashAdMode;
        }

        public void setNewSplashAdMode(int newSplashAdMode) {
            this.newSplashAdMode = newSplashAdMode;
        }
    }
}
