/*
 * Checks on a fresh database that UserInfoController.setUserInfo writes the user through to the
 * table UserInfoDaoHelper reads, and that clear removes it again.
 */
package com.obmeren.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.UserInfoDaoHelper;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoControllerTest {

    @Before
    public void setUp() throws Exception {
        // Resets the database singletons, so this test uses its own user table and not one left by
        // an earlier test.
        FreshDatabases.open();
    }

    @Test
    public void signedInUserIsKeptInTheUserTableUntilCleared() {
        UserInfoCoreEntity user = new UserInfoCoreEntity();
        user.setTel("13800000000");
        user.setToken("token-1");
        user.setLogintype(1);
        user.setOcrtimes(7);
        UserInfoController.getInstance().setUserInfo(user);

        UserInfoCoreEntity stored = UserInfoDaoHelper.getInstance().getInfo_Tel();
        assertEquals("13800000000", stored.getTel());
        assertEquals("token-1", stored.getToken());
        assertEquals(7, stored.getOcrtimes());

        UserInfoController.getInstance().clear();
        // After clear, getInfo_Tel finds no row and returns null.
        assertNull(UserInfoDaoHelper.getInstance().getInfo_Tel());
    }
}
