/*
 * Launches the app as a user would and follows the first-run hop to the profile form if the main
 * screen opened one. It lays the window out at a fixed 540 by 960 pixels, draws it into a bitmap
 * saved as a PNG, and prints the screen's class followed by its visible texts.
 */
package com.dallano.videocall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (not a test: the README's start command runs it): the stand-in
 * servers, the launcher activity, then prints the texts of the screen it shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        AppHost.start(true);
        Activity activity = AppHost.launchLoaded();
        // Peeking leaves the intent queued, so next can still start the screen that was opened.
        if (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = AppHost.next(activity);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand at exact sizes gives the picture the same frame
        // whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + AppHost.texts(root) + "(screen written to target/start.png)");
    }
}
