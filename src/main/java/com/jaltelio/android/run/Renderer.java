package com.jaltelio.android.run;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game: one run of the player on the floor, the falling drops and the power-ups, drawn with
 * OpenGL ES 2.0. MainActivity keeps the only instance, so PowerUp reaches it as
 * MainActivity.mRenderer.
 */
public class Renderer implements GLSurfaceView.Renderer {

    /**
     * The renderer's own colours, never the shared GameColor instances, since they are lerped and
     * inverted in place.
     */
    public FloatColor light = new FloatColor(GameColor.lightGray);
    public FloatColor dark = new FloatColor(GameColor.darkGray);
    /**
     * Targets that light and dark move toward by lerpFloat each frame.
     */
    public FloatColor lightColorToLerp = GameColor.lightGray;
    public FloatColor darkColorToLerp = GameColor.darkGray;
    /**
     * The pace: how far the drops fall and how far the colours move each frame.
     */
    public float lerpFloat = 0.02f;

    public int score;
    /**
     * The rocket ends 50 points after this score.
     */
    public int rocketStartScore;
    /**
     * The score at which the next drop appears, always set 3 ahead of the score.
     */
    public int minToNextDrop;
    /**
     * plus10 is cleared 10 points after this score.
     */
    public int plus10StartScore;

    /**
     * True until the first run starts, so the first surface starts one.
     */
    public boolean isDead = true;
    /**
     * Effects switched on by power-ups; a rocket lets drops pass through the player.
     */
    public boolean rocket;
    public boolean shield;
    public boolean fog;
    /**
     * While split, drops right of splitPointX are drawn splitPointY lower.
     */
    public boolean split;
    public boolean doubleV;
    public boolean times2;
    public boolean plus10;
    public boolean plus100;

    public float x;
    /**
     * The floor spans -floorX to floorX; a player beyond it dies.
     */
    public float floorX = 0.5f;
    public float floorLevel = -0.6f;
    public float splitPointX;
    public float splitPointY;

    /**
     * One step of the player, and the width of a lane.
     */
    private final float LANE = 0.2f;
    private final float PLAYER_HALF_WIDTH = 0.05f;
    private final float PLAYER_HEIGHT = 0.1f;
    private final float DROP_RADIUS = 0.05f;
    /**
     * Seven 4-byte floats, so 28 bytes, the stride shared by position and colour.
     */
    private final int BYTES_PER_VERTEX = 7 * 4;

    ArrayList<Drop> drops = new ArrayList<Drop>();
    PowerUp powerUp;
    private float distance;
    private final Random random = new Random();

    /**
     * 1 until onSurfaceChanged; the fog band spans -ratio to ratio.
     */
    private float ratio = 1;
    private final float[] projectionMatrix = new float[16];
    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private int mvpMatrixHandle;
    private int positionHandle;
    private int colorHandle;

    private final String vertexShader =
            "uniform mat4 u_MVPMatrix;\n"
            + "attribute vec4 a_Position;\n"
            + "attribute vec4 a_Color;\n"
            + "varying vec4 v_Color;\n"
            + "void main() {\n"
            + "    v_Color = a_Color;\n"
            + "    gl_Position = u_MVPMatrix * a_Position;\n"
            + "}\n";

    private final String fragmentShader =
            "precision mediump float;\n"
            + "varying vec4 v_Color;\n"
            + "void main() {\n"
            + "    gl_FragColor = v_Color;\n"
            + "}\n";

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // A live run goes on through a new surface; one that ended makes way for a new run.
        if (isDead)
            startRun();

        // Needed for the fog's alpha gradient to show.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        colorHandle = GLES20.glGetAttribLocation(program, "a_Color");
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        // y runs from -1 to 1 and x keeps the screen's aspect, so squares stay square.
        ratio = (float) width / height;
        // At 1080 x 1920 the ratio is 0.5625, so the screen shows x from -0.5625 to 0.5625 and the
        // floor's 0.5 fits.
        Matrix.orthoM(projectionMatrix, 0, -ratio, ratio, -1, 1, -1, 1);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        if (!isDead)
            update();

        // The background is light; a death inverts it.
        GLES20.glClearColor(light.red, light.green, light.blue, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The floor, from floorLevel down to the bottom of the screen.
        drawTriangle(-floorX, floorLevel, floorX, floorLevel, floorX, -1, dark);
        drawTriangle(-floorX, floorLevel, floorX, -1, -floorX, -1, dark);

        // The player.
        drawTriangle(x - PLAYER_HALF_WIDTH, floorLevel, x + PLAYER_HALF_WIDTH, floorLevel, x, floorLevel + PLAYER_HEIGHT, dark);

        for (Drop drop : drops) {
            // A split view draws the right side lower; the drop still hits where it is.
            float dropY = split && drop.coords[0] > splitPointX ? splitPointY : 0;
            draw(drop.vertexBuffer, GLES20.GL_TRIANGLE_FAN, drop.numberOfVertices, 0, dropY);
            // The copy is one lane to the right; hits are only checked against the original.
            if (doubleV)
                draw(drop.vertexBuffer, GLES20.GL_TRIANGLE_FAN, drop.numberOfVertices, LANE, dropY);
        }

        if (powerUp != null)
            draw(powerUp.vertexBuffer, GLES20.GL_TRIANGLE_FAN, powerUp.numberOfVertices, 0, 0);

        if (fog) {
            // Opaque at the top of the screen, clear at y = 0.
            float[] opaque = {light.red, light.green, light.blue, 1};
            float[] clear = {light.red, light.green, light.blue, 0};
            // A fresh band is built on every fogged frame.
            Triangles band = new Triangles();
            band.update(new float[]{-ratio, 1, 0}, new float[]{ratio, 1, 0}, new float[]{ratio, 0, 0}, opaque, opaque, clear);
            draw(band.mTriangle1Vertices, GLES20.GL_TRIANGLES, 3, 0, 0);
            band.update(new float[]{-ratio, 1, 0}, new float[]{ratio, 0, 0}, new float[]{-ratio, 0, 0}, opaque, clear, clear);
            draw(band.mTriangle1Vertices, GLES20.GL_TRIANGLES, 3, 0, 0);
        }
    }

    private void startRun() {
        score = 0;
        x = 0;
        isDead = false;
        distance = 0;
        minToNextDrop = 3;
        drops.clear();
        powerUp = null;
        plus10 = false;
        plus100 = false;
        new PowerUp().reset();
        // Undoes the inversion a death left behind.
        light.setColor(GameColor.lightGray);
        dark.setColor(GameColor.darkGray);
    }

    /**
     * One frame of the run: the run moves on by lerpFloat.
     */
    private void update() {
        // A point per LANE travelled: at 0.02 that takes 10 frames.
        distance += lerpFloat;
        // A little slack, so that float sums of the pace still count every full step.
        while (distance >= LANE - 0.0001f) {
            distance -= LANE;
            // times2 makes each point count twice.
            score += times2 ? 2 : 1;
        }

        // The colours move at the same pace as the drops.
        light.lerpToColor(lightColorToLerp, lerpFloat);
        dark.lerpToColor(darkColorToLerp, lerpFloat);

        // The tip of the player's triangle.
        float apex = floorLevel + PLAYER_HEIGHT;
        Iterator<Drop> it = drops.iterator();
        while (it.hasNext()) {
            Drop drop = it.next();
            drop.setPos(drop.coords[0], drop.y - lerpFloat);
            float bottom = drop.y - drop.radius;
            // A hit is checked before the floor, so a drop reaching both in one frame still hits;
            // under a rocket the drop passes and is removed at the floor.
            if (bottom <= apex && inPlayersLane(drop) && !rocket) {
                if (!shield) {
                    die();
                    // Nothing else in the frame runs: no new drops and no bonuses.
                    return;
                }
                // The shield takes this one hit and is spent; the drop goes through the iterator,
                // so the loop stays valid.
                new PowerUp().reset();
                it.remove();
            } else if (bottom <= floorLevel) {
                it.remove();
            }
        }

        if (score >= minToNextDrop) {
            // A drop every 3 points, the first at 3, entering fully above the screen at y = 1 +
            // radius.
            drops.add(new Drop(randomLane(), 1 + DROP_RADIUS));
            minToNextDrop = score + 3;
            // One in four, only while no power-up waits; types run 1 to 9 and it lies on the
            // floor.
            if (powerUp == null && random.nextInt(4) == 0) {
                powerUp = new PowerUp(1 + random.nextInt(9));
                powerUp.setPos(randomLane(), floorLevel + DROP_RADIUS);
            }
        }

        if (powerUp != null) {
            powerUp.grow();
            if (inPlayersLane(powerUp)) {
                powerUp.Use();
                // Cleared after Use so it is taken only once.
                powerUp = null;
            }
        }

        if (rocket && score >= rocketStartScore + 50)
            new PowerUp().reset();
        if (plus10 && score >= plus10StartScore + 10)
            plus10 = false;
        // The 100 points land once, only after the split ends.
        if (plus100 && !split) {
            score += 100;
            plus100 = false;
        }

        // Checked after the drops, so a hit in the same frame ends the run first.
        if (Math.abs(x) > floorX)
            die();
    }

    private void die() {
        // onDrawFrame stops updating but keeps drawing the inverted colours.
        isDead = true;
        light.invert();
        dark.invert();
    }

    private float randomLane() {
        // Lanes -0.4, -0.2, 0, 0.2 and 0.4, all on the floor.
        return -2 * LANE + LANE * random.nextInt(5);
    }

    /**
     * A shape's first vertex is its centre.
     */
    private boolean inPlayersLane(Shape shape) {
        // Within half a lane, so a drop one lane away never counts.
        return Math.abs(shape.coords[0] - x) < LANE / 2;
    }

    private void drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3, FloatColor color) {
        Triangle triangle = new Triangle(x1, y1, x2, y2, x3, y3, color);
        triangle.setVertices(triangle.pointOne, triangle.pointTwo, triangle.pointThree, color);
        draw(triangle.mTriangle1Vertices, GLES20.GL_TRIANGLES, 3, 0, 0);
    }

    /**
     * Draws 7-float vertices (x, y, z, r, g, b, a), moved by dx and dy.
     */
    private void draw(FloatBuffer vertices, int mode, int count, float dx, float dy) {
        // With a Buffer, glVertexAttribPointer reads from its current position: 0 for the
        // position, 3 for the colour.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, BYTES_PER_VERTEX, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertices.position(3);
        GLES20.glVertexAttribPointer(colorHandle, 4, GLES20.GL_FLOAT, false, BYTES_PER_VERTEX, vertices);
        GLES20.glEnableVertexAttribArray(colorHandle);

        // dx and dy move the shape without changing its vertex data.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, dx, dy, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glDrawArrays(mode, 0, count);
    }

    private int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
