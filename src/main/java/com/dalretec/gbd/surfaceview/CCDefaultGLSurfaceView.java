/*
 * A GLSurfaceView whose measured size comes from a CCResolutionStrategy given at construction
 * rather than from normal layout measuring. On every measure pass the parent's measure specs go to
 * the strategy, and the width and height it returns are applied unchanged.
 */
package com.dalretec.gbd.surfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 默认GLSurfaceView，实现分辨率变化时，相关处理
 *
 */
public class CCDefaultGLSurfaceView extends GLSurfaceView {
    final CCResolutionStrategy resolutionStrategy;

    public CCDefaultGLSurfaceView(final Context context,
                                  final CCResolutionStrategy resolutionStrategy) {
        super(context);
        this.resolutionStrategy = resolutionStrategy;
    }

    public CCDefaultGLSurfaceView(final Context context, final AttributeSet attrs,
                                  final CCResolutionStrategy resolutionStrategy) {
        super(context, attrs);
        this.resolutionStrategy = resolutionStrategy;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final CCResolutionStrategy.MeasuredDimension measures =
                resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);

        // Android requires onMeasure to call setMeasuredDimension, so this call must stay even
        // though the strategy does all the sizing.
        setMeasuredDimension(measures.width, measures.height);
    }
}
