/*
 * An axis-aligned rectangle: corner x, y and its size.
 */
package com.dalretec.gbd.math;

public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;
}
