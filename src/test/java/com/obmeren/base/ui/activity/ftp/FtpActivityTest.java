package com.obmeren.base.ui.activity.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.obmeren.base.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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
    public void theStartedServerServesTheSharedFileToAnFtpClient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File dir = new File(app.getFilesDir(), "shareFile");
        dir.mkdirs();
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
            assertTrue(shown, shown.endsWith(":" + FtpActivity.PORT + "/scan%201.txt"));

            String listing = read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/"));
            assertTrue(listing, listing.contains("scan 1.txt"));
            assertEquals("page text", read(new URL("ftp://127.0.0.1:" + FtpActivity.PORT + "/scan%201.txt;type=i")));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static String read(URL url) throws Exception {
        InputStream in = url.openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
