/*
 * Checks that buying VIP with Alipay fails cleanly when payment is refused. The test points the
 * app at the stub BackendServer, opens a fresh database, clears the user and logs in by phone. It
 * then taps the Alipay option and the buy button and waits for the refusal toast. Finally it
 * checks that the controller still reports no VIP and that the state label reads as an ordinary
 * user after the page is paused and resumed.
 */
package com.obmeren.base.ui.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @Test
    public void unpaidAlipayPurchaseLeavesTheUserWithoutVip() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        // The stub listens on the port taken from the app's configured backend base URL, so the
        // app's own requests reach it unchanged.
        final BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        FreshDatabases.open();
        UserInfoController.getInstance().clear();

        ToolJob.login(server, "13922223333");

        ActivityController<VipCenterActivity> vip = Robolectric.buildActivity(VipCenterActivity.class).setup();
        vip.get().findViewById(R.id.fl_alipay).performClick();
        vip.get().findViewById(R.id.fl_buy).performClick();
        // The purchase finishes off the main thread, so the test polls for the toast rather than
        // reading it right after the click.
        waitFor(() -> "支付暂不可用".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(UserInfoController.getInstance().isVip());
        // Pausing and resuming makes the page redraw its label from the current user state rather
        // than from what it showed before the purchase.
        vip.pause().resume();
        assertEquals("普通用户", ((TextView) vip.get().findViewById(R.id.tv_vip_state)).getText().toString());
    }

    /**
     * Checks the condition up to 200 times, idling the main looper and sleeping 50 ms between
     * checks, about 10 s in all; the final assertTrue fails the test if the condition never held.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
