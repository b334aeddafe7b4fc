/*
 * Runs the real start sequence against the sample folder and records what appears instead of
 * asserting anything. It waits for the splash's letters to fade in and captures the splash. It
 * then takes the intent the splash started, builds NavHostActivity from it, lets it run for 2 s
 * and captures it. Native graphics mode makes draw() produce real pixels in the PNGs. Waits that
 * time out are ignored, so a capture may show an unfinished screen.
 */
package com.melrerix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ContentServer;
import unnamed.RemoteFiles;

/**
 * Starts the app as the launcher would: the content stand-in on the sample folder, SplashActivity
 * until the main screen shows, then NavHostActivity with its categories. Each screen reached is
 * saved as a PNG under target/screens and its texts are printed.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/sample"), 0);
        RemoteFiles.baseUrl = server.baseUrl();
        TestSupport.network(true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The fifth letter view, letterViews[4], becoming fully opaque is taken as the end of
            // the splash animation; the wait gives up after 30 s of real time.
            TestSupport.runUntil(() -> splash.letterViews[4].getAlpha() > 0.99f, 30000);
            show("splash", splash);
            TestSupport.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());

            Activity main = Robolectric.buildActivity(NavHostActivity.class, next).setup().get();
            // A condition that is never true simply runs the looper for 2 s of real time.
            TestSupport.runUntil(() -> false, 2000);
            show("main", main);
        } finally {
            // The server is stopped even when a wait or a capture throws.
            server.stop();
        }
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + file + "):" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        // Depth first; a view that is not VISIBLE hides its whole subtree, so only texts the user
        // can see are listed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
