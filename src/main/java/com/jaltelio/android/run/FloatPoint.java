package com.jaltelio.android.run;

/**
 * A point on the screen in GL coordinates, as Triangle keeps its corners.
 */
public class FloatPoint {
    /**
     * Fields are public and mutable, so whoever holds the point can move it.
     */
    public float x;
    public float y;

    /**
     * A new point starts at (0, 0).
     */
    public FloatPoint() {

    }
}
