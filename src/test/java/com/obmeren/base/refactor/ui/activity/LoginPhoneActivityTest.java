package com.obmeren.base.refactor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.CheckBox;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.view.InputEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    @Test
    public void smsCodeLoginStoresTheUser() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        final BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        // Static state outlives a test: start logged out, on this test's user_table.db.
        FreshDatabases.open();
        UserInfoController.getInstance().clear();
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        ((InputEditView) activity.findViewById(R.id.iev_login_account)).setText("13912345678");
        InputEditView code = activity.findViewById(R.id.iev_login_verifycode);
        final String before = server.getLastCode();
        code.findViewById(R.id.tv_inputedit_functionbtn).performClick();
        waitFor(() -> server.getLastCode() != null && !server.getLastCode().equals(before));

        code.setText(server.getLastCode());
        ((CheckBox) activity.findViewById(R.id.cb_login_xy)).setChecked(true);
        activity.findViewById(R.id.tv_login_login).performClick();
        waitFor(() -> UserInfoController.getInstance().isUserLogin());

        assertEquals("13912345678", UserInfoController.getInstance().getAvailableUserInfo().getTel());
        assertTrue(activity.isFinishing());
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
