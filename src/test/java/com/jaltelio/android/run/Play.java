package com.jaltelio.android.run;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: plays the game the way Android would start it, with Robolectric as the
 * host. Run it with: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Play {

    @Test
    public void play() throws InterruptedException {
        OpenGlEs2.give();
        // The title screen.
        StartScreen start = Robolectric.setupActivity(StartScreen.class);
        System.out.println("Start screen: " + start.mTextView.getText());
        // A touch at the centre of the 1080 x 1920 screen.
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));

        Intent started = shadowOf(start).getNextStartedActivity();
        // Built from the start screen's intent, as Android would launch it.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, started).setup().get();

        // The GL thread's part: a surface, then about sixty frames a second of game time.
        Renderer renderer = MainActivity.mRenderer;
        // The renderer starts dead, so this starts a run.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        // At most two minutes: 60 x 120 = 7200 frames, or until death.
        for (int frame = 1; frame <= 60 * 120 && !renderer.isDead; frame++) {
            renderer.onDrawFrame(null);
            // Once a second, the sleep lets the score thread tick and idle runs its text updates.
            if (frame % 60 == 0) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("second " + frame / 60 + ": " + game.mTextView.getText().toString().replace('\n', ' '));
            }
        }
        // One last tick, so the final score and the best are posted and saved.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(renderer.isDead ? "The run is over." : "Stopped after two minutes.");
        System.out.println("High score: " + game.getSharedPreferences("com_jaltelio_android_run_saved_high_score", Context.MODE_PRIVATE)
                .getInt("com_jaltelio_android_run_saved_high_score", -1));
    }
}
