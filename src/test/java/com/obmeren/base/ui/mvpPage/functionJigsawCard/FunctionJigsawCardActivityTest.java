/*
 * Tests the ID card jigsaw screen with two solid-colour sides. It checks that the page is laid out
 * in A4 proportion and holds both images. It then presses OK as a non-VIP user and expects the VIP
 * center to start while the screen stays open. Two recursive helpers walk the view tree: images
 * counts the card image views bound to an entity, and find returns the first JigsawLayout in
 * depth-first order.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.buy.VipCenterActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.SizeImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionJigsawCardActivityTest {

    /** The card images placed on the page, as the save reads them. */
    static int images(View v) {
        // A matching image view counts as one, and its children are not searched.
        if (v instanceof SizeImageView && ((SizeImageView) v).getData() instanceof ImgDaoEntity) {
            return 1;
        }
        // Any other view adds up its children's counts; a leaf that doesn't match gives 0.
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += images(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    static JigsawLayout find(View v) {
        // Search is depth-first in child index order and returns null when nothing matches.
        if (v instanceof JigsawLayout) {
            return (JigsawLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                JigsawLayout l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void idCardSidesGoOnOneA4PageAndSavingAsksANonVipToBuy() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.CARD_SCAN);
        List<ImgDaoEntity> sides = new ArrayList<>();
        sides.add(ImgListMakerActivityTest.page("front", Color.RED));
        sides.add(ImgListMakerActivityTest.page("back", Color.BLUE));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionJigsawCardActivity.launch(from, 1, sides);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // visible() attaches the window, so the page gets real width and height for the ratio
        // check.
        FunctionJigsawCardActivity activity = Robolectric.buildActivity(FunctionJigsawCardActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        JigsawLayout page = find(activity.findViewById(R.id.ll_functionjigsaw_container));
        // A4 is 210 x 297 mm.
        assertEquals(297f / 210f, (float) page.getHeight() / page.getWidth(), 0.02f);
        assertEquals(2, images(page));

        activity.findViewById(R.id.oiv_functionjigsaw_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The intent is read from the application's shadow, which records activity starts from any
        // context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
        // Being sent to the VIP center must not close the card screen.
        assertFalse(activity.isFinishing());
    }
}
