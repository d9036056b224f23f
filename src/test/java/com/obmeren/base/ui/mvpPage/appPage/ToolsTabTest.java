/*
 * Robolectric tests of the tools tab in the main container activity. The first checks that each
 * picture and text tool tile opens a detail page titled like the tile. The second checks that the
 * image-to-PDF "from documents" path hands picked pages to the PDF maker in pick order. The third
 * checks that the detail page's documents item still shows its title and opens the picker after a
 * detach and reattach. openToolsTab finds the AppFragment and has collectTiles walk its views,
 * filling a tile list and an AppItem list in step, so index i in one matches index i in the other.
 * clickTile clicks a tile and builds the FunctionDetailActivity it started.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.PdfNewImgListMakerActivity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.PdfBaseImgListMakerAdapter;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.functionDetailPage.FunctionDetailActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from freshly opened databases, so documents created by one test are not
        // seen by the next.
        FreshDatabases.open();
    }

    /** The tools tab as the main screen shows it, and its tiles in the order of the grid. */
    private List<View> openToolsTab(List<AppItem> items) {
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        // Idling lets work posted during startup run. Clearing the application's started-activity
        // queue drops anything launched so far, so the next intent clickTile reads comes from the
        // tile's click.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppFragment tab = null;
        // The loop does not break, so if the manager held more than one AppFragment the last one
        // would be used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppFragment) {
                tab = (AppFragment) fragment;
            }
        }
        assertNotNull("tools tab", tab);
        List<View> tiles = new ArrayList<>();
        collectTiles(tab.getView(), tiles, items);
        return tiles;
    }

    /**
     * Depth-first walk in child order. A GridView is read rather than descended into, and every
     * GridView found appends its cells, after asserting it has 4 columns.
     */
    private void collectTiles(View view, List<View> tiles, List<AppItem> items) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            assertEquals(4, grid.getNumColumns());
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getChildAt(i);
                // getChildAt returns null for cells the grid has not laid out, so the adapter
                // builds a detached view for that position instead; every adapter item then gets a
                // tile.
                tiles.add(cell != null ? cell : grid.getAdapter().getView(i, null, grid));
                // Items are appended in the same order as tiles, which is what lets callers find a
                // tile by items.indexOf.
                items.add((AppItem) grid.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTiles(((ViewGroup) view).getChildAt(i), tiles, items);
            }
        }
    }

    private FunctionDetailActivity clickTile(View tile) {
        tile.performClick();
        // Read from the application's shadow rather than an activity's, so a start made through
        // any context is seen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FunctionDetailActivity.class.getName(), next.getComponent().getClassName());
        FunctionDetailActivity detail = Robolectric.buildActivity(FunctionDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void eachToolTileOpensItsOwnDetailPage() {
        List<AppItem> items = new ArrayList<>();
        List<View> tiles = openToolsTab(items);
        // 图片处理 and 文字处理; 我的资料 opens its own category page, not a detail page
        List<AppItem> tools = new ArrayList<>(AppItemCreator.getPicApp());
        tools.addAll(AppItemCreator.getTextApp());
        assertEquals(tools, items.subList(0, tools.size()));
        for (int i = 0; i < tools.size(); i++) {
            // Before the click, each tile's name label must match its item's title.
            assertEquals(tools.get(i).title, ((TextView) tiles.get(i).findViewById(R.id.tv_app_name)).getText().toString());
            FunctionDetailActivity detail = clickTile(tiles.get(i));
            assertEquals(tools.get(i).title, ((CommonToolBar) detail.findViewById(R.id.toolbar)).getTitle());
        }
    }

    @Test
    public void fromDocumentsRunsTheToolOnTheChosenDocumentsPagesInThePickedOrder() throws Exception {
        ImgProjDaoEntity proj = DataTreeController.getInstance().createProjDaoEntity(
                DaoDataOperateHelper.getInstance().getMainFloder(), "Scan 1", "");
        List<Long> pageIds = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four red 400x600 JPEG pages named p0 to p3 are added to one document; pageIds keeps
            // their database ids in creation order.
            pageIds.add(DataTreeController.getInstance().createImgDaoEntity(proj, ImgListMakerActivityTest.page("p" + i, Color.RED).getSrcPath()).getId());
        }

        List<AppItem> items = new ArrayList<>();
        List<View> tiles = openToolsTab(items);
        // indexOf relies on AppItem equality with the IMG_TO_PDF constant; a missing tile gives -1
        // and tiles.get throws.
        FunctionDetailActivity detail = clickTile(tiles.get(items.indexOf(AppItemCreator.IMG_TO_PDF)));
        detail.findViewById(R.id.oiv_functiondetail_dao).performClick();

        ShadowActivity shadowDetail = shadowOf(detail);
        // The documents item starts the picker for a result, so it is read from the for-result
        // queue, not the plain started queue.
        Intent pick = shadowDetail.getNextStartedActivityForResult().intent;
        assertEquals(SelectDocumentActivity.class.getName(), pick.getComponent().getClassName());
        // In the picker: open the document, tick its four pages as 2, 1, 4, 3, then 完成.
        SelectDocumentActivity picker = Robolectric.buildActivity(SelectDocumentActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.rv_selectdocument_list);
        // Row 0 is the document just created; clicking it shows that document's pages in the same
        // list.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A measure and layout pass at the list's current size binds the page rows, so
        // getChildAt(1) and getChildAt(2) return laid-out rows before their check views are
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Each row is clicked right then left. The final assertion expects ids 1, 0, 3, 2, which
        // these clicks give when rows 1 and 2 each hold two pages, left then right.
        for (int r = 1; r <= 2; r++) {
            list.getChildAt(r).findViewById(R.id.cv_selectimg_right).performClick();
            list.getChildAt(r).findViewById(R.id.cv_selectimg_left).performClick();
        }
        picker.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        assertTrue(picker.isFinishing());
        // The picker and the detail page were built separately, so the picker's result code and
        // intent are handed to the detail page's shadow explicitly.
        shadowDetail.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfNewImgListMakerActivity.class.getName(), next.getComponent().getClassName());
        // The PDF screen lists the pages in the order they were picked.
        PdfNewImgListMakerActivity pdf = Robolectric.buildActivity(PdfNewImgListMakerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Long> ids = new ArrayList<>();
        // Ids are read from the adapter's list, not from the views, so the order checked is the
        // data order whatever has been laid out.
        for (ImgDaoEntityWrapper page : ((PdfBaseImgListMakerAdapter) ((RecyclerView) pdf.findViewById(R.id.rv_pdfmaker)).getAdapter()).getList()) {
            ids.add(page.getImgDaoEntity().getId());
        }
        assertEquals(Arrays.asList(pageIds.get(1), pageIds.get(0), pageIds.get(3), pageIds.get(2)), ids);
    }

    @Test
    public void fromDocumentsStillShowsAndOpensThePickerAfterItsItemIsDetachedAndAttachedAgain() {
        List<AppItem> items = new ArrayList<>();
        FunctionDetailActivity detail = clickTile(openToolsTab(items).get(items.indexOf(AppItemCreator.IMG_TO_PDF)));
        View dao = detail.findViewById(R.id.oiv_functiondetail_dao);
        // The title is read before the detach and compared after it.
        String title = ((TextView) dao.findViewById(R.id.tv_operateitemview_title)).getText().toString();
        ViewGroup parent = (ViewGroup) dao.getParent();
        int index = parent.indexOfChild(dao);
        // as a pager or a list takes a view out and puts it back
        parent.removeView(dao);
        parent.addView(dao, index);

        TextView shown = dao.findViewById(R.id.tv_operateitemview_title);
        // A missing title view compares as null, so the test fails with an equality message
        // instead of a NullPointerException.
        assertEquals(title, shown == null ? null : shown.getText().toString());
        dao.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull("no picker started", pick);
        assertEquals(SelectDocumentActivity.class.getName(), pick.intent.getComponent().getClassName());
    }
}
