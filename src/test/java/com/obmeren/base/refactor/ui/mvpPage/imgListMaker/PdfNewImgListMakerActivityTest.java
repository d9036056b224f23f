package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.lowagie.text.pdf.PdfReader;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfNewImgListMakerActivityTest {

    @Test
    public void pdfOfTwoPagesHasTwoPages() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(ImgListMakerActivityTest.page("p1", Color.RED));
        pages.add(ImgListMakerActivityTest.page("p2", Color.BLUE));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PdfNewImgListMakerActivity.launch(from, "doc", pages);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PdfNewImgListMakerActivity activity = Robolectric.buildActivity(PdfNewImgListMakerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        File out = new File(FileUtils.PDFPath + "doc.pdf");
        activity.findViewById(R.id.otv_pdfmaker_share).performClick();
        PdfReader reader = null;
        for (int i = 0; i < 100 && reader == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try {
                reader = new PdfReader(out.getPath());
            } catch (Exception notYet) {
                // not written yet
            }
        }
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }
}
