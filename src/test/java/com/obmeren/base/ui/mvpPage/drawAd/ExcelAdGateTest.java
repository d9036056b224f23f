/*
 * Checks the ad option shown after a failed table recognition. ocrFail opens a dialog, and
 * clicking its ad button must start NewDrawAdActivity. When no ad is available, that activity
 * finishes by itself once the main looper idles. The stored Excel OCR ad count must not grow in
 * that case.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.adapter.NewExcelViewMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExcelAdGateTest {

    @Test
    public void watchingAnAdWhenThereIsNoneEarnsNoTurn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.item_ocrmult_new_excel, null, false);
        // A failed table recognition offers VIP or watching an ad.
        new NewExcelViewMaker(page, null, -1).ocrFail("识别失败");
        Dialog gate = ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.tv_ad).performClick();

        Intent watch = shadowOf(host).getNextStartedActivity();
        assertEquals(NewDrawAdActivity.class.getName(), watch.getComponent().getClassName());
        NewDrawAdActivity ad = Robolectric.buildActivity(NewDrawAdActivity.class, watch).setup().get();
        // Runs posted main-thread work so the ad screen can decide to finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ad.isFinishing());
        // The read uses a default of 0, so a key that was never written also passes.
        assertEquals(0, SharedPreferencesHelper.getInstance().get(SharedPreferencesHelper.EXCEL_OCR_AD_COUNT, 0));
    }
}
