/*
 * Extends greenDAO's generated OpenHelper and overrides onUpgrade, so a schema version change runs
 * createAllTables with ifNotExists set to true.
 */
package com.obmeren.base.helper.daoHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obmeren.base.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of maindata_table.db and user_table.db. On a version bump it keeps every stored row
 * and only creates the tables that do not exist yet.
 */
public class GKOpenHelper extends DaoMaster.OpenHelper {

    public GKOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Each CREATE TABLE gets IF NOT EXISTS, so existing tables and their columns stay as they
        // are and only missing tables are added.
        DaoMaster.createAllTables(db, true);
    }
}
