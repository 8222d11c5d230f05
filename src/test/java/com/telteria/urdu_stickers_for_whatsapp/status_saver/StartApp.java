/*
 * Robolectric test that launches one activity from this package, named by the screen system
 * property with W_MainActivity as the default. It lets the main looper run, draws the window's
 * decor view into a bitmap, writes it as target/<screen>.png and prints the absolute path.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts W_MainActivity, or the screen named by -Dscreen, as a phone would and writes a PNG of it under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Initialises the process lifecycle, so observers registered on ProcessLifecycleOwner
        // receive events as the activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        String screen = System.getProperty("screen", "W_MainActivity");
        // The property is a simple class name resolved inside W_MainActivity's package. A name
        // that is not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(W_MainActivity.class.getPackage().getName() + "." + screen).asSubclass(Activity.class);
        View window = Robolectric.buildActivity(type).setup().get().getWindow().getDecorView();
        // About a second of real time in 10 ms steps, idling the looper each step, so that
        // asynchronous image loads can post their results before the drawing.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // target is resolved against the working directory and must already exist, or the
        // FileOutputStream throws.
        File file = new File("target", screen + ".png").getAbsoluteFile();
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        System.out.println(file);
    }
}
