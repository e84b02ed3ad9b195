/*
 * A 4x4 matrix in column-major order, as glLoadMatrixf takes it.
 */
package com.dalretec.gbd.math;

public class Matrix4 {
	public final float[] val = new float[16];

	public void set(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, val, 0, 16);
	}

	/** Orthographic projection of the box left..right, bottom..top, -near..-far (glOrtho). */
	public void setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		val[15] = 1;
	}

	/** Orthographic projection with (x, y) at the lower left corner and y going up. */
	public void setToOrtho2D(float x, float y, float width, float height, float near, float far) {
		setToOrtho(x, x + width, y, y + height, near, far);
	}
}
