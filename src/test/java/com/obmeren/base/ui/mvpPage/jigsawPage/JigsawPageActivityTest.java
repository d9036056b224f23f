/*
 * Robolectric tests for the jigsaw screen, run with native graphics so bitmaps are really drawn,
 * saved and decoded. open() reopens the database, registers the take-and-scan app item, launches
 * the screen from a bare activity and builds it from the recorded intent. The pages are
 * solid-colour images made by ImgListMakerActivityTest.page. One test saves a two-page sheet and
 * samples its pixels for both colours. The other toggles the bottom image list with the gallery
 * button.
 */
package com.obmeren.base.ui.mvpPage.jigsawPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.JigsawTypeHolder;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode is what gives the saved bitmap real pixels, which the colour sampling below
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawPageActivityTest {

    @Test
    public void jigsawOfTwoPagesSavesOneImageHoldingBoth() throws Exception {
        JigsawPageActivity activity = open(ImgListMakerActivityTest.page("p1", Color.RED),
                ImgListMakerActivityTest.page("p2", Color.BLUE));

        // The two pages go on one sheet in the default template, as its item in the template list does.
        JigsawTypeHolder twoOnOne = JigsawHelper.getDefaultType();
        // Selecting the default template through the same callback its list item uses places both
        // pages on one sheet.
        activity.selectType(twoOnOne.getType(), 0, twoOnOne);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.oiv_jigsawresultcanmoveAct_finish).performClick();
        // Saving finishes the activity after work off the main thread. The loop waits up to 100 ×
        // 50 ms, about 5 s, idling the looper each round.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // On finishing, the screen starts ProjectActivity with the project as a serializable
        // extra. That project must hold exactly one image, the combined sheet.
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), project.getComponent().getClassName());
        ImgProjDaoEntity proj = (ImgProjDaoEntity) project.getSerializableExtra(ProjectActivity.TAG_IMGPROJ);
        assertEquals(1, proj.getImgList().size());
        ImgDaoEntity result = DaoDataOperateHelper.getInstance().querryImgByID(proj.getImgList().get(0));
        Bitmap saved = BitmapFactory.decodeFile(result.getUsefulImg());
        assertNotNull(saved);
        boolean red = false, blue = false;
        // Samples every fourth pixel down the middle column. A pixel counts as red when red > 200
        // and blue < 60, and blue the other way round, so both flags set means both pages were
        // drawn.
        for (int y = 0; y < saved.getHeight(); y += 4) {
            int c = saved.getPixel(saved.getWidth() / 2, y);
            red |= Color.red(c) > 200 && Color.blue(c) < 60;
            blue |= Color.blue(c) > 200 && Color.red(c) < 60;
        }
        assertTrue("both pages in the saved image", red && blue);
    }

    @Test
    public void theGalleryButtonShowsAndHidesTheBottomImageList() throws Exception {
        JigsawPageActivity activity = open(ImgListMakerActivityTest.page("p1", Color.RED));

        View list = activity.findViewById(R.id.rl_jigsawresultcanmoveAct_img);
        // The list starts hidden. Each gallery click flips its visibility, and the looper is idled
        // so posted changes apply before the check.
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.oiv_jigsawresultcanmoveAct_gallery).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.oiv_jigsawresultcanmoveAct_gallery).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The jigsaw screen as the app opens it for the given pages. */
    private static JigsawPageActivity open(ImgDaoEntity... pages) throws Exception {
        FreshDatabases.open();
        // The take-and-scan item is registered with the workflow controller before the screen is
        // created.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen gets a new, empty project entity and a mutable copy of the pages. The intent
        // that launch records is then used to build the activity.
        JigsawPageActivity.launch(from, new ImgProjDaoEntity(), new ArrayList<>(Arrays.asList(pages)));
        Intent intent = shadowOf(from).getNextStartedActivity();
        JigsawPageActivity activity = Robolectric.buildActivity(JigsawPageActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }
}
