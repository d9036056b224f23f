/*
 * Maps ImgProjDaoEntity objects to rows of the IMG_PROJ_DAO_ENTITY table through greenDAO's
 * AbstractDao, keyed by the Long id in column "_id". On write, bindValues copies each non-null
 * field into a statement slot, turning isLock into 1 or 0 and the two lists into text through the
 * converter fields. On read, readEntity builds a new entity, or refreshes an existing one, from
 * cursor columns at the same positions. The Properties ordinals, the column order in createTable,
 * the bind indices and the cursor offsets must all stay aligned, since every step addresses
 * columns by position. After an insert the generated row id is written back into the entity.
 */
package com.obmeren.base.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obmeren.base.helper.daoHelper.LongConverter;
import com.obmeren.base.helper.daoHelper.StringConverter;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMG_PROJ_DAO_ENTITY".
*/
public class ImgProjDaoEntityDao extends AbstractDao<ImgProjDaoEntity, Long> {

    public static final String TABLENAME = "IMG_PROJ_DAO_ENTITY";

    /**
     * Properties of entity ImgProjDaoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position and must match the column's place in
         * createTable and its cursor offset in readEntity; the bind index is this ordinal plus
         * one, so Id at 0 binds at 1. Only Id is marked as the primary key, and it maps to the
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentFloderId = new Property(1, Long.class, "parentFloderId", false, "PARENT_FLODER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Declared as Boolean but stored in an INTEGER column: true is written as 1, and any
         * non-zero value reads back as true.
         */
        public final static Property IsLock = new Property(3, Boolean.class, "isLock", false, "IS_LOCK");
        public final static Property CreateDate = new Property(4, Long.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(5, Long.class, "updateDate", false, "UPDATE_DATE");
        /**
         * TagList and ImgList are declared as String because the column holds the converter's
         * text, while the entity fields are List<String> and List<Long>.
         */
        public final static Property TagList = new Property(6, String.class, "tagList", false, "TAG_LIST");
        public final static Property ImgList = new Property(7, String.class, "imgList", false, "IMG_LIST");
        public final static Property DelDate = new Property(8, Long.class, "delDate", false, "DEL_DATE");
        public final static Property Sign = new Property(9, String.class, "sign", false, "SIGN");
    }

    /**
     * Converters for the two list columns; one instance per DAO, used both when binding and when
     * reading a row.
     */
    private final StringConverter tagListConverter = new StringConverter();
    private final LongConverter imgListConverter = new LongConverter();

    public ImgProjDaoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ImgProjDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is an INTEGER PRIMARY KEY, so SQLite uses it as the row id: an insert with no id
        // bound gets a new id, which updateKeyAfterInsert copies into the entity. Every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMG_PROJ_DAO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_FLODER_ID\" INTEGER," + // 1: parentFloderId
                "\"TITLE\" TEXT," + // 2: title
                "\"IS_LOCK\" INTEGER," + // 3: isLock
                "\"CREATE_DATE\" INTEGER," + // 4: createDate
                "\"UPDATE_DATE\" INTEGER," + // 5: updateDate
                "\"TAG_LIST\" TEXT," + // 6: tagList
                "\"IMG_LIST\" TEXT," + // 7: imgList
                "\"DEL_DATE\" INTEGER," + // 8: delDate
                "\"SIGN\" TEXT);"); // 9: sign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMG_PROJ_DAO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImgProjDaoEntity entity) {
        // The statement is reused across entities, so clearing first makes a null field go in as
        // NULL; without it, the previous entity's value at that index would be written again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentFloderId = entity.getParentFloderId();
        if (parentFloderId != null) {
            stmt.bindLong(2, parentFloderId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            // true binds 1 and false binds 0; a null isLock leaves the slot NULL.
            stmt.bindLong(4, isLock ? 1L: 0L);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(5, createDate);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(6, updateDate);
        }
 
        List<String> tagList = entity.getTagList();
        if (tagList != null) {
            // The whole list is stored as one TEXT value made by the converter; a null list leaves
            // the column NULL, while an empty list is still handed to the converter.
            stmt.bindString(7, tagListConverter.convertToDatabaseValue(tagList));
        }
 
        List<Long> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(8, imgListConverter.convertToDatabaseValue(imgList));
        }
 
        Long delDate = entity.getDelDate();
        if (delDate != null) {
            stmt.bindLong(9, delDate);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(10, sign);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImgProjDaoEntity entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parentFloderId = entity.getParentFloderId();
        if (parentFloderId != null) {
            stmt.bindLong(2, parentFloderId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Boolean isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindLong(4, isLock ? 1L: 0L);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(5, createDate);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(6, updateDate);
        }
 
        List<String> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(7, tagListConverter.convertToDatabaseValue(tagList));
        }
 
        List<Long> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(8, imgListConverter.convertToDatabaseValue(imgList));
        }
 
        Long delDate = entity.getDelDate();
        if (delDate != null) {
            stmt.bindLong(9, delDate);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(10, sign);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset so it also works when the
        // cursor holds other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImgProjDaoEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow both the constructor's parameter order and the column order; each
        // NULL column gives a null field, and a NULL list column gives a null list rather than an
        // empty one.
        ImgProjDaoEntity entity = new ImgProjDaoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentFloderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isLock
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updateDate
            cursor.isNull(offset + 6) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 6)), // tagList
            cursor.isNull(offset + 7) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // imgList
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // delDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // sign
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImgProjDaoEntity entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor path,
        // so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentFloderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getShort(...) != 0 maps 1 to true and 0 to false; a NULL cell gives null, not false.
        entity.setIsLock(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTagList(cursor.isNull(offset + 6) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setImgList(cursor.isNull(offset + 7) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setDelDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSign(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImgProjDaoEntity entity, long rowId) {
        // Called with the row id SQLite assigned; storing it in the entity lets later update or
        // delete calls find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImgProjDaoEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImgProjDaoEntity entity) {
        // The entity must not be null here; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter on the entity, so readEntity can refresh an existing instance.
        return true;
    }
    
}
