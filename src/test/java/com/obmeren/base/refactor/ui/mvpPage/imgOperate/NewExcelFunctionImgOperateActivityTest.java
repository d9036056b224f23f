/*
 * Checks that the Excel OCR image-edit screen survives being destroyed while a rotation is still
 * running. It builds one white page, runs compressImg and findPoint on the builder synchronously,
 * launches the screen with it and lets startup settle. It then collects every error RxJava sends
 * to its global handler while a right rotation finishes after the screen is gone.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgOperate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewExcelFunctionImgOperateActivityTest {

    @Test
    public void leavingBeforeARotationEndsDoesNotCrash() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_OCR_EXCEL);
        String path = ImgListMakerActivityTest.page("p1", Color.WHITE).getSrcPath();
        // The named steps run before launch, so the screen opens on an already prepared builder.
        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path).comboOperateSync("compressImg", "findPoint");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewExcelFunctionImgOperateActivity.launch(from, builder);
        ActivityController<NewExcelFunctionImgOperateActivity> screen = Robolectric.buildActivity(
                NewExcelFunctionImgOperateActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // About 2 seconds of sleeping and draining the main looper so the initial load completes.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<Throwable> errors = new ArrayList<>();
        // Installed after startup, so only errors from the rotation onward are collected.
        RxJavaPlugins.setErrorHandler(errors::add);

        // The rotation ends on its own thread; its result reaches the screen after the user left.
        screen.get().findViewById(R.id.oiv_functionhimgoperate_rotate_right).performClick();
        // Sleeps without idling. The rotation's result stays queued and is delivered only at the
        // idle after destroy.
        Thread.sleep(1000);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The default handler is restored before asserting, so other tests are not affected even
        // when this one fails.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
