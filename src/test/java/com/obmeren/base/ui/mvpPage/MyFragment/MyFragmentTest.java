/*
 * Drives the main container activity's "me" tab under Robolectric. One test logs in against a
 * locally started stub backend and waits for the quota meters to fill. Another checks that the
 * help item starts a web page activity on the backend's help page. Two more check the tag
 * manager's add row after a cancelled press and after being detached and reattached. Each test
 * builds the main activity, idles the main looper and clicks the tab's navigation view. Started
 * intents are then drained from the activity's shadow until the wanted class appears, and that
 * activity is built from the intent.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.activity.leftDrawer.TagManangerActivity;
import com.obmeren.base.ui.activity.webView.WebViewActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.view.ItemWithMoreLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theMetersShowTheAccountsQuotaAfterALogin() throws Exception {
        // The stub server listens on the port of the app's own configured backend URL, so the
        // app's requests reach it with no URL override.
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        final BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        try {
            // Databases and user info are reset before the login, so the meters can only show what
            // this login's account returns.
            FreshDatabases.open();
            UserInfoController.getInstance().clear();
            ToolJob.login(server, "13912345678");

            Activity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            home.findViewById(R.id.navigationCheckView_me).performClick();
            // The meters fill in after the tab opens; waitFor keeps idling the looper until the
            // view exists and its text contains a slash, as the expected count text does.
            waitFor(() -> home.findViewById(R.id.tv_my_ocrnum) != null
                    && ((TextView) home.findViewById(R.id.tv_my_ocrnum)).getText().toString().contains("/"));
            assertEquals("今日剩余识别次数(10/10)", ((TextView) home.findViewById(R.id.tv_my_ocrnum)).getText().toString());
            // Only the end of the space text, with the 500M total, is checked; the used amount
            // before it is not asserted.
            assertTrue(((TextView) home.findViewById(R.id.tv_my_space)).getText().toString().endsWith("M/500M)"));
        } finally {
            // Runs even when an assertion fails, so later tests start logged out and can start the
            // server on the same port again.
            UserInfoController.getInstance().clear();
            BackendServer.stop();
        }
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, idling the main looper before
     * each sleep so posted UI updates run. The condition is called once more after the loop, so a
     * timeout surfaces as a failed assertTrue.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void helpOpensTheBackendHelpPage() {
        Activity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.navigationCheckView_me).performClick();
        ShadowLooper.idleMainLooper();
        // The help item is found by its view tag anywhere in the window, and its first child is
        // the view that takes the click.
        ViewGroup help = home.getWindow().getDecorView().findViewWithTag("help");
        help.getChildAt(0).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        // Started intents come back in start order; this skips every one not naming
        // WebViewActivity, and null means none matched, which the next assert reports.
        while (intent != null && !WebViewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("WebViewActivity not started", intent);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.wv_webview);
        // The shadow WebView records the last URL handed to it; the expected value is the
        // configured base URL with "web/help.html" appended.
        assertEquals(home.getString(R.string.backend_base_url) + "web/help.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theTagManagersAddRowTurnsWhiteAgainWhenItsPressIsCancelled() {
        ItemWithMoreLayout row = openTagManager().findViewById(R.id.iwml_tagmanager_addtag);
        // A press at (10, 10) at time 0 followed by a cancel at time 50 with no ACTION_UP, so no
        // click fires and only the cancel path can restore the colour.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // as when the system takes the gesture over, e.g. a back swipe from the screen's edge
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // The cast requires the row's background to be a ColorDrawable after the cancel; any other
        // drawable type fails the test with a ClassCastException.
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void theTagManagersAddRowShowsANewTitleAfterItIsDetachedAndAttachedAgain() {
        ItemWithMoreLayout row = openTagManager().findViewById(R.id.iwml_tagmanager_addtag);
        ViewGroup parent = (ViewGroup) row.getParent();
        // The row goes back at the index it came from, so the parent's child order is unchanged
        // and only the detach and reattach differ.
        int index = parent.indexOfChild(row);
        // as a pager or a list takes a view out and puts it back
        parent.removeView(row);
        parent.addView(row, index);

        // The new title must reach the row's title TextView after the reattach, not only a stored
        // field.
        row.setLeftTitle("new tag");
        assertEquals("new tag", ((TextView) row.findViewById(R.id.tv_itemwithmorelayout_title)).getText().toString());
    }

    /**
     * Shared path to the tag manager: open the "me" tab, click the first child of the view tagged
     * "tagmanager", then build the TagManangerActivity from the first started intent naming it.
     */
    private static Activity openTagManager() {
        Activity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.navigationCheckView_me).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) home.getWindow().getDecorView().findViewWithTag("tagmanager")).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        while (intent != null && !TagManangerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("TagManangerActivity not started", intent);
        return Robolectric.buildActivity(TagManangerActivity.class, intent).setup().get();
    }
}
