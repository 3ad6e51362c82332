/*
 * Packs three 3D points, each with its own RGBA colour, into a direct float buffer in native byte
 * order. The buffer is rebuilt on every update call, and mTriangle1Vertices is null until the
 * first call.
 */
package com.jaltelio.android.run;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Triangles {
	
	float[] point1;
	float[] point2;
	float[] point3;
	
	float[] color1;
	float[] color2;
	float[] color3;
	
	private final int mBytesPerFloat = 4;
	
	public FloatBuffer mTriangle1Vertices;
	
	public Triangles() {
	}
	
	public void update(float[] p1, float[] p2, float[] p3, float[] c1, float[] c2, float[] c3) {
		point1 = p1;
		point2 = p2;
		point3 = p3;
		
		color1 = c1;
		color2 = c2;
		color3 = c3;
		
        // Each point array needs at least 3 entries and each colour array at least 4, or an
        // ArrayIndexOutOfBoundsException is thrown; the result is 21 floats, taking 84 bytes.
        final float[] triangle1VerticesData = {
        		// X, Y, Z, 
        		// R, G, B, A
        		p1[0], p1[1], p1[2], 
        		c1[0], c1[1], c1[2], c1[3], 
        		
        		p2[0], p2[1], p2[2], 
        		c2[0], c2[1], c2[2], c2[3], 
        		
        		p3[0], p3[1], p3[2], 
        		c3[0], c3[1], c3[2], c3[3] };    	
        				
        // Initialize the buffers.
        mTriangle1Vertices = ByteBuffer.allocateDirect(triangle1VerticesData.length 
        		* mBytesPerFloat).order(ByteOrder.nativeOrder()).asFloatBuffer();
        
        mTriangle1Vertices.put(triangle1VerticesData).position(0);   		
    }	
}
