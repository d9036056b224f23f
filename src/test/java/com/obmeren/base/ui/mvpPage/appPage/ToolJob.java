/*
 * Shared steps that bring a Robolectric test to a tool as a user would reach it. setUp starts the
 * stub backend, resets the statics, grants the permissions, fetches the config and signs in a VIP
 * user. camera then walks from the tools tab through the tool's detail page to its camera, and
 * shoot takes pictures there. Each picture is a JPEG that photo draws from the next entry of
 * pages, turned by turn degrees. pages, turn and shots are static and outlive a test, so setUp
 * zeroes shots and turn while a test sets pages itself before shooting. All waiting goes through
 * waitFor, which idles the main looper 20 ms at a time with a 30 s deadline.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.refactor.ui.activity.LoginPhoneActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.view.InputEditView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

/**
 * A tool's job as a user does it: a VIP user signed in by phone, the tile on the tools tab, its
 * detail page, and a camera that photographs printed pages (the device's camera is a stand-in).
 */
public class ToolJob {

    /** The camera: each picture is the next of PAGES, a page of text or a ruled table. */
    @Implements(Camera.class)
    public static class PageCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // shots counts pictures across calls and the modulo cycles through pages: with the two
            // default pages the third shot is PAGE ONE again. Only the jpeg callback gets bytes;
            // shutter and raw are not called.
            jpeg.onPictureTaken(photo(pages[shots++ % pages.length]), null);
        }
    }

    /** "|" separates cells: such a page is a table with ruling lines, one row per line. */
    public static String[] pages = {"PAGE ONE", "PAGE TWO"};
    /** How far the page lies turned in the raw picture, as when the user turns the phone. */
    public static int turn;
    /**
     * Pictures taken since setUp; the next picture uses this count modulo pages.length.
     */
    static int shots;

    public static BackendServer setUp(String tel) throws Exception {
        // A 2 x 2 ARGB_8888 bitmap holds 2 * 2 * 4 = 16 bytes, exactly the buffer's size.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(16));
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        FreshDatabases.open();
        // The workflow's list of shots and the task count are statics, so they are reset here
        // rather than carried over from an earlier test.
        WorkflowController.getInstance().clearImgDaoBuilder();
        SDAppLication.taskCount = 0;
        shots = 0;
        turn = 0;
        // Granted up front so the camera and file screens go straight to work instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The filters run on GPUImage, which asks for OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
        // The user is cleared before the config is fetched, and the wait below holds until
        // activeconf has data; vipUser only runs after that.
        UserInfoController.getInstance().clear();
        // What the splash screen fetches: the switches and the OCR hosts.
        UserInfoController.getInstance().getActiveconf();
        UserInfoController.getInstance().getOcrUrl();
        waitFor(() -> UserInfoController.getInstance().activeconf().getData() != null);

        // Signing in comes last, once the config the app fetches at start is in place.
        vipUser(server, tel);
        return server;
    }

    /** Signs in by phone (LoginPhoneActivity), then the backend's admin makes the account VIP. */
    public static void vipUser(BackendServer server, String tel) throws Exception {
        login(server, tel);
        // The account is made VIP on the server after login; loginDefault has the client sign in
        // again, and the wait holds until it reports VIP.
        server.setVip(tel, true);
        UserInfoController.getInstance().loginDefault();
        waitFor(() -> UserInfoController.getInstance().isVip());
    }

    /** Signs in by phone on LoginPhoneActivity with the code the backend sends, ticking the agreement by touch. */
    public static LoginPhoneActivity login(BackendServer server, String tel) throws Exception {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((InputEditView) login.findViewById(R.id.iev_login_account)).setText(tel);
        InputEditView code = login.findViewById(R.id.iev_login_verifycode);
        // The code from before the tap is kept, so the wait below needs a new code and not one
        // left by an earlier login.
        String before = server.getLastCode();
        code.findViewById(R.id.tv_inputedit_functionbtn).performClick();
        waitFor(() -> server.getLastCode() != null && !server.getLastCode().equals(before));
        code.setText(server.getLastCode());
        // The user scrolls the page until the tick is inside the window, then taps it.
        CheckBox agree = login.findViewById(R.id.cb_login_xy);
        // With immediate set to true, the parents scroll at once so the box at the tick's own
        // bounds comes into view.
        agree.requestRectangleOnScreen(new Rect(0, 0, agree.getWidth(), agree.getHeight()), true);
        int[] at = new int[2];
        agree.getLocationInWindow(at);
        // The tick's bottom edge must lie within the decor view's height, that is, inside the
        // window the user sees.
        assertTrue("agreement tick out of the window", at[1] + agree.getHeight() <= login.getWindow().getDecorView().getHeight());
        agree.performClick();
        login.findViewById(R.id.tv_login_login).performClick();
        // Login goes over the network, so the test waits for the controller to report a signed-in
        // user.
        waitFor(() -> UserInfoController.getInstance().isUserLogin());
        return login;
    }

    /** Taps the tool's tile on the tools tab, then the detail page's camera button: the camera. */
    public static Activity camera(AppItem item) throws Exception {
        // The tools tab is a page of a pager, made on a layout pass. Time moves only as these jobs
        // wait (idle), so the OCR pages that set their text on each layout pass still come to rest.
        ShadowChoreographer.setPaused(false);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        // Clears intents started during startup, so next() picks up the detail page the tile
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View tile = null;
        // If several AppFragments are present, the tile from the last one found is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppFragment) {
                tile = tile(fragment.getView(), item);
            }
        }
        // The tool's title is the failure message when its tile is not on the tab.
        assertNotNull(item.title, tile);
        tile.performClick();
        // The tile opens the detail page; that page's camera button then asks for the camera
        // screen, which next() builds.
        next().findViewById(R.id.oiv_functiondetail_camera).performClick();
        return next();
    }

    /**
     * Depth-first search for the GridView cell whose adapter item is the very object item,
     * compared with ==, not equals; it returns null when no grid holds it.
     */
    private static View tile(View view, AppItem item) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (grid.getAdapter().getItem(i) == item) {
                    View cell = grid.getChildAt(i);
                    // getChildAt(i) stands for position i only while the grid shows from its first
                    // item; a cell not laid out yet is made by the adapter instead.
                    return cell != null ? cell : grid.getAdapter().getView(i, null, grid);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Takes n pictures, each once the last one is in the workflow. */
    public static void shoot(Activity camera, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // The count before the tap tells when this picture has reached the workflow.
            int before = WorkflowController.getInstance().getImgBuilderCount();
            camera.findViewById(R.id.publicCameraTakePhotoView).performClick();
            waitFor(() -> WorkflowController.getInstance().getImgBuilderCount() > before);
            // After the count grows, the test sleeps a second and idles once more before the next
            // shot.
            Thread.sleep(1000);
            idle();
        }
    }

    /** Starts the screen the app asked for last, waiting for it to be asked. */
    public static Activity next() throws Exception {
        // peek leaves the intent queued and only checks that one exists; get then removes it from
        // the queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen's class is loaded by the name in the intent's component, so any Activity the
        // app asks for can be built.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // A 30 s wall-clock deadline; each round sleeps 30 ms and then moves the looper 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(30);
            idle();
        }
    }

    public static void idle() {
        // Moves the paused main looper's clock 20 ms ahead and runs every task due by then, frame
        // callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A photo (JPEG) of the page. */
    public static byte[] photo(String page) {
        try {
            // A 900 x 1200 white sheet with black drawing, turned by turn degrees about its centre
            // (450, 600), so the whole page lies at that angle in the picture.
            BufferedImage img = new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 900, 1200);
            g.setColor(Color.BLACK);
            g.rotate(Math.toRadians(turn), 450, 600);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
            String[] rows = page.split("\n");
            // A table gets a horizontal rule at y = 300 + 160 r for r = 0 to the number of rows.
            // Two rows give rules at 300, 460 and 620.
            if (page.contains("|")) {
                g.setStroke(new BasicStroke(4));
                // The column count comes from the first row only; cells beyond it in later rows
                // are drawn past the right rule.
                int cols = rows[0].split("\\|").length;
                for (int r = 0; r <= rows.length; r++) {
                    g.drawLine(100, 300 + 160 * r, 800, 300 + 160 * r);
                }
                for (int c = 0; c <= cols; c++) {
                    // Column rules fall at x = 100 + 700 c / cols with integer division; three
                    // columns give 100, 333, 566 and 800.
                    g.drawLine(100 + 700 * c / cols, 300, 100 + 700 * c / cols, 300 + 160 * rows.length);
                }
                for (int r = 0; r < rows.length; r++) {
                    String[] cells = rows[r].split("\\|");
                    for (int c = 0; c < cells.length; c++) {
                        // Each cell's text starts 30 px right of its column's left rule, on a
                        // baseline 100 px below its row's top rule.
                        g.drawString(cells[c], 130 + 700 * c / cols, 400 + 160 * r);
                    }
                }
            } else {
                // A plain page is one drawString at (120, 500), so any newlines in it are not
                // split into lines here.
                g.drawString(page, 120, 500);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            // ImageIO's checked IOException is rethrown unchecked, so the camera shadow can call
            // this without a throws clause.
            throw new RuntimeException(e);
        }
    }
}
