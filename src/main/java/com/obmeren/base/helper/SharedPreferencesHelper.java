/*
 * A process-wide singleton over one private SharedPreferences file named by FILE_NAME, opened from
 * the application context the first time getInstance() is called. The key constants name entries
 * that callers read and write through put/get, which pick the typed SharedPreferences call from
 * the runtime type of the value or the default. Every write in this class except
 * removeOldVersionFromKey goes through SharedPreferencesCompat, which calls apply() by reflection
 * or falls back to commit(). Lists are stored as fastjson JSON strings and parsed back into typed
 * lists, images as Base64 PNG strings, and checkPrivacyAgreemented caches a true privacy-agreement
 * flag in a static field.
 */
package com.obmeren.base.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesHelper {

    /**
     * Volatile so that, under the double-checked locking in getInstance(), another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile SharedPreferencesHelper instance = null;


    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "gk_share_data";


    /**
     * 用于首次安装时主界面的引导页
     */
    public static final String FIRST_MAIN_GUIDE = "FIRST_MAIN_GUIDE";

    /**
     * 用于首次安装时多拍OCR的引导页
     */
    public static final String MULTOCR_DRAG_GUIDE = "MULTOCR_DRAG_GUIDE";

    /**
     * 用于首次安装时工单的引导页
     */
    public static final String PROJECT_DRAG_GUIDE = "PROJECT_DRAG_GUIDE";


    /**
     * 主页标识
     */
    public static final String MAIN_PAGE = "MainContainerActivity_main_page";

    public static final String FIRST_INSTALL = "FIRST_INSTALL";


    public static final String TBS_INITED = "tbs_inited";
    public static final String SharedPreferences_AppVersion = "sharedPreferences_AppVersion";
    public static final String LOGOUT_VALIDATE_TOKEN = "LOGOUT_VALIDATE_TOKEN";
    public static final String SP_KEY_MYDOCUMENT_TITLE = "sp_key_mydocumnt_title";
    public static final String AGREEMENT_NEW = "agreement_new";
    public static final String USUALLY_TEL = "usually_tel";


    /**
     * 电子签名列表
     */
    public static final String SignList = "SignList";

    /**
     * 子图拍摄
     */
    public static final String SUB_PIC_TAKE_SCAN = "SUB_PIC_TAKE_SCAN";

    public static final String SUB_PIC_TAKE_SCAN_MUILT = "SUB_PIC_TAKE_SCAN_MUILT";


    /**
     * 新用户领优惠券时间
     */
    public static final String NEWPEOPLE_SHOW_TIME = "NEWPEOPLE_SHOW_TIME";


    /**
     * 每天签名次数
     */
    public static final String DOCUMENT_SIGN_NUM = "DOCUMENT_SIGN_NUM";


    public static final String CARD_DATA_NUM = "CARD_DATA_NUM";

    public static final String TXT_OCR_NUM = "TXT_OCR_NUM";

    public static final String HIGH_OCR_NUM = "HIGH_OCR_NUM";

    public static final String TXT_TRANSALTE_NUM = "TXT_TRANSALTE_NUM";

    public static final String WORD_SETTING_NUM = "WORD_SETTING_NUM";

    public static final String PIC_TAKE_PHKOT = "PIC_TAKE_PHKOT";

    public static final String PIC_ADD_ALBUM_NUM = "PIC_ADD_ALBUM_NUM";

    public static final String PIC_TO_PDF_NUM = "PIC_TO_PDF_NUMBER";

    public static final String PIC_TO_EXCEL_NUM = "PIC_TO_EXCEL_NUM";

    public static final String PIC_TO_LONGIMG_NUM = "PIC_TO_LONGIMG_NUMBER";

    public static final String TAKE_PUZZLE_NUM = "TAKE_PUZZLE_NUM";

    public static final String CARD_SCAN_NUM = "CARD_SCAN_NUM";
    public static final String CARD_OCR_NUM = "CARD_OCR_NUM";


    //OCR识别广告计数
    public static final String EXCEL_OCR_AD_COUNT = "EXCEL_OCR_AD_COUNT";
    //OCR识别广告上一次时间
    public static final String EXCEL_OCR_AD_TIME = "EXCEL_OCR_AD_TIME";

    /**
     * Once set to true this cache is never reset, so later calls skip the preference read; while
     * it is false, every call reads the stored value again.
     */
    private static boolean isAgreementPrivacy = false;

    /**
     * 隐私协议存储和判断
     */
    public static final String AGREEMENT_PRIVACY = "agreement_privacy";

    public static final String AGREEMENT = "agreement";

    private SharedPreferences mSP = null;

    private SharedPreferencesHelper() {
        // 获取SharedPreferences对象
        Context ctx = SDAppLication.getAppContext();
        // MODE_PRIVATE limits the file to this app; all instance reads and writes below use this
        // one file.
        mSP = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The constructor takes its context from SDAppLication.getAppContext(), so the first call
     * needs that context to be ready; the inner null check stops two threads that both passed the
     * outer check from creating two instances.
     */
    public static SharedPreferencesHelper getInstance() {
        // 这里使用了double-check，主要在于instance = null的时候才会新建实例
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 删除旧版本的sp（未保存版本号时）
     *
     * @param fileName sp文件名
     * @param key      未使用
     * @param context  上下文
     * @param delkey   删除的key
     */
    public void removeOldVersionFromKey(String fileName, String key, Context context, String... delkey) {
        // Works on the file named by fileName, not on mSP; deletion happens only when that file
        // holds no app version or an empty one, and commit() writes synchronously before the
        // method returns.
        SharedPreferences old = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String apkVersion = old.getString(SharedPreferences_AppVersion, "");
        if (TextUtils.isEmpty(apkVersion)) {
            SharedPreferences.Editor editor = old.edit();
            for (String dk : delkey) {
                editor.remove(dk);
            }
            editor.commit();
        }
    }

    /**
     * 存储
     */
    public void put(String key, Object object) {

        SharedPreferences.Editor editor = mSP.edit();

        // The first matching instanceof wins, so the stored type follows the boxed type of the
        // argument; any other type is saved as its toString() text, e.g. a Double 1.5 becomes the
        // string "1.5", and a null object fails every check and throws NullPointerException on
        // toString().
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // Routed through SharedPreferencesCompat so the write is queued with apply() when
        // available instead of blocking on commit().
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 存储
     */
    public void putString(String key, String value) {

        SharedPreferences.Editor editor = mSP.edit();

        editor.putString(key, value);

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public Object get(String key, Object defaultObject) {
        // The type of the default picks the getter, so it must match how the key was stored, or
        // SharedPreferences throws ClassCastException; a null default or any other type, such as a
        // Double, returns null without reading.
        if (defaultObject instanceof String) {
            return mSP.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSP.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSP.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSP.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSP.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    // 移除某个key值已经对应的值
    public void remove(String key) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    // 清除所有数据
    public void clear() {
        SharedPreferences.Editor editor = mSP.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    // 查询某个key是否存在
    public boolean contains(String key) {
        return mSP.contains(key);
    }

    // 返回所有的键值对
    public Map<String, ?> getAll() {
        return mSP.getAll();
    }

    /**
     * 反射查找apply的方法
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the nested class is first used; a null here makes every apply() call
         * fall back to commit().
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Any exception from invoke() or commit() is caught and dropped, so the caller gets no
         * signal when a write does not happen.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                } else {
                    editor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 将图片存入shareperference
     *
     * @param values
     * @param iv
     */
    public void putImage(String values, ImageView iv) {
        // The cast requires the view to currently show a BitmapDrawable; PNG is lossless, so the
        // quality value 80 is ignored by compress().
        BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] buffer = baos.toByteArray();
        String bytesString = new String(Base64.encodeToString(buffer, Base64.DEFAULT));
        put(values, bytesString);
    }

    /**
     * 读取shareperference图片
     *
     * @param values
     * @param iv
     * @return
     */
    public Bitmap getImage(String values, ImageView iv) {
        // The "" default makes get() return a String, so a missing key and an empty stored value
        // both give null; BitmapFactory also returns null when the decoded bytes are not an image.
        String imageBase64 = (String) get(values, "");
        if (!imageBase64.equals("")) {
            //将String转换byte
            byte[] byteBufferString = Base64.decode(imageBase64, Base64.DEFAULT);
            //将字节码转换为图片
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    byteBufferString));
            return bitmap;
        }
        return null;
    }

    /**
     * 将数组数据存入sp
     *
     * @param t1
     * @param <T>
     */
    public <T> void putDataList(String key, List<T> t1) {
        try {
            // A null list is stored as the JSON text "[]", so a later read returns an empty list
            // rather than nothing.
            if (t1 == null) {
                t1 = new ArrayList<T>();
            }

            SharedPreferences.Editor editor = mSP.edit();
            // Any serialization exception is swallowed, leaving the previous value for the key
            // unchanged.
            editor.putString(key, JSON.toJSONString(t1));
            SharedPreferencesCompat.apply(editor);
        } catch (Exception er) {

        }
    }

    /**
     * 从sp中取出对应的集合
     *
     * @param <T>
     */
    public <T> List<T> getDataList(String key) {
        List<T> datasList = new ArrayList<>();
        // A missing key returns a new empty list, so callers never receive null for an absent
        // entry.
        String datas = mSP.getString(key, null);
        if (datas == null) {
            return datasList;
        }
        datasList = JSON.parseObject(datas, new TypeReference<List<T>>() {
        }.getType());
        return datasList;
    }


    public List<PdfSizeEntity> getDataPdfSizeList(String key) {
        List<PdfSizeEntity> datasList = new ArrayList<>();
        String datas = mSP.getString(key, null);
        if (datas == null) {
            return datasList;
        }
        // Same pattern as getDataList, but with a concrete element type so fastjson builds
        // PdfSizeEntity objects.
        datasList = JSON.parseObject(datas, new TypeReference<List<PdfSizeEntity>>() {
        }.getType());
        return datasList;
    }

    public List<LocalSignEntity> getLocalSignEntityList(String key) {
        List<LocalSignEntity> datasList = new ArrayList<>();
        String datas = mSP.getString(key, null);
        if (datas == null) {
            return datasList;
        }
        datasList = JSON.parseObject(datas, new TypeReference<List<LocalSignEntity>>() {
        }.getType());
        return datasList;
    }

    public List<ImgDaoEntity> getImgDaoEntityList(String key) {
        List<ImgDaoEntity> datasList = new ArrayList<>();
        String datas = mSP.getString(key, null);
        // Unlike the methods above, TextUtils.isEmpty also treats a stored empty string as absent
        // and returns an empty list instead of parsing it.
        if (TextUtils.isEmpty(datas)) {
            return datasList;
        }
        datasList = JSON.parseObject(datas, new TypeReference<List<ImgDaoEntity>>() {
        }.getType());
        return datasList;
    }


    public ArrayList<MyDocumentEntity> getTitleMyDocumentEntityList(String key){
        ArrayList<MyDocumentEntity> datasList = new ArrayList<>();
        String datas = mSP.getString(key, null);
        if (TextUtils.isEmpty(datas)) {
            return datasList;
        }
        datasList = JSON.parseObject(datas, new TypeReference<ArrayList<MyDocumentEntity>>() {
        }.getType());
        return datasList;
    }


    /**
     * 协议是否已经同意
     *
     * @return
     */
    public static boolean checkPrivacyAgreemented() {
        // Any Throwable, for example a ClassCastException when the key holds a non-boolean value,
        // makes this return true, so the agreement counts as accepted.
        try {
            if (!isAgreementPrivacy) {
                isAgreementPrivacy = (boolean) SharedPreferencesHelper.getInstance()
                        .get(SharedPreferencesHelper.AGREEMENT_PRIVACY, false);
            }
            return isAgreementPrivacy;
        } catch (Throwable e) {
            return true;
        }
    }

}
