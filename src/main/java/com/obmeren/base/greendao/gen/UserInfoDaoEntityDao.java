/*
 * Maps UserInfoDaoEntity objects to the two-column USER_INFO_DAO_ENTITY table: a Long key in "_id"
 * and the whole user record as one TEXT value. bindValues writes non-null fields into statement
 * slots 1 and 2. readEntity reads them back from cursor offsets 0 and 1, counted from the given
 * start. updateKeyAfterInsert copies SQLite's generated row id into the entity. Property ordinals,
 * column order and those indices must stay aligned.
 */
package com.obmeren.base.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obmeren.base.helper.daoHelper.entity.UserInfoDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_DAO_ENTITY".
*/
public class UserInfoDaoEntityDao extends AbstractDao<UserInfoDaoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_DAO_ENTITY";

    /**
     * Properties of entity UserInfoDaoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is "_id", the primary key; ordinal 1 is the USER_INFO text column, bound at
         * index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserInfo = new Property(1, String.class, "userInfo", false, "USER_INFO");
    }


    public UserInfoDaoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes it the SQLite row id, so an insert with a null id gets a
        // fresh one; ifNotExists true adds IF NOT EXISTS and leaves an existing table alone.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DAO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_INFO\" TEXT);"); // 1: userInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DAO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDaoEntity entity) {
        // Clearing first makes a null id or userInfo bind as NULL, instead of the value left from
        // the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDaoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoDaoEntity readEntity(Cursor cursor, int offset) {
        // A NULL USER_INFO cell gives a null userInfo, not an empty string.
        UserInfoDaoEntity entity = new UserInfoDaoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoDaoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoDaoEntity entity, long rowId) {
        // Writes SQLite's row id back so the same instance can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoDaoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoDaoEntity entity) {
        // Requires a non-null entity; a null id marks an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
