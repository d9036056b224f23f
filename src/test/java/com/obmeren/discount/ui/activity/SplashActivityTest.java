/*
 * Exercises the start-up flow with the backend running on its default port; the backend is started
 * before each test and stopped after it. The first test accepts the consent on a first start and
 * checks that each bottom tab of MainContainerActivity shows its own fragment. The second test
 * sets the user flags that a first start leaves, steps through the guide to its VIP page and
 * closes it. It then checks that a second start shows no guide. openTab and shown find the visible
 * tab fragment, and guidePage reaches a page of the guide's ViewPager2.
 */
package com.obmeren.discount.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.manager.UserManager;
import com.obmeren.base.ui.mvpPage.MyFragment.MyFragment;
import com.obmeren.base.ui.mvpPage.appPage.AppFragment;
import com.obmeren.base.ui.mvpPage.indexPage.IndexFragment;
import com.obmeren.base.ui.mvpPage.indexWebPage.IndexWebPageFragment;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.view.AgreementView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View agreement = splash.findViewById(R.id.tv_accpet);
        // findViewById returns null when the consent layout is not on screen.
        assertNotNull("the consent view shows on a first start", agreement);
        assertFalse(SharedPreferencesHelper.checkPrivacyAgreemented());

        agreement.performClick();
        // Runs what the click posted, which stores the agreement and starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesHelper.checkPrivacyAgreemented());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());

        // Building with the started intent gives the container what the splash screen passed to
        // it.
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IndexFragment.class, openTab(main, R.id.navigationCheckView_index));
        assertEquals(IndexWebPageFragment.class, openTab(main, R.id.navigationCheckView_indexweb));
        assertEquals(MyFragment.class, openTab(main, R.id.navigationCheckView_me));
        assertEquals(AppFragment.class, openTab(main, R.id.navigationCheckView_app));
    }

    @Test
    public void theGuideStepsToItsVipPageClosesAndDoesNotShowAgain() {
        // as the consent on a first start leaves it
        UserManager.INSTANCE.setGuideAb("A1");
        // Marks the guide as due, so the container shows guideView when it starts.
        UserManager.INSTANCE.setShowSplashGuide(true);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pages = main.guideView.findViewById(R.id.guideItems);
        for (int page = 0; page < 4; page++) {
            // A second of looper time lets each page change finish before the next page is looked
            // up.
            guidePage(pages, page).findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Position 4, the fifth page, is where four taps of next lead.
        View vipPage = guidePage(pages, 4);
        assertEquals("68", ((TextView) vipPage.findViewById(R.id.tv_pay2_price)).getText().toString());
        assertEquals(View.VISIBLE, vipPage.findViewById(R.id.fl_buy1).getVisibility());
        vipPage.findViewById(R.id.iv_close).performClick();
        // Closing detaches the guide from the view hierarchy.
        assertNull(main.guideView.getParent());

        MainContainerActivity secondStart = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide flag is cleared after closing, so a new container never creates guideView.
        assertNull(secondStart.guideView);
    }

    private static View guidePage(ViewPager2 pages, int position) {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; a page that
        // is not laid out gives a null holder and a NullPointerException.
        return ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Class<?> openTab(MainContainerActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the fragment transaction from the click commit before the shown fragment is
        // looked up.
        return shown(main).getClass();
    }

    private static Fragment shown(MainContainerActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment of the four tab types and skips any other
            // fragment the container holds.
            if (fragment.isVisible() && (fragment instanceof IndexFragment || fragment instanceof AppFragment
                    || fragment instanceof IndexWebPageFragment || fragment instanceof MyFragment)) {
                return fragment;
            }
        }
        // The failure lists every fragment, so a wrong or missing tab can be read from the
        // message.
        throw new AssertionError("no tab shows: " + main.getSupportFragmentManager().getFragments());
    }
}
