/*
 * Runs SplashActivity under Robolectric after recording the privacy agreement and feeding in a
 * server config that turns ads on, then checks that the splash goes on to MainContainerActivity
 * and finishes. The ad SDK classes in this build answer every request with no ad and post that
 * answer on the main looper. So the test covers the path where ads are switched on but none
 * arrives.
 */
package com.obmeren.discount.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.netNew.entity.resultModel.ActivityConfigModel;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashNoAdTest {

    @Test
    public void coldStartWithNoAdGoesOnToTheMainScreen() {
        SharedPreferencesHelper.getInstance().put(SharedPreferencesHelper.AGREEMENT_PRIVACY, true);
        // The server's config switches ads on, so the splash asks the ad SDK, which has no ad.
        ActivityConfigEntity.DataBean data = new ActivityConfigEntity.DataBean();
        data.setIs_show_ad(true);
        ActivityConfigEntity config = new ActivityConfigEntity();
        config.setData(data);
        ActivityConfigModel reply = new ActivityConfigModel();
        reply.setResult(config);
        // Hands the reply to UserInfoController as a successful activity-config response, as the
        // network layer would. The assertion below checks that this response turned on AdSwitch's
        // main-ad flag before the splash starts.
        UserInfoController.getInstance().onSuccess(UserInfoController.HTTPCODE_ACTIVTYCONFIG, reply);
        assertTrue(AdSwitch.isMainShowAd());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric keeps posted tasks queued until the looper is idled. Idling here runs the
        // no-ad callback and the navigation that follows it, so both happen before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records each started intent. This call gives null if the splash started
        // nothing, and the next line would then throw a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
