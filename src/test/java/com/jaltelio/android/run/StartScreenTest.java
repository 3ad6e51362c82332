/*
 * Opens the start screen under Robolectric and checks its title, then that one touch-down, whether
 * inside the top band or outside it, asks to start MainActivity exactly once.
 */
package com.jaltelio.android.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartScreenTest {

    @Test
    public void showsTheTitleAndOneTouchDownOpensTheGameOnce() {
        OpenGlEs2.give();
        // 700 px lies in the top band (600 to 840 px of 1920), 1500 px in none.
        for (float y : new float[] {700, 1500}) {
            StartScreen screen = Robolectric.setupActivity(StartScreen.class);
            assertEquals("DASH", screen.mTextView.getText().toString());

            // 540 px is the horizontal middle of the 1080 px width.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, y, 0));

            ShadowActivity shadow = shadowOf(screen);
            assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // A second request being absent shows the single touch started the game only once.
            assertNull(shadow.getNextStartedActivity());
        }
    }
}
