/*
 * Holds a triangle's three 2D corners and a colour, and packs them into a direct float buffer of
 * interleaved vertex data in native byte order. The constructors only set the corners and colour,
 * so mTriangle1Vertices stays null until setVertices runs; setVertices replaces all four fields
 * with the objects passed in and rebuilds the buffer.
 */
package com.jaltelio.android.run;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Triangle {
	
	/**
	 * Size of a Java float in bytes, used to turn the float count into a byte count for the
	 * buffer.
	 */
	private final int mBytesPerFloat = 4;
	
	FloatPoint pointOne;
	FloatPoint pointTwo;
	FloatPoint pointThree;
	FloatColor color;
	
	/**
	 * Holds 21 floats, which is three vertices of seven values each, taking 84 bytes.
	 */
	public FloatBuffer mTriangle1Vertices;
	
	public Triangle() {
		pointOne = new FloatPoint();
		pointTwo = new FloatPoint();
		pointThree = new FloatPoint();
	}
	
	public Triangle(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
		pointOne = new FloatPoint();
		pointTwo = new FloatPoint();
		pointThree = new FloatPoint();
		
		pointOne.x = p1x;
		pointOne.y = p1y;
		
		pointTwo.x = p2x;
		pointTwo.y = p2y;
		
		pointThree.x = p3x;
		pointThree.y = p3y;
	}
	
	public Triangle(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y, FloatColor color) {
		pointOne = new FloatPoint();
		pointTwo = new FloatPoint();
		pointThree = new FloatPoint();
		
		pointOne.x = p1x;
		pointOne.y = p1y;
		
		pointTwo.x = p2x;
		pointTwo.y = p2y;
		
		pointThree.x = p3x;
		pointThree.y = p3y;
		
		this.color = color;
	}
	
	public void setVertices(FloatPoint pointOne, FloatPoint pointTwo, FloatPoint pointThree, FloatColor color) {
    	// These are references to the caller's objects, so later changes the caller makes to them
    	// also change this triangle's fields.
    	this.pointOne = pointOne;
    	this.pointTwo = pointTwo;
    	this.pointThree = pointThree;
    	this.color = color;
    	
        // Z is fixed at 0, and every vertex repeats the same colour.
        final float[] triangle1VerticesData = {
        		// X, Y, Z, 
        		// R, G, B, A
        		pointOne.x, pointOne.y, 0.0f, 
        		color.red, color.green, color.blue, color.alpha, 
        		
        		pointTwo.x, pointTwo.y, 0.0f, 
        		color.red, color.green, color.blue, color.alpha, 
        		
        		pointThree.x, pointThree.y, 0.0f, 
        		color.red, color.green, color.blue, color.alpha };    	
        				
        // Initialize the buffers.
        mTriangle1Vertices = ByteBuffer.allocateDirect(triangle1VerticesData.length 
        		* mBytesPerFloat).order(ByteOrder.nativeOrder()).asFloatBuffer();
        
        // Rewinds to position 0 after the put, which leaves it at 21, so reads start at the first
        // vertex.
        mTriangle1Vertices.put(triangle1VerticesData).position(0);   		
    }

}
