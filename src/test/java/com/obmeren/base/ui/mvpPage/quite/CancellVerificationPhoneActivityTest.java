/*
 * Checks that a verification-code request failing after its screen is destroyed still shows a
 * toast. It logs in against a stub backend, stops the server, clicks the code button, and tears
 * the screen down at once. The test then waits for the toast count to rise above its earlier
 * value.
 */
package com.obmeren.base.ui.mvpPage.quite;

import android.net.Uri;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CancellVerificationPhoneActivityTest {

    @Test
    public void aCodeRequestThatFailsAfterTheUserLeftIsShownAsFailed() throws Exception {
        // The stub server is started on the port of the app's configured backend URL, so the app's
        // requests reach it.
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        FreshDatabases.open();
        // User info is cleared so the login below starts from no stored user.
        UserInfoController.getInstance().clear();
        ToolJob.login(BackendServer.start(Uri.parse(url).getPort()), "13912345670");
        // The network drops; the user asks for the code and goes back before the request fails.
        BackendServer.stop();
        // Baseline count, so only a toast shown after the click satisfies the wait.
        int toasts = ShadowToast.shownToastCount();
        ActivityController<CancellVerificationPhoneActivity> screen =
                Robolectric.buildActivity(CancellVerificationPhoneActivity.class).setup();
        screen.get().findViewById(R.id.tv_inputedit_functionbtn).performClick();
        // The screen is destroyed right away, before the request to the stopped server can fail.
        screen.pause().stop().destroy();

        // The failure is still told, as the screen's onFault resets the code button first.
        ToolJob.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }
}
