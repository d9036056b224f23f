/*
 * Maps ImgDaoEntity objects to rows of the IMG_DAO_ENTITY SQLite table through greenDAO's
 * AbstractDao. The Properties table, the column list in createTable, the bind positions in both
 * bindValues methods and the cursor offsets in both readEntity methods all share one column order,
 * and in that order the key _id sits at slot 3 rather than first. Writes go from the entity's
 * getters into bindValues, with nulls left unbound and booleans stored as 1 or 0. Reads go from a
 * cursor into readEntity, turning SQL NULL back into null. The card item list passes through a
 * CardConverter in both directions, and after an insert the new row id is copied into the entity.
 */
package com.obmeren.base.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMG_DAO_ENTITY".
*/
public class ImgDaoEntityDao extends AbstractDao<ImgDaoEntity, Long> {

    /**
     * Table name for greenDAO. It must equal the quoted name written literally in createTable and
     * dropTable, because those methods do not read this constant.
     */
    public static final String TABLENAME = "IMG_DAO_ENTITY";

    /**
     * Properties of entity ImgDaoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset read in readEntity and is one less than the
         * bind position, so Rotation at ordinal 0 is bound at position 1.
         */
        public final static Property Rotation = new Property(0, Integer.class, "rotation", false, "ROTATION");
        public final static Property Fliter = new Property(1, Integer.class, "fliter", false, "FLITER");
        public final static Property Scale = new Property(2, Float.class, "scale", false, "SCALE");
        /**
         * This is the only primary-key property, at ordinal 3. Its column _id is declared INTEGER
         * PRIMARY KEY, so SQLite treats it as the row id.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property IsFinished = new Property(4, Boolean.class, "isFinished", false, "ISFINISH");
        public final static Property ParentProjId = new Property(5, Long.class, "parentProjId", false, "PARENTPROJ_ID");
        /**
         * Dates are stored as INTEGER through Long, and nothing here fixes their unit, so every
         * writer and reader must agree on one.
         */
        public final static Property CreateDate = new Property(6, Long.class, "createDate", false, "DATE_CREATE");
        public final static Property UpdateDate = new Property(7, Long.class, "updateDate", false, "DATE_UPDATE");
        /**
         * Column names do not follow the field names here (name is stored in DATE_NAME), so
         * queries should use these constants rather than column names built from field names.
         */
        public final static Property Name = new Property(8, String.class, "name", false, "DATE_NAME");
        public final static Property Remake = new Property(9, String.class, "remake", false, "DATE_REMAKE");
        public final static Property OcrStates = new Property(10, Integer.class, "ocrStates", false, "DATE_OCR_STATES");
        public final static Property ResultPath = new Property(11, String.class, "resultPath", false, "DATE_RESULT");
        public final static Property SrcPath = new Property(12, String.class, "srcPath", false, "DATE_SRC");
        public final static Property SignImgPath = new Property(13, String.class, "signImgPath", false, "DATE_SIGN_IMG");
        public final static Property SignMaskImgPath = new Property(14, String.class, "signMaskImgPath", false, "DATE_SIGN_MASK");
        public final static Property Point = new Property(15, String.class, "point", false, "DATE_POINT");
        public final static Property SourcePoint = new Property(16, String.class, "sourcePoint", false, "DATE_POINT_SRC");
        public final static Property WaterStr = new Property(17, String.class, "waterStr", false, "WATER_TYPE");
        public final static Property CardType = new Property(18, Integer.class, "cardType", false, "CARD_TYPE");
        /**
         * This property is declared as String because the column holds text produced by
         * cardItemListConverter, while the entity itself holds an ArrayList.
         */
        public final static Property CardItemList = new Property(19, String.class, "cardItemList", false, "CARD_List");
        public final static Property IdcardFrontPath = new Property(20, String.class, "idcardFrontPath", false, "DATE_IDCARD_FRONT");
        public final static Property IdcardBackPath = new Property(21, String.class, "idcardBackPath", false, "DATE_IDCARD_BACK");
        public final static Property OcrTextYoutu = new Property(22, String.class, "ocrTextYoutu", false, "DATE_OCR_YOUTU");
        public final static Property OcrTextYoutuErrMsg = new Property(23, String.class, "ocrTextYoutuErrMsg", false, "DATE_OCR_ERRMSG");
        public final static Property DelDate = new Property(24, Long.class, "delDate", false, "DATE_DEL");
        public final static Property ExcelPath = new Property(25, String.class, "excelPath", false, "EXCEL_PATH");
        public final static Property TextTranslate = new Property(26, String.class, "textTranslate", false, "DATE_TRANSLATE");
        public final static Property LastOcrType = new Property(27, Integer.class, "lastOcrType", false, "TYPE_LASTOCR");
        /**
         * Boolean properties such as this one and IsFinished are stored in INTEGER columns as 1 or
         * 0.
         */
        public final static Property IsCardOcr = new Property(28, Boolean.class, "isCardOcr", false, "IS_CARDOCR");
    }

    /**
     * A single converter instance serves every bind and read in this DAO. It turns the ArrayList
     * of OcrCardItemEntity into a database string and turns that string back into a list.
     */
    private final ImgDaoEntity.CardConverter cardItemListConverter = new ImgDaoEntity.CardConverter();

    /**
     * Config-only constructor, which leaves the DAO without a DaoSession.
     */
    public ImgDaoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the config, for a DAO that belongs to a
     * DaoSession.
     */
    public ImgDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the row layout that every other method relies on. Adding,
        // removing or moving a column means updating the Properties ordinals, both bindValues
        // methods and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"IMG_DAO_ENTITY\" (" +
                "\"ROTATION\" INTEGER," + // 0: rotation
                "\"FLITER\" INTEGER," + // 1: fliter
                "\"SCALE\" REAL," + // 2: scale
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: id
                "\"ISFINISH\" INTEGER," + // 4: isFinished
                "\"PARENTPROJ_ID\" INTEGER," + // 5: parentProjId
                "\"DATE_CREATE\" INTEGER," + // 6: createDate
                "\"DATE_UPDATE\" INTEGER," + // 7: updateDate
                "\"DATE_NAME\" TEXT," + // 8: name
                "\"DATE_REMAKE\" TEXT," + // 9: remake
                "\"DATE_OCR_STATES\" INTEGER," + // 10: ocrStates
                "\"DATE_RESULT\" TEXT," + // 11: resultPath
                "\"DATE_SRC\" TEXT," + // 12: srcPath
                "\"DATE_SIGN_IMG\" TEXT," + // 13: signImgPath
                "\"DATE_SIGN_MASK\" TEXT," + // 14: signMaskImgPath
                "\"DATE_POINT\" TEXT," + // 15: point
                "\"DATE_POINT_SRC\" TEXT," + // 16: sourcePoint
                "\"WATER_TYPE\" TEXT," + // 17: waterStr
                "\"CARD_TYPE\" INTEGER," + // 18: cardType
                "\"CARD_List\" TEXT," + // 19: cardItemList
                "\"DATE_IDCARD_FRONT\" TEXT," + // 20: idcardFrontPath
                "\"DATE_IDCARD_BACK\" TEXT," + // 21: idcardBackPath
                "\"DATE_OCR_YOUTU\" TEXT," + // 22: ocrTextYoutu
                "\"DATE_OCR_ERRMSG\" TEXT," + // 23: ocrTextYoutuErrMsg
                "\"DATE_DEL\" INTEGER," + // 24: delDate
                "\"EXCEL_PATH\" TEXT," + // 25: excelPath
                "\"DATE_TRANSLATE\" TEXT," + // 26: textTranslate
                "\"TYPE_LASTOCR\" INTEGER," + // 27: lastOcrType
                "\"IS_CARDOCR\" INTEGER);"); // 28: isCardOcr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true this yields DROP TABLE IF EXISTS, which avoids an error if the
        // table is absent. Either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMG_DAO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Bind positions are 1-based, so
     * the property with ordinal n goes to position n+1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImgDaoEntity entity) {
        // The statement is reused, so it must be cleared first. Otherwise a value bound for a
        // previous entity would stay at any position this entity leaves null, instead of the NULL
        // that an unbound parameter gets.
        stmt.clearBindings();
 
        Integer rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindLong(1, rotation);
        }
 
        Integer fliter = entity.getFliter();
        if (fliter != null) {
            stmt.bindLong(2, fliter);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            // The Float is widened to double for binding, and reading it back with getFloat
            // narrows it again.
            stmt.bindDouble(3, scale);
        }
 
        // A null id leaves position 4 unbound, so the _id column gets NULL. On insert SQLite then
        // assigns a new row id, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
 
        Boolean isFinished = entity.getIsFinished();
        if (isFinished != null) {
            // Booleans are stored as integers: true binds 1 at position 5 and false binds 0.
            stmt.bindLong(5, isFinished ? 1L: 0L);
        }
 
        Long parentProjId = entity.getParentProjId();
        if (parentProjId != null) {
            stmt.bindLong(6, parentProjId);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(7, createDate);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(8, updateDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String remake = entity.getRemake();
        if (remake != null) {
            stmt.bindString(10, remake);
        }
 
        Integer ocrStates = entity.getOcrStates();
        if (ocrStates != null) {
            stmt.bindLong(11, ocrStates);
        }
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(12, resultPath);
        }
 
        String srcPath = entity.getSrcPath();
        if (srcPath != null) {
            stmt.bindString(13, srcPath);
        }
 
        String signImgPath = entity.getSignImgPath();
        if (signImgPath != null) {
            stmt.bindString(14, signImgPath);
        }
 
        String signMaskImgPath = entity.getSignMaskImgPath();
        if (signMaskImgPath != null) {
            stmt.bindString(15, signMaskImgPath);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(16, point);
        }
 
        String sourcePoint = entity.getSourcePoint();
        if (sourcePoint != null) {
            stmt.bindString(17, sourcePoint);
        }
 
        String waterStr = entity.getWaterStr();
        if (waterStr != null) {
            stmt.bindString(18, waterStr);
        }
 
        Integer cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindLong(19, cardType);
        }
 
        ArrayList<OcrCardItemEntity> cardItemList = entity.getCardItemList();
        if (cardItemList != null) {
            // The converter serializes the list before it is bound. A null list leaves the column
            // NULL, but an empty list still goes through the converter and is stored as whatever
            // string the converter returns.
            stmt.bindString(20, cardItemListConverter.convertToDatabaseValue(cardItemList));
        }
 
        String idcardFrontPath = entity.getIdcardFrontPath();
        if (idcardFrontPath != null) {
            stmt.bindString(21, idcardFrontPath);
        }
 
        String idcardBackPath = entity.getIdcardBackPath();
        if (idcardBackPath != null) {
            stmt.bindString(22, idcardBackPath);
        }
 
        String ocrTextYoutu = entity.getOcrTextYoutu();
        if (ocrTextYoutu != null) {
            stmt.bindString(23, ocrTextYoutu);
        }
 
        String ocrTextYoutuErrMsg = entity.getOcrTextYoutuErrMsg();
        if (ocrTextYoutuErrMsg != null) {
            stmt.bindString(24, ocrTextYoutuErrMsg);
        }
 
        Long delDate = entity.getDelDate();
        if (delDate != null) {
            stmt.bindLong(25, delDate);
        }
 
        String excelPath = entity.getExcelPath();
        if (excelPath != null) {
            stmt.bindString(26, excelPath);
        }
 
        String textTranslate = entity.getTextTranslate();
        if (textTranslate != null) {
            stmt.bindString(27, textTranslate);
        }
 
        Integer lastOcrType = entity.getLastOcrType();
        if (lastOcrType != null) {
            stmt.bindLong(28, lastOcrType);
        }
 
        Boolean isCardOcr = entity.getIsCardOcr();
        if (isCardOcr != null) {
            // The last position, 29, matches the 29 columns in createTable, and the number of bind
            // positions must stay equal to the column count.
            stmt.bindLong(29, isCardOcr ? 1L: 0L);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two overloads must stay identical, position for position, so that an
     * entity is stored the same way whichever statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImgDaoEntity entity) {
        // Cleared for the same reason as in the other overload: no value from an earlier entity
        // may survive at a position left null.
        stmt.clearBindings();
 
        Integer rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindLong(1, rotation);
        }
 
        Integer fliter = entity.getFliter();
        if (fliter != null) {
            stmt.bindLong(2, fliter);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            stmt.bindDouble(3, scale);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
 
        Boolean isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindLong(5, isFinished ? 1L: 0L);
        }
 
        Long parentProjId = entity.getParentProjId();
        if (parentProjId != null) {
            stmt.bindLong(6, parentProjId);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(7, createDate);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(8, updateDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String remake = entity.getRemake();
        if (remake != null) {
            stmt.bindString(10, remake);
        }
 
        Integer ocrStates = entity.getOcrStates();
        if (ocrStates != null) {
            stmt.bindLong(11, ocrStates);
        }
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(12, resultPath);
        }
 
        String srcPath = entity.getSrcPath();
        if (srcPath != null) {
            stmt.bindString(13, srcPath);
        }
 
        String signImgPath = entity.getSignImgPath();
        if (signImgPath != null) {
            stmt.bindString(14, signImgPath);
        }
 
        String signMaskImgPath = entity.getSignMaskImgPath();
        if (signMaskImgPath != null) {
            stmt.bindString(15, signMaskImgPath);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(16, point);
        }
 
        String sourcePoint = entity.getSourcePoint();
        if (sourcePoint != null) {
            stmt.bindString(17, sourcePoint);
        }
 
        String waterStr = entity.getWaterStr();
        if (waterStr != null) {
            stmt.bindString(18, waterStr);
        }
 
        Integer cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindLong(19, cardType);
        }
 
        ArrayList<OcrCardItemEntity> cardItemList = entity.getCardItemList();
        if (cardItemList != null) {
            // Uses the same shared converter as the other overload, so both write paths store the
            // list in the same text form.
            stmt.bindString(20, cardItemListConverter.convertToDatabaseValue(cardItemList));
        }
 
        String idcardFrontPath = entity.getIdcardFrontPath();
        if (idcardFrontPath != null) {
            stmt.bindString(21, idcardFrontPath);
        }
 
        String idcardBackPath = entity.getIdcardBackPath();
        if (idcardBackPath != null) {
            stmt.bindString(22, idcardBackPath);
        }
 
        String ocrTextYoutu = entity.getOcrTextYoutu();
        if (ocrTextYoutu != null) {
            stmt.bindString(23, ocrTextYoutu);
        }
 
        String ocrTextYoutuErrMsg = entity.getOcrTextYoutuErrMsg();
        if (ocrTextYoutuErrMsg != null) {
            stmt.bindString(24, ocrTextYoutuErrMsg);
        }
 
        Long delDate = entity.getDelDate();
        if (delDate != null) {
            stmt.bindLong(25, delDate);
        }
 
        String excelPath = entity.getExcelPath();
        if (excelPath != null) {
            stmt.bindString(26, excelPath);
        }
 
        String textTranslate = entity.getTextTranslate();
        if (textTranslate != null) {
            stmt.bindString(27, textTranslate);
        }
 
        Integer lastOcrType = entity.getLastOcrType();
        if (lastOcrType != null) {
            stmt.bindLong(28, lastOcrType);
        }
 
        Boolean isCardOcr = entity.getIsCardOcr();
        if (isCardOcr != null) {
            stmt.bindLong(29, isCardOcr ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column, which sits at offset + 3 because _id is the fourth column. With
     * offset 0 that is cursor column 3, and a NULL there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /**
     * Builds a new entity from the 29 columns starting at offset. Each column is checked with
     * isNull first, so SQL NULL becomes a null wrapper instead of the 0 or false that getInt or
     * getShort would return.
     */
    @Override
    public ImgDaoEntity readEntity(Cursor cursor, int offset) {
        // The arguments are passed in column order, so the entity constructor must take them in
        // that same order. Swapping two arguments of the same type would still compile but load
        // values into the wrong fields.
        ImgDaoEntity entity = new ImgDaoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // rotation
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fliter
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // scale
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isFinished
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // parentProjId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createDate
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remake
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ocrStates
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // resultPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // srcPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signImgPath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // signMaskImgPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // point
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sourcePoint
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // waterStr
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // cardType
            cursor.isNull(offset + 19) ? null : cardItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // cardItemList
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // idcardFrontPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // idcardBackPath
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ocrTextYoutu
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ocrTextYoutuErrMsg
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // delDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // excelPath
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // textTranslate
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // lastOcrType
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0 // isCardOcr
        );
        return entity;
    }
     
    /**
     * Refreshes an entity already held in memory, using the same column layout as the constructor
     * path. Every field is overwritten, and a field is set to null where its column is NULL, so
     * stale values are not kept.
     */
    @Override
    public void readEntity(Cursor cursor, ImgDaoEntity entity, int offset) {
        entity.setRotation(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFliter(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setScale(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false. This matches the
        // 1L or 0L written by bindValues.
        entity.setIsFinished(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setParentProjId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdateDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemake(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOcrStates(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setResultPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSrcPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSignImgPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignMaskImgPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPoint(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourcePoint(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWaterStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCardType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // The same converter that wrote the stored text turns it back into a list, so the write
        // and read directions must agree on the format.
        entity.setCardItemList(cursor.isNull(offset + 19) ? null : cardItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setIdcardFrontPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIdcardBackPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOcrTextYoutu(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOcrTextYoutuErrMsg(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDelDate(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setExcelPath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTextTranslate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLastOcrType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setIsCardOcr(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
     }
    
    /**
     * Called after an insert with the row id that SQLite assigned. Because _id is INTEGER PRIMARY
     * KEY, it equals that row id. For example, copying 7 into the entity makes later updates and
     * deletes target row 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(ImgDaoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null, so a caller asking for the
     * key of a missing entity gets null rather than an exception.
     */
    @Override
    public Long getKey(ImgDaoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, because the id is read without a check. The result is true
     * exactly when the id is set, for example after updateKeyAfterInsert has run.
     */
    @Override
    public boolean hasKey(ImgDaoEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates for this entity type. Those updates locate the
     * row through the key reported by getKey and hasKey.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
