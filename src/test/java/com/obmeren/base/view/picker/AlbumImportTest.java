/*
 * Runs the album picker and the share and view entry points against an in-memory media store.
 * setUp gives each test fresh databases, initialises RxPicker, grants storage permissions,
 * registers MediaProvider under the media authority and reports OpenGL ES 2.0. Photos enter
 * through addToMediaStore. pick ticks grid cells and presses import, and waitForDocument and
 * waitFor poll while the app imports on other threads. started drains the queue of started
 * activities, so each call returns only intents that are new since the last call. Results from the
 * picker are handed back to the caller by hand with receiveResult, as the system would do.
 */
package com.obmeren.base.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.indexPage.IndexFragment;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.openOrShare.img.ImportAcceptActivity;
import com.obmeren.base.ui.mvpPage.openOrShare.img.OcrAcceptActivity;
import com.obmeren.base.ui.mvpPage.picPreview.PicPreviewActivity;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.ui.RxPickerActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumImportTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
        // As SDAppLication.realInit does once the privacy agreement is accepted.
        RxPicker.init(new GlideImageLoader());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Under MediaStore.AUTHORITY, URIs built from MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // reach this in-test provider instead of the platform's.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The picker's filter label comes from FliterHelper, whose GPUImage asks for OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    @Test
    public void twoAlbumImagesBecomeTwoPagesOfANewDocument() throws Exception {
        addToMediaStore("a.jpg");
        addToMediaStore("b.jpg");
        // The stored page 0 is expected to put the documents tab up, which indexFragment requires
        // to find IndexFragment.
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        // showMore(1) is expected to start RxPickerActivity for a result, which the next lines
        // assert.
        indexFragment(home).showMore(1);

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RxPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        RxPickerActivity picker = pick(request.intent, 2);
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the home screen, which is what starts the import.
        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ImgProjDaoEntity doc = waitForDocument(2);
        // The pages are written before the document screen is started.
        List<String> names = new ArrayList<>();
        // Each call to started drains the queue, so the names are collected across polls until
        // ProjectActivity appears.
        waitFor(() -> {
            names.addAll(started(home));
            return names.contains(ProjectActivity.class.getName());
        });
        assertEquals(2, DaoDataOperateHelper.getInstance().getProjImg(doc).size());
    }

    @Test
    public void picksBeyondTheLimitAreRefused() throws Exception {
        addToMediaStore("a.jpg");
        addToMediaStore("b.jpg");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<ImageItem>> results = new ArrayList<>();
        // With limit(0, 1), the test expects at most one pick to be kept, and the subscriber
        // gathers each list the picker returns.
        RxPicker.of().single(false).limit(0, 1).start(host).subscribe(results::add);

        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Ticking a second image goes past the limit, so the refusal toast is expected.
        RxPickerActivity picker = pick(request, 2);
        assertEquals("已超出最大可选数量!", ShadowToast.getTextOfLatestToast());
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Only one list arrives, holding the one image that was kept.
        assertEquals(1, results.get(0).size());
    }

    @Test
    public void aPickStaysWhenThePreviewComesBackToItAtTheLimit() throws Exception {
        addToMediaStore("a.jpg");
        addToMediaStore("b.jpg");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RxPicker.of().single(false).limit(0, 1).start(host).subscribe(items -> { });
        RxPickerActivity picker = Robolectric.buildActivity(RxPickerActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        final RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // Both rows must be bound before a cell can be clicked.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        idle();
        // Ticking the first image fills the one-pick limit.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_picker_check).performClick();
        // The second image opens in the preview, which then goes back to the picked first one.
        idle();
        // Clicking the cell itself, not its check box, opens the preview for a result.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
        idle();
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();

        // Back on the picked first image, its box is still ticked and the selection strip is
        // visible.
        assertTrue(((CheckBox) preview.findViewById(R.id.cb_picpreview_selected)).isChecked());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void imageSentFromAnotherAppBecomesADocument() throws Exception {
        // The content URI returned by the provider, ending in the new row id.
        Uri image = addToMediaStore("shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        ImportAcceptActivity accept = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();

        ImgProjDaoEntity doc = waitForDocument(1);
        waitFor(accept::isFinishing);
        // The document screen must be among the activities the accept screen started.
        assertTrue(started(accept).contains(ProjectActivity.class.getName()));
        assertEquals(1, DaoDataOperateHelper.getInstance().getProjImg(doc).size());
    }

    @Test
    public void imageOpenedWithTextRecognitionGoesOnToIt() throws Exception {
        Uri image = addToMediaStore("viewed.jpg");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(image, "image/jpeg");
        // Only finishing and starting some screen are checked; which screen is not asserted.
        OcrAcceptActivity accept = Robolectric.buildActivity(OcrAcceptActivity.class, view).setup().get();

        waitFor(accept::isFinishing);
        // The drained list holds every activity the screen started.
        assertFalse(started(accept).isEmpty());
    }

    /** A photo file, registered in the media store as the camera app would. */
    private static Uri addToMediaStore(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        // A white rectangle inside a black 300x400 frame, so the image is not one flat colour.
        BufferedImage shot = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = shot.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(40, 40, 220, 320);
        g.dispose();
        ImageIO.write(shot, "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The store's date columns hold seconds, hence the division of the millisecond clock by
        // 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Opens the picker, ticks the first images of the grid and presses import. */
    private static RxPickerActivity pick(Intent intent, int count) throws Exception {
        RxPickerActivity picker = Robolectric.buildActivity(RxPickerActivity.class, intent).setup().get();
        final RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The count of 2 is fixed, so callers must add exactly two images first, and count may not
        // exceed 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        for (int i = 0; i < count; i++) {
            // Idling before each click lets the grid lay out and rebind after the previous tick.
            idle();
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_picker_check).performClick();
        }
        // The toolbar's text button ends picking and sets the picker's result.
        picker.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        return picker;
    }

    private static List<String> started(Activity from) {
        List<String> names = new ArrayList<>();
        // Loops until getNextStartedActivity returns null, which also empties the queue.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static ImgProjDaoEntity waitForDocument(final int pages) throws Exception {
        final DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // Requires exactly one document and that document's page count, e.g. 2 for the album test.
        waitFor(() -> dao.querryAllImgProj().size() == 1 && dao.getProjImg(dao.querryAllImgProj().get(0)).size() == pages);
        return dao.querryAllImgProj().get(0);
    }

    private static IndexFragment indexFragment(MainContainerActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        // Thrown when the container shows no IndexFragment among its fragments.
        throw new AssertionError("documents tab not shown");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // Fails with "timed out" after 20 seconds instead of hanging the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper, a frame ahead so that pending layouts happen. */
    private static void idle() {
        // Runs due tasks and advances the looper clock by 20 ms, so pending layout passes happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The system media store's image table: rows inserted, then queried whole or by id. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) makes an in-memory database, so each provider instance starts with an
            // empty images table.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key autoincrement, _data text,"
                    + " _display_name text, mime_type text, _size integer, date_added integer, date_modified integer)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, so the first insert gives .../media/1; a failed
            // insert gives -1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A numeric last segment names one row: .../media/2 becomes the selection "_id=2",
            // replacing any selection passed in.
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = "_id=" + ContentUris.parseId(uri);
            }
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
