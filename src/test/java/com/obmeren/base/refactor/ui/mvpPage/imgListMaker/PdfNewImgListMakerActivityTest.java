/*
 * Drives the PDF-making screens in Robolectric with native graphics. Each test opens fresh
 * databases, registers IMG_TO_PDF with WorkflowController, makes coloured pages through
 * ImgListMakerActivityTest.page and launches a maker activity from a plain activity. The captured
 * intent is then replayed into the real screen. The PDF is written off the main thread, so the
 * tests poll with short sleeps while draining the main looper. They check page count, A5 page size
 * and image centring, that the loading dialog closes after a rename containing a slash, and that
 * one-PDF-per-page saving opens the viewer on a file that exists.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lowagie.text.pdf.PdfReader;
import com.obmeren.base.R;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.refactor.ui.mvpPage.historyShow.NewPdfHistoryShowActivity;
import com.obmeren.base.ui.activity.DocumentPdfSizeActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfNewImgListMakerActivityTest {

    @Test
    public void pdfOfTwoPagesHasTwoPages() throws Exception {
        FreshDatabases.open();
        // Registered on the shared WorkflowController before any screen starts.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(ImgListMakerActivityTest.page("p1", Color.RED));
        pages.add(ImgListMakerActivityTest.page("p2", Color.BLUE));
        // A plain activity serves only as the launcher, so launch()'s intent can be taken with
        // getNextStartedActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PdfNewImgListMakerActivity.launch(from, "doc", pages);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PdfNewImgListMakerActivity activity = Robolectric.buildActivity(PdfNewImgListMakerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The output path is FileUtils.PDFPath plus the name passed to launch plus ".pdf".
        File out = new File(FileUtils.PDFPath + "doc.pdf");
        activity.findViewById(R.id.otv_pdfmaker_share).performClick();
        PdfReader reader = null;
        // Up to 100 tries of 50 ms, about 5 seconds. PdfReader throws while the file is missing or
        // unreadable, so each exception just means another round.
        for (int i = 0; i < 100 && reader == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try {
                reader = new PdfReader(out.getPath());
            } catch (Exception notYet) {
                // not written yet
            }
        }
        // If the file never appeared, reader is still null and this line fails the test.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void pdfMadeWithA5ChosenHasA5PagesWithTheImagesCentred() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        // Me -> settings -> PDF尺寸: tap A5.
        DocumentPdfSizeActivity sizes = Robolectric.buildActivity(DocumentPdfSizeActivity.class).setup().get();
        RecyclerView sizeList = sizes.findViewById(R.id.rv_pdfsize);
        // Only the laid-out rows are scanned. Each cell's tag holds its PdfSizeEntity, and the
        // cell named A5 is clicked.
        for (int i = 0; i < sizeList.getChildCount(); i++) {
            View cell = sizeList.getChildAt(i).findViewById(R.id.tv_page_size);
            if (cell.getTag() != null && "A5".equals(((PdfSizeEntity) cell.getTag()).getPdfName())) {
                cell.performClick();
            }
        }
        // The settings screen is closed before the maker screen opens.
        sizes.finish();

        // A saved document of two pages.
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(
                DaoDataOperateHelper.getInstance().getMainFloder(), "Scan 1", "");
        List<ImgDaoEntity> pages = new ArrayList<>();
        // Unlike the first test, these pages are stored under a saved project in the main folder.
        pages.add(DataTreeController.getInstance().createImgDaoEntity(doc, ImgListMakerActivityTest.page("p1", Color.RED).getSrcPath()));
        pages.add(DataTreeController.getInstance().createImgDaoEntity(doc, ImgListMakerActivityTest.page("p2", Color.BLUE).getSrcPath()));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubImgListMakerActivity.launch(from, "a5doc", pages);
        SubImgListMakerActivity activity = Robolectric.buildActivity(SubImgListMakerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // This sub-maker hides the finish button, so sharing is the only way to produce the file.
        assertEquals(View.GONE, activity.findViewById(R.id.otv_pdfmaker_finish).getVisibility());
        activity.findViewById(R.id.otv_pdfmaker_share).performClick();
        PdfReader reader = null;
        for (int i = 0; i < 100 && reader == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try {
                reader = new PdfReader(FileUtils.PDFPath + "a5doc.pdf");
            } catch (Exception notYet) {
                // not written yet
            }
        }
        assertEquals(2, reader.getNumberOfPages());
        // Matches a PDF "a 0 0 d e f cm" operator: a and d are the image's drawn width and height,
        // and e and f its offset from the lower left.
        Pattern place = Pattern.compile("([\\d.]+) 0 0 ([\\d.]+) ([\\d.]+) ([\\d.]+) cm");
        for (int page = 1; page <= 2; page++) {
            com.lowagie.text.Rectangle size = reader.getPageSize(page);
            // A5 in PDF points is 420 by 595, checked within 1.
            assertEquals(420, size.getWidth(), 1);
            assertEquals(595, size.getHeight(), 1);
            // ISO-8859-1 maps each content byte to one char, so the operator text is read
            // unchanged.
            Matcher m = place.matcher(new String(reader.getPageContent(page), "ISO-8859-1"));
            assertTrue(m.find());
            // Centred means equal margins on both sides: e + a + e equals the page width. For a
            // 300-point-wide image on a 420-point page, e is 60.
            assertEquals(size.getWidth(), 2 * Float.parseFloat(m.group(3)) + Float.parseFloat(m.group(1)), 1);
            assertEquals(size.getHeight(), 2 * Float.parseFloat(m.group(4)) + Float.parseFloat(m.group(2)), 1);
        }
        reader.close();
    }

    @Test
    public void sharingUnderANameWithASlashClosesTheLoadingDialog() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        ImgProjDaoEntity doc = DataTreeController.getInstance().createProjDaoEntity(
                DaoDataOperateHelper.getInstance().getMainFloder(), "Scan 1", "");
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(DataTreeController.getInstance().createImgDaoEntity(doc, ImgListMakerActivityTest.page("p1", Color.RED).getSrcPath()));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubImgListMakerActivity.launch(from, "doc", pages);
        SubImgListMakerActivity activity = Robolectric.buildActivity(SubImgListMakerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The title renames the PDF; the rename dialog refuses only ':'.
        activity.findViewById(R.id.tv_commontoolbar_title).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The name contains '/', which the dialog lets through.
        rename.getInputEditText().setText("Q1/Q2");
        rename.getActionButton(DialogAction.POSITIVE).performClick();

        activity.findViewById(R.id.otv_pdfmaker_share).performClick();
        // Taken straight after the share click, so this is the loading dialog that the share
        // opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes only if the dialog hides within about 5 seconds.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void savingOnePdfPerPageOpensTheViewerOnASavedPdf() throws Exception {
        FreshDatabases.open();
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        // Switches to one PDF per page. The config is a shared singleton, so it is set back to
        // true after the wait.
        GKConfigController.getInstance().getConfig().setWholeMode(false);
        List<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(ImgListMakerActivityTest.page("p1", Color.RED));
        pages.add(ImgListMakerActivityTest.page("p2", Color.BLUE));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PdfNewImgListMakerActivity.launch(from, "doc", pages);
        PdfNewImgListMakerActivity activity = Robolectric.buildActivity(PdfNewImgListMakerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.otv_pdfmaker_finish).performClick();
        // Waits up to about 5 seconds for the screen to finish after saving.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        GKConfigController.getInstance().getConfig().setWholeMode(true);
        // The screen's next started intent is the history viewer, and its ENTITY extra must point
        // at a file that exists.
        FunctionHistoryEntity shown = (FunctionHistoryEntity) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(NewPdfHistoryShowActivity.ENTITY);
        assertNotNull(shown);
        assertTrue(new File(shown.getFilePath()).exists());
    }
}
