/*
 * Decides the measured size of a GL surface view from the parent's measure specs; the views call
 * it from onMeasure and apply the width and height it returns.
 */
package com.dalretec.gbd.surfaceview;

/** Resolution strategy of the GL surface views. */
public interface CCResolutionStrategy {

	public MeasuredDimension calcMeasures(int widthMeasureSpec, int heightMeasureSpec);

	/** A measured width and height in pixels. */
	public static class MeasuredDimension {
		public final int width;
		public final int height;

		public MeasuredDimension(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}
