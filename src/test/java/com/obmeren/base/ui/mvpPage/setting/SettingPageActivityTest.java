/*
 * Checks that the auto-trim setting survives a restart of the settings screen. The test reads the
 * current value, clicks the setting's row and tears the screen down. It then expects the flipped
 * value in the JSON stored under GKConfigController.SP_CONFIG, in the local config, and in the
 * switch of a newly built screen. The arithmetic 1 - before assumes the value is 0 or 1.
 */
package com.obmeren.base.ui.mvpPage.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Switch;

import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingPageActivityTest {

    @Test
    public void changedSettingIsStoredAndShownAgainAfterARestart() {
        int before = GKConfigController.getInstance().getConfig().getAutoTrim();
        ActivityController<SettingPageActivity> first = Robolectric.buildActivity(SettingPageActivity.class).setup();
        // Runs posted work so the row's views are bound before they are clicked.
        ShadowLooper.idleMainLooper();
        ViewGroup autoClip = first.get().findViewById(R.id.nsiv_my_autoClip);
        // The click goes to the row's first child.
        autoClip.getChildAt(0).performClick();
        // The full teardown runs before the stored JSON is read, so anything the screen saves
        // while closing is already written.
        first.pause().stop().destroy();

        String json = (String) SharedPreferencesHelper.getInstance().get(GKConfigController.SP_CONFIG, "");
        // The JSON is the failure message; with before = 0 the stored text must contain
        // "autoTrim":1.
        assertTrue(json, json.contains("\"autoTrim\":" + (1 - before)));
        assertEquals(1 - before, GKConfigController.getInstance().getLocalConfig().getAutoTrim());

        SettingPageActivity second = Robolectric.buildActivity(SettingPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Switch shown = second.findViewById(R.id.nsiv_my_autoClip).findViewById(R.id.operateSwitch);
        // The switch is checked exactly when the new value is 1.
        assertEquals(1 - before == 1, shown.isChecked());
    }
}
