/*
 * Checks how ImportAcceptActivity takes in images that other apps share with it. A single
 * ACTION_SEND photo makes the screen wait on a READ_EXTERNAL_STORAGE request. If the request is
 * refused, the screen shows a toast and finishes with no document. If it is granted, the screen
 * imports the photo off the main thread and opens ProjectActivity. A multiple share mixes a file
 * URI with two content URIs from providers defined in this class and still yields one document.
 * Each test opens fresh databases first, so document counts start at zero. waitForFinish pumps the
 * main looper while the import runs, and answer replays the pending permission request with a
 * chosen result.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.activity.ProjectActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImportAcceptActivityTest {

    @Test
    public void sharedImageWaitsForStorageAccessAndIsImportedOnlyWhenTheSystemGrantsIt() throws Exception {
        FreshDatabases.open();
        // The DCIM folder may not exist yet in a fresh sandbox, and the JPEG can only be written
        // once its parent directory exists.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "shared.jpg");
        photo.getParentFile().mkdirs();
        // A real 300x400 JPEG is written, so the import decodes actual image bytes.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));

        ImportAcceptActivity refused = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();
        // Nothing has been granted to the application at this point, so the refusal matches the
        // sandbox state.
        answer(refused, PackageManager.PERMISSION_DENIED);
        // The refusal path shows a toast, finishes the screen and writes no document.
        assertEquals(refused.getString(R.string.permissionMiss), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(DaoDataOperateHelper.getInstance().querryAllImgProj().isEmpty());

        // A fresh screen, as Robolectric lets an activity hold one permission request at a time.
        ImportAcceptActivity allowed = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();
        // While its request is pending, the screen must stay open rather than finish or import.
        assertFalse(allowed.isFinishing());
        // The application-level grant is made before the callback, so any permission check the
        // screen makes after the answer agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(allowed, PackageManager.PERMISSION_GRANTED);
        // The import is asynchronous, so the finish is polled for instead of checked once.
        waitForFinish(allowed);
        assertEquals(ProjectActivity.class.getName(), shadowOf(allowed).getNextStartedActivity().getComponent().getClassName());
        // Exactly one document exists, because the refused screen added none (checked above) and
        // the databases were fresh.
        assertEquals(1, DaoDataOperateHelper.getInstance().querryAllImgProj().size());
    }

    @Test
    public void imagesSharedTogetherWithUrisThatHoldNoFilePathImportTheReadableOnes() throws Exception {
        FreshDatabases.open();
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "first.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // One provider answers the way a FileProvider does (no file-path column), the other has the column but no row.
        Robolectric.setupContentProvider(SenderFiles.class, "com.example.sender.files");
        Robolectric.setupContentProvider(GoneFiles.class, "com.example.sender.gone");
        // Three URIs go in one share: a readable file, a content URI whose provider answers with
        // only a name and a size, and a content URI whose provider returns no row.
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(Uri.fromFile(photo),
                        Uri.parse("content://com.example.sender.files/pictures/second.jpg"),
                        Uri.parse("content://com.example.sender.gone/pictures/third.jpg"))));
        // The permission is granted before the screen starts, so this test has no request to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ImportAcceptActivity accept = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();
        waitForFinish(accept);
        assertEquals(ProjectActivity.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        // All readable images of the one share end up in a single document.
        assertEquals(1, DaoDataOperateHelper.getInstance().querryAllImgProj().size());
    }

    /** The import runs off the main thread; the screen finishes when it is done. */
    private static void waitForFinish(ImportAcceptActivity activity) throws InterruptedException {
        // The poll is capped at 20 seconds, and a timeout ends the loop silently, so it shows up
        // as a failure of the assertions that follow.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            // Sleeping gives the background import real time to run; idleFor then runs what it
            // posted to the main looper and moves the looper clock on by 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Another app's files shared the way a FileProvider shares them: a name and a size, no file path. */
    public static class SenderFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row whatever the projection, with no file-path column; for
            // .../pictures/second.jpg the name is "second.jpg" and the size is 1024.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), 1024L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A provider that knows the file-path column but no longer has a row for the shared file. */
    public static class GoneFiles extends SenderFiles {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the DATA column and zero rows, so a lookup of the file path
            // finds nothing.
            return new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        }
    }

    /** The system's answer to the storage request the screen is waiting on. */
    private static void answer(ImportAcceptActivity activity, int result) {
        // Only the most recent request is answered, which is why each screen in the first test is
        // built fresh.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The result array has one entry, so only requestedPermissions[0] gets an answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        // Runs what the callback posts, such as the toast and the finish, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
