/*
 * OpenGL ES 1.1: the engine calls nothing beyond GL10, so this only marks a GL11 context.
 */
package com.dalretec.gbd.opengl;

public interface GL11 extends GL10 {
}
