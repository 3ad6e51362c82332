/*
 * Runs the game screen. It checks for OpenGL ES 2.0, then stacks three text views over a
 * GLSurfaceView driven by the static shared Renderer. A background thread posts a task to the UI
 * thread about every 10 ms. That task saves a new high score to SharedPreferences and redraws the
 * score text from the renderer's fields. Each touch-down on the left or right half of the screen
 * nudges the renderer's x, the GL thread follows resume and pause, and onDestroy interrupts the
 * score thread.
 */
package com.jaltelio.android.run;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MainActivity extends Activity {
    private GLSurfaceView mGLSurfaceView;
    /**
     * Because this is static, it outlives any one activity instance and is the same object that
     * PowerUp and the score task read and write.
     */
    public static Renderer mRenderer = new Renderer();

    public TextView mTextView;
    public TextView mTextView2;
    public TextView mTextView3;

    /**
     * Set once in onCreate. When it is false, no views or score thread are created, and every
     * lifecycle method skips the GL view and the thread.
     */
    boolean supportsEs2;
    private Thread mScoreThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //hide the status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen on


        mGLSurfaceView = new GLSurfaceView(this);

        // Check if the system supports OpenGL ES 2.0.
        final ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0.
        supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        if (supportsEs2) {
            // Request an OpenGL ES 2.0 compatible context.
            mGLSurfaceView.setEGLContextClientVersion(2);

            // Set the game renderer.
            mGLSurfaceView.setRenderer(mRenderer);
            setContentView(mGLSurfaceView);

            mTextView = new TextView(this);
            // This is only the starting color. The score task re-applies mRenderer.dark.color on
            // every tick.
            mTextView.setTextColor(mRenderer.dark.color);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            mTextView.setPadding(50, 50, 0, 0);
            mTextView.setTypeface(Typefaces.get(this, "RifficFree-Bold.ttf"));

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.gravity = Gravity.TOP;
            // setContentView placed the GL view first, so each later addContentView stacks a view
            // above it.
            addContentView(mTextView, layoutParams);

            mTextView2 = new TextView(this);
            mTextView2.setTextColor(mRenderer.dark.color);
            mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            // Padding is in pixels, so this 1000 px left offset lands at a different relative spot
            // on each screen width.
            mTextView2.setPadding(1000, 50, 0, 0);
            mTextView2.setTypeface(Typefaces.get(this, "RifficFree-Bold.ttf"));

            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams2.gravity = Gravity.RIGHT;
            layoutParams2.gravity = Gravity.TOP;
            addContentView(mTextView2, layoutParams2);

            mTextView3 = new TextView(this);
            mTextView3.setTextColor(Color.GRAY);
            mTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            mTextView3.setPadding(50, 50, 0, 0);
            mTextView3.setTypeface(Typefaces.get(this, "Modular Shadows.ttf"));

            final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams3.gravity = Gravity.RIGHT;
            layoutParams3.gravity = Gravity.TOP;
            addContentView(mTextView3, layoutParams3);

            // Periodically store the high score and refresh the score display
            mScoreThread = new Thread() {

                public void run() {
                    try {
                        // Loops until onDestroy interrupts the thread. An interrupt during sleep
                        // throws InterruptedException, and the empty catch then ends run.
                        while(!isInterrupted()) {
                            Thread.sleep(10);
                            // SharedPreferences writes and TextView updates are posted here so
                            // that they happen on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences highScore = MainActivity.this.getSharedPreferences("com_jaltelio_android_run_saved_high_score", Context.MODE_PRIVATE);
                                    // Returns -1 when nothing is stored, so the first score of 0
                                    // or more always beats it and is saved.
                                    int hs = highScore.getInt("com_jaltelio_android_run_saved_high_score", -1);
                                    if(mRenderer.score > hs) {
                                        SharedPreferences.Editor editor = highScore.edit();
                                        editor.putInt("com_jaltelio_android_run_saved_high_score", mRenderer.score);
                                        // commit writes synchronously, so this disk write runs on
                                        // the UI thread on each tick that sets a new best.
                                        editor.commit();
                                    }

                                    String times2 = "";
                                    String plus10 = "";
                                    String plus100 = "";
                                    if(mRenderer.times2) times2 = " x 2";
                                    if(mRenderer.plus10) plus10 = " + 10";
                                    if(mRenderer.plus100) plus100 = " + 100";


                                    // hs was read before this tick's save, so the second line
                                    // shows the new best one tick late. Example: score 12 with
                                    // times2 and plus10 set gives "12 x 2 + 10" above the stored
                                    // best.
                                    mTextView.setText(Integer.toString(mRenderer.score) + times2 + plus10 + plus100 + "\n" + Integer.toString(hs));
                                    if(mRenderer.rocket) {}
                                    if(!mRenderer.rocket) {}

                                    mTextView.setTextColor(mRenderer.dark.color);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };

            mScoreThread.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // Width 1080 splits at 540: x below 540 moves the renderer's x by -0.2, and 540 or
                // more moves it by +0.2. Touches are ignored while the player is dead or in rocket
                // mode.
                if(x < width / 2)
                    if(!mRenderer.isDead && !mRenderer.rocket)
                        mRenderer.x -= 0.2f;
                if(x >= width / 2)
                    if(!mRenderer.isDead && !mRenderer.rocket)
                        mRenderer.x += 0.2f;
                break;
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        super.onResume();
        // Pauses and resumes the GL thread together with the activity. The GL context may be lost
        // while paused. Without GL ES 2.0 the view has no GL thread.
        if (supportsEs2) mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        super.onPause();
        if (supportsEs2) mGLSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the score thread, which would otherwise outlive this activity and hold it.
        if (supportsEs2) mScoreThread.interrupt();
    }
}
