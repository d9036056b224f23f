/*
 * Steps through the app's screens. Each settle runs the main looper 20 times with 50 ms sleeps,
 * about a second of real time for network replies, and then takes the next started intent from the
 * application. The loop ends on no intent or on an intent without a component, and only the last
 * screen reached is printed and drawn. The backend is stopped in finally, so a failure partway
 * through does not leave its port bound.
 */
package com.obmeren.discount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obmeren.discount.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=StartApp): runs the app in Robolectric, its host here.
 * It does the host's part and no more: starts the backend stand-in, lets Robolectric create App from
 * the manifest, starts the launcher activity and each activity the app asks for in turn, then prints
 * the screen that shows and saves a PNG of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (Intent next = settle(); next != null && next.getComponent() != null; next = settle()) {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Earlier screens are left as they are; only the most recent one is kept for the
                // screenshot.
                activity = Robolectric.buildActivity(screen, next).setup().get();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            // Each side is at least 1, because a bitmap cannot have a zero dimension when the
            // decor view has not been measured.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode is what gives this draw real pixels in the PNG.
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must exist
            // there.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved: " + png.getAbsolutePath());
        } finally {
            BackendServer.stop();
        }
    }

    /** Lets the main looper and the app's network calls run for a moment; returns the next screen asked for. */
    private static Intent settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The application's queue collects starts made from any activity, so the caller needs no
        // reference to the current screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
