/*
 * Tests BottomShareMenuFragment's share flows under Robolectric. The first test registers a fake
 * app that accepts image sends, picks it from the popup, and checks that the sent stream decodes
 * as a bitmap. The second shares recognised text by email and checks the attached file's line
 * breaks. Both tests start with showMenuForPage, which writes a real JPEG, opens the menu and
 * waits for the sheet, because the fragment prepares pages on a worker thread. Every wait is a
 * bounded loop of sleeping and draining the main looper, so a step that never finishes makes a
 * later lookup or assertion fail instead of hanging.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appPage.ToolJob;
import com.obmeren.base.ui.view.sharepopuwindow.ShareItemHolder;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomShareMenuFragmentTest {

    @Test
    public void sharingAPageAsAnImageSendsTheImageToTheChosenApp() throws Exception {
        // Storage access is granted before anything runs, so the share flow finds the permissions
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An app on the device that takes shared images.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ReceiveActivity");
        // Registers an activity that accepts ACTION_SEND of any image type, so a package manager
        // query for image sends can find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = showMenuForPage(activity, new ImgDaoEntity());
        // The more button is expected to show a popup window, possibly after background work,
        // hence the polling loop below.
        root.findViewById(R.id.ll_bottomshare_more).performClick();

        PopupWindow popup = null;
        // Polls up to 200 rounds of 20 ms, about 4 seconds, until the latest popup is showing. If
        // it never shows, popup stays null or hidden and the test fails at getContentView or
        // later.
        for (int i = 0; i < 200 && (popup == null || !popup.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        // No window ever laid out the popup content, so it is measured and laid out at 1080x1920
        // by hand. Without this the RecyclerView has no size and creates no item views to click.
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        ViewGroup apps = content.findViewById(R.id.rv_sharepopu_container);
        // Each row's click target carries a ShareItemHolder as its tag, and only the row whose
        // package is the fake viewer is clicked.
        for (int i = 0; i < apps.getChildCount(); i++) {
            View item = apps.getChildAt(i).findViewById(R.id.layout_item_share);
            if (viewer.getPackageName().equals(((ShareItemHolder) item.getTag()).packageName)) {
                item.performClick();
            }
        }

        // The click must start an explicit ACTION_SEND at the viewer with the image type. Its
        // EXTRA_STREAM must open through the content resolver and decode as a bitmap.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(viewer, sent.getComponent());
        assertEquals("image/*", sent.getType());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        InputStream in = activity.getContentResolver().openInputStream(image);
        Bitmap shared = BitmapFactory.decodeStream(in);
        in.close();
        assertNotNull(shared);
    }

    @Test
    public void emailingARecognisedPageAsTextAttachesAFileWithPlainLineBreaks() throws Exception {
        // Text shares are for VIPs here, as the backend's switches say.
        ToolJob.setUp("13911110061");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImgDaoEntity entity = new ImgDaoEntity();
        // The recognised text uses a bare LF between its lines, and the state marks it as detected
        // with content.
        entity.setOcrTextYoutu("First line\nSecond line");
        entity.setOcrStates(ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT);
        View root = showMenuForPage(activity, entity);
        // Switches the share format to text before email is chosen.
        root.findViewById(R.id.sriv_bottomshare_txt).findViewById(R.id.item_share_content).performClick();
        root.findViewById(R.id.ll_bottomshare_email).performClick();

        // Email goes through a chooser, so the real intent is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", mail.getType());
        Uri txt = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        InputStream in = activity.getContentResolver().openInputStream(txt);
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        // Each line break of the file is one CRLF.
        assertTrue(text, text.contains("First line\r\nSecond line\r\n"));
        // Rules out a CR being added where a line break already carried one.
        assertFalse(text, text.contains("\r\r"));
    }

    /** Gives the entity a photographed page and opens the share sheet for it, once its pages are ready. */
    private static View showMenuForPage(FragmentActivity activity, ImgDaoEntity entity) throws Exception {
        // The page file goes under FileUtils.Path, and mkdirs creates that directory in this
        // test's fresh data directory. The page is a blank 400x600 JPEG.
        File page = new File(FileUtils.Path, "page.jpg");
        page.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(page);
        Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        entity.setName("page");
        entity.setSrcPath(page.getAbsolutePath());
        ArrayList<ImgDaoEntity> list = new ArrayList<>();
        list.add(entity);

        // The fragment reaches the test only through the callback, so a one-element array carries
        // it out of the lambda.
        BottomShareMenuFragment[] menu = new BottomShareMenuFragment[1];
        BottomShareMenuFragment.showMenu(activity, "Doc", list, null, false, "page", "", f -> menu[0] = f);
        // Lets pending main-thread work run, such as adding the fragment, so getView below has a
        // view to return.
        shadowOf(Looper.getMainLooper()).idle();
        View root = menu[0].getView();
        View rootLayout = root.findViewById(R.id.ll_root);
        // The pages are prepared on a worker thread; the sheet shows once they are ready.
        RecyclerView pages = root.findViewById(R.id.rv_bottomshare_imglist);
        // Polls up to 200 rounds of 20 ms until the root layout is visible and the page list has
        // at least one item.
        for (int i = 0; i < 200 && (rootLayout.getVisibility() != View.VISIBLE || pages.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return root;
    }
}
