/*
 * Builds a filled regular polygon as a center-first fan of vertices: the center, then numCorners +
 * 1 rim points, the last repeating the first. Each vertex packs x, y, z and r, g, b, a into seven
 * floats. These floats are copied into a direct, native-order FloatBuffer for OpenGL.
 */
package com.jaltelio.android.run;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Shape {
    public FloatBuffer vertexBuffer;
    public float[] coords;
    public int numberOfVertices;
    public float radius;
    public float y;

    public void update(float x, float y, float z, float radius, int numCorners, FloatColor color) {
        this.radius = radius;
        this.y = y;
        numberOfVertices = numCorners + 2; //+2 for center and to close the circle
        float twicePi = (float)Math.PI * 2;

        //x,y,z lists of circle coordinates
        float[] circleCoorsX = new float[numberOfVertices];
        float[] circleCoorsY = new float[numberOfVertices];
        float[] circleCoorsZ = new float[numberOfVertices];

        circleCoorsX[0] = x;
        circleCoorsY[0] = y;
        circleCoorsZ[0] = z;

        // Point i lies at angle i·2π/numCorners. With 4 corners, i = 1..5 gives 90°, 180°, 270°,
        // 360° and 450°, so point 5 repeats point 1 and closes the shape.
        for (int i = 1; i < numberOfVertices; i++) {
            circleCoorsX[i] = x + (radius * (float)Math.cos(i * twicePi / numCorners));
            circleCoorsY[i] = y + (radius * (float)Math.sin(i * twicePi / numCorners));
            circleCoorsZ[i] = z;
        }

        coords = new float[numberOfVertices * 7]; //x,y,z,r,g,b,a per vertex

        for (int i = 0; i < numberOfVertices; ++i) {
            coords[i * 7] = circleCoorsX[i];
            coords[i * 7 + 1] = circleCoorsY[i];
            coords[i * 7 + 2] = circleCoorsZ[i];

            coords[i * 7 + 3] = color.red;
            coords[i * 7 + 4] = color.green;
            coords[i * 7 + 5] = color.blue;
            coords[i * 7 + 6] = color.alpha;
        }

        // Allocates 4 bytes per float. A direct, native-order buffer is the form OpenGL reads
        // vertex data from.
        ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);
        vbb.order(ByteOrder.nativeOrder());

        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(coords);
        // Rewinds so that a reader starts at the first float rather than past the last put.
        vertexBuffer.position(0);
    }
}
