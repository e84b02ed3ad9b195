/*
 * Draws a canvas layer's own content: CCCanvas calls it once per depth, between the text layers
 * and the sprites of that depth.
 */
package com.dalretec.gbd.graphics.g2d;

public interface CanvasDrawListenner {
	void onDraw(int depth);
}
