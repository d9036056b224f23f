/*
 * Checks, under Robolectric with no active network, that TbsUtils.initSync still reports back
 * through onViewInitFinished with false rather than leaving the callback silent.
 */
package com.obmeren.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TbsUtilsTest {

    @Test
    public void aFailedX5InitWithNoDownloadStillAnswersTheCaller() throws Exception {
        // The X5 core can't load here and, offline, none downloads.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A one-slot array lets the anonymous callback record its answer; null means no answer has
        // arrived yet.
        final Boolean[] viewInit = new Boolean[1];
        TbsUtils.initSync(new QbSdk.PreInitCallback() {
            public void onCoreInitFinished() {}
            public void onViewInitFinished(boolean b) { viewInit[0] = b; }
        });
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper so
        // posted callbacks run.
        for (int i = 0; i < 100 && viewInit[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // Null here would mean the callback never fired.
        assertEquals(Boolean.FALSE, viewInit[0]);
    }
}
