/*
 * Robolectric tests of document management. The first walks one flow: create, rename and fill a
 * folder, search, delete a document into the recycle bin and restore it. Others check tag chips on
 * the search page, tagging a merged document, that opening tags for two selected documents keeps
 * the first one's tags, and that pages older than seven days leave the bin at startup. The rest
 * check a folder made while choosing a move target, a partial restore after a cancelled
 * restore-all, and a tag kept on back. Data is created directly through DataTreeController and
 * DaoDataOperateHelper before screens are built. The helpers step through screens: next builds
 * whatever activity was just started, docRow scrolls to a titled row, confirm fills the latest
 * input dialog, and waitFor and idle advance the main looper.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.RecyclerHelper;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.MoveOrCopySelectFloderActivity;
import com.obmeren.base.ui.activity.TagActivity;
import com.obmeren.base.ui.activity.recycler.RecyclerActivity;
import com.obmeren.base.ui.adapter.RecyclerAdapter;
import com.obmeren.base.ui.mvpPage.floderPage.FloderPageActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.searchPage.SearchActivity;
import com.obmeren.base.view.ProjFloatItemPopWindow;
import com.obmeren.base.view.taggroup.db.TagsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void freshData() throws Exception {
        // Statics outlive a test: reopen the databases and empty the bin kept in preferences.
        FreshDatabases.open();
        RecyclerHelper.clear(false);
    }

    @Test
    public void folderIsCreatedRenamedFilledSearchedAndItsDocumentRecycledAndRestored() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // One document in the root folder with one page; the page's source path is what the
        // restore step checks at the end.
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Invoice 7", "");
        ImgDaoEntity page = DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/p1.jpg");

        // Page index 0 is stored before the activity is built, so it opens on the documents tab
        // that indexFragment looks for.
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        Activity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        IndexFragment index = indexFragment((MainContainerActivity) home);

        // New folder from the operate bar above the list.
        RecyclerView list = index.getView().findViewById(R.id.srvList);
        // Scrolling to position 1 binds the operate header, so its new-folder button can be found
        // inside the list.
        list.scrollToPosition(1);
        idle();
        list.findViewById(R.id.tv_indexheaderoperate_newfloder).performClick();
        confirm("Receipts");
        // The root had no child folders before, so the first child id is the folder just made; it
        // is re-read from the database.
        FloderDaoEntity floder = dao.querryFloderByID(dao.getMainFloder().getChildFloderList().get(0));
        assertEquals("Receipts", floder.getTitle());

        // Rename through the folder's long-press menu.
        index.itemFloderSelect(0, floder);
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the menu is chosen directly; a throwaway View stands in for the item's row
        // view.
        menu.onItemSelected(menu, new View(home), 0, "重命名", false);
        confirm("Receipts 2024");
        // Re-read from the database so the check sees the stored title, not the in-memory entity.
        // It is final for use in the lambda below.
        final FloderDaoEntity renamed = dao.querryFloderByID(floder.getId());
        assertEquals("Receipts 2024", renamed.getTitle());

        // Move the document into the folder: pick the folder, then "move".
        MoveOrCopySelectFloderActivity.startMoveOrCopySelectFloderActivity(home, Collections.singletonList(doc), dao.getMainFloder(), dao.getMainFloder());
        // The first picker shows the root; picking the folder opens a second picker inside it,
        // whose move button moves the document there.
        MoveOrCopySelectFloderActivity pickRoot = (MoveOrCopySelectFloderActivity) next(home);
        pickRoot.floderItemClick(0, renamed);
        Activity pickFloder = next(pickRoot);
        pickFloder.findViewById(R.id.tv_selectfloderact_move).performClick();
        // The move finishes in the background; waitFor re-reads the document until its parent
        // folder id is the renamed folder's.
        waitFor(() -> renamed.getId().equals(dao.querryImgProjByID(doc.getId()).getParentFloderId()));

        // Search by name from the documents tab.
        SearchActivity.launch(home);
        SearchActivity search = (SearchActivity) next(home);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("Invoice");
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        assertEquals(1, results.getAdapter().getItemCount());

        // Delete it inside the folder: its page goes to the recycle bin.
        FloderPageActivity.launch(home, renamed, 1);
        FloderPageActivity floderPage = (FloderPageActivity) next(home);
        // The delete operation opens a confirmation dialog; its positive button sends the
        // document's one page to the bin.
        floderPage.projFloatBack(ProjFloatItemPopWindow.ProjFloatOperate.DEL, dao.querryImgProjByID(doc.getId()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> RecyclerHelper.getRecyclerList().size() == 1);
        // The document itself is gone from the database, while its page sits in the bin.
        assertEquals(null, dao.querryImgProjByID(doc.getId()));

        // Restore all from the recycle bin into a new document.
        RecyclerActivity.launchRecyclerActivity(home);
        Activity bin = next(home);
        // On the bin screen the toolbar's text button restores all pages and opens a screen to
        // choose the target document.
        bin.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        Activity target = next(bin);
        target.findViewById(R.id.layout_selectimgprojact_newFloder).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The bin must end empty, and the only document left must be a new one whose first page
        // has the original source path.
        waitFor(() -> RecyclerHelper.getRecyclerList().isEmpty());
        List<ImgProjDaoEntity> docs = dao.querryAllImgProj();
        assertEquals(1, docs.size());
        assertEquals(page.getSrcPath(), dao.getProjImg(docs.get(0)).get(0).getSrcPath());
    }

    @Test
    public void tappingATagChipOnTheSearchPageListsTheDocumentsWithThatTag() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // The tag is added to the tag store, set on one of two documents, and the tag data is
        // refreshed before the search page is built.
        TagsManager.getInstance(RuntimeEnvironment.getApplication()).addTag("合同");
        ImgProjDaoEntity lease = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Lease", "");
        lease.setTagList(new ArrayList<>(Collections.singletonList("合同")));
        dao.updateImgProj(lease);
        DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Notes", "");
        dao.refresfTagData();

        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup chips = search.findViewById(R.id.fl_search_tags);
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            // Checked on every chip as the loop reaches it, including those after the tapped one.
            assertEquals(0xFF333333, ((TextView) chip.findViewById(R.id.view_tag_content)).getCurrentTextColor());
            if ("合同".equals(((TextView) chip.findViewById(R.id.view_tag_content)).getText().toString())) {
                chip.findViewById(R.id.layout_tag).performClick();
            }
        }
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        // Only the document tagged with the tapped chip is listed.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void aMergedDocumentTaggedWorkCarriesThatOneTag() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        TagsManager.getInstance(RuntimeEnvironment.getApplication()).addTag("Work");
        for (String name : new String[] {"Letter A", "Letter B"}) {
            ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), name, "");
            DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/" + name + ".jpg");
        }
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        View index = indexFragment(home).getView();
        RecyclerView list = index.findViewById(R.id.srvList);

        // Select both, merge, then select the merged document and open 更多 -> 标签.
        docRow(list, "Letter A").findViewById(R.id.proj_selectLayout).performClick();
        docRow(list, "Letter B").findViewById(R.id.proj_selectLayout).performClick();
        index.findViewById(R.id.layout_mainact_select_bottomMenu_merge).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        ImgProjDaoEntity merged = dao.querryAllImgProj().get(0);
        // Merging leaves exactly one document, the merged one read above.
        assertEquals(1, dao.querryAllImgProj().size());
        docRow(list, merged.getTitle()).findViewById(R.id.proj_selectLayout).performClick();
        index.findViewById(R.id.layout_mainact_select_bottomMenu_more).performClick();
        // The more button shows a popup window; it is found as the application's latest popup, and
        // its tag item starts TagActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_more_tag).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Activity tags = Robolectric.buildActivity(TagActivity.class, request.intent).setup().get();
        // The chosen row holds only its input: the merged document has no tag yet.
        assertEquals(1, ((ViewGroup) tags.findViewById(R.id.tg_tagact_add)).getChildCount());

        // Tap the stored tag Work, then 完成.
        ViewGroup chips = tags.findViewById(R.id.fl_tagact_container);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Tapping the chip whose text is the stored tag adds it to the chosen row before the
            // toolbar's done button returns the result.
            if ("Work".equals(((TextView) chips.getChildAt(i).findViewById(R.id.view_tag_content)).getText().toString())) {
                chips.getChildAt(i).findViewById(R.id.layout_tag).performClick();
            }
        }
        tags.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        // The tag page's result is handed to the home activity's shadow by hand, since the two
        // activities were built separately.
        shadowOf(home).receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        idle();
        assertEquals(Collections.singletonList("Work"), dao.querryImgProjByID(merged.getId()).getTagList());
        // Both the stored tag list and the row's tag label must show the single tag.
        assertEquals("Work", ((TextView) docRow(list, merged.getTitle()).findViewById(R.id.proj_tagsTv)).getText().toString());
    }

    @Test
    public void openingTagsForTwoDocumentsInAFolderKeepsTheFirstDocumentsOtherTags() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        FloderDaoEntity reports = dao.createFloder("Reports", dao.getMainFloder().getId(), 1L, 1L);
        // The third argument seeds the tag list, which the final assertion shows starts with it;
        // "Tax" is then added and saved.
        ImgProjDaoEntity a = DataTreeController.getInstance().createProjDaoEntity(reports, "Report A", "Work");
        a.getTagList().add("Tax");
        dao.updateImgProj(a);
        ImgProjDaoEntity b = DataTreeController.getInstance().createProjDaoEntity(reports, "Report B", "Work");
        DataTreeController.getInstance().createImgDaoEntity(a, "/pages/a.jpg");
        DataTreeController.getInstance().createImgDaoEntity(b, "/pages/b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloderPageActivity.class);
        intent.putExtra(FloderPageActivity.FLODER, reports);
        // The folder page is built directly with the folder as its extra, without going through
        // the home screen.
        Activity page = Robolectric.buildActivity(FloderPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.srvList);

        // Select both, then 更多 -> 标签; the tag page opens and the user backs out of it.
        docRow(list, "Report A").findViewById(R.id.proj_selectLayout).performClick();
        docRow(list, "Report B").findViewById(R.id.proj_selectLayout).performClick();
        // The tag page is started, but no result is delivered, which matches backing out of it.
        page.findViewById(R.id.layout_mainact_select_bottomMenu_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_more_tag).performClick();
        idle();
        // The first document's stored tags must still be both of its tags, in their original
        // order.
        assertEquals(Arrays.asList("Work", "Tax"), dao.querryImgProjByID(a.getId()).getTagList());
    }

    @Test
    public void openingTagsForTwoDocumentsKeepsTheFirstDocumentsOtherTags() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        ImgProjDaoEntity a = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Letter A", "Work");
        a.getTagList().add("Tax");
        dao.updateImgProj(a);
        ImgProjDaoEntity b = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Letter B", "Work");
        DataTreeController.getInstance().createImgDaoEntity(a, "/pages/a.jpg");
        DataTreeController.getInstance().createImgDaoEntity(b, "/pages/b.jpg");
        SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        idle();
        View index = indexFragment(home).getView();
        RecyclerView list = index.findViewById(R.id.srvList);

        // Select both on the documents tab, then 更多 -> 标签; the tag page opens.
        docRow(list, "Letter A").findViewById(R.id.proj_selectLayout).performClick();
        docRow(list, "Letter B").findViewById(R.id.proj_selectLayout).performClick();
        index.findViewById(R.id.layout_mainact_select_bottomMenu_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_more_tag).performClick();
        idle();
        // Same check as the folder-page test, reached from the documents tab.
        assertEquals(Arrays.asList("Work", "Tax"), dao.querryImgProjByID(a.getId()).getTagList());
    }

    @Test
    public void pagesPastTheFreeSevenDaysLeaveTheRecycleBinWhenTheAppOpens() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Old scans", "");
        // Both pages are deleted into the bin. The assertion that kept.jpg remains shows entry 0
        // of the bin list is expired.jpg.
        dao.delImg(DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/kept.jpg"), true);
        dao.delImg(DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/expired.jpg"), true);
        List<ImgDaoEntity> bin = RecyclerHelper.getRecyclerList();
        // Moves that entry's delete date eight days back, past the seven free days; the list must
        // be saved for the change to count.
        bin.get(0).setDelDate(System.currentTimeMillis() - 8 * RecyclerHelper.DAY_1);
        RecyclerHelper.saveRecyclerList(bin);

        // Building the main activity alone must purge the expired page, which waitFor then sees as
        // one page left.
        Robolectric.buildActivity(MainContainerActivity.class).setup();
        waitFor(() -> RecyclerHelper.getRecyclerList().size() == 1);
        assertEquals("/pages/kept.jpg", RecyclerHelper.getRecyclerList().get(0).getSrcPath());
    }

    @Test
    public void aFolderMadeWhileChoosingWhereToMoveGoesIntoTheFolderShown() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        FloderDaoEntity root = dao.getMainFloder();
        long time = System.currentTimeMillis();
        FloderDaoEntity archive = dao.createFloder("Archive", root.getId(), time, time);
        // The new folder is added to the root's child list and the root is saved, so the move
        // pickers list it.
        root.addFloderToList(archive);
        dao.updateFloder(root);
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(root, "Memo", "");
        DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/memo.jpg");
        // The bin screen serves only as a host to start the picker from.
        Activity home = Robolectric.buildActivity(RecyclerActivity.class).setup().get();

        // Move from the root: open Archive as the destination, then 新建文件夹 "2024" there.
        MoveOrCopySelectFloderActivity.startMoveOrCopySelectFloderActivity(home, Collections.singletonList(doc), root, root);
        MoveOrCopySelectFloderActivity pickRoot = (MoveOrCopySelectFloderActivity) next(home);
        // Picking Archive opens a second picker inside it; its new-folder option then asks for a
        // name.
        pickRoot.floderItemClick(0, archive);
        Activity pickArchive = next(pickRoot);
        pickArchive.findViewById(R.id.layout_selectfloderact_newFloder).performClick();
        confirm("2024");

        List<Long> inArchive = dao.querryFloderByID(archive.getId()).getChildFloderList();
        assertEquals(1, inArchive.size());
        assertEquals("2024", dao.querryFloderByID(inArchive.get(0)).getTitle());
        // The new folder must go under Archive, leaving the root with Archive as its only child.
        assertEquals(Collections.singletonList(archive.getId()), dao.querryFloderByID(root.getId()).getChildFloderList());
    }

    @Test
    public void restoringTheSelectedPageAfterACancelledRestoreAllKeepsTheOtherPageInTheBin() throws Exception {
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(dao.getMainFloder(), "Drafts", "");
        dao.delImg(DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/first.jpg"), true);
        Thread.sleep(5); // the bin tells pages apart by their creation time
        dao.delImg(DataTreeController.getInstance().createImgDaoEntity(doc, "/pages/second.jpg"), true);
        Activity bin = Robolectric.buildActivity(RecyclerActivity.class).setup().get();
        idle();

        // 恢复全部, then back out of the target screen without choosing a document.
        bin.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        // Finishing the target screen without choosing is a cancelled restore-all.
        next(bin).finish();
        idle();

        // Select the first page and restore only it, into a new document.
        RecyclerView rows = bin.findViewById(R.id.rv_recycler_list);
        // This is the adapter's own list; waitFor below watches it shrink after the restore.
        List<ImgDaoEntity> shown = ((RecyclerAdapter) rows.getAdapter()).getList();
        String restored = shown.get(0).getSrcPath();
        // Clicking the row's root view selects that page, so the same toolbar button now restores
        // only the selection.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_recycler_rootview).performClick();
        bin.findViewById(R.id.tv_commontoolbar_textbutton).performClick();
        Activity target = next(bin);
        target.findViewById(R.id.layout_selectimgprojact_newFloder).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shown.size() < 2);

        assertEquals(1, shown.size());
        // The page left in the bin is the one that was not selected.
        assertTrue(!restored.equals(shown.get(0).getSrcPath()));
    }

    @Test
    public void aTagAddedOnTheTagPageIsStoredWhenLeavingWithBack() throws Exception {
        Activity tags = Robolectric.buildActivity(TagActivity.class).setup().get();
        ViewGroup add = tags.findViewById(R.id.tg_tagact_add);
        // The input is the last child of the add group; the done action adds its text as a tag
        // there.
        EditText input = (EditText) add.getChildAt(add.getChildCount() - 1);
        input.setText("Travel");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        tags.onBackPressed();
        // Leaving with back must store the tag; the stored tags are read back from the tag store.
        assertTrue(Arrays.asList(TagsManager.getInstance(RuntimeEnvironment.getApplication()).getTags()).contains("Travel"));
    }

    /**
     * Returns the first IndexFragment found, or fails with an AssertionError when the documents
     * tab is not shown.
     */
    private static IndexFragment indexFragment(MainContainerActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("documents tab not shown");
    }

    /** The documents list row that shows this title, scrolled into view once the list holds it. */
    private static View docRow(RecyclerView list, String title) throws Exception {
        // Keeps trying for 10 seconds. Each pass scrolls to every position and idles, so that
        // row's holder is bound before its title is read; an unbound position gives null and is
        // skipped.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
                TextView name = row == null ? null : row.itemView.findViewById(R.id.proj_titleTv);
                if (name != null && title.equals(name.getText().toString())) {
                    return row.itemView;
                }
            }
            // Rows can appear only after background work, so a pass that finds nothing sleeps 20
            // ms and tries again until the deadline.
            assertTrue("no row " + title, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Types into the latest input dialog and presses its positive button. */
    private static void confirm(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Starts the activity the given one asked for. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class comes from the intent's component, so any screen can be followed
        // without naming it.
        Activity activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) throws RuntimeException {
        try {
            // The cast is unchecked; a class name that cannot be loaded is rethrown as a
            // RuntimeException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The condition is checked first, before any idling. Each failed check asserts the 10-second
     * deadline, then sleeps 20 ms and idles.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Each call moves the looper clock forward 500 ms, so a 20 ms real sleep in waitFor comes with
     * half a second of posted and delayed work.
     */
    private static void idle() {
        // Advances the clock too, so posted layout passes and delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
