package com.jaltelio.android.run;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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

public class StartScreen extends Activity {
    private GLSurfaceView mGLSurfaceView;
    /**
     * A per-instance renderer, unlike the shared static renderer in MainActivity.
     */
    StartRenderer mRenderer = new StartRenderer();

    public TextView mTextView;
    public TextView mTextView2;
    public TextView mTextView3;

    int height = 0;
    boolean supportsEs2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //hide the status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keep screen on


        mGLSurfaceView = new GLSurfaceView(this);

        // Check if the system supports OpenGL ES 2.0.
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        if (supportsEs2) {
            // Request an OpenGL ES 2.0 compatible context.
            mGLSurfaceView.setEGLContextClientVersion(2);

            // Set the start screen renderer.
            mGLSurfaceView.setRenderer(mRenderer);
            setContentView(mGLSurfaceView);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The screen height is captured once in onCreate. Touch bands and text padding both
            // derive from it.
            height = size.y;

            mTextView = new TextView(this);
            mTextView.setTextColor(Color.WHITE);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80);
            mTextView.setTypeface(Typefaces.get(this, "BAUHS93.TTF"));

            mTextView.setText("DASH");

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );


            layoutParams.gravity = Gravity.CENTER;
            mTextView.setIncludeFontPadding(false);
            addContentView(mTextView, layoutParams);

            mTextView2 = new TextView(this);
            mTextView2.setTextColor(Color.WHITE);
            mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            // Places the second label near mid-screen. On a 1920 px screen the top padding is 920
            // px.
            mTextView2.setPadding(0, (height / 2 - 40), 0, 0);
            mTextView2.setTypeface(Typefaces.get(this, "BAUHS93.TTF"));

            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
            addContentView(mTextView2, layoutParams2);

            mTextView3 = new TextView(this);
            mTextView3.setTextColor(Color.WHITE);
            mTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            // 19/32 of the height. On a 1920 px screen that is 1140 px, matching the third touch
            // band below.
            mTextView3.setPadding(0, (height * 19 / 32), 0, 0);
            mTextView3.setTypeface(Typefaces.get(this, "BAUHS93.TTF"));

            final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
            addContentView(mTextView3, layoutParams3);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The band from 31.25% to 43.75% of the height. On a 1920 px screen that is 600 to
                // 840 px.
                if(y > (height * (0.3125f)) && y < (height * (0.3125f + 0.125f))) {
                }

                if(y > (height / 2.0f - 40) && y < (height / 2.0f - 40 + height * (0.09375f))){
                }

                // Each lower band is 3/32 of the height tall. The tap test here must match the
                // padding set on the views.
                if(y > (height * (19f / 32f)) && y < (height * (19f / 32f) + height * (0.09375f))){
                }

                    // This start is outside every band check, so any touch-down opens the game once.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);

                break;
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        super.onResume();
        // Keeps the GL thread in step with the activity lifecycle. If the GL check failed, the GL
        // view was never shown and has no GL thread to resume.
        if (supportsEs2) mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        super.onPause();
        if (supportsEs2) mGLSurfaceView.onPause();
    }
}
