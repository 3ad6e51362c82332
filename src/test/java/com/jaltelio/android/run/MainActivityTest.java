/*
 * Runs MainActivity under Robolectric on a 1080 by 1920 px screen (360 by 640 dp at 3x) and checks
 * its taps, its score text with the saved best, and that its score thread ends with it. Every
 * activity shares the static MainActivity.mRenderer, so each test forces a fresh run first and
 * afterwards stops any leftover thread.
 */
package com.jaltelio.android.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {
    /**
     * Serves as both the preferences file name and the key within it.
     */
    private static final String HIGH_SCORE = "com_jaltelio_android_run_saved_high_score";

    private final Renderer renderer = MainActivity.mRenderer;

    @Before
    public void newRun() {
        OpenGlEs2.give();
        // Setting isDead makes onSurfaceCreated call startRun, which zeroes score and x whatever
        // the previous test left.
        renderer.isDead = true;
        renderer.onSurfaceCreated(null, null);
    }

    /** Ends the score threads of the games that a test leaves open, before the next test's host starts. */
    @After
    public void endScoreThreads() throws InterruptedException {
        for (Thread thread : scoreThreads()) {
            thread.interrupt();
            thread.join();
        }
        // Runs what the stopped threads posted to the main looper, so none of it lands in the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closingTheGameEndsItsScoreThread() throws InterruptedException {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        List<Thread> threads = scoreThreads();
        // setup() takes the activity through create to resume, after which the test expects
        // exactly one thread nested in MainActivity.
        assertEquals(1, threads.size());

        game.pause().stop().destroy();
        threads.get(0).join(1000);
        assertFalse(threads.get(0).isAlive());
    }

    @Test
    public void aTapStepsTowardItsHalfUnlessDeadOrFlying() {
        MainActivity game = Robolectric.setupActivity(MainActivity.class);

        // 200 px lies in the left half of 1080 px, so x moves one 0.2 lane left; the two taps at
        // 900 px then go from -0.2 through 0 to 0.2.
        tap(game, 200);
        assertEquals(-0.2f, renderer.x, 1e-6f);
        tap(game, 900);
        tap(game, 900);
        assertEquals(0.2f, renderer.x, 1e-6f);

        renderer.rocket = true;
        tap(game, 200);
        renderer.rocket = false;
        renderer.isDead = true;
        tap(game, 900);
        assertEquals(0.2f, renderer.x, 1e-6f);
    }

    @Test
    public void theScoreViewShowsBonusesAndTheSavedBest() throws InterruptedException {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(HIGH_SCORE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the best of 7 is stored before the activity starts.
        saved.edit().putInt(HIGH_SCORE, 7).commit();

        MainActivity game = Robolectric.setupActivity(MainActivity.class);
        renderer.score = 12;
        renderer.times2 = true;
        renderer.plus10 = true;
        renderer.plus100 = true;
        // First line is the score followed by x 2, + 10 and + 100 for each set bonus; second line
        // is the best, now 12 because 12 beats 7.
        waitForText(game.mTextView, "12 x 2 + 10 + 100\n12");
        assertEquals(12, saved.getInt(HIGH_SCORE, -1));

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        renderer.score = 3;
        renderer.times2 = false;
        renderer.plus10 = false;
        renderer.plus100 = false;
        waitForText(next.mTextView, "3\n12");
        assertEquals(12, saved.getInt(HIGH_SCORE, -1));
    }

    private static List<Thread> scoreThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // getAllStackTraces lists live threads; only those whose class is declared inside
            // MainActivity are kept.
            if (thread.getClass().getEnclosingClass() == MainActivity.class) threads.add(thread);
        }
        return threads;
    }

    private void tap(MainActivity game, float x) {
        // y 960 is the vertical middle of 1920 px.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 960, 0));
    }

    /** Lets the score thread tick and runs what it posted, until the view shows the text or a second passes. */
    private void waitForText(TextView view, String text) throws InterruptedException {
        // At most 100 rounds of 10 ms, about a second, each idling the main looper so posted text
        // updates run.
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }
}
