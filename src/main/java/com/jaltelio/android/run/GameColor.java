/*
 * Defines a shared palette of fixed, fully opaque colors, most given as 0-255 channel values
 * divided by 255 to fit FloatColor's 0..1 range. Colors come in light and dark pairs that PowerUp
 * hands to the renderer as lerp targets. background serves as fog's light target, and the gray
 * pair is what PowerUp.reset restores.
 */
package com.jaltelio.android.run;

public class GameColor {
    /**
     * The references are final but the objects are mutable. Calling setColor, lerpToColor or
     * invert on one of these changes it for every holder, so copy with new FloatColor(x) before
     * mutating.
     */
    public static final FloatColor lightBlue = new FloatColor(100 / 255.0f, 181 / 255.0f, 246 / 255.0f, 1);
    public static final FloatColor darkBlue = new FloatColor(66 / 255.0f, 165 / 255.0f, 245 / 255.0f, 1);
    public static final FloatColor lightYellow = new FloatColor(253 / 255.0f, 216 / 255.0f, 53 / 255.0f, 1);
    public static final FloatColor darkYellow = new FloatColor(251 / 255.0f, 192 / 255.0f, 45 / 255.0f, 1);
    public static final FloatColor lightGreen = new FloatColor(79 / 255.0f, 175 / 255.0f, 80 / 255.0f, 1);
    public static final FloatColor darkGreen = new FloatColor(67 / 255.0f, 160 / 255.0f, 71 / 255.0f, 1);
    public static final FloatColor lightOrange = new FloatColor(251 / 255.0f, 140 / 255.0f, 0 / 255.0f, 1);
    public static final FloatColor darkOrange = new FloatColor(245 / 255.0f, 124 / 255.0f, 0 / 255.0f, 1);
    public static final FloatColor lightRed = new FloatColor(239 / 255.0f, 83 / 255.0f, 80 / 255.0f, 1);
    public static final FloatColor darkRed = new FloatColor(244 / 255.0f, 67 / 255.0f, 54 / 255.0f, 1);
    /**
     * The gray and black entries, and one purple channel, are given directly as fractions rather
     * than over 255.
     */
    public static final FloatColor lightGray = new FloatColor(0.72f, 0.72f, 0.72f, 1);
    public static final FloatColor darkGray = new FloatColor(0.62f, 0.62f, 0.62f, 1);
    public static final FloatColor lightBlack = new FloatColor(0.1f, 0.1f, 0.1f, 1);
    public static final FloatColor darkBlack = new FloatColor(0 / 255.0f, 0 / 255.0f, 0 / 255.0f, 1);
    public static final FloatColor lightPurple = new FloatColor(0.73f, 104 / 255.0f, 200 / 255.0f, 1);
    public static final FloatColor darkPurple = new FloatColor(171 / 255.0f, 71 / 255.0f, 188 / 255.0f, 1);
    public static final FloatColor lightPink = new FloatColor(240 / 255.0f, 98 / 255.0f, 146 / 255.0f, 1);
    public static final FloatColor darkPink = new FloatColor(236 / 255.0f, 64 / 255.0f, 122 / 255.0f, 1);

    public static final FloatColor background = new FloatColor(0.9f, 0.9f, 0.9f, 1);
}
