/*
 * Runs the OCR upload against a local stub backend. The first two tests start BackendServer on the
 * port of the app's own backend_base_url, log in by IMEI and wait until a token appears. They then
 * copy or draw an image into the cache dir and call OcrNetUtils.ocr with a listener that stores
 * the result in a one-element array. waitFor drains the main looper until that array fills. The
 * third test stops the server and checks that exactly one failure is reported before finishOcr.
 */
package com.obmeren.base.netNew.ocr;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.text.TextUtils;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OcrNetUtilsTest {

    @Test
    public void textOcrReturnsTheTextInTheImage() throws Exception {
        // The port comes from the URL the app itself requests, so the stub listens where the calls
        // go. A base URL ending in ":8080/" gives 8080.
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        BackendServer.start(Uri.parse(url).getPort());
        UserInfoController.getInstance().loginIMEI();
        // The login completes asynchronously, and a non-empty token is the only sign the test
        // waits on.
        waitFor(() -> !TextUtils.isEmpty(UserInfoController.getInstance().getToken()));

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_text.png");
        // ocr takes a file path, so the classpath image is copied to a real file first.
        // REPLACE_EXISTING lets the third test reuse the same name.
        try (InputStream in = getClass().getResourceAsStream("/stub/backend/ocr_text.png")) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // A one-element array lets the anonymous listener write a result that the waiting code can
        // read.
        final String[] text = new String[1];
        OcrResultListener listener = new OcrResultListener() {
            public void startOcr(int requestCode) {}
            public void ocrTextSuccess(int requestCode, boolean isEmpty, String strContent) { text[0] = strContent; }
            public void ocrTableSuccess(int requestCode, boolean isEmpty, String path) {}
            public void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> list) {}
            // A failure also fills the slot. The wait then ends at once, and the assertion shows
            // the error message instead of timing out.
            public void ocrFail(int requestCode, String errorMessage, int errorCode) { text[0] = "fail: " + errorMessage; }
            public void finishOcr(int requestCode, boolean isOwnCancled) {}
        };
        // Both wrappers get the same request code, 1, as the call itself.
        OcrNetUtils.ocr(1, UserInfoController.getInstance().getToken(), "", 7, image.getPath(),
                new OcrOnSuccessAndFaultListener(1, listener), new OcrRetrofitCallback(1, null));
        waitFor(() -> text[0] != null);

        assertEquals("INVOICE 4711", text[0]);
    }

    @Test
    public void aRuledTableComesBackCellByCell() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        BackendServer.start(Uri.parse(url).getPort());
        FreshDatabases.open();
        // Starts from an empty database and cleared user info before logging in again.
        UserInfoController.getInstance().clear();
        UserInfoController.getInstance().loginIMEI();
        waitFor(() -> !TextUtils.isEmpty(UserInfoController.getInstance().getToken()));

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_table.jpg");
        // The table image is drawn in memory rather than loaded from a resource.
        Files.write(image.toPath(), ruledTable());
        final String[] path = new String[1];
        OcrResultListener listener = new OcrResultListener() {
            public void startOcr(int requestCode) {}
            public void ocrTextSuccess(int requestCode, boolean isEmpty, String strContent) {}
            public void ocrTableSuccess(int requestCode, boolean isEmpty, String excel) { path[0] = excel; }
            public void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> list) {}
            public void ocrFail(int requestCode, String errorMessage, int errorCode) { path[0] = "fail: " + errorMessage; }
            public void finishOcr(int requestCode, boolean isOwnCancled) {}
        };
        OcrNetUtils.ocr(1, UserInfoController.getInstance().getToken(), "", 13, image.getPath(),
                new OcrOnSuccessAndFaultListener(1, listener), new OcrRetrofitCallback(1, null));
        waitFor(() -> path[0] != null);

        // An .xlsx file is a zip, so the first sheet's XML is read straight from its entry.
        try (ZipFile xlsx = new ZipFile(path[0])) {
            String sheet = new String(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
            // Tags become spaces, then the string is trimmed and runs of spaces collapse. For
            // example, "<c><t>NAME</t></c><c><t>AGE</t></c>" turns into "NAME AGE". The cells are
            // compared in row order.
            assertEquals("NAME AGE ALICE 42", sheet.replaceAll("<[^>]*>", " ").trim().replaceAll(" +", " "));
            // split gives one piece more than the number of matches. Three pieces therefore mean
            // two rows.
            assertEquals(2, sheet.split("<row ").length - 1);
        }
    }

    @Test
    public void aRequestWithNoServerFailsOnceWithItsOwnMessage() throws Exception {
        // With no server, the request cannot connect.
        BackendServer.stop();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr_text.png");
        try (InputStream in = getClass().getResourceAsStream("/stub/backend/ocr_text.png")) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // A list rather than a single slot, so a second failure report would show up as an extra
        // entry.
        final List<String> faults = new ArrayList<>();
        final boolean[] finished = new boolean[1];
        OcrResultListener listener = new OcrResultListener() {
            public void startOcr(int requestCode) {}
            public void ocrTextSuccess(int requestCode, boolean isEmpty, String strContent) {}
            public void ocrTableSuccess(int requestCode, boolean isEmpty, String path) {}
            public void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> list) {}
            public void ocrFail(int requestCode, String errorMessage, int errorCode) { faults.add(errorMessage); }
            public void finishOcr(int requestCode, boolean isOwnCancled) { finished[0] = true; }
        };
        // Empty token, since this test never logs in.
        OcrNetUtils.ocr(1, "", "", 7, image.getPath(),
                new OcrOnSuccessAndFaultListener(1, listener), new OcrRetrofitCallback(1, null));
        // Waits for finishOcr, not the first failure, so any failures reported before the finish
        // are counted too.
        waitFor(() -> finished[0]);

        // Exactly one failure, carrying the app's fixed timeout message.
        assertEquals(Collections.singletonList("网络连接超时"), faults);
    }

    /** A photo (JPEG) of a two-by-two table drawn with ruling lines. */
    private static byte[] ruledTable() throws Exception {
        // A 900 by 1200 white canvas with black 4 px lines.
        BufferedImage img = new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 1200);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(4));
        // Horizontal lines run at y 300, 460 and 620 from x 100 to 800. Vertical lines run at x
        // 100, 450 and 800 from y 300 to 620. That gives two rows 160 px high and two columns 350
        // px wide.
        for (int i = 0; i <= 2; i++) {
            g.drawLine(100, 300 + 160 * i, 800, 300 + 160 * i);
            g.drawLine(100 + 350 * i, 300, 100 + 350 * i, 620);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        // Baselines 400 and 560 fall inside the first and second rows, and x 130 and 480 fall
        // inside the two columns.
        g.drawString("NAME", 130, 400);
        g.drawString("AGE", 480, 400);
        g.drawString("ALICE", 130, 560);
        g.drawString("42", 480, 560);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 50 ms, about 10 seconds, running queued main-thread work each
        // round.
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Fails the test if the condition never became true within the limit.
        org.junit.Assert.assertTrue(done.call());
    }
}
