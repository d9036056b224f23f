package com.obmeren.base.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.indexPage.IndexFragment;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.openOrShare.img.ImportAcceptActivity;
import com.obmeren.base.view.picker.ui.RxPickerActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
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

@RunWith(RobolectricTestRunner.class)
public class AlbumImportTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void twoAlbumImagesBecomeTwoPagesOfANewDocument() throws Exception {
        addToMediaStore("a.jpg");
        addToMediaStore("b.jpg");
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        indexFragment(home).showMore(1);

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RxPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        final RxPickerActivity picker = Robolectric.buildActivity(RxPickerActivity.class, request.intent).setup().get();
        final RecyclerView grid = picker.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_picker_check).performClick();
        }
        picker.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ImgProjDaoEntity doc = waitForDocument(2);
        assertEquals(ProjectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, DaoDataOperateHelper.getInstance().getProjImg(doc).size());
    }

    @Test
    public void imageSentFromAnotherAppBecomesADocument() throws Exception {
        Uri image = addToMediaStore("shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        ImportAcceptActivity accept = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();

        ImgProjDaoEntity doc = waitForDocument(1);
        waitFor(accept::isFinishing);
        assertEquals(ProjectActivity.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, DaoDataOperateHelper.getInstance().getProjImg(doc).size());
    }

    /** A photo file, registered in the media store as the camera app would. */
    private static Uri addToMediaStore(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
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
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ImgProjDaoEntity waitForDocument(final int pages) throws Exception {
        final DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        waitFor(() -> dao.querryAllImgProj().size() == 1 && dao.getProjImg(dao.querryAllImgProj().get(0)).size() == pages);
        return dao.querryAllImgProj().get(0);
    }

    private static IndexFragment indexFragment(MainContainerActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("documents tab not shown");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system media store: rows inserted, then queried whole or by id. */
    public static class MediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean byId = uri.getLastPathSegment().matches("\\d+");
            for (int i = 0; i < rows.size(); i++) {
                if (byId && ContentUris.parseId(uri) != i + 1) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? i + 1 : rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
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
