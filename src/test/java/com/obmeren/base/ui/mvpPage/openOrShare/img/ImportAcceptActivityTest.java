package com.obmeren.base.ui.mvpPage.openOrShare.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.activity.ProjectActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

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
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "shared.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));

        ImportAcceptActivity refused = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();
        answer(refused, PackageManager.PERMISSION_DENIED);
        assertEquals(refused.getString(R.string.permissionMiss), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(DaoDataOperateHelper.getInstance().querryAllImgProj().isEmpty());

        // A fresh screen, as Robolectric lets an activity hold one permission request at a time.
        ImportAcceptActivity allowed = Robolectric.buildActivity(ImportAcceptActivity.class, send).setup().get();
        assertFalse(allowed.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(allowed, PackageManager.PERMISSION_GRANTED);
        long end = System.currentTimeMillis() + 20000;
        while (!allowed.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(ProjectActivity.class.getName(), shadowOf(allowed).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, DaoDataOperateHelper.getInstance().querryAllImgProj().size());
    }

    /** The system's answer to the storage request the screen is waiting on. */
    private static void answer(ImportAcceptActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
