/*
 * Paints the start screen's GL surface one flat colour: the clear colour is set once per new
 * surface, and each frame only clears to it.
 */
package com.jaltelio.android.run;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The start screen's background: a plain dark palette colour, so the white title stays readable.
 */
public class StartRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        FloatColor background = GameColor.lightBlack;
        // GL keeps the clear colour in its context, so onDrawFrame need not set it again until a
        // new surface calls this.
        GLES20.glClearColor(background.red, background.green, background.blue, background.alpha);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
