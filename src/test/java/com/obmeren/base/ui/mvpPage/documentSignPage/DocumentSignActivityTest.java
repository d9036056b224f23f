/*
 * Checks that a handwritten stroke is saved onto a document page. The test writes a blank white
 * PNG and records it as an image in a fresh database. It opens the signing screen through the
 * overseer's handwriting entry and draws a horizontal stroke with synthetic touch events. After
 * pressing finish, it reloads the record by id and counts dark pixels on the middle row of the
 * signed image. Reloading by id means the assertion sees what the screen stored, not the in-memory
 * entity.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.DocumentSignOverseer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentSignActivityTest {

    @Test
    public void signatureDrawnAndSavedChangesThePage() throws Exception {
        // Fresh databases keep ids and paths left by other tests out of this one.
        FreshDatabases.open();
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        // A pure white page means any dark pixel found later can only come from the drawn stroke.
        Bitmap white = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(page)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImgProjDaoEntity proj = DataTreeController.getInstance().createProjDaoEntity("Doc", "");
        ImgDaoEntity img = DataTreeController.getInstance().createImgDaoEntity(proj, page.getPath());
        img.setResultPath(page.getPath());
        DaoDataOperateHelper.getInstance().updateImg(img);

        // Opened for handwriting as the image preview's edit menu does.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The overseer starts the screen itself, so the intent is taken from the host's shadow and
        // the activity is then built by hand from it.
        DocumentSignOverseer.toDocumentSign(DocumentSignActivity.HANDWRITE, img);
        Intent intent = shadowOf(from).getNextStartedActivity();
        DocumentSignActivity activity = Robolectric.buildActivity(DocumentSignActivity.class, intent).setup().get();
        // Runs queued main-thread work for half a second before the canvas is measured and
        // touched.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        // A stroke across the middle of the page.
        View canvas = activity.findViewById(R.id.imgview_canvas);
        // The stroke runs at half the canvas height, and the check below reads half the saved
        // image's height.
        int y = canvas.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // Every event shares one down and event time. With a 300-wide canvas, the moves land at x
        // = 2, 22, … 282, and the up lands at 298.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int x = 2; x < canvas.getWidth(); x += 20) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, canvas.getWidth() - 2, y, 0));

        activity.findViewById(R.id.sign_finish_tv).performClick();
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper each turn so
        // work posted by the save can run and finish the screen.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        String signed = DaoDataOperateHelper.getInstance().querryImgByID(img.getId()).getSignImgPath();
        Bitmap saved = BitmapFactory.decodeFile(signed);
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            // A pixel counts as dark when its red channel is below 100; white pixels have a red
            // value of 255.
            if (Color.red(saved.getPixel(x, saved.getHeight() / 2)) < 100) {
                dark++;
            }
        }
        // More than half the row must be dark; for a 300-wide image, that means more than 150
        // pixels.
        assertTrue("dark pixels on the middle row: " + dark, dark > saved.getWidth() / 2);
    }
}
