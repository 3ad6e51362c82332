/*
 * Holds one RGBA color in three forms that are kept in step: separate float channels, the
 * three-entry r-g-b array colorVector, and the packed Android int color. Every constructor and
 * mutator writes all three. lerpToColor moves the color part way toward a target on each call.
 * invert flips the channels in place, or into a new instance.
 */
package com.jaltelio.android.run;

import android.graphics.Color;

public class FloatColor {
    public float red;
    public float green;
    public float blue;
    public float alpha;
    public int color;

    public float[] colorVector;

    public FloatColor(float r, float g, float b, float a) {
        // colorVector holds only r, g and b. Alpha lives only in the alpha field.
        colorVector = new float[3];
        red = r;
        green = g;
        blue = b;
        alpha = a;

        colorVector[0] = r;
        colorVector[1] = g;
        colorVector[2] = b;

        // Channels are expected in 0..1. The cast truncates, so 0.5 gives (int)127.5 = 127, not
        // 128.
        color = Color.argb((int)(a * 255), (int)(r * 255), (int)(g * 255), (int)(b * 255));
    }

    /**
     * Builds its own array and copies values, so later changes to other never reach this instance.
     */
    public FloatColor(FloatColor other) {
        colorVector = new float[3];
        red = other.red;
        green = other.green;
        blue = other.blue;
        alpha = other.alpha;

        colorVector[0] = other.red;
        colorVector[1] = other.green;
        colorVector[2] = other.blue;

        color = Color.argb((int)(other.alpha * 255), (int)(other.red * 255), (int)(other.green * 255), (int)(other.blue * 255));
    }

    /**
     * Reuses the existing colorVector array, so it must run only on an instance built by a
     * constructor.
     */
    public void setColor(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;

        colorVector[0] = r;
        colorVector[1] = g;
        colorVector[2] = b;

        color = Color.argb((int)(a * 255), (int)(r * 255), (int)(g * 255), (int)(b * 255));
    }

    /**
     * Copies channel values into this instance's own array rather than sharing other's, so the two
     * stay independent.
     */
    public void setColor(FloatColor other) {
        red = other.red;
        green = other.green;
        blue = other.blue;
        alpha = other.alpha;

        colorVector[0] = other.red;
        colorVector[1] = other.green;
        colorVector[2] = other.blue;

        color = Color.argb((int)(other.alpha * 255), (int)(other.red * 255), (int)(other.green * 255), (int)(other.blue * 255));
    }

    /**
     * Moves each r, g and b channel by the fraction speed of its remaining distance to target, and
     * leaves alpha alone. Example: red going from 0.2 to 1.0 at speed 0.05 becomes 0.24. Repeated
     * calls close in geometrically and stop changing once the rgb distance is 0.001 or less.
     */
    public void lerpToColor(FloatColor target, float speed) {
        float[] to = {target.red - red, target.green - green, target.blue - blue};
        float toLength = (float)Math.sqrt(Math.pow(to[0], 2) + Math.pow(to[1], 2) +Math.pow(to[2], 2));
        if(toLength > 0.001) {
            // Steps from colorVector, not from red, green and blue. The two stay in sync only
            // because every setter writes both.
            colorVector[0] += to[0] * speed;
            colorVector[1] += to[1] * speed;
            colorVector[2] += to[2] * speed;
            red = colorVector[0];
            green = colorVector[1];
            blue = colorVector[2];
            color = Color.argb((int)(alpha * 255), (int)(red * 255), (int)(green * 255), (int)(blue * 255));
        }
    }

    public void invert() {
        red = 1 - red;
        green = 1 - green;
        blue = 1 - blue;

        colorVector[0] = red;
        colorVector[1] = green;
        colorVector[2] = blue;

        color = Color.argb((int)(alpha * 255), (int)(red * 255), (int)(green * 255), (int)(blue * 255));
    }

    /**
     * Leaves source unchanged and returns a new color, with alpha copied rather than inverted.
     */
    public static FloatColor invert(FloatColor source) {
        float r = 1 - source.red;
        float g = 1 - source.green;
        float b = 1 - source.blue;

        return new FloatColor(r, g, b, source.alpha);
    }
}
