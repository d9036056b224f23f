package com.obmeren.base.refactor.ui.mvpPage.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.obmeren.base.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** The translate screen sends the text to the backend stand-in's translate endpoint. */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentTranslateActivityTest {

    @Before
    public void setUp() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_base_url)).getPort();
        // Another test run may hold the port for a while.
        for (int i = 0; ; i++) {
            try {
                BackendServer.start(port);
                return;
            } catch (BindException e) {
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void translatedTextComesBackAndShows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewDocumentTranslateActivity.launch(host, "title", "some text");
        NewDocumentTranslateActivity screen = Robolectric.buildActivity(NewDocumentTranslateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText dest = screen.findViewById(R.id.et_translation_dest);
        assertEquals("", dest.getText().toString());

        screen.findViewById(R.id.tv_translation_ok).performClick();
        for (int i = 0; i < 300 && dest.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // The stand-in answers with the text it was sent.
        assertEquals("some text", dest.getText().toString());
    }
}
