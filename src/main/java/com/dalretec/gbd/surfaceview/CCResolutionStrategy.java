// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.surfaceview;

public interface CCResolutionStrategy {
	class MeasuredDimension {
		public int width;
		public int height;

		public MeasuredDimension(int width, int height) {
		}
	}

	MeasuredDimension calcMeasures(int widthMeasureSpec, int heightMeasureSpec);
}
