/*
 * Resets the static field named instance on each listed class to null by reflection, so the next
 * getInstance() builds a new object. Tests call open() in @Before, before any of these classes is
 * used. A class without such a field makes the call throw NoSuchFieldException.
 */
package com.obmeren.base.helper.daoHelper;

import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;

import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new data directory but keeps static fields, so the database
 * singletons would go on writing to the files of an earlier test. Clearing them makes the next
 * getInstance() open this test's maindata_table.db and user_table.db.
 */
public class FreshDatabases {
    public static void open() throws Exception {
        for (Class<?> holder : new Class<?>[]{DaoHelper.class, DaoDataOperateHelper.class,
                FunctionHistoryEntityDaoHelper.class, UserInfoDaoHelper.class, AppHistoryController.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null receiver is used because the field is static.
            instance.set(null, null);
        }
    }
}
