/*
 * Represents a collectible drawn as a small Shape whose color is fixed by its type code, 1 to 9.
 * setPos places it at a small radius and grow enlarges it call by call. Use applies the type's
 * effect by writing flags, lerp colors and lerp speed into the shared MainActivity.mRenderer.
 * Every effect except Standard first calls reset, so those effects end any running mode. Standard
 * skips reset, adds its bonus and leaves the current mode running.
 */
package com.jaltelio.android.run;

/**
 * Types (ordered):
 * 1 - Rocket
 * 2 - Shield
 * 3 - Split
 * 4 - Slow
 * 5 - Fast
 * 6 - DoubleV.
 * 7 - Multiply Points
 * 8 - Standard Point Add
 * 9 - Fog
 */
public class PowerUp extends Shape {

    private final int ROCKET = 1;
    private final int SHIELD = 2;
    private final int SPLIT = 3;
    private final int SLOW = 4;
    private final int FAST = 5;
    private final int DOUBLE_VISION = 6;
    private final int MULTIPLY_POINTS = 7;
    private final int STANDARD_POINTS = 8;
    private final int FOG = 9;

    /**
     * A type outside 1..9, or the no-argument constructor, leaves color null and makes Use do
     * nothing.
     */
    private int type;
    private float radius = 0.001f, x, y;

    private FloatColor color;

    public PowerUp() {

    }

    public PowerUp(int type) {
        this.type = type;
        switch(type) {
            case ROCKET:
                // Each color is a shared GameColor instance, not a copy.
                color = GameColor.lightOrange;
                break;
            case SHIELD:
                color = GameColor.lightGreen;
                break;
            case SPLIT:
                color = GameColor.lightRed;
                break;
            case SLOW:
                color = GameColor.lightBlue;
                break;
            case FAST:
                color = GameColor.lightYellow;
                break;
            case DOUBLE_VISION:
                color = GameColor.lightPurple;
                break;
            case MULTIPLY_POINTS:
                color = GameColor.lightPink;
                break;
            case STANDARD_POINTS:
                color = GameColor.lightGray;
                break;
            case FOG:
                color = GameColor.lightBlack;
                break;
        }
    }

    /**
     * Starts rocket mode, records the starting score, raises lerpFloat to 0.05 and sets
     * minToNextDrop 57 points ahead. At score 100, for example, it becomes 157. MainActivity
     * ignores steering touches while rocket is true.
     */
    private void Rocket() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightOrange;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkOrange;

        MainActivity.mRenderer.rocket = true;
        MainActivity.mRenderer.rocketStartScore = MainActivity.mRenderer.score;
        MainActivity.mRenderer.lerpFloat = 0.05f;
        MainActivity.mRenderer.minToNextDrop = MainActivity.mRenderer.score + 57;
    }

    private void Shield() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightGreen;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkGreen;

        MainActivity.mRenderer.shield = true;

    }

    private void Split() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightRed;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkRed;

        // The split point sits at one fifth of the floor's x and level. floorX 2.0, for example,
        // gives splitPointX 0.4.
        MainActivity.mRenderer.splitPointX = MainActivity.mRenderer.floorX * 0.2f;
        MainActivity.mRenderer.splitPointY = MainActivity.mRenderer.floorLevel * 0.2f;
        MainActivity.mRenderer.split = true;
        // reset never clears plus100, and MainActivity keeps showing " + 100" while it is true.
        MainActivity.mRenderer.plus100 = true;
    }

    private void Slow() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightBlue;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkBlue;

        // Slow and Fast differ from reset's default 0.02 only in lerpFloat, 0.01 and 0.03.
        MainActivity.mRenderer.lerpFloat = 0.01f;

    }

    private void Fast() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightYellow;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkYellow;

        MainActivity.mRenderer.lerpFloat = 0.03f;
    }

    private void DoubleVision() {

        reset();

        MainActivity.mRenderer.lightColorToLerp = GameColor.lightPurple;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkPurple;

        MainActivity.mRenderer.doubleV = true;
    }

    private void MultiplyPoints() {

        reset();

        MainActivity.mRenderer.times2 = true;
        MainActivity.mRenderer.lightColorToLerp = GameColor.lightPink;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkPink;

    }

    /**
     * Without reset, the 10 points are added at once on top of any active mode. plus10StartScore
     * records the score after the bonus.
     */
    private void Standard() {
        MainActivity.mRenderer.score += 10;
        MainActivity.mRenderer.plus10 = true;
        MainActivity.mRenderer.plus10StartScore = MainActivity.mRenderer.score;
    }

    private void Fog() {
        reset();

        // Fog is the only effect whose light target is the background color, with near-black as
        // its dark target.
        MainActivity.mRenderer.lightColorToLerp = GameColor.background;
        MainActivity.mRenderer.darkColorToLerp = GameColor.lightBlack;

        MainActivity.mRenderer.fog = true;
    }

    /**
     * Must run before grow, because grow reuses the x and y stored here. The radius restarts at
     * 0.005 on every call.
     */
    public void setPos(float posX, float posY) {
        x = posX;
        y = posY;
        radius = 0.005f;
        update(x, y, 0, radius, 4, color);
    }

    /**
     * Adds 0.005 per call up to a cap of 0.05, so about nine calls after setPos reach full size.
     * Every call rebuilds the whole vertex buffer.
     */
    public void grow() {
        radius += 0.005f;
        if(radius > 0.05f)
            radius = 0.05f;
        update(x, y, 0, radius, 4, color);
    }

    public void Use() {
        switch(type){
            case ROCKET:
                Rocket();
                break;
            case SHIELD:
                Shield();
                break;
            case SPLIT:
                Split();
                break;
            case SLOW:
                Slow();
                break;
            case FAST:
                Fast();
                break;
            case DOUBLE_VISION:
                DoubleVision();
                break;
            case MULTIPLY_POINTS:
                MultiplyPoints();
                break;
            case STANDARD_POINTS:
                Standard();
                break;
            case FOG:
                Fog();
                break;
        }
    }

    /**
     * Clears every mode flag and restores the gray lerp targets and 0.02 speed. It leaves plus10,
     * plus100 and score as they are.
     */
    public void reset() {

        MainActivity.mRenderer.times2 = false;
        MainActivity.mRenderer.lightColorToLerp = GameColor.lightGray;
        MainActivity.mRenderer.darkColorToLerp = GameColor.darkGray;
        MainActivity.mRenderer.lerpFloat = 0.02f;
        MainActivity.mRenderer.rocket = false;
        MainActivity.mRenderer.shield = false;
        MainActivity.mRenderer.fog = false;
        MainActivity.mRenderer.split = false;
        MainActivity.mRenderer.doubleV = false;

    }
}
