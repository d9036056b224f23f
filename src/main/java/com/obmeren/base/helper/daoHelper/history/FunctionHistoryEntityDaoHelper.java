/*
 * Reads and writes FunctionHistoryEntity rows through greenDAO, as a single shared instance. The
 * constructor opens "maindata_table.db" for writing and keeps one session and DAO for the life of
 * the process. updateFunctionHistoryEntityDao falls back to the insert path when the entity has no
 * id or no stored row, so callers may use it for both new and existing entries. Each list query
 * returns the newest rows first.
 */
package com.obmeren.base.helper.daoHelper.history;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.greendao.gen.DaoMaster;
import com.obmeren.base.greendao.gen.DaoSession;
import com.obmeren.base.greendao.gen.FunctionHistoryEntityDao;
import com.obmeren.base.helper.daoHelper.GKOpenHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class FunctionHistoryEntityDaoHelper {

    private static volatile FunctionHistoryEntityDaoHelper instance;

    private final GKOpenHelper mDevOpenHelper;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;
    private final FunctionHistoryEntityDao mFunctionHistoryEntityDao;

    /**
     * Locks on every call, not just the first, and creates the instance lazily.
     */
    public static FunctionHistoryEntityDaoHelper getInstance() {
        synchronized (FunctionHistoryEntityDaoHelper.class) {
            if (instance == null) {
                instance = new FunctionHistoryEntityDaoHelper();
            }
        }
        return instance;
    }

    private FunctionHistoryEntityDaoHelper() {
        mDevOpenHelper = new GKOpenHelper(SDAppLication.getAppContext(), "maindata_table.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mFunctionHistoryEntityDao = mDaoSession.getFunctionHistoryEntityDao();
    }

    public FunctionHistoryEntityDao getFunctionHistoryEntityDao() {
        return mFunctionHistoryEntityDao;
    }


    /**
     * Returns -1 for null input. Otherwise it returns the row id from greenDAO: insertOrReplace
     * when the entity has an id and hasKey reports true, and a plain insert in all other cases.
     */
    public long insertOrReplaceToFunctionHistoryEntityDao(FunctionHistoryEntity entity) {
        if (entity == null) {
            return -1;
        }
        if (entity.getId() != null && mFunctionHistoryEntityDao.hasKey(entity)) {
            return mFunctionHistoryEntityDao.insertOrReplace(entity);
        }
        return mFunctionHistoryEntityDao.insert(entity);
    }


    public void insertOrReplaceInTxToFunctionHistoryEntityDao(List<FunctionHistoryEntity> list) {
        if (list == null) {
            return;
        }
        mFunctionHistoryEntityDao.insertOrReplaceInTx(list);
    }


    public void deleteFromFunctionHistoryEntityDao(FunctionHistoryEntity entity) {
        if (entity != null && entity.getId() != null) {
            mFunctionHistoryEntityDao.deleteByKey(entity.getId());
        }
    }


    /**
     * An update only runs when a row with this id already exists; a null id or a missing row goes
     * to insertOrReplaceToFunctionHistoryEntityDao.
     */
    public void updateFunctionHistoryEntityDao(FunctionHistoryEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getId() == null) {
            insertOrReplaceToFunctionHistoryEntityDao(entity);
            return;
        }
        FunctionHistoryEntity updateEntity = mFunctionHistoryEntityDao.queryBuilder().where(FunctionHistoryEntityDao.Properties.Id.eq(entity.getId())).build().unique();
        if (updateEntity == null) {
            insertOrReplaceToFunctionHistoryEntityDao(entity);
            return;
        }
        mFunctionHistoryEntityDao.update(entity);
    }

    public List<FunctionHistoryEntity> querryAllFromFunctionHistoryEntityDao() {
        return mFunctionHistoryEntityDao.queryBuilder().orderDesc(FunctionHistoryEntityDao.Properties.CreateDate).build().list();
    }

    /**
     * A null id gives an empty list instead of running a query.
     */
    public List<FunctionHistoryEntity> querryByIDFromFunctionHistoryEntityDao(Long id) {
        List<FunctionHistoryEntity> list = new ArrayList<>();
        if (id != null) {
            return mFunctionHistoryEntityDao.queryBuilder().where(FunctionHistoryEntityDao.Properties.Id.eq(id)).orderDesc(FunctionHistoryEntityDao.Properties.CreateDate).build().list();
        }
        return list;
    }

    /**
     * Sorted by UpdateDate rather than CreateDate, so recently changed entries of the type come
     * first.
     */
    public List<FunctionHistoryEntity> querryByTypeFromFunctionHistoryEntityDao(int type) {
        List<FunctionHistoryEntity> list = new ArrayList<>();
        return mFunctionHistoryEntityDao.queryBuilder().where(FunctionHistoryEntityDao.Properties.AppType.eq(type)).orderDesc(FunctionHistoryEntityDao.Properties.UpdateDate).build().list();
    }
}
