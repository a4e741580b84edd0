/*
 * Runs the main activity under Robolectric with a user logged in through TestSupport and waits for
 * its first fragment. It then prints every visible text and saves a PNG of the whole window.
 * Nothing is asserted; the output is for looking at the first screen.
 */
package com.cymevio.pl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the launcher under Robolectric against the backend stand-in, with the stand-in's
 * first user logged in. Prints the texts on the screen and writes target/start.png.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Login comes before the activity is built, so the activity is created with the user
        // already in UserManager.
        TestSupport.login(TestSupport.startServer());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        // About a second of short pauses, with the main looper drained after each one, lets
        // replies from io threads reach the main thread and be laid out.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; w360dp-h640dp at xhdpi (2 px per dp)
        // gives a 720×1280 screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    private static void printTexts(View view) {
        // Hidden views and views that are entirely off screen are skipped, together with their
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
