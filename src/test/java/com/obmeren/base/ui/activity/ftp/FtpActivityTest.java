package com.obmeren.base.ui.activity.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivityTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FtpActivityTest {

    @Test
    public void sharingTwoPagesToTheComputerServesBothPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi is set up before any screen starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Storage permissions are granted up front so the share can write its copies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<ImgDaoEntity> pages = new ArrayList<>();
        pages.add(ImgListMakerActivityTest.page("p1", 0xFFFF0000));
        pages.add(ImgListMakerActivityTest.page("p2", 0xFF0000FF));
        FragmentActivity doc = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The share writes its copies into one folder a minute: begin well inside a minute.
        while (System.currentTimeMillis() % 60000 > 50000) {
            Thread.sleep(200);
        }
        BottomShareMenuFragment[] menu = new BottomShareMenuFragment[1];
        // The callback hands back the fragment so its views can be searched.
        BottomShareMenuFragment.showMenu(doc, "Doc", pages, null, false, "page", "", f -> menu[0] = f);
        shadowOf(Looper.getMainLooper()).idle();
        View root = menu[0].getView();
        // The pages are prepared on a worker thread; the sheet shows once they are ready.
        RecyclerView shown = root.findViewById(R.id.rv_bottomshare_imglist);
        // Waits up to 200 rounds of 20 ms, about 4 seconds, for the sheet to be visible with at
        // least two items.
        for (int i = 0; i < 200 && (root.findViewById(R.id.ll_root).getVisibility() != View.VISIBLE
                || shown.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The computer option starts the course screen from doc, and that intent is replayed.
        root.findViewById(R.id.ll_bottomshare_computer).performClick();
        FtpCourseActtivity course = Robolectric.buildActivity(FtpCourseActtivity.class,
                shadowOf(doc).getNextStartedActivity()).setup().get();
        // Confirming on the course screen starts FtpActivity.
        course.findViewById(R.id.ftp_sure_tv).performClick();
        ActivityController<FtpActivity> controller = Robolectric.buildActivity(FtpActivity.class,
                shadowOf(course).getNextStartedActivity()).setup();
        try {
            controller.get().findViewById(R.id.ftp_sure_tv).performClick();
            // Runs main-thread work posted up to one second ahead, before the client connects.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String listing = read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/"));
            // The listing is the failure message, so a miss shows what the server listed.
            assertTrue(listing, listing.contains("p1.jpg") && listing.contains("p2.jpg"));
            // ";type=i" asks the URL FTP handler for a binary transfer.
            assertTrue(read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/p2.jpg;type=i")).length() > 0);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theStartedServerServesTheSharedFileToAnFtpClient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File dir = new File(app.getFilesDir(), "shareFile");
        dir.mkdirs();
        // The file name has a space, which the shown address must encode.
        FileOutputStream out = new FileOutputStream(new File(dir, "scan 1.txt"));
        out.write("page text".getBytes(StandardCharsets.UTF_8));
        out.close();

        Intent intent = new Intent(app, FtpActivity.class)
                .putExtra(FtpActivity.ROOT_PATH, dir.getAbsolutePath())
                .putExtra(FtpActivity.NAME_PATH, "/scan 1.txt");
        ActivityController<FtpActivity> controller = Robolectric.buildActivity(FtpActivity.class, intent).setup();
        FtpActivity activity = controller.get();
        try {
            activity.findViewById(R.id.ftp_sure_tv).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String shown = ((TextView) activity.findViewById(R.id.ftp_port_tv)).getText().toString();
            // The space shows as "%20", so the address ends with the port and "/scan%201.txt".
            assertTrue(shown, shown.endsWith(":" + FtpActivity.PORT + "/scan%201.txt"));

            String listing = read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/"));
            assertTrue(listing, listing.contains("scan 1.txt"));
            assertEquals("page text", read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/scan%201.txt;type=i")));
            // The anonymous login only reads: an upload from the network is refused and nothing is written.
            try {
                // Either outcome is fine here, a refused connection or a thrown IOException. The
                // only check is that no file was written.
                OutputStream upload = new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/new.txt;type=i")
                        .openConnection().getOutputStream();
                upload.write(1);
                upload.close();
            } catch (IOException refused) {
            }
            assertFalse(new File(dir, "new.txt").exists());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static String read(URL url) throws Exception {
        InputStream in = url.openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies until read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
