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

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraCommonActivityTest.PageCamera.class)
public class CameraCommonActivityTest {

    /** The device's camera: every picture is a photo of a page (Robolectric's own hands back no bytes). */
    @Implements(Camera.class)
    public static class PageCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(shot(), null);
        }
    }

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
        // Statics outlive a test: the shots of the workflow and the free taps before the VIP page.
        WorkflowController.getInstance().clearImgDaoBuilder();
        SDAppLication.taskCount = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The filters run on GPUImage, which asks for OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    @After
    public void tearDown() {
        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    @Test
    public void singleShotOfAPageIsCroppedAndSavedAsANewDocument() throws Exception {
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        home.findViewById(R.id.main_take).performClick();
        final CameraCommonActivity camera = (CameraCommonActivity) next(home);
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();

        // Single mode hands the shot to the crop screen; its finish button saves the page.
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Activity crop = next(camera);
        assertTrue(crop instanceof FunctionOperateActivity);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // No corners come from a file (ScannerUtils.findPointPath is retired and answers null), so the
        // screen frames the whole shot; the user puts the corners on the page.
        CropImageView corners = crop.findViewById(R.id.civ_functionoperate_img);
        assertEquals(600, corners.getCropPoints()[2].x);
        corners.setCropPoints(new TempPoint[]{new TempPoint(120, 120), new TempPoint(480, 120),
                new TempPoint(480, 680), new TempPoint(120, 680)});
        crop.findViewById(R.id.oiv_functionoperate_finish).performClick();

        final DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        waitFor(() -> dao.querryAllImgProj().size() == 1 && dao.getProjImg(dao.querryAllImgProj().get(0)).size() == 1);
        assertEquals(ProjectActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isFinishing());
        List<ImgDaoEntity> pages = dao.getProjImg(dao.querryAllImgProj().get(0));
        File page = new File(pages.get(0).getResultPath());
        assertTrue(page.exists());
        // The page, not the whole 600 x 800 shot.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(page.getPath(), size);
        assertEquals(360, size.outWidth, 12);
        assertEquals(560, size.outHeight, 12);
    }

    @Test
    public void theFiftyFirstShotIsRefused() throws Exception {
        ImgDaoBuilder taken = new ImgDaoBuilder(AppItemCreator.TAKE_AND_SCAN, 0, "/shots/1.jpg", "/shots/1.jpg", "0");
        for (int i = 0; i < 50; i++) {
            WorkflowController.getInstance().addToBuilderList(taken);
        }
        CameraCommonActivity camera = Robolectric.buildActivity(CameraCommonActivity.class).setup().get();
        idle();
        camera.findViewById(R.id.publicCameraTakePhotoView).performClick();
        idle();
        assertEquals("限制单次拍摄数量为50次，请稍后在任务中继续添加", ShadowToast.getTextOfLatestToast());
    }

    /** A light 360 x 560 page with a line of text on a dark table, as a JPEG. */
    private static byte[] shot() {
        try {
            BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x30, 0x28, 0x20));
            g.fillRect(0, 0, 600, 800);
            g.setColor(new Color(0xE8, 0xE4, 0xDC));
            g.fillRect(120, 120, 360, 560);
            g.setColor(Color.DARK_GRAY);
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper, a frame ahead so that pending layouts happen. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
