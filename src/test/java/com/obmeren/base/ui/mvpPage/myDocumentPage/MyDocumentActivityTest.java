/*
 * Robolectric tests of the document-category screen, driven through its real views. Each test
 * builds its data with DataTreeController or MyDocumentHelper, starts MyDocumentActivity, and
 * waits for its rows with waitFor before touching getChildAt(0). It then clicks a row button,
 * answers the started picker or the shown MaterialDialog, and runs idle after each step. The tests
 * check the result through MyDocumentHelper and DaoDataOperateHelper. findTile locates the tools
 * tile that opens the screen in the first test.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyDocumentActivityTest {

    /**
     * JUnit runs this before every test, so each of the three tests has FreshDatabases opened
     * before it creates any entities.
     */
    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
    }

    @Test
    public void pagesPickedFromDocumentsGoIntoTheIdCardCategory() throws Exception {
        // A project named "Scan 1" under getMainFloder() with one image; that image is the page
        // the picker later returns, and its id is what the final assertions follow.
        ImgProjDaoEntity scan = DataTreeController.getInstance().createProjDaoEntity(
                DaoDataOperateHelper.getInstance().getMainFloder(), "Scan 1", "");
        ImgDaoEntity page = DataTreeController.getInstance().createImgDaoEntity(scan, "/pages/id-front.jpg");

        // The tools tab's 证件资料 tile opens the categories.
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 1);
        // The stored value 1 is written before the container is built, so the container reads it
        // during setup and opens on that page.
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        // Setup may itself start activities; clearing them makes the next getNextStartedActivity
        // return the one launched by the tile click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View tile = findTile(main.getWindow().getDecorView());
        tile.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyDocumentActivity.class.getName(), open.getComponent().getClassName());
        // The category screen is built from the captured intent, so it gets whatever extras the
        // tile put there.
        MyDocumentActivity categories = Robolectric.buildActivity(MyDocumentActivity.class, open).setup().get();

        // First category row: 身份证, still empty, offers "从文档选择".
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Rows appear only after the asynchronous load, so getChildAt(0) would be null without
        // this wait.
        waitFor(list);
        // Child 0 is the first laid-out row; the title check confirms it is the 身份证 category
        // before its button is used.
        View idCardRow = list.getChildAt(0);
        assertEquals("身份证", ((TextView) idCardRow.findViewById(R.id.tv_item_mydocument_title)).getText().toString());
        idCardRow.findViewById(R.id.iv_item_mydocument_addDocument).performClick();
        idle();

        // The document picker answers with the chosen page; the user confirms.
        ShadowActivity shadow = shadowOf(categories);
        // The intent is kept because receiveResult must be given the same intent to route the
        // answer back to this request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectDocumentActivity.class.getName(), pick.getComponent().getClassName());
        // The answer mimics the picker: SELECT_LIST holds a one-element ArrayList with the page
        // created above.
        Intent picked = new Intent().putExtra(SelectDocumentActivity.SELECT_LIST, new ArrayList<>(Collections.singletonList(page)));
        shadow.receiveResult(pick, SelectDocumentActivity.RESULT_CODE, picked);
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        // The 身份证 document now holds the page and opens.
        MyDocumentEntity idCard = MyDocumentHelper.getLocalTitleMyDocumentEntity().get(0);
        ImgProjDaoEntity idCardDoc = MyDocumentHelper.getMyDocumentImgProj(idCard);
        assertTrue(idCardDoc.getImgList().contains(page.getId()));
        // The move is checked from both sides: the page's parent id is the category document, and
        // the original scan no longer lists it.
        assertEquals(idCardDoc.getId(), DaoDataOperateHelper.getInstance().querryImgByID(page.getId()).getParentProjId());
        assertFalse(DaoDataOperateHelper.getInstance().querryImgProjByID(scan.getId()).getImgList().contains(page.getId()));
        // After confirming, the screen opens the category document in ProjectActivity.
        Intent shown = shadow.getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void pagesPickedWhileTheCategoriesWereRecreatedStillArrive() throws Exception {
        ImgProjDaoEntity scan = DataTreeController.getInstance().createProjDaoEntity(
                DaoDataOperateHelper.getInstance().getMainFloder(), "Scan 1", "");
        ImgDaoEntity page = DataTreeController.getInstance().createImgDaoEntity(scan, "/pages/id-front.jpg");
        // The controller is kept, not just the activity, because the test later recreates the
        // activity through it.
        ActivityController<MyDocumentActivity> categories = Robolectric.buildActivity(MyDocumentActivity.class).setup();
        RecyclerView list = categories.get().findViewById(R.id.recyclerView);
        waitFor(list);
        list.getChildAt(0).findViewById(R.id.iv_item_mydocument_addDocument).performClick();
        idle();
        Intent pick = shadowOf(categories.get()).getNextStartedActivityForResult().intent;

        // The screen turns while the document picker is open; the picker answers the new one.
        categories.recreate();
        idle();
        Intent picked = new Intent().putExtra(SelectDocumentActivity.SELECT_LIST, new ArrayList<>(Collections.singletonList(page)));
        shadowOf(categories.get()).receiveResult(pick, SelectDocumentActivity.RESULT_CODE, picked);
        idle();
        // If the new instance ignored the result, no dialog would exist, and this message is
        // reported instead of a cast failure.
        assertNotNull("the picked pages were dropped", ShadowDialog.getLatestDialog());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        ImgProjDaoEntity idCardDoc = MyDocumentHelper.getMyDocumentImgProj(MyDocumentHelper.getLocalTitleMyDocumentEntity().get(0));
        assertTrue(idCardDoc.getImgList().contains(page.getId()));
    }

    @Test
    public void deletingACategoryDocumentLeavesTheRowEmptyWithItsAddButtons() throws Exception {
        MyDocumentEntity idCard = MyDocumentHelper.getLocalTitleMyDocumentEntity().get(0);
        // The category document and its page exist before the screen starts, so the first row
        // renders in its filled state.
        ImgProjDaoEntity idCardDoc = MyDocumentHelper.createMyDocumentImgProj(idCard);
        DataTreeController.getInstance().createImgDaoEntity(idCardDoc, "/pages/id-front.jpg");

        MyDocumentActivity categories = Robolectric.buildActivity(MyDocumentActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        waitFor(list);
        View idCardRow = list.getChildAt(0);
        assertEquals(View.VISIBLE, idCardRow.findViewById(R.id.layout_item_mydocument_content).getVisibility());

        // Delete asks for confirmation; the positive button is pressed straight away, then idle
        // lets the removal and the row refresh run.
        idCardRow.findViewById(R.id.iv_item_delect).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        // The category no longer has a document, and the same row view swaps its content layout
        // for the empty one.
        assertEquals(null, MyDocumentHelper.getMyDocumentImgProj(idCard));
        assertEquals(View.GONE, idCardRow.findViewById(R.id.layout_item_mydocument_content).getVisibility());
        assertEquals(View.VISIBLE, idCardRow.findViewById(R.id.layout_item_mydocument_empty).getVisibility());
    }

    /**
     * Depth-first search for a GridView whose adapter has AppItemCreator.MY_DOCUMENT as an item;
     * the GridView case does not descend further, and null means no such tile was found.
     */
    private static View findTile(View view) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (grid.getAdapter().getItem(i) == AppItemCreator.MY_DOCUMENT) {
                    View cell = grid.getChildAt(i);
                    // The laid-out cell at that index is preferred; if the grid has no child
                    // there, a view is built from the adapter instead.
                    return cell != null ? cell : grid.getAdapter().getView(i, null, grid);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tile = findTile(((ViewGroup) view).getChildAt(i));
                if (tile != null) {
                    return tile;
                }
            }
        }
        return null;
    }

    /** The categories load on a worker thread. */
    private static void waitFor(RecyclerView list) throws Exception {
        // Polls every 20 ms and runs the main looper in between so posted row updates get applied;
        // the assertion fails the test once 10 seconds pass with no rows.
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        // Advances the paused main looper by 500 ms, running every task posted for the main thread
        // and any delayed task that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
