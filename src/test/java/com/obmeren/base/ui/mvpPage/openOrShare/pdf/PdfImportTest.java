/*
 * Tests the PDF import path from an outside app's view intent to a stored document. It writes a
 * two-page PDF with the com.lowagie library and checks that the manifest resolves the view intent
 * to PdfBrowseActivity with singleTask launch mode. It then starts that activity and delivers the
 * intent a second time through newIntent. After the import button is clicked, it polls until
 * ProjectActivity starts and checks that the database holds one project of two images.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.ui.activity.ProjectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Config line installs ShadowPdfRenderer and its ShadowPage for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PdfImportTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.open();
        // Offline, so TbsUtils starts no X5 core download.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void pdfViewedFromAnotherAppBecomesADocumentOfTwoPages() throws Exception {
        // The file lives in the external cache dir, so a file Uri to it can be read by the
        // activity.
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "two.pdf");
        Document document = new Document();
        // Writing "one", then newPage and "two", yields exactly two pages, which is where the
        // expected image count of 2 comes from; close flushes the file.
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("one"));
        document.newPage();
        document.add(new Paragraph("two"));
        document.close();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        ActivityInfo target = null;
        // Keeps the activity entry whose class name is PdfBrowseActivity among all that answer the
        // view intent.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0)) {
            if (info.activityInfo.name.equals(PdfBrowseActivity.class.getName())) {
                target = info.activityInfo;
            }
        }
        // singleTask is what makes a repeat view reach onNewIntent, the path the controller
        // exercises below.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);

        // No X5 core loads here and, offline, none downloads, so onCreate's initSync answers false;
        // the file also comes in as on a device when the open screen is viewed again (onNewIntent).
        ActivityController<PdfBrowseActivity> controller = Robolectric.buildActivity(PdfBrowseActivity.class, view).setup();
        // Delivers the same intent again, as a second view of the file would on a device.
        controller.newIntent(view);
        PdfBrowseActivity browse = controller.get();
        browse.findViewById(R.id.otv_pdfbrowse_import).performClick();

        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(browse).getNextStartedActivity()) != null);
        assertEquals(ProjectActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(browse.isFinishing());
        DaoDataOperateHelper dao = DaoDataOperateHelper.getInstance();
        // Exactly one project is expected, and its images match the two PDF pages.
        assertEquals(1, dao.querryAllImgProj().size());
        assertEquals(2, dao.getProjImg(dao.querryAllImgProj().get(0)).size());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows up to 20 seconds, idling the main looper for 20 ms between checks so the import's
        // posted work can finish.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
