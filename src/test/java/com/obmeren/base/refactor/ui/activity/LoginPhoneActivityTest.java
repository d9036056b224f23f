/*
 * Checks phone login through ToolJob.login against a local BackendServer. One test checks that the
 * user's number is stored and the login screen finishes. The other checks that an OkHttp client
 * taken from SDHttpMethods before the login sends the new user's token afterwards. @Before starts
 * the server, opens fresh databases and clears the user, because that state is static and would
 * otherwise leak between tests.
 */
package com.obmeren.base.refactor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.discount.net.SDHttpMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private final String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
    private BackendServer server;

    @Before
    public void loggedOut() throws Exception {
        server = BackendServer.start(Uri.parse(url).getPort());
        // Static state outlives a test: start logged out, on this test's user_table.db.
        FreshDatabases.open();
        UserInfoController.getInstance().clear();
    }

    @Test
    public void smsCodeLoginStoresTheUser() throws Exception {
        // On the default 320x470 dp screen: the code, the agreement ticked by touch, 登录.
        LoginPhoneActivity activity = ToolJob.login(server, "13912345678");

        assertEquals("13912345678", UserInfoController.getInstance().getAvailableUserInfo().getTel());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestsAfterALoginCarryTheNewUsersToken() throws Exception {
        // The API client is made before the login, as on the app's start.
        OkHttpClient api = (OkHttpClient) SDHttpMethods.getInstance().getRetrofit().callFactory();
        // The login comes after the client was obtained, so the header seen below has to reflect
        // state that changed after the client was built.
        ToolJob.login(server, "13912345679");

        final String[] sent = new String[1];
        // newBuilder keeps the client's existing interceptors and appends one that records the
        // Authorization header of the outgoing request. Any request to the base URL serves, and
        // its response is closed unread.
        api.newBuilder().addInterceptor(chain -> {
            sent[0] = chain.request().header("Authorization");
            return chain.proceed(chain.request());
        }).build().newCall(new Request.Builder().url(url).build()).execute().close();
        // A non-empty token keeps the equality below from passing trivially with both sides empty.
        assertNotEquals("", UserInfoController.getInstance().getToken());
        assertEquals(UserInfoController.getInstance().getToken(), sent[0]);
    }
}
