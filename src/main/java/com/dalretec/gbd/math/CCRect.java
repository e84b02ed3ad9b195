// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.math;

public class CCRect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public CCRect() {
	}
}
