/*
 * Drives the OCR result screens and the camera tool flows against a local BackendServer, checking
 * recognised text, generated xlsx files and VIP gating. The direct tests render a page image with
 * page(), hand it to a result activity through intent extras in open(), and poll with waitFor
 * until the views or the ImgDaoEntity are filled. The tile tests go through ToolJob: setUp logs a
 * user in, pages gives the text of each photographed page, camera opens a tool's camera and next
 * returns the activity started next. Because setUp pauses the Choreographer, frames run only as
 * the clock is advanced.
 */
package com.obmeren.base.refactor.ui.activity.ocrResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.activity.NewExcelOcrActivity;
import com.obmeren.base.refactor.ui.mvpPage.functionOperatePage.NewExcelFunctionOperateActivity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.NewOcrMultPageMoveActivity;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

/** OCR result screens against the backend stand-in, which reads the page with tesseract. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolJob.PageCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewOcrActivityTest {
    /**
     * Kept as a field because vipUser needs the running server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Native graphics: the main thread touches a bitmap first (see WORKING.md).
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        server = BackendServer.start(Uri.parse(url).getPort());
        // The text page's layout listener sets the text again on every layout pass, which asks for
        // the next one: frames run only as waitFor moves the clock, so idling the looper ends.
        ShadowChoreographer.setPaused(true);
        FreshDatabases.open();
        UserInfoController.getInstance().clear();
        // The wait until activeconf has data keeps the tests from opening screens before the
        // configuration has arrived.
        UserInfoController.getInstance().getActiveconf();
        waitFor(() -> UserInfoController.getInstance().activeconf().getData() != null);
    }

    @Test
    public void textOcrShowsThePageTextAndCopiesIt() throws Exception {
        vipUser("13911110001");
        // The type passed to open picks the YOUTUTYPE item through getMainItemEntity: 7 here for
        // NewOcrActivity, 13 below for the excel screen.
        Activity activity = open(NewOcrActivity.class, page("OCR TEST 2718"), 7);
        // The test treats the content view's appearance as the point where the result is on
        // screen.
        waitFor(() -> activity.findViewById(R.id.et_ocryouturesult_content) != null);

        EditText text = activity.findViewById(R.id.et_ocryouturesult_content);
        assertEquals("OCR TEST 2718", text.getText().toString().trim());
        activity.findViewById(R.id.tv_ocr_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The comparison is untrimmed, so the copy must place the whole field text on the
        // clipboard.
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void textOcrNamesTheResultAfterTheFirstLine() throws Exception {
        vipUser("13911110003");
        // Four lines give a 900 by 800 image; only the first line is expected as the result's
        // name.
        Activity activity = open(NewOcrActivity.class, page("NOTES\nMEET AT NINE\nBRING THE MAP\nAND A PEN"), 7);
        waitFor(() -> activity.findViewById(R.id.et_ocryouturesult_content) != null);

        assertEquals("NOTES", ((TextView) activity.findViewById(R.id.tv_ocr_name)).getText().toString());
    }

    @Test
    public void tableOcrWritesAnExcelFile() throws Exception {
        vipUser("13911110002");
        ImgDaoEntity page = page("NAME 42");
        open(NewExcelOcrActivity.class, page, 13);
        // The excel screen shows no view to wait on, so completion is read from the entity's excel
        // path becoming non-null.
        waitFor(() -> page.getExcelPath() != null);

        File excel = new File(page.getExcelPath());
        assertTrue(excel.getName().endsWith(".xlsx") && excel.length() > 0);
    }

    @Test
    public void cardOcrIsRefusedToANonVipUser() throws Exception {
        // There is no vipUser call here, so the user is the one left by setUp's clear().
        ImgDaoEntity page = page("ID 110101");
        Activity activity = open(CardOcrActivity.class, page, 1);
        waitFor(() -> activity.findViewById(R.id.tv_emptyyoutu_tips) != null);

        assertEquals(activity.getString(R.string.vip_limit_use),
                ((TextView) activity.findViewById(R.id.tv_emptyyoutu_tips)).getText().toString());
        // The refusal must leave the card item list empty, not only show the tip text.
        assertTrue(page.getCardItemList().isEmpty());
    }

    @Test
    public void textOcrTileShowsThePhotographedPagesText() throws Exception {
        ToolJob.setUp("13911110011");
        ToolJob.pages = new String[]{"PAGE ONE"};
        ToolJob.camera(AppItemCreator.TEXT_OCR).findViewById(R.id.publicCameraTakePhotoView).performClick();
        // The shot leads to a next screen, and that screen's finish view leads to the result
        // screen checked below.
        ToolJob.next().findViewById(R.id.oiv_functionoperate_finish).performClick();
        Activity result = ToolJob.next();
        assertTrue(result instanceof NewOcrMultPageMoveActivity);

        EditText text = result.findViewById(R.id.ocrmult_contentEt);
        // ToolJob.waitFor is used here instead of the local one, as in the other tile tests.
        ToolJob.waitFor(() -> text.getText().length() > 0);
        assertEquals("PAGE ONE", text.getText().toString().trim());
    }

    @Test
    public void tableTileWritesTheRuledTablesCells() throws Exception {
        ToolJob.setUp("13911110012");
        // The expected sheet below has two rows, NAME AGE then ALICE 42, one for each line of this
        // string.
        ToolJob.pages = new String[]{"NAME|AGE\nALICE|42"};
        ToolJob.camera(AppItemCreator.TEXT_OCR_EXCEL).findViewById(R.id.publicCameraTakePhotoView).performClick();
        ToolJob.next().findViewById(R.id.oiv_functionoperate_finish).performClick();
        assertTrue(ToolJob.next() instanceof NewOcrMultPageMoveActivity);
        // The entity is fetched from DataHolder under BACK_DATA. The wait requires its excel path
        // to be non-empty as well as non-null.
        ImgDaoEntity page = (ImgDaoEntity) DataHolder.getInstance().getData(NewExcelFunctionOperateActivity.BACK_DATA);
        ToolJob.waitFor(() -> page.getExcelPath() != null && !page.getExcelPath().isEmpty());

        try (ZipFile xlsx = new ZipFile(page.getExcelPath())) {
            String sheet = new String(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(2, sheet.split("<row ").length - 1);
            assertEquals("NAME AGE ALICE 42", sheet.replaceAll("<[^>]*>", " ").trim().replaceAll(" +", " "));
        }
    }

    @Test
    public void cardTileReadsEachPhotographedCard() throws Exception {
        ToolJob.setUp("13911110013");
        ToolJob.pages = new String[]{"PAGE ONE", "PAGE TWO"};
        // The ID card frame turns the screen to landscape; the user turns the phone with it.
        ToolJob.turn = 180;
        Activity camera = ToolJob.camera(AppItemCreator.CARD_OCR);
        camera.findViewById(R.id.tv_cameratype_select).performClick();
        // An ID card takes its front, then its back, and goes on by itself.
        ToolJob.shoot(camera, 1);
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();
        assertTrue(ToolJob.next() instanceof OcrMultPageMoveActivity);

        // A card page counts as read once its first card item has text; an empty list maps to ""
        // so the wait keeps polling instead of throwing.
        assertPagesRead(item -> item.getCardItemList().isEmpty() ? "" : item.getCardItemList().get(0).getItemstring());
    }

    @Test
    public void highPrecisionTileReadsBothPages() throws Exception {
        ToolJob.setUp("13911110014");
        ToolJob.pages = new String[]{"PAGE ONE", "PAGE TWO"};
        Activity camera = ToolJob.camera(AppItemCreator.HIGH_OCR);
        // Two shots are taken, then the finish view is tapped instead of the take-photo click used
        // by single-page tiles.
        ToolJob.shoot(camera, 2);
        camera.findViewById(R.id.publicCameraFinishView).performClick();
        assertTrue(ToolJob.next() instanceof OcrMultPageMoveActivity);

        assertPagesRead(ImgDaoEntity::getOcrTextYoutu);
    }

    /** The workflow's two pages come to hold the text of the two photographed pages. */
    private static void assertPagesRead(java.util.function.Function<ImgDaoEntity, String> text) throws Exception {
        // The pages come from the workflow controller's current overseer, which holds the flow the
        // test has just run.
        List<ImgDaoEntity> pages = WorkflowController.getInstance().getAppOverseer().getCurrentImgDaoEntity();
        assertEquals(2, pages.size());
        // Both pages must have non-empty text before any comparison, so neither assertion reads a
        // page still being filled.
        ToolJob.waitFor(() -> !text.apply(pages.get(0)).isEmpty() && !text.apply(pages.get(1)).isEmpty());
        assertEquals("PAGE ONE", text.apply(pages.get(0)).trim());
        assertEquals("PAGE TWO", text.apply(pages.get(1)).trim());
    }

    private void vipUser(String tel) throws Exception {
        ToolJob.vipUser(server, tel);
    }

    /** A page image holding the text, a line of it per 200 px, rendered as a PNG. */
    private static ImgDaoEntity page(String text) throws Exception {
        // Each line gets 200 px of height; baselines at 130 + 200 × i leave room above each
        // 64-point line, e.g. 130 and 330 for two lines.
        String[] lines = text.split("\n");
        BufferedImage image = new BufferedImage(900, 200 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // A new BufferedImage graphics context starts with white as its colour, so this fill
        // paints the background white before black is set for the text.
        g.fillRect(0, 0, 900, 200 * lines.length);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 130 + 200 * i);
        }
        g.dispose();
        // A nanoTime file name keeps pages made in the same run from overwriting each other.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".png");
        ImageIO.write(image, "png", png);
        ImgDaoEntity page = new ImgDaoEntity();
        page.setSrcPath(png.getPath());
        return page;
    }

    private static Activity open(Class<? extends Activity> screen, ImgDaoEntity page, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The page, the mode and the item for the given type travel as extras; setup() then takes
        // the activity through create, start and resume.
        intent.putExtra(NewOcrActivity.IMGDAOENTITY, page);
        intent.putExtra(NewOcrActivity.OCR_MODE, NewOcrActivity.MODE_OCR_NOT_CREATE);
        intent.putExtra(NewOcrActivity.YOUTUTYPE, YoutuController.getInstance().getMainItemEntity(type));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Up to 300 polls of about 15 s in all. Each advances the main looper clock by 20 ms, which is
     * what lets the paused Choreographer's frames run, then sleeps 30 ms.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertTrue(done.call());
    }
}
