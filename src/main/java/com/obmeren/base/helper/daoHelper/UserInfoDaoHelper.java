/*
 * Keeps user info in its own database file, user_table.db, through a lazily created single
 * instance that holds one greenDAO session and DAO. Rows are addressed by fixed ids rather than
 * generated ones: TEL_ID marks the phone-number slot and KEYCHAIN_ID the keychain slot.
 * saveInfo_Tel copies a UserInfoCoreEntity into its slot row and creates the row if it is absent.
 * The getters rebuild a UserInfoCoreEntity from a slot row, or return null when nothing usable is
 * stored.
 */
package com.obmeren.base.helper.daoHelper;

import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.greendao.gen.DaoMaster;
import com.obmeren.base.greendao.gen.DaoSession;
import com.obmeren.base.greendao.gen.UserInfoDaoEntityDao;
import com.obmeren.base.helper.daoHelper.entity.UserInfoDaoEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;

public class UserInfoDaoHelper {
    public static final String TAG = "UserInfoDaoHelper";

    private static volatile UserInfoDaoHelper instance;

    private final GKOpenHelper mDevOpenHelper;

    private final DaoMaster mDaoMaster;

    private final DaoSession mDaoSession;

    private final UserInfoDaoEntityDao mUserInfoDaoEntityDao;

    /**
     * These fixed id values serve as row keys for the two slots that are read and written below.
     */
    public static final long TEL_ID = 1;
    public static final long KEYCHAIN_ID = 2;

    /**
     * Uses the same locked lazy creation as DaoHelper, but this instance opens a separate database
     * file.
     */
    public static UserInfoDaoHelper getInstance() {
        synchronized (UserInfoDaoHelper.class) {
            if (instance == null) {
                instance = new UserInfoDaoHelper();
            }
        }
        return instance;
    }

    private UserInfoDaoHelper() {
        mDevOpenHelper = new GKOpenHelper(SDAppLication.getAppContext(), "user_table.db",
                null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mUserInfoDaoEntityDao = mDaoSession.getUserInfoDaoEntityDao();
    }


    /**
     * 本地手机号保存
     *
     * @param userInfoCoreEntity 保存的数据
     */
    public void saveInfo_Tel(UserInfoCoreEntity userInfoCoreEntity) {
        // The slot is queried first, so a first save inserts a new row and later saves update the
        // existing one.
        UserInfoDaoEntity entity = mUserInfoDaoEntityDao
                .queryBuilder()
                .where(UserInfoDaoEntityDao.Properties.Id.eq(TEL_ID))
                .unique();
        if (entity == null) {
            UserInfoDaoEntity daoEntity = new UserInfoDaoEntity();
            daoEntity.update(userInfoCoreEntity);
            // Setting the id after update() makes sure the row is stored under TEL_ID, whatever
            // update() assigns.
            daoEntity.setId(TEL_ID);
            mUserInfoDaoEntityDao.insert(daoEntity);
        } else {
            entity.update(userInfoCoreEntity);
            mUserInfoDaoEntityDao.update(entity);
        }
    }

    /**
     * 删除指定id信息
     *
     * @param id id
     */
    public void delete(long id) {
        UserInfoDaoEntity entity = mUserInfoDaoEntityDao
                .queryBuilder()
                .where(UserInfoDaoEntityDao.Properties.Id.eq(id))
                .unique();
        // An id with no matching row leaves the table unchanged.
        if (entity != null) {
            mUserInfoDaoEntityDao.delete(entity);
        }
    }

    /**
     * 查询使用手机号登录的用户信息
     *
     * @return 手机号登录的用户信息
     */
    public UserInfoCoreEntity getInfo_Tel() {
        UserInfoDaoEntity entity = mUserInfoDaoEntityDao
                .queryBuilder()
                .where(UserInfoDaoEntityDao.Properties.Id.eq(TEL_ID))
                .unique();
        // An empty user-info string or the literal text "null" counts as a missing row, so callers
        // get null instead of an entity built from no data.
        if (entity == null || TextUtils.isEmpty(entity.getUserInfo()) || "null".equals(entity.getUserInfo())) {
            return null;
        } else {
            return new UserInfoCoreEntity(entity);
        }
    }

    /**
     * 获取钥匙串用户信息
     *
     * @return 用户信息
     */
    public UserInfoCoreEntity getInfo_Keychain() {
        UserInfoDaoEntity entity = mUserInfoDaoEntityDao
                .queryBuilder()
                .where(UserInfoDaoEntityDao.Properties.Id.eq(KEYCHAIN_ID))
                .unique();
        // Applies the same null rules as getInfo_Tel, but reads the KEYCHAIN_ID row.
        if (entity == null || TextUtils.isEmpty(entity.getUserInfo()) || "null".equals(entity.getUserInfo())) {
            return null;
        } else {
            return new UserInfoCoreEntity(entity);
        }
    }


}
