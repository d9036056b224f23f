/*
 * Tests the typeset screen as the workflow controller's overseer opens it. A page's recognised
 * text becomes the screen's HTML, and saving writes a .doc file and adds a history entry.
 * Reopening that entry from history saves back into the same file without adding an entry. Two
 * photographed pages through the ToolJob camera both appear, and the toolbar title still updates
 * after a detach and reattach. open() builds a plain host activity, runs the launch, then builds
 * the screen from the intent recorded on the host's shadow.
 */
package com.obmeren.base.ui.mvpPage.documentTypeset2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;
import com.obmeren.base.view.toolbar.CommonToolBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The typeset screen as the typeset workflow opens it. Robolectric's WebView runs no JavaScript,
 * so the editor's content is what the screen puts in (initialContent) and hands to save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolJob.PageCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentTypesetActivityTest {

    @Before
    public void setUp() {
        // Native graphics: the main thread touches a bitmap first (see WORKING.md).
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
    }

    @Test
    public void opensWithThePagesTextAndSavesIt() throws Exception {
        // The two-line recognised text must come out as one paragraph with a line break where the
        // newline was.
        FunctionHistoryEntity entry = typesetPage();
        assertTrue(entry.getFilePath().endsWith(".doc"));
        assertTrue(read(entry).contains("<p>first line<br>second line</p>"));
    }

    @Test
    public void aReopenedEntrySavesToItsOwnFile() throws Exception {
        FunctionHistoryEntity entry = typesetPage();
        // The history size is taken before reopening; it must be the same after saving, so a
        // reopened entry is overwritten rather than added again.
        int entries = history().size();
        // historyClick is passed null for its first argument and the saved entry as the second.
        DocumentTypesetActivity screen = open(() -> WorkflowController.getInstance().getAppOverseer().historyClick(null, entry));
        // The reopened screen starts from exactly what the entry's file holds.
        assertEquals(read(entry), screen.initialContent());

        screen.save("<p>edited</p>");
        assertEquals("<p>edited</p>", read(entry));
        assertEquals(entries, history().size());
    }

    @Test
    public void typesetTileHoldsTheTextOfBothPhotographedPages() throws Exception {
        // ToolJob.pages gives the shadow camera the text of each photographed page; two shots are
        // taken and the finish button hands them to the workflow.
        ToolJob.setUp("13911110031");
        ToolJob.pages = new String[]{"PAGE ONE", "PAGE TWO"};
        Activity camera = ToolJob.camera(AppItemCreator.TEXT_TYPESETTING);
        ToolJob.shoot(camera, 2);
        camera.findViewById(R.id.publicCameraFinishView).performClick();
        DocumentTypesetActivity screen = (DocumentTypesetActivity) ToolJob.next();

        String html = screen.initialContent();
        // Each page's text must appear as its own paragraph; the HTML is the assertion message
        // when it fails.
        assertTrue(html, html.contains("<p>PAGE ONE</p>") && html.contains("<p>PAGE TWO</p>"));
    }

    @Test
    public void theToolbarShowsANewTitleAfterItIsDetachedAndAttachedAgain() throws Exception {
        FreshDatabases.open();
        // As in typesetPage, the typeset item is registered with the workflow before the overseer
        // is asked to handle pages.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_TYPESETTING);
        DocumentTypesetActivity screen = open(() -> WorkflowController.getInstance().getAppOverseer()
                .dealImgDaoEntityList(Collections.singletonList(new ImgDaoEntity())));
        CommonToolBar toolbar = screen.findViewById(R.id.toolbar);
        ViewGroup parent = (ViewGroup) toolbar.getParent();
        int index = parent.indexOfChild(toolbar);
        // as a pager or a list takes a view out and puts it back
        parent.removeView(toolbar);
        parent.addView(toolbar, index);

        toolbar.setTitle("page two");
        assertEquals("page two", ((TextView) toolbar.findViewById(R.id.tv_commontoolbar_title)).getText().toString());
    }

    /** Typesets one page through the workflow and saves what the screen shows; returns the history entry. */
    private static FunctionHistoryEntity typesetPage() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_TYPESETTING);
        ImgDaoEntity page = new ImgDaoEntity();
        page.setName("page one");
        page.setOcrTextYoutu("first line\nsecond line");
        DocumentTypesetActivity screen = open(() -> WorkflowController.getInstance().getAppOverseer()
                .dealImgDaoEntityList(Collections.singletonList(page)));

        String html = screen.initialContent();
        // The history count is taken just before saving, so the assertion below proves exactly one
        // entry was added.
        int entries = history().size();
        screen.save(html);
        assertEquals(entries + 1, history().size());
        // Newest first.
        FunctionHistoryEntity entry = history().get(0);
        // The file must hold the screen's HTML unchanged.
        assertEquals(html, read(entry));
        return entry;
    }

    private static List<FunctionHistoryEntity> history() {
        // History is filtered by the typeset item's type, so only this tool's entries are counted.
        return AppHistoryController.getInstance().getAppHistoryList(AppItemCreator.TEXT_TYPESETTING.type);
    }

    /** The overseer launches the screen from the resumed activity. */
    private static DocumentTypesetActivity open(Runnable launch) {
        // The host exists before launch runs, so the start is recorded on its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.run();
        return Robolectric.buildActivity(DocumentTypesetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String read(FunctionHistoryEntity entry) throws Exception {
        // Reads the whole saved file and decodes it as UTF-8.
        return new String(Files.readAllBytes(Paths.get(entry.getFilePath())), StandardCharsets.UTF_8);
    }
}
