package com.obmeren.base.refactor.ui.activity.ocrResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.daoHelper.FreshDatabases;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.activity.LoginPhoneActivity;
import com.obmeren.base.refactor.ui.activity.NewExcelOcrActivity;
import com.obmeren.base.ui.view.InputEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

/** OCR result screens against the backend stand-in, which reads the page with tesseract. */
@RunWith(RobolectricTestRunner.class)
public class NewOcrActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
        server = BackendServer.start(Uri.parse(url).getPort());
        // The text page's layout listener sets the text again on every layout pass, which asks for
        // the next one: frames run only as waitFor moves the clock, so idling the looper ends.
        ShadowChoreographer.setPaused(true);
        FreshDatabases.open();
        UserInfoController.getInstance().clear();
        UserInfoController.getInstance().getActiveconf();
        waitFor(() -> UserInfoController.getInstance().activeconf().getData() != null);
    }

    @Test
    public void textOcrShowsThePageTextAndCopiesIt() throws Exception {
        vipUser("13911110001");
        Activity activity = open(NewOcrActivity.class, page("OCR TEST 2718"), 7);
        waitFor(() -> activity.findViewById(R.id.et_ocryouturesult_content) != null);

        EditText text = activity.findViewById(R.id.et_ocryouturesult_content);
        assertEquals("OCR TEST 2718", text.getText().toString().trim());
        activity.findViewById(R.id.tv_ocr_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tableOcrWritesAnExcelFile() throws Exception {
        vipUser("13911110002");
        ImgDaoEntity page = page("NAME 42");
        open(NewExcelOcrActivity.class, page, 13);
        waitFor(() -> page.getExcelPath() != null);

        File excel = new File(page.getExcelPath());
        assertTrue(excel.getName().endsWith(".xlsx") && excel.length() > 0);
    }

    @Test
    public void cardOcrIsRefusedToANonVipUser() throws Exception {
        ImgDaoEntity page = page("ID 110101");
        Activity activity = open(CardOcrActivity.class, page, 1);
        waitFor(() -> activity.findViewById(R.id.tv_emptyyoutu_tips) != null);

        assertEquals(activity.getString(R.string.vip_limit_use),
                ((TextView) activity.findViewById(R.id.tv_emptyyoutu_tips)).getText().toString());
        assertTrue(page.getCardItemList().isEmpty());
    }

    /** Signs in by phone (LoginPhoneActivity), then the backend's admin makes the account VIP. */
    private void vipUser(String tel) throws Exception {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((InputEditView) login.findViewById(R.id.iev_login_account)).setText(tel);
        InputEditView code = login.findViewById(R.id.iev_login_verifycode);
        String before = server.getLastCode();
        code.findViewById(R.id.tv_inputedit_functionbtn).performClick();
        waitFor(() -> server.getLastCode() != null && !server.getLastCode().equals(before));
        code.setText(server.getLastCode());
        ((CheckBox) login.findViewById(R.id.cb_login_xy)).setChecked(true);
        login.findViewById(R.id.tv_login_login).performClick();
        waitFor(() -> UserInfoController.getInstance().isUserLogin());
        server.setVip(tel, true);
        UserInfoController.getInstance().loginDefault();
        waitFor(() -> UserInfoController.getInstance().isVip());
    }

    /** A page image holding the text, rendered as a PNG. */
    private static ImgDaoEntity page(String text) throws Exception {
        BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.fillRect(0, 0, 900, 200);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(text, 40, 130);
        g.dispose();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".png");
        ImageIO.write(image, "png", png);
        ImgDaoEntity page = new ImgDaoEntity();
        page.setSrcPath(png.getPath());
        return page;
    }

    private static Activity open(Class<? extends Activity> screen, ImgDaoEntity page, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(NewOcrActivity.IMGDAOENTITY, page);
        intent.putExtra(NewOcrActivity.OCR_MODE, NewOcrActivity.MODE_OCR_NOT_CREATE);
        intent.putExtra(NewOcrActivity.YOUTUTYPE, YoutuController.getInstance().getMainItemEntity(type));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertTrue(done.call());
    }
}
