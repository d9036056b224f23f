/*
 * Tests the image list maker screen under native graphics: joining two solid pages into one long
 * JPEG, and saving one PDF per page and then opening the viewer on a saved entry. page() writes a
 * solid-colour 400x600 JPEG into the app's files directory and returns an unsaved page entity
 * whose source and result paths both point at it. Each test reopens the databases and registers a
 * workflow item. It then launches the maker from a plain activity, builds it from the recorded
 * intent, clicks a button and polls with real sleeps while idling the main looper.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.historyShow.NewPdfHistoryShowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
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
public class ImgListMakerActivityTest {

    public static ImgDaoEntity page(String name, int color) throws Exception {
        // The file is named after the page, so a second page with the same name overwrites the
        // first file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, so pixel colours read back later are near the erase
            // colour but not exact.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImgDaoEntity entity = new ImgDaoEntity();
        entity.setName(name);
        entity.setSrcPath(file.getPath());
        entity.setResultPath(file.getPath());
        return entity;
    }

    @Test
    public void longImageOfTwoPagesIsAsTallAsBoth() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMGS_2_LONGIMG);
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(page("p1", Color.RED));
        pages.add(page("p2", Color.BLUE));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "long" is the output name; the joined image is expected at PiiicPath plus "long.jpg".
        ImgListMakerActivity.launch(from, "long", pages);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ImgListMakerActivity activity = Robolectric.buildActivity(ImgListMakerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        File out = new File(FileUtils.PiiicPath + "long.jpg");
        activity.findViewById(R.id.otv_pdfmaker_share).performClick();
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the looper so posted work can
        // run.
        for (int i = 0; i < 100 && !out.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The file can exist before it is fully written, so a further half second passes before
        // decoding.
        Thread.sleep(500);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding reads the size without allocating the full bitmap.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        // Each 400x600 page is scaled to the long image's width: 1080 x 1620.
        assertEquals(1080, o.outWidth);
        // 1080 / 400 = 2.7, so each 600-pixel page becomes 1620 pixels tall; two pages give 3240.
        assertEquals(2 * 1620, o.outHeight);
        Bitmap joined = BitmapFactory.decodeFile(out.getPath());
        assertNotNull(joined);
        // x = 540 is the horizontal middle. y = 800 falls in the first page (0 to 1619) and y =
        // 2400 in the second (1620 to 3239). A tolerance of 30 absorbs JPEG loss.
        assertEquals(255, Color.red(joined.getPixel(540, 800)), 30);
        assertEquals(255, Color.blue(joined.getPixel(540, 2400)), 30);
    }

    @Test
    public void savingOnePdfPerPageOpensTheViewerOnASavedPdf() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        // Whole mode off selects one PDF per page. The shared config outlives the test, so it is
        // set back to true once the wait ends.
        GKConfigController.getInstance().getConfig().setWholeMode(false);
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(page("p1", Color.RED));
        pages.add(page("p2", Color.BLUE));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImgListMakerActivity.launch(from, "doc", pages);
        ImgListMakerActivity activity = Robolectric.buildActivity(ImgListMakerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.otv_pdfmaker_finish).performClick();
        // Waits up to about 5 seconds for the maker to finish itself after saving.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        GKConfigController.getInstance().getConfig().setWholeMode(true);
        // The viewer's intent carries the saved history entity as a serializable extra; its file
        // must exist on disk.
        FunctionHistoryEntity shown = (FunctionHistoryEntity) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(NewPdfHistoryShowActivity.ENTITY);
        assertNotNull(shown);
        assertTrue(new File(shown.getFilePath()).exists());
    }
}
