/*
 * Maps FunctionHistoryEntity objects to rows of FUNCTION_HISTORY_ENTITY and back. One column order
 * is kept across Properties, CREATE TABLE, bindValues (ordinal plus one) and readEntity (offset
 * plus ordinal). Four fields are primitives, appType, createDate, updateDate and imgDaoEntityId;
 * their columns are NOT NULL and they are always bound. The id is the rowid key, filled in on
 * insert when left null, the text fields are stored as NULL when null, and imgCreateTimeList is
 * kept as TEXT through a LongConverter.
 */
package com.obmeren.base.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obmeren.base.helper.daoHelper.LongConverter;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FUNCTION_HISTORY_ENTITY".
*/
public class FunctionHistoryEntityDao extends AbstractDao<FunctionHistoryEntity, Long> {

    public static final String TABLENAME = "FUNCTION_HISTORY_ENTITY";

    /**
     * Properties of entity FunctionHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, the rowid key stored in _id; each ordinal here is the cursor offset and, plus
         * one, the bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive field, so its column is NOT NULL, bindValues always binds it
         * and readEntity reads it without a null check.
         */
        public final static Property AppType = new Property(1, int.class, "appType", false, "APP_TYPE");
        public final static Property AppTypeStr = new Property(2, String.class, "appTypeStr", false, "APP_TYPE_STR");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * Primitive long, like updateDate and imgDaoEntityId, so these three columns are never
         * left NULL by this DAO.
         */
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(5, long.class, "updateDate", false, "UPDATE_DATE");
        /**
         * Declared without a REFERENCES clause in the table, so the database does not tie this
         * value to any image row.
         */
        public final static Property ImgDaoEntityId = new Property(6, long.class, "imgDaoEntityId", false, "IMG_DAO_ENTITY_ID");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "FILE_PATH");
        public final static Property OcrText = new Property(8, String.class, "ocrText", false, "OCR_TEXT");
        public final static Property WatermarkPath = new Property(9, String.class, "watermarkPath", false, "WATERMARK_PATH");
        public final static Property FileText = new Property(10, String.class, "fileText", false, "FILE_TEXT");
        /**
         * The column is named FROM, an SQL keyword; it works because the generated SQL always
         * quotes column names, so any hand-written query must quote it too.
         */
        public final static Property From = new Property(11, String.class, "from", false, "FROM");
        public final static Property TranslateSrc = new Property(12, String.class, "translateSrc", false, "TRANSLATE_SRC");
        public final static Property TranslateDest = new Property(13, String.class, "translateDest", false, "TRANSLATE_DEST");
        /**
         * Typed String because the column stores the converter's text, while the entity field is a
         * List<Long>.
         */
        public final static Property ImgCreateTimeList = new Property(14, String.class, "imgCreateTimeList", false, "IMG_CREATE_TIME_LIST");
    }

    /**
     * Turns the List<Long> into the TEXT that is stored and the text back into a list.
     */
    private final LongConverter imgCreateTimeListConverter = new LongConverter();

    public FunctionHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement does nothing if the table exists; with false it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns match the primitive fields; inserting NULL into them would fail,
        // and bindValues prevents that by binding them every time.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 1: appType
                "\"APP_TYPE_STR\" TEXT," + // 2: appTypeStr
                "\"TITLE\" TEXT," + // 3: title
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"UPDATE_DATE\" INTEGER NOT NULL ," + // 5: updateDate
                "\"IMG_DAO_ENTITY_ID\" INTEGER NOT NULL ," + // 6: imgDaoEntityId
                "\"FILE_PATH\" TEXT," + // 7: filePath
                "\"OCR_TEXT\" TEXT," + // 8: ocrText
                "\"WATERMARK_PATH\" TEXT," + // 9: watermarkPath
                "\"FILE_TEXT\" TEXT," + // 10: fileText
                "\"FROM\" TEXT," + // 11: from
                "\"TRANSLATE_SRC\" TEXT," + // 12: translateSrc
                "\"TRANSLATE_DEST\" TEXT," + // 13: translateDest
                "\"IMG_CREATE_TIME_LIST\" TEXT);"); // 14: imgCreateTimeList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionHistoryEntity entity) {
        // Required because the statement is reused; without it, a now-null text field would keep
        // the last entity's value instead of writing NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Unbound for a new entity, so SQLite assigns the rowid and updateKeyAfterInsert copies it
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, since a primitive always has a value and the column rejects
        // NULL.
        stmt.bindLong(2, entity.getAppType());
 
        String appTypeStr = entity.getAppTypeStr();
        if (appTypeStr != null) {
            stmt.bindString(3, appTypeStr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // Bind positions 5 to 7 carry ordinals 4 to 6, the remaining primitives, and like appType
        // they are written for every entity.
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getUpdateDate());
        stmt.bindLong(7, entity.getImgDaoEntityId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }
 
        String ocrText = entity.getOcrText();
        if (ocrText != null) {
            stmt.bindString(9, ocrText);
        }
 
        String watermarkPath = entity.getWatermarkPath();
        if (watermarkPath != null) {
            stmt.bindString(10, watermarkPath);
        }
 
        String fileText = entity.getFileText();
        if (fileText != null) {
            stmt.bindString(11, fileText);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            // Text fields such as from are optional; a null one stays unbound and is stored as
            // NULL.
            stmt.bindString(12, from);
        }
 
        String translateSrc = entity.getTranslateSrc();
        if (translateSrc != null) {
            stmt.bindString(13, translateSrc);
        }
 
        String translateDest = entity.getTranslateDest();
        if (translateDest != null) {
            stmt.bindString(14, translateDest);
        }
 
        List<Long> imgCreateTimeList = entity.getImgCreateTimeList();
        if (imgCreateTimeList != null) {
            // Position 15 is the last ordinal, 14; only a null list leaves the column NULL.
            stmt.bindString(15, imgCreateTimeListConverter.convertToDatabaseValue(imgCreateTimeList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionHistoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppType());
 
        String appTypeStr = entity.getAppTypeStr();
        if (appTypeStr != null) {
            stmt.bindString(3, appTypeStr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getUpdateDate());
        stmt.bindLong(7, entity.getImgDaoEntityId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }
 
        String ocrText = entity.getOcrText();
        if (ocrText != null) {
            stmt.bindString(9, ocrText);
        }
 
        String watermarkPath = entity.getWatermarkPath();
        if (watermarkPath != null) {
            stmt.bindString(10, watermarkPath);
        }
 
        String fileText = entity.getFileText();
        if (fileText != null) {
            stmt.bindString(11, fileText);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(12, from);
        }
 
        String translateSrc = entity.getTranslateSrc();
        if (translateSrc != null) {
            stmt.bindString(13, translateSrc);
        }
 
        String translateDest = entity.getTranslateDest();
        if (translateDest != null) {
            stmt.bindString(14, translateDest);
        }
 
        List<Long> imgCreateTimeList = entity.getImgCreateTimeList();
        if (imgCreateTimeList != null) {
            stmt.bindString(15, imgCreateTimeListConverter.convertToDatabaseValue(imgCreateTimeList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 counted from offset, where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FunctionHistoryEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from fifteen columns starting at offset. appType, createDate,
        // updateDate and imgDaoEntityId are read without isNull, because createTable makes them
        // NOT NULL and their fields are primitives. All other columns map NULL to null, and the
        // converter sees only non-NULL text.
        FunctionHistoryEntity entity = new FunctionHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appTypeStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getLong(offset + 4), // createDate
            cursor.getLong(offset + 5), // updateDate
            cursor.getLong(offset + 6), // imgDaoEntityId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filePath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ocrText
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // watermarkPath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileText
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // from
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // translateSrc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // translateDest
            cursor.isNull(offset + 14) ? null : imgCreateTimeListConverter.convertToEntityProperty(cursor.getString(offset + 14)) // imgCreateTimeList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FunctionHistoryEntity entity, int offset) {
        // Fills an existing object in place with the same offsets and null rules as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppType(cursor.getInt(offset + 1));
        entity.setAppTypeStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setUpdateDate(cursor.getLong(offset + 5));
        entity.setImgDaoEntityId(cursor.getLong(offset + 6));
        entity.setFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOcrText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWatermarkPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFrom(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTranslateSrc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTranslateDest(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgCreateTimeList(cursor.isNull(offset + 14) ? null : imgCreateTimeListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FunctionHistoryEntity entity, long rowId) {
        // rowId is the SQLite row id of the insert, which is this table's key; for example rowId 7
        // becomes the entity's id 7, and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FunctionHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FunctionHistoryEntity entity) {
        // No null check on entity, unlike getKey above, so callers must pass an entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
