/*
 * A resolution strategy that always reports the width and height fixed at construction and never
 * reads the incoming measure specs.
 */
package com.dalretec.gbd.surfaceview;

/**
 * 固定分辨率封装
 */
public class CCFixedResolutionStrategy implements CCResolutionStrategy {

    private final int width;
    private final int height;

    public CCFixedResolutionStrategy(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public MeasuredDimension calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        // A new result object is built on every measure pass.
        return new MeasuredDimension(width, height);
    }
}
