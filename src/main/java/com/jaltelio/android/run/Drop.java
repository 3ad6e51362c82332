/*
 * Builds a white four-cornered Shape of radius 0.05 at z = 0, rebuilt at each new position.
 */
package com.jaltelio.android.run;

public class Drop extends Shape {
    FloatColor color = new FloatColor(1, 1, 1, 1);
    public Drop() {

    }

    public Drop(float x, float y) {
        update(x, y, 0, 0.05f, 4, color);
    }

    public void setPos(float x, float y) {
        update(x, y, 0, 0.05f, 4, color);
    }
}
