/*
 * Checks the translate screen against a local BackendServer, opened both directly and from the
 * camera tile. setUp starts the server on the backend URL's port, retrying while the port is busy,
 * and tearDown stops it so the next test can bind again. The first test sends text and waits for
 * the reply in the destination field. The second photographs two pages and checks that the first
 * page's text fills the source field while both pages are finished. It then saves with the finish
 * view and reopens the entry from FunctionDetailActivity's history list.
 */
package com.obmeren.base.refactor.ui.mvpPage.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.ui.mvpPage.functionDetailPage.FunctionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** The translate screen sends the text to the backend stand-in's translate endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolJob.PageCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewDocumentTranslateActivityTest {

    @Before
    public void setUp() throws Exception {
        // Native graphics: the main thread touches a bitmap first (see WORKING.md).
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_base_url)).getPort();
        // Another test run may hold the port for a while.
        for (int i = 0; ; i++) {
            try {
                BackendServer.start(port);
                // Returns only on success; any exception other than BindException escapes at once.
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
        // The destination starts empty, so text appearing later can only come from the reply.
        assertEquals("", dest.getText().toString());

        screen.findViewById(R.id.tv_translation_ok).performClick();
        // Up to 300 polls, about 15 s in all, each advancing the looper by 20 ms and sleeping 30
        // ms, stopping as soon as any text appears.
        for (int i = 0; i < 300 && dest.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // The stand-in answers with the text it was sent.
        assertEquals("some text", dest.getText().toString());
    }

    @Test
    public void translateTileSendsTheRecognisedTextOfThePhotographedPage() throws Exception {
        ToolJob.setUp("13911110021");
        ToolJob.pages = new String[]{"PAGE ONE", "PAGE TWO"};
        Activity camera = ToolJob.camera(AppItemCreator.TEXT_TRANSLATION);
        ToolJob.shoot(camera, 2);
        camera.findViewById(R.id.publicCameraFinishView).performClick();
        Activity screen = ToolJob.next();
        assertTrue(screen instanceof NewDocumentTranslateActivity);
        // Only the first page is translated; both were recognised and finished.
        assertEquals("PAGE ONE", ((EditText) screen.findViewById(R.id.et_translation_src)).getText().toString().trim());
        List<ImgDaoEntity> pages = WorkflowController.getInstance().getAppOverseer().getCurrentImgDaoEntity();
        // Both pages must be finished, even though only the first reaches the source field.
        assertTrue(pages.get(0).getIsFinished() && pages.get(1).getIsFinished());
        assertEquals("PAGE TWO", pages.get(1).getOcrTextYoutu().trim());

        EditText dest = screen.findViewById(R.id.et_translation_dest);
        screen.findViewById(R.id.tv_translation_ok).performClick();
        ToolJob.waitFor(() -> dest.getText().length() > 0);
        assertEquals("PAGE ONE", dest.getText().toString().trim());

        // 完成 keeps the translation in the tool's history; its row reopens it.
        String src = ((EditText) screen.findViewById(R.id.et_translation_src)).getText().toString();
        String translated = dest.getText().toString();
        screen.findViewById(R.id.translate_finish_tv).performClick();
        // The detail screen is built after finish was tapped, and idling lets its history list
        // load what was just saved.
        Activity detail = Robolectric.buildActivity(FunctionDetailActivity.class).setup().get();
        ToolJob.idle();
        RecyclerView history = detail.findViewById(R.id.rv_history_list);
        // Exactly one history entry is expected: the translation just finished.
        assertEquals(1, history.getAdapter().getItemCount());
        // Tapping the row starts the translate screen again, whose fields must equal the saved
        // source and translation exactly, untrimmed.
        history.getChildAt(0).performClick();
        Activity again = ToolJob.next();
        assertEquals(src, ((EditText) again.findViewById(R.id.et_translation_src)).getText().toString());
        assertEquals(translated, ((EditText) again.findViewById(R.id.et_translation_dest)).getText().toString());
    }
}
