package com.obmeren.base.refactor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    @Test
    public void smsCodeLoginStoresTheUser() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        // Static state outlives a test: start logged out, on this test's user_table.db.
        FreshDatabases.open();
        UserInfoController.getInstance().clear();
        // On the default 320x470 dp screen: the code, the agreement ticked by touch, 登录.
        LoginPhoneActivity activity = ToolJob.login(server, "13912345678");

        assertEquals("13912345678", UserInfoController.getInstance().getAvailableUserInfo().getTel());
        assertTrue(activity.isFinishing());
    }
}
