/*
 * Extends the generated greenDAO open helper with an empty onUpgrade, so a schema version change
 * runs no migration and existing tables stay as they are.
 */
package com.obmeren.base.helper.daoHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obmeren.base.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class SDSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SDSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
