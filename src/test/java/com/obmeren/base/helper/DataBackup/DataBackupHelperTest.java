/*
 * Round-trips the data tree through DataBackupHelper. The test builds one document with one page
 * under the main folder, saves a backup, wipes the database, recovers, and compares folders,
 * documents and page paths. Save and recover each report back through a Callback, whose await
 * drains the main looper until finish or error arrives. Folder ids are compared as ordered lists,
 * so recovery must restore both the ids and their query order.
 */
package com.obmeren.base.helper.DataBackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBackupHelperTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
    }

    @Test
    public void backupRestoredIntoAnEmptyDatabaseGivesTheSameFoldersAndDocuments() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DaoDataOperateHelper helper = DaoDataOperateHelper.getInstance();
        // The page file really exists on disk, so the final check can show the round trip leaves
        // it in place.
        ImgProjDaoEntity proj = DataTreeController.getInstance().createProjDaoEntity(helper.getMainFloder(), "Scan 1", "");
        File page = new File(FileUtils.Path, "p1.jpg");
        page.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(page);
        // Three bytes are enough, since only the file's path and survival are checked, never its
        // contents.
        out.write(new byte[]{1, 2, 3});
        out.close();
        DataTreeController.getInstance().createImgDaoEntity(proj, page.getAbsolutePath());
        // The folder ids before the backup, including the main folder.
        List<Long> floderIds = floderIds(helper.querryAllFloder());

        Callback saved = new Callback();
        DataBackupHelper.getInstance().save(activity, saved);
        saved.await();
        // clearAll empties the tables. The check below proves the restore starts from nothing.
        helper.clearAll();
        assertTrue(helper.querryAllFloder().isEmpty());
        Callback restored = new Callback();
        DataBackupHelper.getInstance().recover(restored);
        restored.await();

        assertEquals(floderIds, floderIds(helper.querryAllFloder()));
        List<ImgProjDaoEntity> projs = helper.querryAllImgProj();
        assertEquals(1, projs.size());
        assertEquals("Scan 1", projs.get(0).getTitle());
        assertEquals(page.getAbsolutePath(), helper.getProjImg(projs.get(0)).get(0).getSrcPath());
        assertTrue(page.exists());
    }

    private static List<Long> floderIds(List<FloderDaoEntity> floders) {
        List<Long> ids = new ArrayList<>();
        for (FloderDaoEntity floder : floders) {
            ids.add(floder.getId());
        }
        return ids;
    }

    /** Both jobs report on the main thread after their worker thread is done. */
    private static class Callback implements DataBackupHelper.SaveCallBack, DataBackupHelper.RecoverCallBack {
        /**
         * Both fields are set by callbacks that run when await idles the main looper. Separate
         * instances serve the save and the recover.
         */
        boolean finished;
        String error;

        void await() throws InterruptedException {
            // Polls up to 500 rounds of about 10 ms and stops once either flag is set. The error
            // is asserted first, so its message shows when a job fails.
            for (int i = 0; i < 500 && !finished && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull(error);
            assertTrue(finished);
        }

        @Override public void startSave() {}
        @Override public void errorSave(String e) { error = "save: " + e; }
        @Override public void finishSave() { finished = true; }
        @Override public void startRecover() {}
        @Override public void errorRecover(String e) { error = "recover: " + e; }
        @Override public void finishRecover() { finished = true; }
    }
}
