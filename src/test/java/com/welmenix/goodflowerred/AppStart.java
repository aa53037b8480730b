/*
 * Drives a cold start under Robolectric. It launches LoadingActivity with a launcher intent, then
 * repeatedly advances the main looper until the current screen starts another activity, and builds
 * that one, until MainActivity is reached. The first-run guide is passed by jumping to its last
 * page and clicking the start image. It then lets MainActivity run for three seconds of real time,
 * prints the visible texts and list sizes under the home container, and saves a PNG of the window.
 */
package com.welmenix.goodflowerred;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.goodflowerred.feature.GuideActivity;
import com.welmenix.goodflowerred.feature.LoadingActivity;
import com.welmenix.goodflowerred.feature.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README, "Start"): Robolectric plays the device. It starts the stand-in server, launches
 * LoadingActivity as the launcher does, lets the clock run through the splash delay, opens each screen the app starts
 * (tapping through the first-run guide) until MainActivity, then prints what the home tab shows and writes
 * target/start.png. Not part of the test run: `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // get starts the local server and sets its address in the goodflowerred.baseurl system
        // property before any screen is built.
        System.out.println("stand-in server: " + TestServer.get().baseUrl());
        Activity screen = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Each pass handles one screen; a screen that never starts another makes await fail after
        // 20 seconds.
        while (!(screen instanceof MainActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof GuideActivity) {
                ViewPager pages = screen.findViewById(R.id.viewPage);
                // Moves to the last page first, as a user would, before clicking the start image.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                screen.findViewById(R.id.iv_start).performClick();
            }
            Activity current = screen;
            // Each check advances the clock by 100 ms, so timed hand-overs such as the splash
            // delay pass while replies from the server get real time to arrive.
            TestServer.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(current).peekNextStartedActivity() != null;
            });
            // getNextStartedActivity consumes the recorded intent. The next screen is built from
            // its class name together with the same intent, so any extras reach it.
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("screen: MainActivity");
        // Real time passes here with the clock advanced alongside, so replies from io threads can
        // land before the dump.
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("home tab shows:");
        print(screen.findViewById(R.id.fl), "  ");

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** The visible texts, and how many rows each list holds. */
    private static void print(View view, String indent) {
        // A view that is not shown, because it or an ancestor is hidden, is skipped together with
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A list prints only its adapter's item count, but its children are still walked, so
            // the texts of its laid-out rows print too.
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
