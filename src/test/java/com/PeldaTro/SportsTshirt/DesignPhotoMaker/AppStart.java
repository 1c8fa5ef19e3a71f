/*
 * Finds the first screen through the package manager instead of naming a class, and builds each
 * activity from the Intent that actually started it. run advances time so that both other threads
 * and the paused main looper move on. show then walks each window's view tree depth-first through
 * print. The test fails with a NullPointerException if there is no launcher entry or if the splash
 * started nothing.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command, kept out of the test run: starts the launcher activity named in the
 * manifest as Android would, lets its 5000 ms splash run, then starts the activity it opened, and
 * prints the visible texts of each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        run(5000);
        show(splash);
        // getNextStartedActivity also removes the Intent from the shadow's queue, so a second call
        // would see the next one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity second = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        run(1000);
        show(second);
    }

    /** Lets the app's threads and its main looper run together for that long. */
    private static void run(int millis) throws InterruptedException {
        // Each round sleeps 100 ms of real time for other threads, then moves the main looper's
        // clock by the same 100 ms so its delayed messages come due; 5000 gives 50 rounds.
        for (int ms = 0; ms < millis; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown requires the view and all its ancestors to be visible and attached; empty texts
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
