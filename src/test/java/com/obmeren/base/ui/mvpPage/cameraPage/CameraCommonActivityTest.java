/*
 * Robolectric tests of the scan flow: camera, crop screen, saved document and its page grid.
 * @Config makes PageCamera the Camera shadow for every test here, so each picture is the JPEG that
 * shot draws. That JPEG is a 600 x 800 dark frame with a light 360 x 560 page at (120, 120). Tests
 * move between screens by building, with next, the activity whose intent the last screen recorded.
 * They wait for background work with waitFor, which idles the main looper 20 ms at a time until a
 * 20 s deadline. setUp opens a fresh database and resets statics before each test, and tearDown
 * clears the workflow's shots again.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.imgdaoBrowse.ImgdaoBrowseActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.base.view.drag.DragItemTouchHelperCallback;
import com.obmeren.base.view.toolbar.MyTopToolBar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registers the page camera for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraCommonActivityTest.PageCamera.class)
public class CameraCommonActivityTest {

    /** The device's camera: every picture is a photo of a page (Robolectric's own hands back no bytes). */
    @Implements(Camera.class)
    public static class PageCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A new JPEG is drawn for every picture; the shutter and raw callbacks are not called.
            jpeg.onPictureTaken(shot(), null);
        }
    }

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
        // Statics outlive a test: the shots of the workflow, the free taps before the VIP page and
        // the path of open documents.
        WorkflowController.getInstance().clearImgDaoBuilder();
        SDAppLication.taskCount = 0;
        // pop returns null once the stack of open documents is empty, so the loop drains it.
        while (DataTreeController.getInstance().pop() != null) {
            continue;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The filters run on GPUImage, which asks for OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        // Set before any camera or crop screen is built, as the filters check this configuration.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    @After
    public void tearDown() {
        // Clears the shots again after each test, so those added on purpose, as in the 50-shot
        // test, do not stay behind.
        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    @Test
    public void singleShotOfAPageIsCroppedAndSavedAsANewDocument() throws Exception {
        // Stored before the home screen is built, so the value is in place when it starts.
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        home.findViewById(R.id.main_take).performClick();
        // The main take button asks for the camera screen, which next builds from the recorded
        // intent.
        final CameraCommonActivity camera = (CameraCommonActivity) next(home);
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();

        // Single mode hands the shot to the crop screen; its finish button saves the page.
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity crop = next(camera);
        assertTrue(crop instanceof FunctionOperateActivity);
        // Waits until no dialog that was shown is still showing, so the crop screen has finished
        // loading the page.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // No corners come from a file (ScannerUtils.findPointPath is retired and answers null), so the
        // screen frames the whole shot; the user puts the corners on the page.
        CropImageView corners = crop.findViewById(R.id.civ_functionoperate_img);
        // The third corner sits at x = 600, the shot's right edge, showing the frame covers the
        // whole shot.
        assertEquals(600, corners.getCropPoints()[2].x);
        // These corners are the page's own rectangle in the shot: 120 to 480 across and 120 to 680
        // down, 360 x 560.
        corners.setCropPoints(new TempPoint[]{new TempPoint(120, 120), new TempPoint(480, 120),
                new TempPoint(480, 680), new TempPoint(120, 680)});
        crop.findViewById(R.id.oiv_functionoperate_finish).performClick();

        final DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // Waits for exactly one document holding exactly one page, as the save runs off the main
        // thread.
        waitFor(() -> dao.querryAllImgProj().size() == 1 && dao.getProjImg(dao.querryAllImgProj().get(0)).size() == 1);
        assertEquals(ProjectActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The camera screen has finished, so backing out of the document does not return to it.
        assertTrue(camera.isFinishing());
        // The scan tool's document carries the tool's title as its one tag.
        assertEquals(Arrays.asList("拍照扫描"), dao.querryAllImgProj().get(0).getTagList());
        List<ImgDaoEntity> pages = dao.getProjImg(dao.querryAllImgProj().get(0));
        File page = new File(pages.get(0).getResultPath());
        assertTrue(page.exists());
        // The page, not the whole 600 x 800 shot.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(page.getPath(), size);
        // 480 - 120 = 360 wide and 680 - 120 = 560 high, each within 12 px, allowing for edge and
        // JPEG loss in the crop.
        assertEquals(360, size.outWidth, 12);
        assertEquals(560, size.outHeight, 12);
    }

    @Test
    public void twoScannedPagesAreCroppedThenOpenedMovedDeletedAndTheDocumentRenamed() throws Exception {
        // The grid's rows are sized from this width, so it is filled in before the document screen
        // is built.
        screenWidthAsAfterConsent();
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        SharedPreferencesHelper.getInstance().put("PROJECT_DRAG_GUIDE", true);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        home.findViewById(R.id.main_take).performClick();
        // The camera's take button leads, through shoot, to the crop screen with the shot loaded.
        Activity crop = shoot(next(home), R.id.publicCameraTakePhotoView);
        // The crop screen: corners on the page, a quarter turn, the second filter, finish.
        CropImageView corners = crop.findViewById(R.id.civ_functionoperate_img);
        // A positive height means the crop view has been laid out, so corners set next fall in
        // real coordinates.
        assertTrue(corners.getHeight() > 0);
        corners.setCropPoints(new TempPoint[]{new TempPoint(120, 120), new TempPoint(480, 120),
                new TempPoint(480, 680), new TempPoint(120, 680)});
        crop.findViewById(R.id.oiv_functionoperate_rotate_right).performClick();
        // A quarter turn right shows as a 90 degree rotation of the crop view.
        assertEquals(90f, corners.getRotation(), 0f);
        RecyclerView filters = crop.findViewById(R.id.rv_functionoperate_list);
        // Child 1 of the filter list is the second filter.
        filters.getChildAt(1).performClick();
        idle();
        crop.findViewById(R.id.oiv_functionoperate_finish).performClick();
        final Activity firstCrop = crop;
        // Saving runs off the main thread, so the test waits for the crop screen to ask for the
        // document screen.
        waitFor(() -> shadowOf(firstCrop).peekNextStartedActivity() != null);
        ProjectActivity document = (ProjectActivity) next(crop);

        // The second page: the document's camera button, a shot, finish, the crop screen's finish.
        document.findViewById(R.id.otv_project_bottom_add).performClick();
        final Activity camera = next(document);
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();
        // In the camera opened from a document the take button only adds the shot to the workflow,
        // so the count reaches 1 and the finish button then leads to the crop screen.
        waitFor(() -> WorkflowController.getInstance().getImgBuilderCount() == 1);
        crop = shoot(camera, R.id.publicCameraFinishView);
        crop.findViewById(R.id.oiv_functionoperate_finish).performClick();
        final Activity secondCrop = crop;
        waitFor(() -> shadowOf(secondCrop).peekNextStartedActivity() != null);
        document = (ProjectActivity) next(crop);
        final ImgProjDaoEntity doc = document.mImgProjDaoEntity;
        final DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // The document now holds both pages, the first from the home camera and the second added
        // from the document.
        assertEquals(2, dao.getProjImg(doc).size());
        RecyclerView grid = document.findViewById(R.id.rcv_projectact_main);
        assertEquals(2, grid.getChildCount());
        // A laid-out second row means its view holder exists for drag to find by position.
        assertTrue(grid.getChildAt(1).getHeight() > 0);

        // A long press picks the second page up (and selects it); dragged onto the first, it goes first.
        final List<Long> order = doc.getImgList();
        // The two page ids in their stored order before the drag.
        long first = order.get(0), second = order.get(1);
        drag(grid, 1, 0);
        // The new order is read back from the database, so the drag must have been saved, not only
        // shown.
        assertEquals(Arrays.asList(second, first), dao.querryImgProjByID(doc.getId()).getImgList());
        // The long press also selected the page, and selection shows the delete button.
        assertEquals(View.VISIBLE, document.findViewById(R.id.otv_project_bottom_del).getVisibility());

        // Delete removes the selected page.
        document.findViewById(R.id.otv_project_bottom_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting runs off the main thread, so the test waits until one page is left.
        waitFor(() -> dao.getProjImg(doc).size() == 1);
        // The page left is the one that was first before the drag, because the dragged second page
        // was the selected one.
        assertEquals(first, (long) dao.querryImgProjByID(doc.getId()).getImgList().get(0));

        // The toolbar's cancel leaves select mode; a tap on the title renames the document.
        document.findViewById(R.id.tv_left).performClick();
        // Cancel leaves select mode, so the delete button is gone.
        assertEquals(View.GONE, document.findViewById(R.id.otv_project_bottom_del).getVisibility());
        rename(document, "合同");
        // The new name must reach the database and the toolbar title alike.
        assertEquals("合同", dao.querryImgProjByID(doc.getId()).getTitle());
        assertEquals("合同", ((MyTopToolBar) document.findViewById(R.id.ctb_projectact_top)).getTvTitle().getText().toString());

        // A tap opens the page; all images lists it.
        grid.getChildAt(0).findViewById(R.id.layout_project).performClick();
        // Only the intent is checked; the preview screen itself is not built.
        assertEquals(ImgPreviewActivity.class.getName(), shadowOf(document).getNextStartedActivity().getComponent().getClassName());
        // Built with no intent; its list holds every page of every document, which here is the one
        // page left.
        Activity all = Robolectric.buildActivity(ImgdaoBrowseActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.recyclerView)).getChildCount() == 1);
    }

    @Test
    public void aBlankNameLeavesTheDocumentAsItWas() throws Exception {
        screenWidthAsAfterConsent();
        SharedPreferencesHelper.getInstance().put("PROJECT_DRAG_GUIDE", true);
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // A document of one page built straight through the data layer, with a page path that is
        // never read.
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "发票", "");
        DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/p1.jpg");
        // The document entity rides in the intent under TAG_IMGPROJ.
        ProjectActivity document = Robolectric.buildActivity(ProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class)
                        .putExtra(ProjectActivity.TAG_IMGPROJ, dao.querryImgProjByID(doc.getId()))).setup().get();
        idle();
        // A name of only spaces counts as blank: the screen shows a toast and keeps the title in
        // the database and the toolbar.
        rename(document, "   ");
        assertEquals("文档名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("发票", dao.querryImgProjByID(doc.getId()).getTitle());
        assertEquals("发票", ((MyTopToolBar) document.findViewById(R.id.ctb_projectact_top)).getTvTitle().getText().toString());
    }

    @Test
    public void theFiftyFirstShotIsRefused() throws Exception {
        // Fifty copies of one builder fill the workflow; only their count matters to the camera.
        ImgDaoBuilder taken = new ImgDaoBuilder(AppItemCreator.TAKE_AND_SCAN, 0, "/shots/1.jpg", "/shots/1.jpg", "0");
        for (int i = 0; i < 50; i++) {
            WorkflowController.getInstance().addToBuilderList(taken);
        }
        CameraCommonActivity camera = Robolectric.buildActivity(CameraCommonActivity.class).setup().get();
        idle();
        // With fifty shots in the workflow the next tap is refused with a toast that names the
        // limit of 50.
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();
        idle();
        assertEquals("限制单次拍摄数量为50次，请稍后在任务中继续添加", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDocumentCategoryCameraTakesItsPresetCardTypeWithOneTap() throws Exception {
        // A category's camera (户口本) opens with its card type already chosen.
        MyDocumentEntity houseCard = MyDocumentHelper.getLocalTitleMyDocumentEntity().get(1);
        // The document tool is registered as the workflow's current item before its camera is
        // launched.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.MY_DOCUMENT);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records its intent on from, and the camera is built from that intent.
        TraditionTabCameraActivity.launch(from, houseCard.getImgType(), false, houseCard);
        final Activity camera = Robolectric.buildActivity(TraditionTabCameraActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        idle();

        // A finger on the shutter, which the operate bar lets through only while it is unlocked.
        View shutter = camera.findViewById(R.id.publicCameraTakePhotoView);
        // visible() attached the camera's window, so the shutter has a place in it and touch
        // events reach it.
        int[] at = new int[2];
        shutter.getLocationInWindow(at);
        // The shutter's centre in window coordinates, where the finger goes down.
        float x = at[0] + shutter.getWidth() / 2f, y = at[1] + shutter.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up through the decor view, unlike performClick, passes through the
        // parents, so the operate bar can take or let through the touch.
        camera.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        camera.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        // A card-type camera's shot leads to OcrMultPageMoveActivity instead of the crop screen.
        assertEquals(OcrMultPageMoveActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page grid is sized from the screen width, which SDAppLication.init reads once the user has agreed to the terms. */
    private static void screenWidthAsAfterConsent() {
        // Copies the device's screen size into the statics that the app otherwise fills during
        // startup.
        int[] screen = Utils.getScreenSize(RuntimeEnvironment.getApplication());
        SDAppLication.mScreenWidth = screen[0];
        SDAppLication.mScreenHeight = screen[1];
    }

    /** Taps the camera's button and waits for the crop screen it leads to, with its page loaded. */
    private static Activity shoot(final Activity camera, int button) throws Exception {
        // Taps the given button, then waits for and builds the crop screen it asks for.
        camera.findViewById(button).performClick();
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity crop = next(camera);
        assertTrue(crop instanceof FunctionOperateActivity);
        // Waits until no dialog that was shown is still showing, so the page has finished loading.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return crop;
    }

    /**
     * A long press picks a page up; then what the grid's ItemTouchHelper does when it is slid onto
     * another page and let go (under Robolectric the grid's layout stays pending while a finger
     * moves, so ItemTouchHelper itself never swaps).
     */
    private static void drag(RecyclerView grid, int from, int to) {
        // A long click on the page's layout picks it up and selects it.
        grid.findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.layout_project).performLongClick();
        idle();
        // A fresh callback is enough here, as onMove and clearView work from the grid and holders
        // they are given.
        DragItemTouchHelperCallback hand = new DragItemTouchHelperCallback();
        RecyclerView.ViewHolder picked = grid.findViewHolderForAdapterPosition(from);
        // onMove swaps the picked page with the one at the target position, and clearView ends the
        // drag as if the finger were lifted.
        hand.onMove(grid, picked, grid.findViewHolderForAdapterPosition(to));
        hand.clearView(grid, picked);
        idle();
    }

    /** Taps the document's title and types a new name into the dialog it opens. */
    private static void rename(ProjectActivity document, String name) {
        ((MyTopToolBar) document.findViewById(R.id.ctb_projectact_top)).getTvTitle().performClick();
        // The latest dialog is the rename dialog the title tap opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the rename posted by the positive button run before the caller checks the title.
        idle();
    }

    /** A light 360 x 560 page with a line of text on a dark table, as a JPEG. */
    private static byte[] shot() {
        try {
            // A 600 x 800 dark frame as the table.
            BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x30, 0x28, 0x20));
            g.fillRect(0, 0, 600, 800);
            g.setColor(new Color(0xE8, 0xE4, 0xDC));
            // The light page, 360 x 560 at (120, 120), whose corners the crop tests set.
            g.fillRect(120, 120, 360, 560);
            g.setColor(Color.DARK_GRAY);
            // A dark gray bar 240 x 12 at (180, 300) as the line of text on the page.
            g.fillRect(180, 300, 240, 12);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity the given one asked for. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20 s wall-clock deadline; each round sleeps 20 ms, then moves the looper 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper, a frame ahead so that pending layouts happen. */
    private static void idle() {
        // Moves the paused main looper's clock 20 ms ahead and runs all tasks due by then, frame
        // callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
