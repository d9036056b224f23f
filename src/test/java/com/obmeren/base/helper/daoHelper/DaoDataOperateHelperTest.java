/*
 * Checks that the folder, document and page tree built through DaoDataOperateHelper and
 * DataTreeController reaches maindata_table.db. A second greenDAO session on the same file loads
 * each entity by id, and a new session has its own entity cache, so only what reached the database
 * is seen. The first test compares titles, paths and the parent-child id lists. The second checks
 * that copying a locked document into another folder keeps the lock flag on disk.
 */
package com.obmeren.base.helper.daoHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.greendao.gen.DaoMaster;
import com.obmeren.base.greendao.gen.DaoSession;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoDataOperateHelperTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
    }

    @Test
    public void folderDocumentAndPageAreReadBackFromAReopenedDatabase() {
        DaoDataOperateHelper helper = DaoDataOperateHelper.getInstance();
        long now = System.currentTimeMillis();
        // The main folder is the parent, and the created and changed times are both now.
        FloderDaoEntity floder = helper.createFloder("Receipts", helper.getMainFloder().getId(), now, now);
        ImgProjDaoEntity proj = DataTreeController.getInstance().createProjDaoEntity(floder, "Scan 1", "");
        ImgDaoEntity img = DataTreeController.getInstance().createImgDaoEntity(proj, "/pages/p1.jpg");

        // A second open helper on the same file stands for the next start of the app.
        DaoSession session = new DaoMaster(new GKOpenHelper(SDAppLication.getAppContext(), "maindata_table.db", null)
                .getWritableDb()).newSession();
        FloderDaoEntity floderRead = session.getFloderDaoEntityDao().load(floder.getId());
        ImgProjDaoEntity projRead = session.getImgProjDaoEntityDao().load(proj.getId());
        ImgDaoEntity imgRead = session.getImgDaoEntityDao().load(img.getId());

        assertEquals("Receipts", floderRead.getTitle());
        // The folder must list exactly its one document, and the main folder must list the new
        // folder as its first child.
        assertEquals(Collections.singletonList(proj.getId()), floderRead.getImgProjList());
        assertEquals(floderRead.getId(), helper.getMainFloder().getChildFloderList().get(0));
        assertEquals("Scan 1", projRead.getTitle());
        assertEquals(Collections.singletonList(img.getId()), projRead.getImgList());
        // The page points back to its document by id, and the document lists the page by id.
        assertEquals(proj.getId(), imgRead.getParentProjId());
        assertEquals("/pages/p1.jpg", imgRead.getSrcPath());
    }

    @Test
    public void aLockedDocumentCopiedToAnotherFolderStaysLocked() {
        DaoDataOperateHelper helper = DaoDataOperateHelper.getInstance();
        long now = System.currentTimeMillis();
        FloderDaoEntity from = helper.createFloder("Private", helper.getMainFloder().getId(), now, now);
        FloderDaoEntity to = helper.createFloder("Backup", helper.getMainFloder().getId(), now, now);
        // Created locked and empty, with no pages and no extra entries.
        ImgProjDaoEntity proj = helper.createImgProj(from.getId(), "Contract", true, now, now,
                new ArrayList<String>(), new ArrayList<Long>());

        ImgProjDaoEntity copy = helper.copyImgProjDaoEntity(to, proj);

        DaoSession session = new DaoMaster(new GKOpenHelper(SDAppLication.getAppContext(), "maindata_table.db", null)
                .getWritableDb()).newSession();
        // Read from a new session, so the lock must have been written with the copy.
        assertTrue(session.getImgProjDaoEntityDao().load(copy.getId()).getIsLock());
    }
}
