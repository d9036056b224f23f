/*
 * Runs the scanner end to end on a synthetic photo. java.awt draws a light quadrilateral page on a
 * dark table and writes it as PNG, and the scanner must find the four corners within 6 pixels.
 * Those corners drive pathClip, whose output must have the expected size and show paper at its
 * corner. The black-and-white filter must then turn the paper white and the text black. The
 * scanner handles are used in order: create the thread, load the image, find, then recycle and
 * destroy.
 */
package com.obmeren.base.helper.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.fliter.FliterData;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.utils.PointUtils;
import com.teltedor.gkscan.ScannerHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanOperateHelperTest {

    /**
     * Corners of a slightly turned page in a 600x800 shot: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private static final int[] PAGE = {150, 100, 470, 130, 450, 690, 120, 660};

    @Test
    public void lightPageOnDarkBackgroundIsFoundCutAndFiltered() throws Exception {
        File shot = new File(SDAppLication.getAppContext().getCacheDir(), "shot.png");
        ImageIO.write(shot(), "png", shot);
        ScannerHelper scanner = ScanOperateHelper.getInstance().getScannerHelper();

        int thread = scanner.createGKImgThread();
        int img = scanner.loadImg4Path(shot.getPath());
        int[] corners = scanner.findFromLoad(thread, img);
        // The image and the thread are released right after finding, before any assertion can stop
        // the test.
        scanner.recyclerImage(img);
        scanner.destroyGKImageThread(thread);
        for (int i = 0; i < 8; i++) {
            // Corners come back in PAGE's order, x then y for each corner.
            assertEquals("corner value " + i, PAGE[i], corners[i], 6);
        }

        // Cut as a camera page's builder does; the page is about 331 x 561 pixels.
        File cut = new File(shot.getParent(), "page.jpg");
        // The expected 331 x 561 matches the longer of each pair of opposite edges. Top
        // (150,100)-(470,130) is about 321 and bottom (120,660)-(450,690) is about 331. Left
        // (150,100)-(120,660) is about 561 and right (470,130)-(450,690) is about 560.
        ScanOperateHelper.getInstance().pathClip(shot.getPath(), PointUtils.intArrToPointArr(corners), cut.getPath());
        Bitmap page = BitmapFactory.decodeFile(cut.getPath());
        assertEquals(331, page.getWidth(), 8);
        assertEquals(561, page.getHeight(), 8);
        // Paper averages (232+228+220)/3 = 226 and the table averages (48+40+32)/3 = 40, so a
        // value above 180 at (4,4) means the cut's corner holds paper.
        assertTrue("the cut holds no background", brightness(page.getPixel(4, 4)) > 180);

        // FliterHelper's GPUImage asks the device for OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits, so this value means OpenGL
        // ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) SDAppLication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Bitmap filtered = FliterHelper.getInstance().doBitmapFliter(page, FliterData.FLITERMODE_BLACK_WHITE);
        int x = page.getWidth() / 2;
        // A third of the page height, about row 187, lands near shot y 300 and on the first text
        // bar. Half the height falls between the two bars.
        int textY = page.getHeight() / 3;
        // The paper pixel must change, which shows the filter did not return the input untouched.
        assertNotEquals(page.getPixel(x, page.getHeight() / 2), filtered.getPixel(x, page.getHeight() / 2));
        assertEquals(0xFFFFFFFF, filtered.getPixel(x, page.getHeight() / 2));
        assertEquals(0xFF000000, filtered.getPixel(x, textY));
    }

    /**
     * A dark table with a light page on it and two dark lines of text at y 300 and 400.
     */
    private static BufferedImage shot() {
        // TYPE_INT_RGB has no alpha channel, and PNG keeps the colours exactly.
        BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x30, 0x28, 0x20));
        g.fillRect(0, 0, 600, 800);
        g.setColor(new Color(0xE8, 0xE4, 0xDC));
        g.fillPolygon(new Polygon(new int[]{PAGE[0], PAGE[2], PAGE[4], PAGE[6]}, new int[]{PAGE[1], PAGE[3], PAGE[5], PAGE[7]}, 4));
        g.setColor(new Color(0x40, 0x40, 0x40));
        // The first bar covers y 295 to 306, around the line at 300. The second starts at 400.
        g.fillRect(200, 295, 200, 12);
        g.fillRect(200, 400, 200, 12);
        g.dispose();
        return img;
    }

    private static int brightness(int argb) {
        // Averages the red, green and blue bytes of a packed ARGB int. For example, 0xFFE8E4DC
        // gives (232+228+220)/3 = 226.
        return ((argb >> 16 & 255) + (argb >> 8 & 255) + (argb & 255)) / 3;
    }
}
