/*
 * Wraps one greenDAO session over the local database file maindata_table.db and offers insert,
 * update, delete and query helpers for three tables: folders, image projections and images. A
 * single lazily created instance opens the writable database once, in its constructor, and caches
 * the three generated DAOs that every method shares. Each table follows the same pattern: insert
 * picks insertOrReplace or insert depending on whether the entity carries an id, and update falls
 * back to insert when no row with that id exists. Null entities and lists return early or -1, null
 * ids and empty signs give an empty list, and queries sort descending by a date column.
 */
package com.obmeren.base.helper.daoHelper;

import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.greendao.gen.DaoMaster;
import com.obmeren.base.greendao.gen.DaoSession;
import com.obmeren.base.greendao.gen.FloderDaoEntityDao;
import com.obmeren.base.greendao.gen.ImgDaoEntityDao;
import com.obmeren.base.greendao.gen.ImgProjDaoEntityDao;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoHelper {
    /**
     * Set by the first getInstance call and returned unchanged by every later call.
     */
    private static volatile DaoHelper instance;

    private final GKOpenHelper mDevOpenHelper;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;
    private final FloderDaoEntityDao mFloderDaoEntityDao;
    private final ImgProjDaoEntityDao mImgProjDaoEntityDao;
    private final ImgDaoEntityDao mImgDaoEntityDao;

    /**
     * Every call takes the class lock, so concurrent first calls still build exactly one instance;
     * later calls only take the lock and return the cached one.
     */
    public static DaoHelper getInstance() {
        synchronized (DaoHelper.class) {
            if (instance == null) {
                instance = new DaoHelper();
            }
        }
        return instance;
    }

    private DaoHelper() {
        // The database is opened writable here, so the first getInstance call does the work of
        // opening or creating maindata_table.db.
        mDevOpenHelper = new GKOpenHelper(SDAppLication.getAppContext(), "maindata_table.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        // All three DAOs below come from this one session, so they share its connection and its
        // entity cache.
        mDaoSession = mDaoMaster.newSession();
        mFloderDaoEntityDao = mDaoSession.getFloderDaoEntityDao();
        mImgProjDaoEntityDao = mDaoSession.getImgProjDaoEntityDao();
        mImgDaoEntityDao = mDaoSession.getImgDaoEntityDao();
    }

    /**
     * These getters expose the cached DAOs for queries the helpers below do not cover; they work
     * on the same session.
     */
    public ImgDaoEntityDao getImgDaoEntityDao() {
        return mImgDaoEntityDao;
    }

    public ImgProjDaoEntityDao getImgProjDaoEntityDao() {
        return mImgProjDaoEntityDao;
    }

    public FloderDaoEntityDao getFloderDaoEntityDao() {
        return mFloderDaoEntityDao;
    }

    //*************************文件夹数据库操作****************************
    public long insertToFloderDao(FloderDaoEntity daoEntity) {
        // A null entity is reported as -1 rather than as a row id.
        if (daoEntity == null) return -1;
        // greenDAO's hasKey only checks that the entity's key is set, so any entity with an id
        // goes through insertOrReplace and overwrites a row with the same id. An entity with a
        // null id goes through insert, and the new row id is returned.
        if (daoEntity.getId() != null && mFloderDaoEntityDao.hasKey(daoEntity)) {
            return mFloderDaoEntityDao.insertOrReplace(daoEntity);
        } else {
            return mFloderDaoEntityDao.insert(daoEntity);
        }
    }

    /**
     * Writes the whole list in one transaction, and entities whose id already exists replace that
     * row.
     */
    public void insertOrReplaceInTxToFloderDao(List<FloderDaoEntity> daoEntityList) {
        if (daoEntityList == null) return;
        mFloderDaoEntityDao.insertOrReplaceInTx(daoEntityList);
    }

    public void deleteFromFloderDao(FloderDaoEntity daoEntity) {
        if (daoEntity == null) return;
        // An entity with a null id was never stored, so there is no key to delete by and the call
        // does nothing.
        if (daoEntity.getId() != null) {
            mFloderDaoEntityDao.deleteByKey(daoEntity.getId());
        }
    }

    public void updateFloderDao(FloderDaoEntity daoEntity) {
        if (daoEntity == null) return;
        // No id means the entity was never stored, so this becomes an insert instead of an update.
        if (daoEntity.getId() == null) {
            insertToFloderDao(daoEntity);
            return;
        }
        // The row is looked up first. If the id is not in the table, the entity is inserted under
        // that id through insertOrReplace; only an existing row is updated.
        FloderDaoEntity daoEntity_temp = mFloderDaoEntityDao.queryBuilder()
                .where(FloderDaoEntityDao.Properties.Id.eq(daoEntity.getId()))
                .build().unique();
        if (daoEntity_temp == null) {
            insertToFloderDao(daoEntity);
        } else {
            mFloderDaoEntityDao.update(daoEntity);
        }
    }

    /**
     * Returns every folder row, with the largest CreateDate first.
     */
    public List<FloderDaoEntity> querryAllFromFloderDao() {
        return mFloderDaoEntityDao
                .queryBuilder()
                .orderDesc(FloderDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    public List<FloderDaoEntity> querryByIDFromFloderDao(Long id) {
        // Starts as an empty list, so a null id yields an empty list and never null.
        List<FloderDaoEntity> list = new ArrayList<>();
        if (id != null) {
            list = mFloderDaoEntityDao.queryBuilder()
                    .where(FloderDaoEntityDao.Properties.Id.eq(id))
                    .orderDesc(FloderDaoEntityDao.Properties.CreateDate)
                    .build()
                    .list();
        }
        return list;
    }

    //*************************图像切边数据表************************************
    public void insertOrReplaceInTxToImgProjDao(List<ImgProjDaoEntity> daoEntityList) {
        if (daoEntityList == null) return;
        mImgProjDaoEntityDao.insertOrReplaceInTx(daoEntityList);
    }

    /**
     * Uses the same id-based choice as insertToFloderDao: a set id gives insertOrReplace and a
     * null id gives insert.
     */
    public long insertToImgProjDao(ImgProjDaoEntity daoEntity) {
        if (daoEntity == null) return -1;
        if (daoEntity.getId() != null && mImgProjDaoEntityDao.hasKey(daoEntity)) {
            return mImgProjDaoEntityDao.insertOrReplace(daoEntity);
        } else {
            return mImgProjDaoEntityDao.insert(daoEntity);
        }
    }

    public void deleteFromImgProjDao(ImgProjDaoEntity daoEntity) {
        if (daoEntity == null) return;
        if (daoEntity.getId() != null) {
            mImgProjDaoEntityDao.deleteByKey(daoEntity.getId());
        }
    }

    /**
     * Follows the same flow as updateFloderDao: a null or unknown id inserts, and a known id
     * updates.
     */
    public void updateImgProjDao(ImgProjDaoEntity daoEntity) {
        if (daoEntity == null) return;
        if (daoEntity.getId() == null) {
            insertToImgProjDao(daoEntity);
            return;
        }
        ImgProjDaoEntity daoEntity_temp = mImgProjDaoEntityDao.queryBuilder()
                .where(ImgProjDaoEntityDao.Properties.Id.eq(daoEntity.getId()))
                .build().unique();
        if (daoEntity_temp == null) {
            insertToImgProjDao(daoEntity);
        } else {
            mImgProjDaoEntityDao.update(daoEntity);
        }
    }

    public List<ImgProjDaoEntity> querryAllFromImgProjDao() {
        return mImgProjDaoEntityDao
                .queryBuilder()
                .orderDesc(ImgProjDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    public List<ImgProjDaoEntity> querryBySignFromImgProjDao(String sign) {
        // A null or empty sign returns an empty list at once instead of querying for an empty
        // value.
        if (TextUtils.isEmpty(sign)) return new ArrayList<>();
        return mImgProjDaoEntityDao
                .queryBuilder()
                .where(ImgProjDaoEntityDao.Properties.Sign.eq(sign))
                .orderDesc(ImgProjDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    public List<ImgProjDaoEntity> querryByIDFromImgProjDao(Long id) {
        if (id == null) return new ArrayList<>();
        return mImgProjDaoEntityDao
                .queryBuilder()
                .where(ImgProjDaoEntityDao.Properties.Id.eq(id))
                .orderDesc(ImgProjDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }
    //*************************filterImg数据表操作****************************

    public void insertOrReplaceInTxToImgDao(List<ImgDaoEntity> daoEntityList) {
        if (daoEntityList == null) return;
        mImgDaoEntityDao.insertOrReplaceInTx(daoEntityList);
    }

    /**
     * Returns a boxed Long, which is -1 for a null entity.
     */
    public Long insertToImgDao(ImgDaoEntity daoEntity) {
        if (daoEntity == null) return -1L;
        if (daoEntity.getId() != null && mImgDaoEntityDao.hasKey(daoEntity)) {
            return mImgDaoEntityDao.insertOrReplace(daoEntity);
        } else {
            return mImgDaoEntityDao.insert(daoEntity);
        }
    }

    public void deleteFromImgDao(ImgDaoEntity daoEntity) {
        if (daoEntity == null) return;
        if (daoEntity.getId() != null) {
            mImgDaoEntityDao.deleteByKey(daoEntity.getId());
        }
    }

    public void updateImgDao(ImgDaoEntity daoEntity) {
        if (daoEntity == null) return;
        if (daoEntity.getId() == null) {
            insertToImgDao(daoEntity);
            return;
        }
        ImgDaoEntity daoEntity_temp = mImgDaoEntityDao.queryBuilder()
                .where(ImgDaoEntityDao.Properties.Id.eq(daoEntity.getId()))
                .build().unique();
        if (daoEntity_temp == null) {
            insertToImgDao(daoEntity);
        } else {
            mImgDaoEntityDao.update(daoEntity);
        }
    }

    public List<ImgDaoEntity> querryAllFromImgDao() {
        return mImgDaoEntityDao
                .queryBuilder()
                .orderDesc(ImgDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    /**
     * A limit of zero or less returns all rows. For example, a limit of 20 returns the 20 rows
     * with the largest UpdateDate.
     */
    public List<ImgDaoEntity> querryAllFromImgDaoOrderUpdate(int limit) {
        QueryBuilder<ImgDaoEntity> builder = mImgDaoEntityDao
                .queryBuilder()
                .orderDesc(ImgDaoEntityDao.Properties.UpdateDate);
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.build().list();
    }

    public List<ImgDaoEntity> querryByCreateTimeFromImgDao(Long createDate) {
        return mImgDaoEntityDao
                .queryBuilder()
                .where(ImgDaoEntityDao.Properties.CreateDate.eq(createDate))
                .orderDesc(ImgDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    public List<ImgDaoEntity> querryByIDFromImgDao(Long id) {
        if (id == null) return new ArrayList<>();
        return mImgDaoEntityDao
                .queryBuilder()
                .where(ImgDaoEntityDao.Properties.Id.eq(id))
                .orderDesc(ImgDaoEntityDao.Properties.CreateDate)
                .build()
                .list();
    }

    /**
     * Clears the three tables one after another with no enclosing transaction: images, then
     * projections, then folders. A failure partway leaves the later tables untouched.
     */
    public void clearAll() {
        mImgDaoEntityDao.deleteAll();
        mImgProjDaoEntityDao.deleteAll();
        mFloderDaoEntityDao.deleteAll();
    }
}
